/*
 * Base for loading a configuration of type T from several sources. These are a copy in the
 * CacheManager store, a file dropped into the app's external files directory, a bundled asset, and
 * a network download. Subclasses name these sources and implement the typed fetchConfig that turns
 * downloaded bytes into T. Downloads go through HttpTransport with a client that adds a 1 MiB disk
 * cache. They send If-Modified-Since with the Last-Modified value saved in SharedPreferences from
 * the previous successful download. A content hash can also be saved and read back through the
 * same preferences.
 */
package com.alnolin.sdk.core.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;

import com.alnolin.sdk.core.R;
import com.alnolin.sdk.core.cache.CacheManager;
import com.alnolin.sdk.core.logging.LEGOLog;
import com.alnolin.sdk.core.transport.HTTPHeaderRequestField;
import com.alnolin.sdk.core.transport.HTTPHeaderResponseField;
import com.alnolin.sdk.core.transport.HttpClientProvider;
import com.alnolin.sdk.core.transport.HttpResponse;
import com.alnolin.sdk.core.transport.HttpTransport;
import com.alnolin.sdk.core.transport.TransportCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public abstract class ConfigFileLoader<T> {

    private Application application;
    private CacheManager configStore;
    private HttpTransport transport;
    private OkHttpClient httpClient;
    private FileHelper fileHelper;
    /**
     * The "LEGOConfigFileKey" preferences hold each subclass's Last-Modified value under
     * getPreferenceKey() and one hash under the fixed key "hashedConfigFile".
     */
    private SharedPreferences prefs;

    public ConfigFileLoader(final Application application, final CacheManager configStore, final HttpTransport transport){
        this.application = application;
        this.configStore = configStore;
        this.transport = transport;
        this.prefs = application.getSharedPreferences("LEGOConfigFileKey", Context.MODE_PRIVATE);
        this.fileHelper = new FileHelper();
        // Built from HttpClientProvider's shared client, so it keeps its timeout and logging
        // interceptor and adds a disk cache.
        this.httpClient = buildHttpClient(application);
    }

    //Protected methods

    protected abstract String getFileName();
    /**
     * Key for this loader's stored Last-Modified value; two loaders returning the same key would
     * send each other's If-Modified-Since value.
     */
    protected abstract String getPreferenceKey();

    protected abstract void fetchConfig(String url, ResultCallback<T> resultCallback);


    protected abstract String getAssetPath();
    protected abstract String getInjectedFileName();

    /**
     * Returns null when the store has no entry named getFileName().
     */
    protected InputStream openCachedConfig(){
        if (configStore.contains(getFileName())) {
            return configStore.get(getFileName());
        }
        return null;
    }

    /**
     * Only a successful download reaches the DownloadCallback; on failure or 304 the outcome is
     * just logged, and the caller keeps whatever configuration it already has.
     */
    protected void fetchConfig(String url, final DownloadCallback callback){
        transport.fetch(url, buildConditionalHeaders(), httpClient, new TransportCallback() {
            @Override
            public void onSuccess(HttpResponse response) {

                HashMap<String, String> headers = response.getHeaders();

                // The header is looked up by its exact string key; if it is absent, the previously
                // saved Last-Modified value stays in place.
                if (headers != null && headers.containsKey(HTTPHeaderResponseField.LastModified.toString())){
                    String lastModified = headers.get(HTTPHeaderResponseField.LastModified.toString());

                    //Store lastModified header value
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(getPreferenceKey(), lastModified);
                    editor.apply();
                }
                // Passes the raw body bytes on after the Last-Modified value has been queued for
                // saving.
                callback.onDownloaded(response.getBody());
            }

            @Override
            public void onFailure(Throwable error) {
                LEGOLog.warning(application.getString(R.string.legoconfigfile_downloadfailed_error) + error.getMessage());
            }

            @Override
            public void onNotModified() {
                LEGOLog.info(application.getString(R.string.legocore_use_existing_configuration_info));
            }
        });
    }

    /**
     * Empties the HTTP disk cache and removes the stored copy, but leaves the saved Last-Modified
     * value, so the next fetch still sends If-Modified-Since.
     */
    protected void clearCachedConfig(){
        try {
            // cache() is non-null here because buildHttpClient always sets one.
            httpClient.cache().evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
        configStore.remove(getFileName());
    }

    protected InputStream openInjectedConfig(){
        // An empty injected file name turns the injected-file lookup off.
        if (getInjectedFileName().contentEquals("")) {
            return null;
        }

        File externalDirectory = application.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and then no
        // injected file is read.
        if (externalDirectory == null) { return null; }
        String locationPath = externalDirectory.getPath();

        // The .legokeep marker is created before the lookup, even when no injected file exists.
        ensureKeepFile(locationPath);
        File filePath = this.fileHelper.createFile(locationPath, getInjectedFileName());
        InputStream result = null;
        try {
            // A missing file makes FileInputStream throw FileNotFoundException, which is logged at
            // info level, and null is returned.
            result = this.fileHelper.openStream(filePath);
        } catch (IOException e) {
            LEGOLog.info(application.getString(R.string.legocore_configuration_no_injectedfile_found_info));
        } catch (NullPointerException e) {
            //Exception indicates there wasn't an injected config file, just proceed.
        }
        return result;
    }

    /**
     * Returns null and logs an error when the asset cannot be opened, so callers must handle null.
     */
    public InputStream openAssetConfig(){
        InputStream databaseFileAssetExternal = null;
        try {
            databaseFileAssetExternal = application.getAssets().open(getAssetPath());
        } catch (IOException e) {
            LEGOLog.error(application.getString(R.string.legocore_config_file_missing_assetsfolder_error, getAssetPath()));
        } catch (NullPointerException e) {
            LEGOLog.error(application.getString(R.string.legocore_config_missing_assetsfolder_error));
        }
        return databaseFileAssetExternal;
    }

    /**
     * Nothing is written while prefs is null; loadHash then returns null as well.
     */
    protected void saveHash(String hash){
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("hashedConfigFile", hash);
            editor.apply();
        }
    }

    protected String loadHash(){
        return prefs != null ?  prefs.getString("hashedConfigFile", null) : null;
    }


    //Private methods

    private HashMap<String, String> buildConditionalHeaders(){
        // Returns null rather than an empty map when no Last-Modified is saved. For example, a
        // saved "Wed, 01 Jan" gives {If-Modified-Since: "Wed, 01 Jan"}.
        HashMap<String, String> conditionalHeaders = null;
        String lastModifiedHeaderValue = prefs != null ? prefs.getString(getPreferenceKey(), null) : null;
        if (lastModifiedHeaderValue != null){
            conditionalHeaders = new HashMap<>();
            conditionalHeaders.put(HTTPHeaderRequestField.IfModifiedSince.toString(), lastModifiedHeaderValue);
        }
        return conditionalHeaders;
    }

    /**
     * Creates an empty .legokeep file in the given directory if it is missing and requests a media
     * scan of it; a creation failure is silently ignored.
     */
    private void ensureKeepFile(String path){
        String keep = ".legokeep";
        File file = this.fileHelper.createFile(path, keep);
        if (!file.exists()) {
            try {
                file.createNewFile();
                MediaScannerConnection.scanFile(this.application, new String[]{ file.toString()},null, null);
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Derives a client from the shared one with newBuilder, which keeps its timeout and
     * interceptor, and adds a 1 MiB cache in a "legosdk" subdirectory of the app cache directory.
     */
    private OkHttpClient buildHttpClient(Application application){
        int cacheSize = 1 * 1024 * 1024; //1 MiB
        File file = new File(application.getCacheDir() + File.separator + "legosdk");
        Cache fileCache = new Cache(file, cacheSize);

        return HttpClientProvider.getClient(application).newBuilder()
                // Use the cache
                .cache(fileCache)
                .build();
    }


}
