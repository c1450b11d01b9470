/*
 * Builds the app's object graph for Dagger's Android injection. A builder seeded with the
 * application creates this component, and its constructor runs initialize(...) to assign every
 * provider field in dependency order. Most providers are wrapped in DoubleCheck, so each one
 * builds its object once and hands that same instance to every later caller. inject(...) on the
 * application installs dispatching injectors built from a class-keyed map of per-screen builders,
 * plus the config holder and identity provider. When a listed activity or the download service is
 * injected, its builder yields a small per-class component whose injectMembers(...) takes
 * instances from the outer providers and passes them to static setter helpers on the target.
 */
package com.alnolin.legotv.mobile.injection;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import com.alnolin.legotv.base.configsource.ConfigSourceHolder;
import com.alnolin.legotv.base.configsource.ConfigSourceHolderFactory;
import com.alnolin.legotv.mobile.ApplicationFieldSetter;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.account.config.IdentityProvider;
import com.alnolin.legotv.mobile.account.config.IdentityProviderFactory;
import com.alnolin.legotv.mobile.network.CacheInterceptor;
import com.alnolin.legotv.mobile.network.appstate.AppStateApi;
import com.alnolin.legotv.mobile.network.friends.FriendsApi;
import com.alnolin.legotv.mobile.network.geoblock.GeoblockApi;
import com.alnolin.legotv.mobile.playlists.PlaylistApi;
import com.alnolin.legotv.mobile.promo.PromoApi;
import com.alnolin.legotv.mobile.playlist.SharingApi;
import com.alnolin.legotv.mobile.theme.ThemeApi;
import com.alnolin.legotv.mobile.video.VideoApi;
import com.alnolin.legotv.mobile.video.VideoTag;
import com.alnolin.legotv.mobile.injection.android.AuthTestActivityInjector;
import com.alnolin.legotv.mobile.injection.android.DownloadCompletedServiceInjector;
import com.alnolin.legotv.mobile.injection.android.DownloadsActivityInjector;
import com.alnolin.legotv.mobile.injection.android.ForceUpdateActivityInjector;
import com.alnolin.legotv.mobile.injection.android.FriendsListActivityInjector;
import com.alnolin.legotv.mobile.injection.android.FullscreenVideoActivityInjector;
import com.alnolin.legotv.mobile.injection.android.HomeActivityInjector;
import com.alnolin.legotv.mobile.injection.android.LanguageSelectorActivityInjector;
import com.alnolin.legotv.mobile.injection.android.LauncherActivityInjector;
import com.alnolin.legotv.mobile.injection.android.LegalMenuActivityInjector;
import com.alnolin.legotv.mobile.injection.android.MyMoviesActivityInjector;
import com.alnolin.legotv.mobile.injection.android.PersonalActivityInjector;
import com.alnolin.legotv.mobile.injection.android.PlaylistDetailActivityInjector;
import com.alnolin.legotv.mobile.injection.android.PolicyDetailActivityInjector;
import com.alnolin.legotv.mobile.injection.android.ThemeDetailActivityInjector;
import com.alnolin.legotv.mobile.di.provider.ApiServiceFactory;
import com.alnolin.legotv.mobile.di.provider.CacheControlInterceptorFactory;
import com.alnolin.legotv.mobile.di.provider.DatabaseProvider;
import com.alnolin.legotv.mobile.di.provider.WatchlistDaoFactory;
import com.alnolin.legotv.mobile.di.provider.SecondaryApiServiceFactory;
import com.alnolin.legotv.mobile.di.provider.ApiServiceFactory2;
import com.alnolin.legotv.mobile.di.provider.GsonFactory;
import com.alnolin.legotv.mobile.di.provider.HttpCacheFactory;
import com.alnolin.legotv.mobile.di.provider.LegoCoreConfigFactory;
import com.alnolin.legotv.mobile.di.provider.LegoSdkFactory;
import com.alnolin.legotv.mobile.di.provider.ShowRepositoryFactory;
import com.alnolin.legotv.mobile.di.provider.OkHttpClientFactory;
import com.alnolin.legotv.mobile.di.provider.ChannelRepositoryFactory;
import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApiFactory;
import com.alnolin.legotv.mobile.di.provider.ProfileDaoFactory;
import com.alnolin.legotv.mobile.di.provider.MediaRepositoryFactory;
import com.alnolin.legotv.mobile.di.provider.DownloadDaoFactory;
import com.alnolin.legotv.mobile.di.provider.LegalDaoFactory;
import com.alnolin.legotv.mobile.di.provider.UserRepositoryFactory;
import com.alnolin.legotv.mobile.di.provider.SearchRepositoryFactory;
import com.alnolin.legotv.mobile.di.provider.StorageDaoFactory;
import com.alnolin.legotv.mobile.di.provider.CatalogRepositoryFactory;
import com.alnolin.legotv.mobile.di.provider.VideoDaoFactory;
import com.alnolin.legotv.mobile.feature.LauncherActivity;
import com.alnolin.legotv.mobile.feature.authtest.AuthTestActivity;
import com.alnolin.legotv.mobile.feature.downloads.DownloadCompletedService;
import com.alnolin.legotv.mobile.feature.downloads.DownloadServiceInjector;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsActivity;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManagerFactory;
import com.alnolin.legotv.mobile.feature.forceupdate.ForceUpdateActivity;
import com.alnolin.legotv.mobile.feature.friends.FriendsListActivity;
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;
import com.alnolin.legotv.mobile.feature.legal.LegalMenuActivity;
import com.alnolin.legotv.mobile.feature.legal.languageselector.LanguageSelectorActivity;
import com.alnolin.legotv.mobile.feature.legal.policydetail.PolicyDetailActivity;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivity;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesFactory;
import com.alnolin.legotv.mobile.feature.personal.PersonalActivity;
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailActivity;
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailInjector;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.feature.shared.GridLayoutFactory;
import com.alnolin.legotv.mobile.feature.shared.ItemBindings;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailActivity;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailInjector;
import com.alnolin.legotv.mobile.storage.LEGOTVDatabase;
import com.alnolin.legotv.mobile.storage.friends.FriendDao;
import com.alnolin.legotv.mobile.storage.friends.FriendRepository;
import com.alnolin.legotv.mobile.storage.friends.FriendRepositoryFactory;
import com.alnolin.legotv.mobile.storage.legal.LanguageManager;
import com.alnolin.legotv.mobile.storage.legal.LanguageManagerProvider;
import com.alnolin.legotv.mobile.storage.legal.LegalRepository;
import com.alnolin.legotv.mobile.storage.legal.LegalRepositoryProvider;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistItemDao;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistRepository;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistRepositoryFactory;
import com.alnolin.legotv.mobile.storage.promo.PromoItemDao;
import com.alnolin.legotv.mobile.storage.promo.PromoItemRepository;
import com.alnolin.legotv.mobile.storage.promo.PromoItemRepositoryFactory;
import com.alnolin.legotv.mobile.storage.recommendation.RecommendationItemDao;
import com.alnolin.legotv.mobile.storage.recommendation.RecommendationRepository;
import com.alnolin.legotv.mobile.storage.recommendation.RecommendationRepositoryFactory;
import com.alnolin.legotv.mobile.storage.theme.ThemeDao;
import com.alnolin.legotv.mobile.storage.theme.ThemeRepository;
import com.alnolin.legotv.mobile.storage.theme.ThemeRepositoryFactory;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.legotv.mobile.storage.video.VideoRepositoryFactory;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.sdk.analytics.Analytics;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Its only state is provider fields. Each is assigned once in initialize(...) and only read after
 * that, both by this class and by the inner subcomponents.
 */
public final class AppComponentImpl implements LegoTvApplicationInjector {
    /**
     * One cached Gson, shared by the ten API providers and by legalRepository.
     */
    private Provider<Gson> gson;

    private Provider<ThemeApi> themeApi;

    private Provider<ThemeRepository> themeRepository;

    private Provider<ImageResizer> imageResizer;

    private Provider<PlaylistItemDao> playlistItemDao;

    private Provider<Analytics> analytics;

    private Provider<SharingApi> sharingApi;

    /**
     * Written fully qualified because this is the storage.playlist2 PlaylistApi, a different type
     * from the imported playlists PlaylistApi held in playlistApi. It is built from sharingApi and
     * goes to myMoviesManager and to three activities: Home, MyMovies and FriendsList.
     */
    private Provider<com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi> sharingRepository;

    private Provider<MyMoviesManager> myMoviesManager;

    private Provider<PlaylistApi> playlistApi;

    private Provider<PlaylistRepository> playlistRepository;

    private Provider<VideoApi> videoApi;

    private Provider<VideoTag> videoTag;

    private Provider<VideoRepository> videoRepository;

    private Provider<PromoItemDao> promoItemDao;

    private Provider<PromoApi> promoApi;

    private Provider<PromoItemRepository> promoItemRepository;

    private Provider<AppStateApi> appStateApi;

    private Provider<GeoblockApi> geoblockApi;

    private Provider<DownloadsManager> downloadsManager;

    private Provider<LanguageManager> languageManager;

    private Provider<LegalRepository> legalRepository;

    /**
     * Also fully qualified: this is the videos package's VideoApi, not the imported video.VideoApi
     * in videoApi, and only MyMoviesActivity receives it.
     */
    private Provider<com.alnolin.legotv.mobile.videos.VideoApi> myMoviesApi;

    private Provider<RecommendationItemDao> recommendationItemDao;

    private Provider<RecommendationRepository> recommendationRepository;

    private Provider<FriendsApi> friendsApi;

    /**
     * The fifteen builder providers declared from here on are not wrapped in DoubleCheck. Each
     * get() returns a brand-new subcomponent builder, so one injection never sees an instance
     * seeded by another.
     */
    private Provider<LauncherActivityInjector.Factory.Builder> launcherInjector;

    private Provider<FriendRepository> friendRepository;

    private Provider<HomeActivityInjector.Factory.Builder> homeInjector;

    private Provider<LegalMenuActivityInjector.Factory.Builder> legalMenuInjector;

    private Provider<LanguageSelectorActivityInjector.Factory.Builder> languageSelectorInjector;

    private Provider<PolicyDetailActivityInjector.Factory.Builder> policyDetailInjector;

    private Provider<PlaylistDetailActivityInjector.Factory.Builder> playlistDetailInjector;

    private Provider<DownloadsActivityInjector.Factory.Builder> downloadsInjector;

    private Provider<MyMoviesActivityInjector.Factory.Builder> myMoviesInjector;

    private Provider<ThemeDetailActivityInjector.Factory.Builder> themeDetailInjector;

    private Provider<FullscreenVideoActivityInjector.Factory.Builder> fullscreenVideoInjector;

    private Provider<AuthTestActivityInjector.Factory.Builder> authTestInjector;

    private Provider<FriendsListActivityInjector.Factory.Builder> friendsListInjector;

    private Provider<PersonalActivityInjector.Factory.Builder> personalInjector;

    private Provider<ForceUpdateActivityInjector.Factory.Builder> forceUpdateInjector;

    private Provider<DownloadCompletedServiceInjector.Factory.Builder> downloadCompletedInjector;

    private Provider<ConfigSourceHolder> configSourceHolder;

    /**
     * Holds the exact application passed to the builder; context and legoIdProvider are derived
     * from it.
     */
    private Provider<LEGOTVApplication> application;

    private Provider<IdentityProvider> legoIdProvider;

    private Provider<Context> context;

    /**
     * Six providers are built from this cached database: videoStorage, friendDao, themeDao,
     * playlistItemDao, promoItemDao and recommendationItemDao.
     */
    private Provider<LEGOTVDatabase> database;

    private Provider<VideoStorage> videoStorage;

    private Provider<FriendDao> friendDao;

    private Provider<ThemeDao> themeDao;

    private Provider<Cache> httpCache;

    private Provider<CacheInterceptor> cacheInterceptor;

    /**
     * One cached client, built from httpCache and cacheInterceptor, is shared by the ten API
     * providers that take httpClient and gson.
     */
    private Provider<OkHttpClient> httpClient;

    /**
     * Private, so instances come only from AppComponentBuilder.build(), which has already rejected
     * a missing application before initialize(...) runs. All fields are therefore set before any
     * inject(...) call can read them.
     */
    private AppComponentImpl(LEGOTVApplication application) {

        initialize(application);

    }

    /**
     * The returned builder must receive the application through seedInstance(...) before build() is called.
     */
    public static LegoTvApplicationInjector.Builder create() {
        // Each call returns a fresh builder, so two calls never share a seeded application.
        return new AppComponentBuilder();
    }

    // Injector builders keyed by the activity or service class they inject.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
        // newMapBuilder(15) is sized for exactly the fifteen entries below. The raw (Provider)
        // casts let each typed builder provider into a map whose values are
        // Provider<AndroidInjector.Factory<?>>, and that is why the unchecked and rawtypes
        // warnings are suppressed. The map is rebuilt on every call, so each dispatcher gets its
        // own map with the same fifteen keys.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15)
                .put(LauncherActivity.class, (Provider) launcherInjector)
                .put(HomeActivity.class, (Provider) homeInjector)
                .put(LegalMenuActivity.class, (Provider) legalMenuInjector)
                .put(LanguageSelectorActivity.class, (Provider) languageSelectorInjector)
                .put(PolicyDetailActivity.class, (Provider) policyDetailInjector)
                .put(PlaylistDetailActivity.class, (Provider) playlistDetailInjector)
                .put(DownloadsActivity.class, (Provider) downloadsInjector)
                .put(MyMoviesActivity.class, (Provider) myMoviesInjector)
                .put(ThemeDetailActivity.class, (Provider) themeDetailInjector)
                .put(FullscreenVideoActivity.class, (Provider) fullscreenVideoInjector)
                .put(AuthTestActivity.class, (Provider) authTestInjector)
                .put(FriendsListActivity.class, (Provider) friendsListInjector)
                .put(PersonalActivity.class, (Provider) personalInjector)
                .put(ForceUpdateActivity.class, (Provider) forceUpdateInjector)
                .put(DownloadCompletedService.class, (Provider) downloadCompletedInjector)
                .build();
    }

    /**
     * All six dispatchers are built from the same class-keyed map plus an empty string-keyed map.
     * A dispatcher picks a builder by the runtime class of the object it injects.
     */
    private DispatchingAndroidInjector<Activity> activityInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
    }

    /**
     * Same map as the other dispatchers: its keys are fourteen activity classes and one service
     * class.
     */
    private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
    }

    /**
     * Besides the application, every activity injection calls this for its framework-fragment
     * injector, so each call builds a new map and a new dispatcher.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
    }

    /**
     * This dispatcher can reach the DownloadCompletedService builder through the shared map.
     */
    private DispatchingAndroidInjector<Service> serviceInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
    }

    /**
     * Same contents again; it is built once per application injection.
     */
    private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
    }

    /**
     * Like fragmentInjector(), this is called again by every activity injection to supply its
     * support-fragment injector.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
    }

    /**
     * Not cached. Each call asks LegoSdkFactory.provideAnalytics again, passing the application as
     * Context and a configuration from provideLegoCoreConfiguration(). Whether that yields one
     * shared object or a new one is up to those factories. Eight activity injections call it.
     */
    private Analytics appUtils() {
        return LegoSdkFactory.provideAnalytics(context.get(), LegoCoreConfigFactory.provideLegoCoreConfiguration());
    }

    /**
     * Order matters for the provider fields. Each factory create(...) call receives the current
     * value of the fields it names, so a field must be assigned before it is passed on. For
     * example, moving the database line below videoStorage would hand null to VideoDaoFactory. The
     * builder providers at the top may sit anywhere, because assigning them reads no fields.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final LEGOTVApplication application) {
        // get() runs on every lookup. The builder is an inner class, so the subcomponent it builds
        // reads this component's providers.
        this.launcherInjector = new Provider<LauncherActivityInjector.Factory.Builder>() {

            @Override
            public LauncherActivityInjector.Factory.Builder get() {
                return new LauncherActivitySubcomponentBuilder();
            }
        };
        this.homeInjector = new Provider<HomeActivityInjector.Factory.Builder>() {

            @Override
            public HomeActivityInjector.Factory.Builder get() {
                return new HomeActivitySubcomponentBuilder();
            }
        };
        this.legalMenuInjector = new Provider<LegalMenuActivityInjector.Factory.Builder>() {

            @Override
            public LegalMenuActivityInjector.Factory.Builder get() {
                return new LegalMenuActivitySubcomponentBuilder();
            }
        };
        this.languageSelectorInjector = new Provider<LanguageSelectorActivityInjector.Factory.Builder>() {

            @Override
            public LanguageSelectorActivityInjector.Factory.Builder get() {
                return new LanguageSelectorActivitySubcomponentBuilder();
            }
        };
        this.policyDetailInjector = new Provider<PolicyDetailActivityInjector.Factory.Builder>() {

            @Override
            public PolicyDetailActivityInjector.Factory.Builder get() {
                return new PolicyDetailActivitySubcomponentBuilder();
            }
        };
        this.playlistDetailInjector = new Provider<PlaylistDetailActivityInjector.Factory.Builder>() {

            @Override
            public PlaylistDetailActivityInjector.Factory.Builder get() {
                return new PlaylistDetailActivitySubcomponentBuilder();
            }
        };
        this.downloadsInjector = new Provider<DownloadsActivityInjector.Factory.Builder>() {

            @Override
            public DownloadsActivityInjector.Factory.Builder get() {
                return new DownloadsActivitySubcomponentBuilder();
            }
        };
        this.myMoviesInjector = new Provider<MyMoviesActivityInjector.Factory.Builder>() {

            @Override
            public MyMoviesActivityInjector.Factory.Builder get() {
                return new MyMoviesActivitySubcomponentBuilder();
            }
        };
        this.themeDetailInjector = new Provider<ThemeDetailActivityInjector.Factory.Builder>() {

            @Override
            public ThemeDetailActivityInjector.Factory.Builder get() {
                return new ThemeDetailActivitySubcomponentBuilder();
            }
        };
        this.fullscreenVideoInjector = new Provider<FullscreenVideoActivityInjector.Factory.Builder>() {

            @Override
            public FullscreenVideoActivityInjector.Factory.Builder get() {
                return new FullscreenVideoActivitySubcomponentBuilder();
            }
        };
        this.authTestInjector = new Provider<AuthTestActivityInjector.Factory.Builder>() {

            @Override
            public AuthTestActivityInjector.Factory.Builder get() {
                return new AuthTestActivitySubcomponentBuilder();
            }
        };
        this.friendsListInjector = new Provider<FriendsListActivityInjector.Factory.Builder>() {

            @Override
            public FriendsListActivityInjector.Factory.Builder get() {
                return new FriendsListActivitySubcomponentBuilder();
            }
        };
        this.personalInjector = new Provider<PersonalActivityInjector.Factory.Builder>() {

            @Override
            public PersonalActivityInjector.Factory.Builder get() {
                return new PersonalActivitySubcomponentBuilder();
            }
        };
        this.forceUpdateInjector = new Provider<ForceUpdateActivityInjector.Factory.Builder>() {

            @Override
            public ForceUpdateActivityInjector.Factory.Builder get() {
                return new ForceUpdateActivitySubcomponentBuilder();
            }
        };
        this.downloadCompletedInjector = new Provider<DownloadCompletedServiceInjector.Factory.Builder>() {

            @Override
            public DownloadCompletedServiceInjector.Factory.Builder get() {
                return new DownloadCompletedServiceSubcomponentBuilder();
            }
        };
        // Built with no dependencies. DoubleCheck keeps the first holder for the component's
        // lifetime, and that same holder goes to the application and to every LauncherActivity.
        this.configSourceHolder = DoubleCheck.provider(ConfigSourceHolderFactory.getInstance());
        // Plain instance binding: get() returns the very application passed to the builder, never
        // a new one, so it needs no DoubleCheck.
        this.application = InstanceFactory.create(application);
        // The cached identity provider is set on the application and, through
        // ItemBindings.setDetail, on 13 of the 14 activities.
        this.legoIdProvider = DoubleCheck.provider(IdentityProviderFactory.create(this.application));
        // The application instance also serves as the Context binding.
        this.context = DoubleCheck.provider((Provider) this.application);
        // The database is built from context, so it must come after that line, and its six
        // dependent providers must come after it.
        this.database = DoubleCheck.provider(DatabaseProvider.create(context));
        // Because this provider is cached, LauncherActivity receives one and the same VideoStorage
        // twice, through ItemBindings.setStorageItem and setVideoDao.
        this.videoStorage = DoubleCheck.provider(VideoDaoFactory.create(database));
        // friendDao comes from WatchlistDaoFactory. It feeds friendRepository and
        // ItemBindings.setFriendStorage.
        this.friendDao = DoubleCheck.provider(WatchlistDaoFactory.create(database));
        // themeDao comes from StorageDaoFactory, and only themeRepository reads it.
        this.themeDao = DoubleCheck.provider(StorageDaoFactory.create(database));
        // Unlike its neighbours, this binding is not passed through DoubleCheck.provider. What each get()
        // returns is whatever HttpCacheFactory's provider gives.
        this.httpCache = HttpCacheFactory.create(context);
        // The interceptor is built from context and cached. It and httpCache must both be assigned
        // before the httpClient line that takes them.
        this.cacheInterceptor = DoubleCheck.provider(CacheControlInterceptorFactory.create(context));
        this.httpClient = DoubleCheck.provider(OkHttpClientFactory.create(httpCache, cacheInterceptor));
        // gson has no dependencies, but it must still come before the API lines that take it.
        this.gson = DoubleCheck.provider(GsonFactory.create());
        // Each API provider from here on takes a configuration provider, the shared httpClient and
        // gson. LegoCoreConfigFactory.create() is called afresh for each one, and what it returns
        // is left to that factory.
        this.themeApi = DoubleCheck.provider(SearchRepositoryFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        // themeRepository depends on themeDao and on themeApi just above, so both are assigned
        // first.
        this.themeRepository = DoubleCheck.provider(ThemeRepositoryFactory.create(themeDao, themeApi, LegoCoreConfigFactory.create()));
        // imageResizer needs only the configuration. It goes to Home, PlaylistDetail (as
        // setSharedState), Downloads, MyMovies, ThemeDetail and Fullscreen (as
        // injectSharedRepository).
        this.imageResizer = DoubleCheck.provider(GridLayoutFactory.create(LegoCoreConfigFactory.create()));
        // playlistItemDao comes from ProfileDaoFactory, and only playlistRepository reads it.
        this.playlistItemDao = DoubleCheck.provider(ProfileDaoFactory.create(database));
        // Also not passed through DoubleCheck.provider. Only myMoviesManager and downloadsManager read this
        // field. Activities get their analytics object from appUtils() instead.
        this.analytics = LegoSdkFactory.create(context, LegoCoreConfigFactory.create());
        // sharingApi and then sharingRepository, which is built from it, must both come before
        // myMoviesManager.
        this.sharingApi = DoubleCheck.provider(UserRepositoryFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        this.sharingRepository = DoubleCheck.provider(PlaylistApiFactory.create(sharingApi));
        // myMoviesManager needs videoStorage, the analytics provider and sharingRepository, all
        // assigned above. playlistRepository below depends on it in turn, so this order is fixed.
        this.myMoviesManager = DoubleCheck.provider(MyMoviesFactory.create(context, videoStorage, analytics, sharingRepository));
        this.playlistApi = DoubleCheck.provider(ChannelRepositoryFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        // playlistRepository combines a DAO, a manager and an API: playlistItemDao,
        // myMoviesManager and playlistApi.
        this.playlistRepository = DoubleCheck.provider(PlaylistRepositoryFactory.create(playlistItemDao, myMoviesManager, playlistApi, LegoCoreConfigFactory.create()));
        // videoApi feeds both videoRepository and recommendationRepository further down.
        this.videoApi = DoubleCheck.provider(CatalogRepositoryFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        // Written fully qualified because the unqualified PlaylistRepositoryFactory name is taken
        // by the storage.playlist import used on the playlistRepository line; this one yields the
        // VideoTag.
        this.videoTag = DoubleCheck.provider(com.alnolin.legotv.mobile.di.provider.PlaylistRepositoryFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        // videoRepository has the most dependencies here: videoStorage, videoApi, context, the
        // configuration and videoTag. It reaches Home, PlaylistDetail, Downloads, MyMovies (as
        // injectVideoCache), ThemeDetail, Fullscreen and FriendsList.
        this.videoRepository = DoubleCheck.provider(VideoRepositoryFactory.create(videoStorage, videoApi, context, LegoCoreConfigFactory.create(), videoTag));
        // promoItemDao comes from DownloadDaoFactory. Together with promoApi it builds
        // promoItemRepository, which only HomeActivity receives.
        this.promoItemDao = DoubleCheck.provider(DownloadDaoFactory.create(database));
        this.promoApi = DoubleCheck.provider(MediaRepositoryFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        this.promoItemRepository = DoubleCheck.provider(PromoItemRepositoryFactory.create(promoItemDao, promoApi, LegoCoreConfigFactory.create()));
        // appStateApi goes to Home and MyMovies. geoblockApi, on the next line, goes to
        // downloadsManager and to Fullscreen.
        this.appStateApi = DoubleCheck.provider(ApiServiceFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        this.geoblockApi = DoubleCheck.provider(ApiServiceFactory2.create(LegoCoreConfigFactory.create(), httpClient, gson));
        // One cached downloadsManager is shared by Home, PlaylistDetail, Downloads, MyMovies,
        // ThemeDetail, Fullscreen and DownloadCompletedService, so all of them work with the same
        // object.
        this.downloadsManager = DoubleCheck.provider(DownloadsManagerFactory.create(context, LegoCoreConfigFactory.create(), geoblockApi, videoStorage, analytics));
        // languageManager needs only the configuration, while legalRepository reads context and
        // gson. LegalMenu and LanguageSelector receive both; PolicyDetail receives only
        // legalRepository.
        this.languageManager = DoubleCheck.provider(LanguageManagerProvider.create(LegoCoreConfigFactory.create()));
        this.legalRepository = DoubleCheck.provider(LegalRepositoryProvider.create(context, gson));
        this.myMoviesApi = DoubleCheck.provider(ShowRepositoryFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        // recommendationItemDao comes from LegalDaoFactory. recommendationRepository pairs it with
        // videoApi and is used only by FullscreenVideoActivity.
        this.recommendationItemDao = DoubleCheck.provider(LegalDaoFactory.create(database));
        this.recommendationRepository = DoubleCheck.provider(RecommendationRepositoryFactory.create(recommendationItemDao, videoApi, LegoCoreConfigFactory.create()));
        // friendsApi must come before friendRepository, which is built from friendDao and
        // friendsApi and goes to FriendsList and Personal.
        this.friendsApi = DoubleCheck.provider(SecondaryApiServiceFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        this.friendRepository = DoubleCheck.provider(FriendRepositoryFactory.create(friendDao, friendsApi));
    }

    /**
     * The application calls this on itself. The object passed here, not the one the builder was
     * seeded with, is the one that gets injected.
     */
    @Override
    public void inject(LEGOTVApplication application) {
        injectApplication(application);
    }

    /**
     * First sets the dagger.android dispatchers on the application, then its config holder and
     * identity provider. Each dispatcher call builds its own map.
     */
    private LEGOTVApplication injectApplication(LEGOTVApplication instance) {
        dagger.android.DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
        dagger.android.DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
        dagger.android.DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        dagger.android.DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
        dagger.android.DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector());
        // Calls the application's setInjected member, which the dagger.android base application
        // uses to record that members injection has run.
        dagger.android.DaggerApplication_MembersInjector.injectSetInjected(instance);
        // The support-fragment injector is set through the dagger.android.support member injector,
        // hence the different package.
        dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
        // Whether this is the first get() or a later one, DoubleCheck makes it the same holder
        // that LauncherActivity receives.
        ApplicationFieldSetter.injectConfigProvider(instance, configSourceHolder.get());
        ApplicationFieldSetter.injectLegoId(instance, legoIdProvider.get());
        return instance;
    }

    /**
     * The activity field is set only by seedInstance(...), and build() reads it. Calling build() without
     * seedInstance(...) first therefore hands null on to Preconditions.checkBuilderRequirement.
     */
    private final class LauncherActivitySubcomponentBuilder extends LauncherActivityInjector.Factory.Builder {
        private LauncherActivity activity;

        public LauncherActivityInjector.Factory build() {
            // Throws IllegalStateException naming LauncherActivity if seedInstance(...) was never
            // called.
            Preconditions.checkBuilderRequirement(activity, LauncherActivity.class);
            return new LauncherActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(LauncherActivity arg0) {
            // checkNotNull throws NullPointerException on null, so the field is either unset or
            // non-null. Calling seedInstance twice keeps only the later activity.
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class LauncherActivitySubcomponentImpl implements LauncherActivityInjector.Factory {
        private LauncherActivitySubcomponentImpl(LauncherActivity activity) {
        }

        @Override
        public void inject(LauncherActivity arg0) {
            // Injects the argument, which need not be the activity seeded into the builder.
            injectMembers(arg0);
        }

        /**
         * Sets the two fragment dispatchers through the AppCompat member injector first. Then come
         * the three ItemBindings setters, then the launcher-specific config holder and video DAO.
         */
        private LauncherActivity injectMembers(LauncherActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            // These three ItemBindings setters, in this order, appear in every activity component
            // here except ForceUpdateActivity's.
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            com.alnolin.legotv.mobile.feature.LauncherActivityInjector.setConfigProvider(instance, configSourceHolder.get());
            // videoStorage.get() again returns the cached instance, so this is the same
            // VideoStorage that setStorageItem received above.
            com.alnolin.legotv.mobile.feature.LauncherActivityInjector.setVideoDao(instance, videoStorage.get());
            return instance;
        }
    }

    private final class HomeActivitySubcomponentBuilder extends HomeActivityInjector.Factory.Builder {
        private HomeActivity activity;

        public HomeActivityInjector.Factory build() {
            // As in every builder here, a missing seed makes checkBuilderRequirement throw before
            // any component is created.
            Preconditions.checkBuilderRequirement(activity, HomeActivity.class);
            return new HomeActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(HomeActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class HomeActivitySubcomponentImpl implements HomeActivityInjector.Factory {
        private HomeActivitySubcomponentImpl(HomeActivity activity) {
        }

        @Override
        public void inject(HomeActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * injectSharingRepository gets sharingRepository (a storage.playlist2.PlaylistApi), not
         * playlistApi.
         */
        private HomeActivity injectMembers(HomeActivity instance) {
            // After the three shared bindings come eleven Home-specific setters. All of them take
            // cached instances except injectTracking, which gets whatever appUtils() returns on
            // this call.
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            com.alnolin.legotv.mobile.feature.home.HomeActivityInjector.injectThemeRepository(instance, themeRepository.get());
            com.alnolin.legotv.mobile.feature.home.HomeActivityInjector.injectImageResizer(instance, imageResizer.get());
            com.alnolin.legotv.mobile.feature.home.HomeActivityInjector.injectPlaylistRepository(instance, playlistRepository.get());
            // The same cached manager that MyMovies, PlaylistDetail, ThemeDetail and Fullscreen
            // receive.
            com.alnolin.legotv.mobile.feature.home.HomeActivityInjector.injectMyMoviesManager(instance, myMoviesManager.get());
            com.alnolin.legotv.mobile.feature.home.HomeActivityInjector.injectVideoRepository(instance, videoRepository.get());
            com.alnolin.legotv.mobile.feature.home.HomeActivityInjector.injectVideoDao(instance, videoStorage.get());
            com.alnolin.legotv.mobile.feature.home.HomeActivityInjector.injectTracking(instance, appUtils());
            com.alnolin.legotv.mobile.feature.home.HomeActivityInjector.injectSharingRepository(instance, sharingRepository.get());
            com.alnolin.legotv.mobile.feature.home.HomeActivityInjector.injectPromoRepository(instance, promoItemRepository.get());
            com.alnolin.legotv.mobile.feature.home.HomeActivityInjector.injectAppStateService(instance, appStateApi.get());
            com.alnolin.legotv.mobile.feature.home.HomeActivityInjector.injectDownloadsManager(instance, downloadsManager.get());
            return instance;
        }
    }

    private final class LegalMenuActivitySubcomponentBuilder extends LegalMenuActivityInjector.Factory.Builder {
        private LegalMenuActivity activity;

        public LegalMenuActivityInjector.Factory build() {
            // Same builder rule: the seeded LegalMenuActivity must be present before build()
            // succeeds.
            Preconditions.checkBuilderRequirement(activity, LegalMenuActivity.class);
            return new LegalMenuActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(LegalMenuActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class LegalMenuActivitySubcomponentImpl implements LegalMenuActivityInjector.Factory {
        private LegalMenuActivitySubcomponentImpl(LegalMenuActivity activity) {
        }

        @Override
        public void inject(LegalMenuActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * Beyond the shared bindings, receives the cached language and legal objects and an
         * analytics object from appUtils().
         */
        private LegalMenuActivity injectMembers(LegalMenuActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            com.alnolin.legotv.mobile.feature.legal.LegalMenuActivityInjector.setLanguageRepository(instance, languageManager.get());
            com.alnolin.legotv.mobile.feature.legal.LegalMenuActivityInjector.setPolicyRepository(instance, legalRepository.get());
            com.alnolin.legotv.mobile.feature.legal.LegalMenuActivityInjector.setLegoTracking(instance, appUtils());
            return instance;
        }
    }

    private final class LanguageSelectorActivitySubcomponentBuilder extends LanguageSelectorActivityInjector.Factory.Builder {
        private LanguageSelectorActivity activity;

        public LanguageSelectorActivityInjector.Factory build() {
            // build() refuses to run without a seeded LanguageSelectorActivity.
            Preconditions.checkBuilderRequirement(activity, LanguageSelectorActivity.class);
            return new LanguageSelectorActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(LanguageSelectorActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class LanguageSelectorActivitySubcomponentImpl implements LanguageSelectorActivityInjector.Factory {
        private LanguageSelectorActivitySubcomponentImpl(LanguageSelectorActivity activity) {
        }

        @Override
        public void inject(LanguageSelectorActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * Receives the same language and legal singletons as LegalMenuActivity, but no analytics.
         */
        private LanguageSelectorActivity injectMembers(LanguageSelectorActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            com.alnolin.legotv.mobile.feature.legal.languageselector.LanguageSelectorActivityInjector.setLanguageRepository(instance, languageManager.get());
            com.alnolin.legotv.mobile.feature.legal.languageselector.LanguageSelectorActivityInjector.setPolicyRepository(instance, legalRepository.get());
            return instance;
        }
    }

    private final class PolicyDetailActivitySubcomponentBuilder extends PolicyDetailActivityInjector.Factory.Builder {
        private PolicyDetailActivity activity;

        public PolicyDetailActivityInjector.Factory build() {
            // build() refuses to run without a seeded PolicyDetailActivity.
            Preconditions.checkBuilderRequirement(activity, PolicyDetailActivity.class);
            return new PolicyDetailActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(PolicyDetailActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class PolicyDetailActivitySubcomponentImpl implements PolicyDetailActivityInjector.Factory {
        private PolicyDetailActivitySubcomponentImpl(PolicyDetailActivity activity) {
        }

        @Override
        public void inject(PolicyDetailActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * Beyond the shared bindings, only legalRepository is set, through injectPolicyRepository
         * rather than a set-prefixed helper.
         */
        private PolicyDetailActivity injectMembers(PolicyDetailActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            com.alnolin.legotv.mobile.feature.legal.policydetail.PolicyDetailActivityInjector.injectPolicyRepository(instance, legalRepository.get());
            return instance;
        }
    }

    private final class PlaylistDetailActivitySubcomponentBuilder extends PlaylistDetailActivityInjector.Factory.Builder {
        private PlaylistDetailActivity activity;

        public PlaylistDetailActivityInjector.Factory build() {
            // build() refuses to run without a seeded PlaylistDetailActivity.
            Preconditions.checkBuilderRequirement(activity, PlaylistDetailActivity.class);
            return new PlaylistDetailActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(PlaylistDetailActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class PlaylistDetailActivitySubcomponentImpl implements PlaylistDetailActivityInjector.Factory {
        private PlaylistDetailActivitySubcomponentImpl(PlaylistDetailActivity activity) {
        }

        @Override
        public void inject(PlaylistDetailActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * setSharedState receives imageResizer and setSdkListener receives the appUtils()
         * analytics; the other four setters get cached repositories and managers.
         */
        private PlaylistDetailActivity injectMembers(PlaylistDetailActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            PlaylistDetailInjector.setVideoRepository(instance, videoRepository.get());
            PlaylistDetailInjector.setPlaylistRepository(instance, playlistRepository.get());
            PlaylistDetailInjector.setMyMovies(instance, myMoviesManager.get());
            PlaylistDetailInjector.setDownloads(instance, downloadsManager.get());
            PlaylistDetailInjector.setSharedState(instance, imageResizer.get());
            PlaylistDetailInjector.setSdkListener(instance, appUtils());
            return instance;
        }
    }

    private final class DownloadsActivitySubcomponentBuilder extends DownloadsActivityInjector.Factory.Builder {
        private DownloadsActivity activity;

        public DownloadsActivityInjector.Factory build() {
            // build() refuses to run without a seeded DownloadsActivity.
            Preconditions.checkBuilderRequirement(activity, DownloadsActivity.class);
            return new DownloadsActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(DownloadsActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class DownloadsActivitySubcomponentImpl implements DownloadsActivityInjector.Factory {
        private DownloadsActivitySubcomponentImpl(DownloadsActivity activity) {
        }

        @Override
        public void inject(DownloadsActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * videoStorage reaches this activity twice, through setStorageItem and injectVideoDao, and
         * both calls yield the one cached object.
         */
        private DownloadsActivity injectMembers(DownloadsActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            com.alnolin.legotv.mobile.feature.downloads.DownloadsActivityInjector.injectDownloadsManager(instance, downloadsManager.get());
            com.alnolin.legotv.mobile.feature.downloads.DownloadsActivityInjector.injectImageResizer(instance, imageResizer.get());
            com.alnolin.legotv.mobile.feature.downloads.DownloadsActivityInjector.injectVideoDao(instance, videoStorage.get());
            com.alnolin.legotv.mobile.feature.downloads.DownloadsActivityInjector.injectVideoRepository(instance, videoRepository.get());
            return instance;
        }
    }

    private final class MyMoviesActivitySubcomponentBuilder extends MyMoviesActivityInjector.Factory.Builder {
        private MyMoviesActivity activity;

        public MyMoviesActivityInjector.Factory build() {
            // build() refuses to run without a seeded MyMoviesActivity.
            Preconditions.checkBuilderRequirement(activity, MyMoviesActivity.class);
            return new MyMoviesActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(MyMoviesActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class MyMoviesActivitySubcomponentImpl implements MyMoviesActivityInjector.Factory {
        private MyMoviesActivitySubcomponentImpl(MyMoviesActivity activity) {
        }

        @Override
        public void inject(MyMoviesActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * Nine setters follow the shared bindings. injectAnalytics takes a fresh appUtils()
         * result, while injectAnalyticsService takes myMoviesApi, the videos-package VideoApi.
         */
        private MyMoviesActivity injectMembers(MyMoviesActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivityInjector.injectDownloadsManager(instance, downloadsManager.get());
            com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivityInjector.injectMyMoviesManager(instance, myMoviesManager.get());
            com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivityInjector.injectImageResizer(instance, imageResizer.get());
            com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivityInjector.injectVideoStorage(instance, videoStorage.get());
            com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivityInjector.injectAnalytics(instance, appUtils());
            com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivityInjector.injectVideoCache(instance, videoRepository.get());
            // Receives sharingRepository, as HomeActivity's injectSharingRepository does.
            com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivityInjector.injectPlaylistHub(instance, sharingRepository.get());
            com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivityInjector.injectAppStateService(instance, appStateApi.get());
            com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivityInjector.injectAnalyticsService(instance, myMoviesApi.get());
            return instance;
        }
    }

    private final class ThemeDetailActivitySubcomponentBuilder extends ThemeDetailActivityInjector.Factory.Builder {
        private ThemeDetailActivity activity;

        public ThemeDetailActivityInjector.Factory build() {
            // build() refuses to run without a seeded ThemeDetailActivity.
            Preconditions.checkBuilderRequirement(activity, ThemeDetailActivity.class);
            return new ThemeDetailActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(ThemeDetailActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class ThemeDetailActivitySubcomponentImpl implements ThemeDetailActivityInjector.Factory {
        private ThemeDetailActivitySubcomponentImpl(ThemeDetailActivity activity) {
        }

        @Override
        public void inject(ThemeDetailActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * ThemeDetailActivity's injectImageResizer receives imageResizer, matching
         * MyMoviesActivity.
         */
        private ThemeDetailActivity injectMembers(ThemeDetailActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            // Apart from the shared bindings, all six setters here come from ThemeDetailInjector,
            // and only injectAnalytics receives a value that is not cached.
            ThemeDetailInjector.injectVideoRepository(instance, videoRepository.get());
            ThemeDetailInjector.injectThemeRepository(instance, themeRepository.get());
            ThemeDetailInjector.injectDownloadsManager(instance, downloadsManager.get());
            ThemeDetailInjector.injectMyMoviesManager(instance, myMoviesManager.get());
            ThemeDetailInjector.injectImageResizer(instance, imageResizer.get());
            ThemeDetailInjector.injectAnalytics(instance, appUtils());
            return instance;
        }
    }

    private final class FullscreenVideoActivitySubcomponentBuilder extends FullscreenVideoActivityInjector.Factory.Builder {
        private FullscreenVideoActivity activity;

        public FullscreenVideoActivityInjector.Factory build() {
            // build() refuses to run without a seeded FullscreenVideoActivity.
            Preconditions.checkBuilderRequirement(activity, FullscreenVideoActivity.class);
            return new FullscreenVideoActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(FullscreenVideoActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class FullscreenVideoActivitySubcomponentImpl implements FullscreenVideoActivityInjector.Factory {
        private FullscreenVideoActivitySubcomponentImpl(FullscreenVideoActivity activity) {
        }

        @Override
        public void inject(FullscreenVideoActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * injectConfig gets the result of provideLegoCoreConfiguration() directly, and
         * injectSharedRepository receives imageResizer. No other activity here receives
         * recommendationRepository or geoblockApi.
         */
        private FullscreenVideoActivity injectMembers(FullscreenVideoActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivityInjector.injectVideoRepository(instance, videoRepository.get());
            com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivityInjector.injectRecommendationRepository(instance, recommendationRepository.get());
            com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivityInjector.injectGeoblockService(instance, geoblockApi.get());
            com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivityInjector.injectConfig(instance, LegoCoreConfigFactory.provideLegoCoreConfiguration());
            com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivityInjector.injectDownloadRepository(instance, downloadsManager.get());
            com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivityInjector.injectMyMoviesRepository(instance, myMoviesManager.get());
            com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivityInjector.injectSharedRepository(instance, imageResizer.get());
            com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivityInjector.injectSdkComponent(instance, appUtils());
            return instance;
        }
    }

    private final class AuthTestActivitySubcomponentBuilder extends AuthTestActivityInjector.Factory.Builder {
        private AuthTestActivity activity;

        public AuthTestActivityInjector.Factory build() {
            // build() refuses to run without a seeded AuthTestActivity.
            Preconditions.checkBuilderRequirement(activity, AuthTestActivity.class);
            return new AuthTestActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(AuthTestActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class AuthTestActivitySubcomponentImpl implements AuthTestActivityInjector.Factory {
        private AuthTestActivitySubcomponentImpl(AuthTestActivity activity) {
        }

        @Override
        public void inject(AuthTestActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * Receives only the two fragment dispatchers and the three shared bindings.
         */
        private AuthTestActivity injectMembers(AuthTestActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            return instance;
        }
    }

    private final class FriendsListActivitySubcomponentBuilder extends FriendsListActivityInjector.Factory.Builder {
        private FriendsListActivity activity;

        public FriendsListActivityInjector.Factory build() {
            // build() refuses to run without a seeded FriendsListActivity.
            Preconditions.checkBuilderRequirement(activity, FriendsListActivity.class);
            return new FriendsListActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(FriendsListActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class FriendsListActivitySubcomponentImpl implements FriendsListActivityInjector.Factory {
        private FriendsListActivitySubcomponentImpl(FriendsListActivity activity) {
        }

        @Override
        public void inject(FriendsListActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * injectVideoStorage receives videoRepository, injectProfileStore receives
         * sharingRepository, injectFriendStore receives friendRepository and injectSdk receives an
         * appUtils() result.
         */
        private FriendsListActivity injectMembers(FriendsListActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            com.alnolin.legotv.mobile.feature.friends.FriendsListActivityInjector.injectVideoStorage(instance, videoRepository.get());
            com.alnolin.legotv.mobile.feature.friends.FriendsListActivityInjector.injectFriendStore(instance, friendRepository.get());
            com.alnolin.legotv.mobile.feature.friends.FriendsListActivityInjector.injectProfileStore(instance, sharingRepository.get());
            com.alnolin.legotv.mobile.feature.friends.FriendsListActivityInjector.injectSdk(instance, appUtils());
            return instance;
        }
    }

    private final class PersonalActivitySubcomponentBuilder extends PersonalActivityInjector.Factory.Builder {
        private PersonalActivity activity;

        public PersonalActivityInjector.Factory build() {
            // build() refuses to run without a seeded PersonalActivity.
            Preconditions.checkBuilderRequirement(activity, PersonalActivity.class);
            return new PersonalActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(PersonalActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class PersonalActivitySubcomponentImpl implements PersonalActivityInjector.Factory {
        private PersonalActivitySubcomponentImpl(PersonalActivity activity) {
        }

        @Override
        public void inject(PersonalActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * Beyond the shared bindings, receives only friendRepository, the same cached instance
         * FriendsListActivity gets.
         */
        private PersonalActivity injectMembers(PersonalActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            com.alnolin.legotv.mobile.feature.personal.PersonalActivityInjector.injectRepository(instance, friendRepository.get());
            return instance;
        }
    }

    private final class ForceUpdateActivitySubcomponentBuilder extends ForceUpdateActivityInjector.Factory.Builder {
        private ForceUpdateActivity activity;

        public ForceUpdateActivityInjector.Factory build() {
            // build() refuses to run without a seeded ForceUpdateActivity.
            Preconditions.checkBuilderRequirement(activity, ForceUpdateActivity.class);
            return new ForceUpdateActivitySubcomponentImpl(activity);
        }

        @Override
        public void seedInstance(ForceUpdateActivity arg0) {
            this.activity = Preconditions.checkNotNull(arg0);
        }
    }

    private final class ForceUpdateActivitySubcomponentImpl implements ForceUpdateActivityInjector.Factory {
        private ForceUpdateActivitySubcomponentImpl(ForceUpdateActivity activity) {
        }

        @Override
        public void inject(ForceUpdateActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * The only activity here without the three ItemBindings setters. It gets just the fragment
         * dispatchers, an analytics object from appUtils() and a configuration from
         * provideLegoCoreConfiguration().
         */
        private ForceUpdateActivity injectMembers(ForceUpdateActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
            com.alnolin.legotv.mobile.feature.forceupdate.ForceUpdateActivityInjector.injectSdk(instance, appUtils());
            com.alnolin.legotv.mobile.feature.forceupdate.ForceUpdateActivityInjector.injectAppConfiguration(instance, LegoCoreConfigFactory.provideLegoCoreConfiguration());
            return instance;
        }
    }

    /**
     * Same pattern as the activity builders. The service must be passed to seedInstance(...) before build(),
     * which reads the field seedInstance(...) sets.
     */
    private final class DownloadCompletedServiceSubcomponentBuilder extends DownloadCompletedServiceInjector.Factory.Builder {
        private DownloadCompletedService service;

        public DownloadCompletedServiceInjector.Factory build() {
            // Throws IllegalStateException naming DownloadCompletedService when the builder was
            // never seeded.
            Preconditions.checkBuilderRequirement(service, DownloadCompletedService.class);
            return new DownloadCompletedServiceSubcomponentImpl(service);
        }

        @Override
        public void seedInstance(DownloadCompletedService arg0) {
            // A null service is rejected with NullPointerException, so an unset field is the only
            // way build() can fail.
            this.service = Preconditions.checkNotNull(arg0);
        }
    }

    private final class DownloadCompletedServiceSubcomponentImpl implements DownloadCompletedServiceInjector.Factory {
        private DownloadCompletedServiceSubcomponentImpl(DownloadCompletedService service) {
        }

        @Override
        public void inject(DownloadCompletedService arg0) {
            injectMembers(arg0);
        }

        /**
         * No fragment dispatchers or ItemBindings here: the service gets only the shared
         * downloadsManager, the same instance the activities use.
         */
        private DownloadCompletedService injectMembers(DownloadCompletedService instance) {
            DownloadServiceInjector.injectDownloadsManager(instance, downloadsManager.get());
            return instance;
        }
    }

    /**
     * Static, unlike the subcomponent builders, because it has to work before any component
     * instance exists.
     */
    private static final class AppComponentBuilder extends LegoTvApplicationInjector.Builder {
        private LEGOTVApplication application;

        /**
         * Reads the application stored by seedInstance(...). Calling build() first hands null to Preconditions.checkBuilderRequirement and
         * to the component.
         */
        public LegoTvApplicationInjector build() {
            Preconditions.checkBuilderRequirement(application, LEGOTVApplication.class);
            // The only place an AppComponentImpl is constructed, so initialize(...) runs exactly
            // once per built component.
            return new AppComponentImpl(application);
        }

        @Override
        public void seedInstance(LEGOTVApplication arg0) {
            // A null application is rejected with NullPointerException, and a second call replaces
            // the stored application.
            this.application = Preconditions.checkNotNull(arg0);
        }
    }
}
