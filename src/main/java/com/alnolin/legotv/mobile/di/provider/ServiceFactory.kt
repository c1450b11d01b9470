/*
 * Builds Retrofit clients for the app's HTTP API interfaces. Each public factory method passes an
 * endpoint key to applyBaseUrl, which looks up that key in the configuration's endpoints and sets
 * it as the base URL. The method then attaches the caller's OkHttpClient, a Gson converter and an
 * RxJava2 call adapter before creating the interface proxy. Several factories share a key:
 * tvAppKey serves the playlist, theme and video.VideoApi clients, and tvAppV2Key serves VideoTag
 * and promo. The only state is the key fields.
 */
package com.alnolin.legotv.mobile.di.provider

import com.alnolin.legotv.mobile.network.appstate.AppStateApi
import com.alnolin.legotv.mobile.network.friends.FriendsApi
import com.alnolin.legotv.mobile.network.geoblock.GeoblockApi
import com.alnolin.legotv.mobile.playlist.SharingApi
import com.alnolin.legotv.mobile.playlists.PlaylistApi
import com.alnolin.legotv.mobile.promo.PromoApi
import com.alnolin.legotv.mobile.theme.ThemeApi
import com.alnolin.legotv.mobile.video.VideoTag
import com.alnolin.sdk.core.config.Configuration2
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ServiceFactory {

    /**
     * Each key is looked up in Configuration2.endpoints, so its value must match an entry there.
     * For example, "tvapp" selects the base URL for every factory that passes tvAppKey.
     */
    private var tvAppKey: String? = "tvapp"
    private var tvAppV2Key: String? = "tvappv2"
    private var videoServiceKey: String? = "videoservice"
    private var friendshipKey: String? = "friendship"
    private var sharingKey: String? = "sharing"
    private var slingshotServiceKey: String? = "slingshotservice"
    private var stateServiceKey: String? = "stateservice"
    private const val avatarServiceKey = "avatarservice"


    /**
     * Every call builds a fresh Retrofit instance. Only the OkHttpClient and Gson passed in are
     * shared with other services created from the same arguments.
     */
    @JvmStatic
    fun createPlaylistService(legoCoreConfiguration: Configuration2, okHttp: OkHttpClient, gson: Gson): PlaylistApi {
        return applyBaseUrl(Retrofit.Builder(), legoCoreConfiguration, tvAppKey)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PlaylistApi::class.java)
    }


    @JvmStatic
    fun createThemeService(legoCoreConfiguration: Configuration2, okHttp: OkHttpClient, gson: Gson): ThemeApi {
        return applyBaseUrl(Retrofit.Builder(), legoCoreConfiguration, tvAppKey)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ThemeApi::class.java)
    }


    @JvmStatic
    fun createVideosService(legoCoreConfiguration: Configuration2, okHttp: OkHttpClient, gson: Gson): VideoTag {
        // Uses the v2 endpoint, unlike createVideoService, so VideoTag requests resolve against
        // the "tvappv2" base URL.
        return applyBaseUrl(Retrofit.Builder(), legoCoreConfiguration, tvAppV2Key)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(VideoTag::class.java)
    }


    @JvmStatic
    fun createVideoService(legoCoreConfiguration: Configuration2, okHttp: OkHttpClient, gson: Gson): com.alnolin.legotv.mobile.video.VideoApi {
        // Returns com.alnolin.legotv.mobile.video.VideoApi on the "tvapp" endpoint. This is a
        // different interface from the videos.VideoApi returned by createMakerService.
        return applyBaseUrl(Retrofit.Builder(), legoCoreConfiguration, tvAppKey)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(com.alnolin.legotv.mobile.video.VideoApi::class.java)
    }


    @JvmStatic
    fun createFriendService(legoCoreConfiguration: Configuration2, okHttp: OkHttpClient, gson: Gson): FriendsApi {
        return applyBaseUrl(Retrofit.Builder(), legoCoreConfiguration, friendshipKey)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(FriendsApi::class.java)
    }


    @JvmStatic
    fun createSharingService(legoCoreConfiguration: Configuration2, okHttp: OkHttpClient, gson: Gson): SharingApi {
        return applyBaseUrl(Retrofit.Builder(), legoCoreConfiguration, sharingKey)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(SharingApi::class.java)
    }


    @JvmStatic
    fun createSlingshotService(legoCoreConfiguration: Configuration2, okHttp: OkHttpClient, gson: Gson): GeoblockApi {
        // The "slingshotservice" endpoint backs the GeoblockApi interface.
        return applyBaseUrl(Retrofit.Builder(), legoCoreConfiguration, slingshotServiceKey)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(GeoblockApi::class.java)
    }


    @JvmStatic
    fun createStateService(legoCoreConfiguration: Configuration2, okHttp: OkHttpClient, gson: Gson): AppStateApi {
        return applyBaseUrl(Retrofit.Builder(), legoCoreConfiguration, stateServiceKey)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AppStateApi::class.java)
    }


    @JvmStatic
    fun createMakerService(legoCoreConfiguration: Configuration2, okHttp: OkHttpClient, gson: Gson): com.alnolin.legotv.mobile.videos.VideoApi {
        // Builds com.alnolin.legotv.mobile.videos.VideoApi against the "videoservice" endpoint,
        // which no other factory uses.
        return applyBaseUrl(Retrofit.Builder(), legoCoreConfiguration, videoServiceKey)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(com.alnolin.legotv.mobile.videos.VideoApi::class.java)
    }

    @JvmStatic
    fun createPromoService(legoCoreConfiguration: Configuration2, okHttp: OkHttpClient, gson: Gson): PromoApi {
        // Shares the "tvappv2" base URL with createVideosService, so both clients point at the
        // same host.
        return applyBaseUrl(Retrofit.Builder(), legoCoreConfiguration, tvAppV2Key)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PromoApi::class.java)
    }

    // Sets the builder's base URL to the configured endpoint for the given key.
    private fun applyBaseUrl(builder: Retrofit.Builder, config: Configuration2, key: String?): Retrofit.Builder {
        // The looked-up value is cast with as String, so a null or non-String entry for the key
        // throws here before any request is made. Retrofit's baseUrl also rejects a URL whose path
        // does not end in a slash.
        builder.baseUrl(config.endpoints[key] as String)
        // Returns the same builder it was given, which lets each factory keep chaining client,
        // converter and adapter calls.
        return builder
    }

}
