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
import com.alnolin.legotv.mobile.account.config.LegoIdProvider;
import com.alnolin.legotv.mobile.account.config.LegoIdProviderFactory;
import com.alnolin.legotv.mobile.network.CacheInterceptor;
import com.alnolin.legotv.mobile.network.appstate.AppStateApi;
import com.alnolin.legotv.mobile.network.friends.FriendsApi;
import com.alnolin.legotv.mobile.network.geoblock.GeoblockApi;
import com.alnolin.legotv.mobile.api.mymovies.MyMoviesApi;
import com.alnolin.legotv.mobile.api.playlist.PlaylistApi;
import com.alnolin.legotv.mobile.promo.PromoApi;
import com.alnolin.legotv.mobile.playlist.SharingApi;
import com.alnolin.legotv.mobile.theme.ThemeApi;
import com.alnolin.legotv.mobile.api.video.VideoApi;
import com.alnolin.legotv.mobile.video.VideoTag;
import com.alnolin.legotv.mobile.di.AuthTestActivityInjector;
import com.alnolin.legotv.mobile.di.DownloadCompletedServiceInjector;
import com.alnolin.legotv.mobile.di.DownloadsActivityInjector;
import com.alnolin.legotv.mobile.di.ForceUpdateActivityInjector;
import com.alnolin.legotv.mobile.di.FriendsListActivityInjector;
import com.alnolin.legotv.mobile.di.FullscreenVideoActivityInjector;
import com.alnolin.legotv.mobile.di.HomeActivityInjector;
import com.alnolin.legotv.mobile.di.LanguageSelectorActivityInjector;
import com.alnolin.legotv.mobile.di.LauncherActivityInjector;
import com.alnolin.legotv.mobile.di.LegalMenuActivityInjector;
import com.alnolin.legotv.mobile.di.MyMoviesActivityInjector;
import com.alnolin.legotv.mobile.di.PersonalActivityInjector;
import com.alnolin.legotv.mobile.di.PlaylistDetailActivityInjector;
import com.alnolin.legotv.mobile.di.PolicyDetailActivityInjector;
import com.alnolin.legotv.mobile.di.ThemeDetailActivityInjector;
import com.alnolin.legotv.mobile.di.provider.AppStateApiFactory;
import com.alnolin.legotv.mobile.di.provider.CacheInterceptorFactory;
import com.alnolin.legotv.mobile.di.provider.DatabaseFactory;
import com.alnolin.legotv.mobile.di.provider.FriendDaoFactory;
import com.alnolin.legotv.mobile.di.provider.FriendsApiFactory;
import com.alnolin.legotv.mobile.di.provider.GeoblockApiFactory;
import com.alnolin.legotv.mobile.di.provider.GsonFactory;
import com.alnolin.legotv.mobile.di.provider.HttpCacheFactory;
import com.alnolin.legotv.mobile.di.provider.LegoCoreConfigFactory;
import com.alnolin.legotv.mobile.di.provider.LegoSdkFactory;
import com.alnolin.legotv.mobile.di.provider.MyMoviesApiFactory;
import com.alnolin.legotv.mobile.di.provider.OkHttpClientFactory;
import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApiFactory;
import com.alnolin.legotv.mobile.di.provider.PlaylistItemDaoFactory;
import com.alnolin.legotv.mobile.di.provider.PromoApiFactory;
import com.alnolin.legotv.mobile.di.provider.PromoItemDaoFactory;
import com.alnolin.legotv.mobile.di.provider.RecommendationItemDaoFactory;
import com.alnolin.legotv.mobile.di.provider.SharingApiFactory;
import com.alnolin.legotv.mobile.di.provider.ThemeApiFactory;
import com.alnolin.legotv.mobile.di.provider.ThemeDaoFactory;
import com.alnolin.legotv.mobile.di.provider.VideoApiFactory;
import com.alnolin.legotv.mobile.di.provider.VideoStorageFactory;
import com.alnolin.legotv.mobile.di.provider.VideoTagFactory;
import com.alnolin.legotv.mobile.feature.LauncherActivity;
import com.alnolin.legotv.mobile.feature.LauncherInjector;
import com.alnolin.legotv.mobile.feature.authtest.AuthTestActivity;
import com.alnolin.legotv.mobile.feature.downloads.DownloadCompletedService;
import com.alnolin.legotv.mobile.feature.downloads.DownloadServiceInjector;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsActivity;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsInjector;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManagerFactory;
import com.alnolin.legotv.mobile.feature.forceupdate.ForceUpdateActivity;
import com.alnolin.legotv.mobile.feature.forceupdate.ForceUpdateInjector;
import com.alnolin.legotv.mobile.feature.friends.FriendsListActivity;
import com.alnolin.legotv.mobile.feature.friends.FriendsListInjector;
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenInjector;
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;
import com.alnolin.legotv.mobile.feature.home.HomeInjector;
import com.alnolin.legotv.mobile.feature.legal.LegalMenuActivity;
import com.alnolin.legotv.mobile.feature.legal.LegalMenuInjector;
import com.alnolin.legotv.mobile.feature.legal.languageselector.LanguageSelectorActivity;
import com.alnolin.legotv.mobile.feature.legal.languageselector.LanguageSelectorInjector;
import com.alnolin.legotv.mobile.feature.legal.policydetail.PolicyDetailActivity;
import com.alnolin.legotv.mobile.feature.legal.policydetail.PolicyDetailInjector;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivity;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesInjector;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManagerFactory;
import com.alnolin.legotv.mobile.feature.personal.PersonalActivity;
import com.alnolin.legotv.mobile.feature.personal.PersonalInjector;
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailActivity;
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailInjector;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.feature.shared.ImageResizerFactory;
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
import com.alnolin.legotv.mobile.storage.sharing.SharingRepository;
import com.alnolin.legotv.mobile.storage.sharing.SharingRepositoryFactory;
import com.alnolin.legotv.mobile.storage.theme.ThemeDao;
import com.alnolin.legotv.mobile.storage.theme.ThemeRepository;
import com.alnolin.legotv.mobile.storage.theme.ThemeRepositoryFactory;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.legotv.mobile.storage.video.VideoRepositoryFactory;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.sdk.analytics.Analytics;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class AppComponentImpl implements LegoTvApplicationInjector {
    private Provider<com.google.gson.f_2> gson;

    private Provider<ThemeApi> themeApi;

    private Provider<ThemeRepository> themeRepository;

    private Provider<ImageResizer> imageResizer;

    private Provider<PlaylistItemDao> playlistItemDao;

    private Provider<Analytics> analytics;

    private Provider<SharingApi> sharingApi;

    private Provider<SharingRepository> sharingRepository;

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

    private Provider<MyMoviesApi> myMoviesApi;

    private Provider<RecommendationItemDao> recommendationItemDao;

    private Provider<RecommendationRepository> recommendationRepository;

    private Provider<FriendsApi> friendsApi;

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

    private Provider<LEGOTVApplication> application;

    private Provider<LegoIdProvider> legoIdProvider;

    private Provider<Context> context;

    private Provider<LEGOTVDatabase> database;

    private Provider<VideoStorage> videoStorage;

    private Provider<FriendDao> friendDao;

    private Provider<ThemeDao> themeDao;

    private Provider<okhttp3.c_2> httpCache;

    private Provider<CacheInterceptor> cacheInterceptor;

    private Provider<okhttp3.x> httpClient;

    /**
     * Only AppComponentBuilder.build() calls this. Every provider field is assigned inside
     * initialize, before any injection can run.
     */
    private AppComponentImpl(LEGOTVApplication application) {

        initialize(application);

    }

    /**
     * The returned builder must receive the application through a(...) before build() is called.
     */
    public static LegoTvApplicationInjector.Builder create() {
        return new AppComponentBuilder();
    }

    // Injector builders keyed by the activity or service class they inject.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<a.a.b_2.b_3<?>>> injectorMap() {
        // The 15 here equals the number of entries added below, so keep the two in step when
        // adding or removing an injector. The map is rebuilt on every call to this method.
        return a.b.e_2.<Class<?>, Provider<a.a.b_2.b_3<?>>>a(15)
                .a(LauncherActivity.class, (Provider) launcherInjector)
                .a(HomeActivity.class, (Provider) homeInjector)
                .a(LegalMenuActivity.class, (Provider) legalMenuInjector)
                .a(LanguageSelectorActivity.class, (Provider) languageSelectorInjector)
                .a(PolicyDetailActivity.class, (Provider) policyDetailInjector)
                .a(PlaylistDetailActivity.class, (Provider) playlistDetailInjector)
                .a(DownloadsActivity.class, (Provider) downloadsInjector)
                .a(MyMoviesActivity.class, (Provider) myMoviesInjector)
                .a(ThemeDetailActivity.class, (Provider) themeDetailInjector)
                .a(FullscreenVideoActivity.class, (Provider) fullscreenVideoInjector)
                .a(AuthTestActivity.class, (Provider) authTestInjector)
                .a(FriendsListActivity.class, (Provider) friendsListInjector)
                .a(PersonalActivity.class, (Provider) personalInjector)
                .a(ForceUpdateActivity.class, (Provider) forceUpdateInjector)
                .a(DownloadCompletedService.class, (Provider) downloadCompletedInjector)
                .a();
    }

    /**
     * All six injector methods receive the same map and an empty second map. Each one therefore
     * holds every activity entry and the service entry, whatever type it is declared for; there is
     * no separate map per component type.
     */
    private a.a.e_2<Activity> activityInjector() {
        return a.a.f_2.a(injectorMap(), Collections.emptyMap());
    }

    private a.a.e_2<BroadcastReceiver> broadcastReceiverInjector() {
        return a.a.f_2.a(injectorMap(), Collections.emptyMap());
    }

    private a.a.e_2<Fragment> fragmentInjector() {
        return a.a.f_2.a(injectorMap(), Collections.emptyMap());
    }

    private a.a.e_2<Service> serviceInjector() {
        return a.a.f_2.a(injectorMap(), Collections.emptyMap());
    }

    private a.a.e_2<ContentProvider> contentProviderInjector() {
        return a.a.f_2.a(injectorMap(), Collections.emptyMap());
    }

    private a.a.e_2<androidx.f.a.d_2> supportFragmentInjector() {
        return a.a.f_2.a(injectorMap(), Collections.emptyMap());
    }

    /**
     * Calls LegoSdkFactory.provideLegoSdk on every invocation instead of reading the analytics
     * field. Each injectMembers that uses it therefore makes its own call. Whether the result is
     * shared with the analytics binding depends on LegoSdkFactory.
     */
    private Analytics appUtils() {
        return LegoSdkFactory.provideLegoSdk(context.get(), LegoCoreConfigFactory.provideLegoCoreConfiguration());
    }

    /**
     * The raw Provider casts, here for the context binding and in injectorMap, are why these
     * warnings are suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final LEGOTVApplication application) {
        // These providers only build a builder when get() runs and read no other field, so their
        // position in this method does not matter. Each get() returns a new builder, so two
        // injections never share builder state.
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
        // Fields are assigned in dependency order. Each create call receives the value its
        // provider fields hold at that moment, so moving a line above the field it reads passes
        // null instead of a provider. For example, placing the videoStorage line above the
        // database line hands VideoStorageFactory a null database.
        this.configSourceHolder = a.b.b_2.a(ConfigSourceHolderFactory.create());
        this.application = a.b.d_2.a(application);
        // Reads this.application, so the application provider must be assigned on the line before
        // it.
        this.legoIdProvider = a.b.b_2.a(LegoIdProviderFactory.create(this.application));
        // The application instance also serves as the Context binding.
        this.context = a.b.b_2.a((Provider) this.application);
        // The database and every binding that reads context need the context assignment above
        // them. The DAO lines further down read database, so they must stay below this line.
        this.database = a.b.b_2.a(DatabaseFactory.create(context));
        this.videoStorage = a.b.b_2.a(VideoStorageFactory.create(database));
        this.friendDao = a.b.b_2.a(FriendDaoFactory.create(database));
        this.themeDao = a.b.b_2.a(ThemeDaoFactory.create(database));
        // Unlike its neighbours, this binding is not passed through a.b.b_2.a. What each get()
        // returns is whatever HttpCacheFactory's provider gives.
        this.httpCache = HttpCacheFactory.create(context);
        this.cacheInterceptor = a.b.b_2.a(CacheInterceptorFactory.create(context));
        // Needs httpCache and cacheInterceptor from the two lines above. Every API binding below
        // takes httpClient and gson, so both of these must stay above the first of them, themeApi.
        this.httpClient = a.b.b_2.a(OkHttpClientFactory.create(httpCache, cacheInterceptor));
        this.gson = a.b.b_2.a(GsonFactory.create());
        this.themeApi = a.b.b_2.a(ThemeApiFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        this.themeRepository = a.b.b_2.a(ThemeRepositoryFactory.create(themeDao, themeApi, LegoCoreConfigFactory.create()));
        this.imageResizer = a.b.b_2.a(ImageResizerFactory.create(LegoCoreConfigFactory.create()));
        this.playlistItemDao = a.b.b_2.a(PlaylistItemDaoFactory.create(database));
        // Also not passed through a.b.b_2.a. Only myMoviesManager and downloadsManager read this
        // field. Activities get their analytics object from appUtils() instead.
        this.analytics = LegoSdkFactory.create(context, LegoCoreConfigFactory.create());
        this.sharingApi = a.b.b_2.a(SharingApiFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        this.sharingRepository = a.b.b_2.a(SharingRepositoryFactory.create(sharingApi));
        // Reads videoStorage, analytics and sharingRepository, so it must follow all three.
        // playlistRepository two lines down reads it, so the order sharing, then my-movies, then
        // playlist is required.
        this.myMoviesManager = a.b.b_2.a(MyMoviesManagerFactory.create(context, videoStorage, analytics, sharingRepository));
        this.playlistApi = a.b.b_2.a(PlaylistApiFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        // Needs playlistItemDao, myMoviesManager and playlistApi, all assigned above.
        this.playlistRepository = a.b.b_2.a(PlaylistRepositoryFactory.create(playlistItemDao, myMoviesManager, playlistApi, LegoCoreConfigFactory.create()));
        this.videoApi = a.b.b_2.a(VideoApiFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        this.videoTag = a.b.b_2.a(VideoTagFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        // Needs videoStorage, videoApi and videoTag from earlier lines, plus context.
        this.videoRepository = a.b.b_2.a(VideoRepositoryFactory.create(videoStorage, videoApi, context, LegoCoreConfigFactory.create(), videoTag));
        this.promoItemDao = a.b.b_2.a(PromoItemDaoFactory.create(database));
        this.promoApi = a.b.b_2.a(PromoApiFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        this.promoItemRepository = a.b.b_2.a(PromoItemRepositoryFactory.create(promoItemDao, promoApi, LegoCoreConfigFactory.create()));
        this.appStateApi = a.b.b_2.a(AppStateApiFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        this.geoblockApi = a.b.b_2.a(GeoblockApiFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        // Needs geoblockApi from the line above, as well as videoStorage and analytics.
        this.downloadsManager = a.b.b_2.a(DownloadsManagerFactory.create(context, LegoCoreConfigFactory.create(), geoblockApi, videoStorage, analytics));
        this.languageManager = a.b.b_2.a(LanguageManagerProvider.create(LegoCoreConfigFactory.create()));
        this.legalRepository = a.b.b_2.a(LegalRepositoryProvider.create(context, gson));
        this.myMoviesApi = a.b.b_2.a(MyMoviesApiFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        this.recommendationItemDao = a.b.b_2.a(RecommendationItemDaoFactory.create(database));
        // Reuses the videoApi provider assigned earlier. No separate API binding exists for
        // recommendations.
        this.recommendationRepository = a.b.b_2.a(RecommendationRepositoryFactory.create(recommendationItemDao, videoApi, LegoCoreConfigFactory.create()));
        this.friendsApi = a.b.b_2.a(FriendsApiFactory.create(LegoCoreConfigFactory.create(), httpClient, gson));
        // Comes last because it needs both friendDao and friendsApi.
        this.friendRepository = a.b.b_2.a(FriendRepositoryFactory.create(friendDao, friendsApi));
    }

    /**
     * Entry point for injecting the application. It delegates to injectApplication and discards
     * the returned instance.
     */
    @Override
    public void a(LEGOTVApplication application) {
        injectApplication(application);
    }

    /**
     * Hands the application one injector per component type, all over the same map. It then sets
     * the config source holder and the legoIdProvider value from the component-level providers,
     * the same ones activities receive.
     */
    private LEGOTVApplication injectApplication(LEGOTVApplication instance) {
        a.a.d_2.a(instance, activityInjector());
        a.a.d_2.b(instance, broadcastReceiverInjector());
        a.a.d_2.c(instance, fragmentInjector());
        a.a.d_2.d(instance, serviceInjector());
        a.a.d_2.e(instance, contentProviderInjector());
        a.a.d_2.a(instance);
        a.a.a.d_2.a(instance, supportFragmentInjector());
        ApplicationFieldSetter.injectConfigProvider(instance, configSourceHolder.get());
        ApplicationFieldSetter.injectLegoId(instance, legoIdProvider.get());
        return instance;
    }

    /**
     * The activity field is set only by a(...), and build() reads it. Calling build() without
     * a(...) first therefore hands null on to a.b.g.a.
     */
    private final class LauncherActivitySubcomponentBuilder extends LauncherActivityInjector.Factory.Builder {
        private LauncherActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public LauncherActivityInjector.Factory build() {
            a.b.g.a(activity, LauncherActivity.class);
            return new LauncherActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(LauncherActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    /**
     * The activity passed to the constructor is not kept. Injection draws only on the enclosing
     * component's providers, so every activity gets its bindings from this one component.
     */
    private final class LauncherActivitySubcomponentImpl implements LauncherActivityInjector.Factory {
        private LauncherActivitySubcomponentImpl(LauncherActivity activity) {
        }

        @Override
        public void a(LauncherActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * Fragment injectors go first, then the three ItemBindings setters, then the launcher's
         * own fields. Every activity except ForceUpdateActivity receives the same three
         * ItemBindings setters. videoStorage.get() is called twice: once for ItemBindings and once
         * for the video DAO.
         */
        private LauncherActivity injectMembers(LauncherActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            LauncherInjector.injectConfigProvider(instance, configSourceHolder.get());
            LauncherInjector.injectVideoDao(instance, videoStorage.get());
            return instance;
        }
    }

    private final class HomeActivitySubcomponentBuilder extends HomeActivityInjector.Factory.Builder {
        private HomeActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public HomeActivityInjector.Factory build() {
            a.b.g.a(activity, HomeActivity.class);
            return new HomeActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(HomeActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class HomeActivitySubcomponentImpl implements HomeActivityInjector.Factory {
        private HomeActivitySubcomponentImpl(HomeActivity activity) {
        }

        @Override
        public void a(HomeActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * Several setter names differ from what they receive. setSharedContentManager gets
         * imageResizer, and setVideoDatabase gets videoRepository. setPlaylistApi gets
         * sharingRepository, not playlistApi.
         */
        private HomeActivity injectMembers(HomeActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            HomeInjector.setThemeRepository(instance, themeRepository.get());
            HomeInjector.setSharedContentManager(instance, imageResizer.get());
            HomeInjector.setPlaylistRepository(instance, playlistRepository.get());
            HomeInjector.setMyMoviesManager(instance, myMoviesManager.get());
            HomeInjector.setVideoDatabase(instance, videoRepository.get());
            HomeInjector.setLocalStore(instance, videoStorage.get());
            // appUtils() makes a fresh LegoSdkFactory call for this injection rather than reading
            // the analytics field.
            HomeInjector.setSdkClient(instance, appUtils());
            // Receives the sharing repository; the playlistApi field is not injected into this
            // activity.
            HomeInjector.setPlaylistApi(instance, sharingRepository.get());
            HomeInjector.setPromoRepository(instance, promoItemRepository.get());
            HomeInjector.setAppStateApi(instance, appStateApi.get());
            HomeInjector.setDownloadManager(instance, downloadsManager.get());
            return instance;
        }
    }

    private final class LegalMenuActivitySubcomponentBuilder extends LegalMenuActivityInjector.Factory.Builder {
        private LegalMenuActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public LegalMenuActivityInjector.Factory build() {
            a.b.g.a(activity, LegalMenuActivity.class);
            return new LegalMenuActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(LegalMenuActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class LegalMenuActivitySubcomponentImpl implements LegalMenuActivityInjector.Factory {
        private LegalMenuActivitySubcomponentImpl(LegalMenuActivity activity) {
        }

        @Override
        public void a(LegalMenuActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * The legal screens read languageManager and legalRepository. Tracking comes from
         * appUtils(), not from the analytics field.
         */
        private LegalMenuActivity injectMembers(LegalMenuActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            LegalMenuInjector.setLanguageRepository(instance, languageManager.get());
            LegalMenuInjector.setPolicyRepository(instance, legalRepository.get());
            LegalMenuInjector.setLegoTracking(instance, appUtils());
            return instance;
        }
    }

    private final class LanguageSelectorActivitySubcomponentBuilder extends LanguageSelectorActivityInjector.Factory.Builder {
        private LanguageSelectorActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public LanguageSelectorActivityInjector.Factory build() {
            a.b.g.a(activity, LanguageSelectorActivity.class);
            return new LanguageSelectorActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(LanguageSelectorActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class LanguageSelectorActivitySubcomponentImpl implements LanguageSelectorActivityInjector.Factory {
        private LanguageSelectorActivitySubcomponentImpl(LanguageSelectorActivity activity) {
        }

        @Override
        public void a(LanguageSelectorActivity arg0) {
            injectMembers(arg0);
        }

        private LanguageSelectorActivity injectMembers(LanguageSelectorActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            LanguageSelectorInjector.setLanguageRepository(instance, languageManager.get());
            LanguageSelectorInjector.setPolicyRepository(instance, legalRepository.get());
            return instance;
        }
    }

    private final class PolicyDetailActivitySubcomponentBuilder extends PolicyDetailActivityInjector.Factory.Builder {
        private PolicyDetailActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public PolicyDetailActivityInjector.Factory build() {
            a.b.g.a(activity, PolicyDetailActivity.class);
            return new PolicyDetailActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(PolicyDetailActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class PolicyDetailActivitySubcomponentImpl implements PolicyDetailActivityInjector.Factory {
        private PolicyDetailActivitySubcomponentImpl(PolicyDetailActivity activity) {
        }

        @Override
        public void a(PolicyDetailActivity arg0) {
            injectMembers(arg0);
        }

        private PolicyDetailActivity injectMembers(PolicyDetailActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            PolicyDetailInjector.injectPolicyRepository(instance, legalRepository.get());
            return instance;
        }
    }

    private final class PlaylistDetailActivitySubcomponentBuilder extends PlaylistDetailActivityInjector.Factory.Builder {
        private PlaylistDetailActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public PlaylistDetailActivityInjector.Factory build() {
            a.b.g.a(activity, PlaylistDetailActivity.class);
            return new PlaylistDetailActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(PlaylistDetailActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class PlaylistDetailActivitySubcomponentImpl implements PlaylistDetailActivityInjector.Factory {
        private PlaylistDetailActivitySubcomponentImpl(PlaylistDetailActivity activity) {
        }

        @Override
        public void a(PlaylistDetailActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * setSharedState receives imageResizer. setSdkListener receives the appUtils() result.
         */
        private PlaylistDetailActivity injectMembers(PlaylistDetailActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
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

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public DownloadsActivityInjector.Factory build() {
            a.b.g.a(activity, DownloadsActivity.class);
            return new DownloadsActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(DownloadsActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class DownloadsActivitySubcomponentImpl implements DownloadsActivityInjector.Factory {
        private DownloadsActivitySubcomponentImpl(DownloadsActivity activity) {
        }

        @Override
        public void a(DownloadsActivity arg0) {
            injectMembers(arg0);
        }

        private DownloadsActivity injectMembers(DownloadsActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            DownloadsInjector.injectDownloadsManager(instance, downloadsManager.get());
            DownloadsInjector.injectImageResizer(instance, imageResizer.get());
            DownloadsInjector.injectVideoStorage(instance, videoStorage.get());
            DownloadsInjector.injectVideoRepository(instance, videoRepository.get());
            return instance;
        }
    }

    private final class MyMoviesActivitySubcomponentBuilder extends MyMoviesActivityInjector.Factory.Builder {
        private MyMoviesActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public MyMoviesActivityInjector.Factory build() {
            a.b.g.a(activity, MyMoviesActivity.class);
            return new MyMoviesActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(MyMoviesActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class MyMoviesActivitySubcomponentImpl implements MyMoviesActivityInjector.Factory {
        private MyMoviesActivitySubcomponentImpl(MyMoviesActivity activity) {
        }

        @Override
        public void a(MyMoviesActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * Several fields get objects whose types differ from their names. Read the value side of
         * each line rather than the setter name.
         */
        private MyMoviesActivity injectMembers(MyMoviesActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            MyMoviesInjector.injectDownloadRepository(instance, downloadsManager.get());
            MyMoviesInjector.injectPlaylistSource(instance, myMoviesManager.get());
            MyMoviesInjector.injectImageUrlBuilder(instance, imageResizer.get());
            // Receives videoStorage.
            MyMoviesInjector.injectAnalyticsSession(instance, videoStorage.get());
            MyMoviesInjector.injectSdk(instance, appUtils());
            MyMoviesInjector.injectVideoCache(instance, videoRepository.get());
            // Receives sharingRepository, as HomeActivity's setPlaylistApi does.
            MyMoviesInjector.injectPlaylistApi(instance, sharingRepository.get());
            // Receives the app-state API.
            MyMoviesInjector.injectAnalyticsTracker(instance, appStateApi.get());
            // Receives myMoviesApi. This is the only activity that reads that binding.
            MyMoviesInjector.injectVideoApi(instance, myMoviesApi.get());
            return instance;
        }
    }

    private final class ThemeDetailActivitySubcomponentBuilder extends ThemeDetailActivityInjector.Factory.Builder {
        private ThemeDetailActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public ThemeDetailActivityInjector.Factory build() {
            a.b.g.a(activity, ThemeDetailActivity.class);
            return new ThemeDetailActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(ThemeDetailActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class ThemeDetailActivitySubcomponentImpl implements ThemeDetailActivityInjector.Factory {
        private ThemeDetailActivitySubcomponentImpl(ThemeDetailActivity activity) {
        }

        @Override
        public void a(ThemeDetailActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * ThemeDetailActivity's injectImageUrlBuilder receives imageResizer, matching
         * MyMoviesActivity.
         */
        private ThemeDetailActivity injectMembers(ThemeDetailActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            ThemeDetailInjector.injectVideoRepository(instance, videoRepository.get());
            ThemeDetailInjector.injectThemeRepository(instance, themeRepository.get());
            ThemeDetailInjector.injectDownloads(instance, downloadsManager.get());
            ThemeDetailInjector.injectMyMovies(instance, myMoviesManager.get());
            ThemeDetailInjector.injectImageUrlBuilder(instance, imageResizer.get());
            ThemeDetailInjector.injectSdk(instance, appUtils());
            return instance;
        }
    }

    private final class FullscreenVideoActivitySubcomponentBuilder extends FullscreenVideoActivityInjector.Factory.Builder {
        private FullscreenVideoActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public FullscreenVideoActivityInjector.Factory build() {
            a.b.g.a(activity, FullscreenVideoActivity.class);
            return new FullscreenVideoActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(FullscreenVideoActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class FullscreenVideoActivitySubcomponentImpl implements FullscreenVideoActivityInjector.Factory {
        private FullscreenVideoActivitySubcomponentImpl(FullscreenVideoActivity activity) {
        }

        @Override
        public void a(FullscreenVideoActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * The only activity that reads recommendationRepository and geoblockApi directly.
         */
        private FullscreenVideoActivity injectMembers(FullscreenVideoActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            FullscreenInjector.injectVideoRepository(instance, videoRepository.get());
            FullscreenInjector.injectRecommendationRepository(instance, recommendationRepository.get());
            FullscreenInjector.injectGeoblockService(instance, geoblockApi.get());
            // The configuration comes straight from provideLegoCoreConfiguration on each
            // injection, not through a provider field.
            FullscreenInjector.injectConfig(instance, LegoCoreConfigFactory.provideLegoCoreConfiguration());
            FullscreenInjector.injectDownloadRepository(instance, downloadsManager.get());
            FullscreenInjector.injectMyMoviesRepository(instance, myMoviesManager.get());
            FullscreenInjector.injectSharedRepository(instance, imageResizer.get());
            FullscreenInjector.injectSdkComponent(instance, appUtils());
            return instance;
        }
    }

    private final class AuthTestActivitySubcomponentBuilder extends AuthTestActivityInjector.Factory.Builder {
        private AuthTestActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public AuthTestActivityInjector.Factory build() {
            a.b.g.a(activity, AuthTestActivity.class);
            return new AuthTestActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(AuthTestActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class AuthTestActivitySubcomponentImpl implements AuthTestActivityInjector.Factory {
        private AuthTestActivitySubcomponentImpl(AuthTestActivity activity) {
        }

        @Override
        public void a(AuthTestActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * Gets only the fragment injectors and the three ItemBindings setters common to the
         * activities, and no fields of its own.
         */
        private AuthTestActivity injectMembers(AuthTestActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            return instance;
        }
    }

    private final class FriendsListActivitySubcomponentBuilder extends FriendsListActivityInjector.Factory.Builder {
        private FriendsListActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public FriendsListActivityInjector.Factory build() {
            a.b.g.a(activity, FriendsListActivity.class);
            return new FriendsListActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(FriendsListActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class FriendsListActivitySubcomponentImpl implements FriendsListActivityInjector.Factory {
        private FriendsListActivitySubcomponentImpl(FriendsListActivity activity) {
        }

        @Override
        public void a(FriendsListActivity arg0) {
            injectMembers(arg0);
        }

        private FriendsListActivity injectMembers(FriendsListActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            // Receives videoRepository, not the videoStorage binding.
            FriendsListInjector.injectVideoStorage(instance, videoRepository.get());
            FriendsListInjector.injectFriendStore(instance, friendRepository.get());
            // Receives sharingRepository.
            FriendsListInjector.injectProfileStore(instance, sharingRepository.get());
            FriendsListInjector.injectSdk(instance, appUtils());
            return instance;
        }
    }

    private final class PersonalActivitySubcomponentBuilder extends PersonalActivityInjector.Factory.Builder {
        private PersonalActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public PersonalActivityInjector.Factory build() {
            a.b.g.a(activity, PersonalActivity.class);
            return new PersonalActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(PersonalActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class PersonalActivitySubcomponentImpl implements PersonalActivityInjector.Factory {
        private PersonalActivitySubcomponentImpl(PersonalActivity activity) {
        }

        @Override
        public void a(PersonalActivity arg0) {
            injectMembers(arg0);
        }

        private PersonalActivity injectMembers(PersonalActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ItemBindings.setStorageItem(instance, videoStorage.get());
            ItemBindings.setFriendStorage(instance, friendDao.get());
            ItemBindings.setDetail(instance, legoIdProvider.get());
            // Receives friendRepository; friendDao reaches this activity only through
            // ItemBindings.
            PersonalInjector.injectRepository(instance, friendRepository.get());
            return instance;
        }
    }

    private final class ForceUpdateActivitySubcomponentBuilder extends ForceUpdateActivityInjector.Factory.Builder {
        private ForceUpdateActivity activity;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public ForceUpdateActivityInjector.Factory build() {
            a.b.g.a(activity, ForceUpdateActivity.class);
            return new ForceUpdateActivitySubcomponentImpl(activity);
        }

        @Override
        public void a(ForceUpdateActivity arg0) {
            this.activity = a.b.g.a(arg0);
        }
    }

    private final class ForceUpdateActivitySubcomponentImpl implements ForceUpdateActivityInjector.Factory {
        private ForceUpdateActivitySubcomponentImpl(ForceUpdateActivity activity) {
        }

        @Override
        public void a(ForceUpdateActivity arg0) {
            injectMembers(arg0);
        }

        /**
         * Unlike the other activities, it gets no ItemBindings setters. Its configuration is read
         * directly from provideLegoCoreConfiguration, as FullscreenVideoActivity's is.
         */
        private ForceUpdateActivity injectMembers(ForceUpdateActivity instance) {
            a.a.a.b_2.a(instance, supportFragmentInjector());
            a.a.a.b_2.b(instance, fragmentInjector());
            ForceUpdateInjector.injectSdk(instance, appUtils());
            ForceUpdateInjector.injectAppConfiguration(instance, LegoCoreConfigFactory.provideLegoCoreConfiguration());
            return instance;
        }
    }

    /**
     * Same pattern as the activity builders. The service must be passed to a(...) before build(),
     * which reads the field a(...) sets.
     */
    private final class DownloadCompletedServiceSubcomponentBuilder extends DownloadCompletedServiceInjector.Factory.Builder {
        private DownloadCompletedService service;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        public DownloadCompletedServiceInjector.Factory build() {
            a.b.g.a(service, DownloadCompletedService.class);
            return new DownloadCompletedServiceSubcomponentImpl(service);
        }

        @Override
        public void a(DownloadCompletedService arg0) {
            this.service = a.b.g.a(arg0);
        }
    }

    private final class DownloadCompletedServiceSubcomponentImpl implements DownloadCompletedServiceInjector.Factory {
        private DownloadCompletedServiceSubcomponentImpl(DownloadCompletedService service) {
        }

        @Override
        public void a(DownloadCompletedService arg0) {
            injectMembers(arg0);
        }

        /**
         * A service gets neither fragment injectors nor ItemBindings setters. downloadsManager is
         * its only dependency.
         */
        private DownloadCompletedService injectMembers(DownloadCompletedService instance) {
            DownloadServiceInjector.injectDownloadsManager(instance, downloadsManager.get());
            return instance;
        }
    }

    /**
     * Static because it touches no component field. The component and all its providers exist only
     * after build() calls the constructor.
     */
    private static final class AppComponentBuilder extends LegoTvApplicationInjector.Builder {
        private LEGOTVApplication application;

        @Override
        public a.a.b_2 b() {
            return build();
        }

        /**
         * Reads the application stored by a(...). Calling build() first hands null to a.b.g.a and
         * to the component.
         */
        public LegoTvApplicationInjector build() {
            a.b.g.a(application, LEGOTVApplication.class);
            return new AppComponentImpl(application);
        }

        @Override
        public void a(LEGOTVApplication arg0) {
            this.application = a.b.g.a(arg0);
        }
    }
}
