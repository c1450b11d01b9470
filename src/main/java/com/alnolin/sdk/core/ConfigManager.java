/*
 * Keeps one process-wide configuration and notifies listeners whenever it changes. createInstance
 * builds the singleton once; its constructor resolves the device locale against the supplied
 * markets, loads the local configuration through ConfigLoader, applies it, and then, when a URL
 * was given and no injected file is active, downloads a market-specific copy. applyConfig is the
 * only code that replaces the configuration: it stores it, passes it to the UpdateEnforcer and
 * broadcasts an update intent carrying its source. The static accessors read the instance,
 * application and locale set during that construction.
 */
package com.alnolin.sdk.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alnolin.sdk.core.cache.CacheManager;
import com.alnolin.sdk.core.config.Configuration2;
import com.alnolin.sdk.core.config.UpdateEnforcer;
import com.alnolin.sdk.core.events.ConfigUpdateReceiver;
import com.alnolin.sdk.core.exceptions.AlreadyInitializedException;
import com.alnolin.sdk.core.exceptions.MappingException;
import com.alnolin.sdk.core.exceptions.MarketException;
import com.alnolin.sdk.core.locale.LocaleId;
import com.alnolin.sdk.core.locale.LocaleResolver;
import com.alnolin.sdk.core.logging.LEGOLog;
import com.alnolin.sdk.core.transport.HttpTransport;
import com.alnolin.sdk.core.util.LEGOConfigFileSource;
import com.alnolin.sdk.core.util.ResultCallback;
import com.alnolin.sdk.core.util.UrlUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ConfigManager
{
    /**
     * Static so getApplication works from anywhere; assigned in the constructor.
     */
    private static Application application;
    /**
     * Set once by createInstance; a second call throws AlreadyInitializedException.
     */
    private static ConfigManager instance;
    /**
     * The resolved market, read by the URL rewrite and by the check on each downloaded
     * configuration.
     */
    private static LocaleId locale;
    /**
     * True when no configuration URL was given, in which case the constructor starts no download.
     */
    private static boolean initialized;
    /**
     * When the local configuration came from an injected file, loadConfigFrom never starts a
     * download.
     */
    private final boolean injected;
    private final LocalBroadcastManager localBroadcastManager;
    /**
     * Every applied configuration passes through enforce before listeners are notified.
     */
    private final UpdateEnforcer configStore;
    private final ConfigLoader loader;
    /**
     * Replaced only by applyConfig.
     */
    private Configuration2 config;

    ConfigManager(
        Application app,
        String configUrl,
        UpdateEnforcer configEnforcer,
        ConfigLoader configLoader,
        LocalBroadcastManager lbm,
        List<String> availableMarkets,
        Map<String, String> aliases,
        ConfigUpdateReceiver receiver)
    {
        application = app;
        localBroadcastManager = lbm;
        loader = configLoader;
        configStore = configEnforcer;

        // Registering before the first applyConfig lets this receiver see the initial broadcast;
        // listeners added through addUpdateListener cannot, because the instance exists only after
        // construction.
        if(receiver != null)
        {
            localBroadcastManager.registerReceiver(receiver, new IntentFilter("com.alnolin.sdk.core.LEGO_CONFIG_UPDATED"));
        }

        // Order matters: the locale feeds loadConfig, and injected must be set before
        // loadConfigFrom, which reads it.
        locale = resolveLocale(application, availableMarkets, aliases);
        Pair<Configuration2, LEGOConfigFileSource> configuration = loader.loadConfig(locale);
        applyConfig(configuration.first, configuration.second);

        injected = configuration.second == LEGOConfigFileSource.Inject;
        if(!initialized) loadConfigFrom(configUrl);
    }

    /**
     * Initialize the LEGOCore SDK
     * @param application The Android app's Application
     * @param configUrl A configuration URL to fetch updates from
     * @param availableMarkets A list of markets to use. Sample: ["en-gb", "en-us", "da-dk"]
     * @param aliases A map of configured aliases, for example: {"fr-uk":"fr-fr"}
     */
    public static void init(Application application, String configUrl, List<String> availableMarkets, Map<String, String> aliases)
    {
        // Production wiring: real cache, transport and enforcer, and no receiver, so listeners
        // must be added afterwards and only see later updates.
        CacheManager cacheManager = new CacheManager(application);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(application);

        createInstance(
                application,
                configUrl,
                new UpdateEnforcer(application),
                new ConfigLoader(application, cacheManager, new HttpTransport(application)),
                lbm,
                availableMarkets,
                aliases,
                null
        );
    }

    /**
     * Listen for when a new configuration has been applied.
     * @param configUpdateReceiver A receiver that takes a configuation
     */
    public static void addUpdateListener(ConfigUpdateReceiver configUpdateReceiver)
    {
        // Requires init first; with no instance this dereference throws NullPointerException.
        instance.localBroadcastManager.registerReceiver(configUpdateReceiver, new IntentFilter("com.alnolin.sdk.core.LEGO_CONFIG_UPDATED"));
    }

    /**
     * Get the currently loaded configuration
     * @return the currently loaded configuration
     */
    public static Configuration2 getConfig()
    {
        // Returns null until init has completed.
        return instance != null ? instance.getLoadedConfig() : null;
    }

    /**
     * Access the application inside ConfigManager
     * @return the Application
     */
    public static Application getApplication() { return application; }

    /**
     * Returns whether the configuration manager was created without a configuration URL
     */
    public static boolean isInitialized() {
        return initialized;
    }

    static void createInstance(
            Application application,
            String configUrl,
            UpdateEnforcer configEnforcer,
            ConfigLoader configLoader,
            LocalBroadcastManager lbm,
            List<String> availableMarkets,
            Map<String, String> aliases,
            ConfigUpdateReceiver receiver)
    {
        // Checked before any state is touched, so a repeated call leaves the existing instance and
        // flags unchanged.
        if (instance != null) throw new AlreadyInitializedException(application.getString(Resources2.Strings.legocore_init_error));
        // Set before the constructor runs because the constructor reads it to decide whether to
        // download.
        initialized = configUrl == null;
        instance = new ConfigManager(application, configUrl, configEnforcer, configLoader, lbm, availableMarkets, aliases, receiver);
    }

    /**
     * Get the currently loaded configuration
     * @return the currently loaded configuration
     */
    Configuration2 getLoadedConfig()
    {
        return config;
    }

    void loadConfigFrom(String configUrl)
    {
        if(configUrl == null) {
            LEGOLog.error(application.getString(Resources2.Strings.legocore_configurationurl_string_null_error));
        } else {
            String marketSpecificUrl = configUrl.replace("alnolin.com/", "alnolin.com/" + locale.toLanguageTag() + "/");
            if(!injected && isValidUrl(marketSpecificUrl)) downloadConfig(marketSpecificUrl);
        }
    }

    /**
     * Returns the resolved market and records it in preferences; MarketException and
     * MappingException are logged and rethrown with localized messages.
     */
    private static LocaleId resolveLocale(Application application, List<String> availableMarkets, Map<String, String> aliases)
    {
        try
        {
            // Make the available markets a correct LocaleId list
            List<LocaleId> markets = new LinkedList<>();
            // A string that does not parse as a LocaleId raises MarketException, handled by reason
            // below.
            for(String market : availableMarkets) {
                markets.add(new LocaleId(market));
            }

            Map<LocaleId, LocaleId> resolvedAliases = new HashMap<>();
            // Aliases are optional; null means no aliases.
            if(aliases != null) {
                for(String key : aliases.keySet()){
                    resolvedAliases.put(new LocaleId(key), new LocaleId(aliases.get(key)));
                }
            }

            // Make the LocaleResolver
            LocaleResolver resolver = new LocaleResolver(markets, resolvedAliases);

            // Default to the first marketId in the list
            LocaleId current = markets.get(0);
            // Get the current phone locale
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                // On API 24 and above the first entry of the locale list is used; older versions
                // fall back to the single locale field. Either way the device locale is mapped
                // through the resolver to a market.
                LocaleId currentLocale = new LocaleId(application.getResources().getConfiguration().getLocales().get(0));
                current = resolver.resolve(currentLocale);
            }
            else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE)
            {
                LocaleId currentLocale = new LocaleId(application.getResources().getConfiguration().locale);
                current = resolver.resolve(currentLocale);
            }
            // The phone's current locale is now resolved to a market
            SharedPreferences disk = application.getSharedPreferences("LEGOConfigFileKey", Context.MODE_PRIVATE);
            String previousMarket = "";
            // An empty stored value means no earlier market, so nothing is reset on the first
            // launch.
            if(disk != null) previousMarket = disk.getString("LEGOConfigurationCurrentLocale", "");
            if(previousMarket != null && !previousMarket.isEmpty())
            {
                // The removed key is the one ConfigLoader.getPreferenceKey returns, which
                // ConfigLoader.fetchConfig also removes after a bad download.
                if(!new LocaleId(previousMarket).equals(current)) {
                    disk.edit().remove("LEGOConfigurationBackendCacheId").apply(); //reset runtime cache if locale has changed
                }
            }
            // Written on every launch so the next run can detect a market change.
            if(disk != null) disk.edit().putString("LEGOConfigurationCurrentLocale", current.toLanguageTag()).apply();
            return current;
        }
        catch (MarketException e)
        {
            // Each recognised reason is rethrown with its own localized message; any other reason
            // leaves the switch and the method returns null.
            switch (e.getReason())
            {
                case InvalidIdentifier:
                    String invalidIdError = application.getString(Resources2.Strings.lego_market_invalid_form_error);
                    LEGOLog.error(invalidIdError);
                    throw new MarketException(invalidIdError);
                case InvalidLanguage:
                    String invalidLangError = application.getString(Resources2.Strings.lego_market_invalid_language_error);
                    LEGOLog.error(invalidLangError);
                    throw new MarketException(invalidLangError);
                case InvalidRegion:
                    String invalidRegionError = application.getString(Resources2.Strings.lego_market_invalid_region_error);
                    LEGOLog.error(invalidRegionError);
                    throw new MarketException(invalidRegionError);
            }
        }
        catch (MappingException e)
        {
            String markets = application.getString(Resources2.Strings.lego_marketselector_no_markets);
            LEGOLog.error(markets);
            throw new MappingException(markets);
        }
        return null;
    }

    /**
     * Runs for the initial load and for each accepted download; listeners read the source from the
     * CONFIG_FILE_SOURCE_KEY extra.
     */
    private void applyConfig(Configuration2 coreConfig, LEGOConfigFileSource source)
    {
        LEGOLog.info(ConfigManager.getApplication().getString(Resources2.Strings.legocore_configuration_set_state) + source.name());
        config = coreConfig;
        configStore.enforce(config);

        if (localBroadcastManager != null)
        {
            Intent intent = new Intent();
            intent.setAction("com.alnolin.sdk.core.LEGO_CONFIG_UPDATED");

            Bundle sourceBundle = new Bundle();
            sourceBundle.putSerializable("com.alnolin.sdk.core.CONFIG_FILE_SOURCE_KEY", source);
            intent.putExtras(sourceBundle);

            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * Checks run in order and stop at the first failure, each logging its own message:
     * unparseable, not a network URL, not HTTPS. Only an HTTPS URL returns true.
     */
    private boolean isValidUrl(String legoConfigFileUrl)
    {
        String errorMessage;
        URL url = UrlUtils.parseUrl(legoConfigFileUrl);
        if (url == null)
        {
            errorMessage = application.getString(Resources2.Strings.lego_url_null_error);
            LEGOLog.error(errorMessage);
            return false;
        }
        if (!UrlUtils.isNetworkUrl(url))
        {
            errorMessage = application.getString(Resources2.Strings.lego_url_invalid_error);
            LEGOLog.error(errorMessage);
            return false;
        }
        if (UrlUtils.isHttps(url))
        {
            return true;
        }
        errorMessage = application.getString(Resources2.Strings.lego_url_not_https_error);
        LEGOLog.error(errorMessage);
        return false;
    }

    private void downloadConfig(String legoConfigFileUrl)
    {
        this.loader.fetchConfig(legoConfigFileUrl, new ResultCallback<Configuration2>() {
            @Override
            public void onResult(Configuration2 configuration)
            {
                // A market mismatch is only logged; it does not reject the download.
                if (!configuration.getLocale().equals(locale))
                {
                    LEGOLog.error(String.format(application.getString(Resources2.Strings.legocore_downloaded_market_differslocale_error), configuration.getLocale().toLanguageTag(), locale.toLanguageTag()));
                }
                // Equal versions still apply: current "5" and downloaded "5" rebroadcasts with
                // source Downloaded, while a lower downloaded version is ignored.
                if (Integer.parseInt(config.getVersion()) <= Integer.parseInt(configuration.getVersion()))
                {
                    applyConfig(configuration, LEGOConfigFileSource.Downloaded);
                }
            }
        });
    }
}
