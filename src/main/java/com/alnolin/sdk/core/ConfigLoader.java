/*
 * Builds the active configuration at startup and caches newer downloads. loadConfig starts from
 * the bundled asset and keeps an MD5 fingerprint of it, calling clearCachedConfig when the bundle
 * text changes. It then lets an injected file override the bundle or, when no injected file
 * parsed, a cached download whose version is not lower, and returns the chosen configuration with
 * its source. fetchConfig caches the raw bytes of a download only after they parse, so later loads
 * only read back payloads that parsed once.
 */
package com.alnolin.sdk.core;

import android.app.Application;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.alnolin.sdk.core.cache.CacheManager;
import com.alnolin.sdk.core.config.Configuration2;
import com.alnolin.sdk.core.exceptions.ConfigException;
import com.alnolin.sdk.core.exceptions.ConfigNotFoundException;
import com.alnolin.sdk.core.locale.LocaleId;
import com.alnolin.sdk.core.logging.LEGOLog;
import com.alnolin.sdk.core.transport.HttpTransport;
import com.alnolin.sdk.core.util.ConfigFileLoader;
import com.alnolin.sdk.core.util.DownloadCallback;
import com.alnolin.sdk.core.util.LEGOConfigFileSource;
import com.alnolin.sdk.core.util.ResultCallback;
import com.alnolin.sdk.legoid.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * ConfigLoader loads the configuration from the bundled asset file. An injected file
 * replaces it if present; otherwise a cached download replaces it if its version
 * is at least as high.
 */
public class ConfigLoader extends ConfigFileLoader<Configuration2> {
    /**
     * Used for string lookups and SharedPreferences; the same Application is also passed to the
     * base class.
     */
    private final Application application2;
    /**
     * Same cache given to the base class; used here to store parsed downloads and remove
     * unreadable cached copies.
     */
    private final CacheManager cache;

    public ConfigLoader(Application application, CacheManager cache, HttpTransport httpTransport) {
        super(application, cache, httpTransport);
        this.application2 = application;
        this.cache = cache;
    }

    public Pair<Configuration2, LEGOConfigFileSource> loadConfig(LocaleId currentLocaleId) {
        Configuration2 configuration;
        InputStream assetStream = openAssetConfig();
        LEGOConfigFileSource source = LEGOConfigFileSource.Bundle;
        if (assetStream != null) {
            String assetConfig;
            try {
                assetConfig = StreamUtils.readBuffered(assetStream);
            } catch (IOException e) {
                throw new ConfigNotFoundException(application2.getString(Resources2.Strings.legocore_missing_configfile_exception));
            }
            configuration = new Configuration2(assetConfig, currentLocaleId);
            // A first run only stores the fingerprint, while a mismatch on a later run clears the
            // cached download, so a copy fetched under an older bundle is not reused.
            String assetHash = loadHash();
            if (TextUtils.isEmpty(assetHash)) {
                saveHash(ensureKeepFile(assetConfig));
            } else if (!ensureKeepFile(assetConfig).equals(assetHash)) {
                clearCachedConfig();
            }
            // If this file parses, the cache lookup below is skipped entirely; if parsing fails,
            // only a warning is logged and the bundle stays.
            InputStream injectedStream = openInjectedConfig();
            InputStream targetStream = null;
            if (injectedStream != null) {
                try {
                    String injectedConfig = StreamUtils.readBuffered(injectedStream);
                    configuration = new Configuration2(injectedConfig);
                    source = LEGOConfigFileSource.Inject;
                } catch (ConfigException | IOException e) {
                    LEGOLog.warning(application2.getString(Resources2.Strings.legocore_parsing_injected_error));
                }
            }
            if (source != LEGOConfigFileSource.Inject) {
                targetStream = openCachedConfig();
            }
            if (targetStream != null) {
                try {
                    String savedConfig = StreamUtils.readBuffered(targetStream);
                    Configuration2 saved = new Configuration2(savedConfig);
                    // Ties favour the cache: bundle "3" and cached "3" yields the cached copy,
                    // while bundle "4" over cached "3" keeps the bundle.
                    if (Integer.parseInt(configuration.getVersion()) <= Integer.parseInt(saved.getVersion())) {
                        configuration = saved;
                        source = LEGOConfigFileSource.Cached;
                    }
                } catch (ConfigException | IOException e2) {
                    LEGOLog.error(application2.getString(Resources2.Strings.legocore_parsing_cached_error) + e2.getLocalizedMessage()
                            + application2.getString(Resources2.Strings.legocore_cache_error_deleting));
                    // Removing the entry keeps the same unreadable file from being parsed again on
                    // the next launch.
                    cache.remove(getFileName());
                }
            }
            // The source is Bundle when neither stream was opened; otherwise it names the file
            // finally used.
            return Pair.create(configuration,
                    targetStream == null && injectedStream == null ? LEGOConfigFileSource.Bundle : source);
        }
        throw new ConfigNotFoundException(application2.getString(Resources2.Strings.legocore_missing_configfile_exception));
    }

    @Override
    protected void fetchConfig(String url, final ResultCallback<Configuration2> callback) {
        fetchConfig(url, new DownloadCallback() {
            @Override
            public void onDownloaded(byte[] response) {
                Configuration2 configuration;

                try {
                    String responseString = StreamUtils.readBuffered(new ByteArrayInputStream(response));
                    configuration = new Configuration2(responseString, application2);
                    // The bytes are cached only after a successful parse and before the caller is
                    // notified.
                    cache.put(getFileName(), new ByteArrayInputStream(response));
                    callback.onResult(configuration);
                } catch (ConfigException | IOException e) {
                    // On a bad payload the stored backend cache id is dropped and the callback is
                    // never invoked, so ConfigManager keeps its current configuration.
                    application2.getSharedPreferences("LEGOConfigFileKey", 0).edit().remove(getPreferenceKey()).apply();
                    LEGOLog.error(application2.getString(Resources2.Strings.legocore_parsing_download_error) + e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Returns 32 uppercase hex digits of the MD5 of the text in the platform charset, or the text
     * itself if MD5 is unavailable; %032X pads leading zeros, so a digest starting with byte 0x0A
     * prints as "0A..." rather than "A...".
     */
    private String ensureKeepFile(String keepFileContent) {
        MessageDigest hash;
        try {
            hash = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return keepFileContent;
        }
        byte[] md5bytes = hash.digest(keepFileContent.getBytes());
        return String.format("%032X", new Object[]{new BigInteger(1, md5bytes)});
    }

    @Override
    protected String getFileName() {
        // Cache entry used both when storing a parsed download and when deleting a cached copy
        // that fails to parse.
        return "lego_app_config_key";
    }

    @Override
    protected String getAssetPath() {
        return "ApplicationConfigurationDefault.json";
    }

    @Override
    protected String getInjectedFileName() {
        return "LEGOCoreConfiguration.json";
    }

    @Override
    protected String getPreferenceKey() {
        // ConfigManager.resolveLocale removes this same key from the "LEGOConfigFileKey"
        // preferences when the resolved market changes.
        return "LEGOConfigurationBackendCacheId";
    }
}
