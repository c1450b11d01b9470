/*
 * Builds the JSON and HTTP pieces used by the service factories. provideGson returns a Gson that
 * names fields in lower case with underscores and maps PolicyType through its own adapter.
 * provideOkHttpClient assembles a client with interceptors in a fixed order (logging, User-Agent,
 * cache control, Authorization) and OkHttp's disk cache beneath them. Both methods build a new
 * object on every call.
 */
package com.alnolin.legotv.mobile.di.provider;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.alnolin.legotv.mobile.network.CacheInterceptor;
import com.alnolin.legotv.mobile.storage.legal.PolicyType;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Level;

public final class GsonModule {

    public static final GsonModule INSTANCE;

    private GsonModule() {
    }

    public static final Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Maps PolicyType to its JSON name; unknown names fall back to Cookie.
        TypeAdapter<PolicyType> typeAdapter = new TypeAdapter<PolicyType>() {
            @Override
            public PolicyType read(JsonReader in) throws IOException {
                Intrinsics.checkParameterIsNotNull(in, "in");
                String text = null;
                // A JSON null is consumed to keep the reader in step, then falls through to the
                // Cookie default just like an unknown name.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                } else {
                    text = in.nextString();
                }
                if (text != null) {
                    // hashCode only narrows the choice and equals confirms the exact text, so only
                    // cookie, termsOfUse and privacy match. Any other string, including another
                    // casing such as Privacy, reaches the Cookie fallback.
                    switch (text.hashCode()) {
                        case -1354757532:
                            if (text.equals("cookie")) {
                                return PolicyType.Cookie;
                            }
                            break;
                        case -1051033879:
                            if (text.equals("termsOfUse")) {
                                return PolicyType.TermsOfUse;
                            }
                            break;
                        case -314498168:
                            if (text.equals("privacy")) {
                                return PolicyType.Privacy;
                            }
                    }
                }

                return PolicyType.Cookie;
            }

            @Override
            public void write(JsonWriter out, PolicyType value) throws IOException {
                Intrinsics.checkParameterIsNotNull(out, "out");
                // A null value is rejected here rather than written as JSON null.
                Intrinsics.checkParameterIsNotNull(value, "value");
                // Each constant writes the same string that read maps back to it, so these three
                // round-trip unchanged.
                switch (value) {
                    case Cookie:
                        out.value("cookie");
                        return;
                    case TermsOfUse:
                        out.value("termsOfUse");
                        return;
                    case Privacy:
                        out.value("privacy");
                }

            }
        };
        // LOWER_CASE_WITH_UNDERSCORES maps a field such as videoId to the key video_id when
        // reading and when writing.
        Gson gson = gsonBuilder.registerTypeAdapter((Type)PolicyType.class, (Object)typeAdapter).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder()\n          …                .create()");
        return gson;
    }

    public static final OkHttpClient provideOkHttpClient(Cache cache, CacheInterceptor cacheControlInterceptor) {
        Intrinsics.checkParameterIsNotNull(cache, "cache");
        Intrinsics.checkParameterIsNotNull(cacheControlInterceptor, "cacheControlInterceptor");
        // Interceptors added earlier see the request first. Logging therefore sees it before
        // User-Agent is set, and the Authorization rewrite runs last, just before OkHttp's cache
        // and network layers.
        OkHttpClient client = INSTANCE.addUserAgentInterceptor(INSTANCE.addLoggingInterceptor((new Builder()), false), "com.alnolin.legotv").addInterceptor((Interceptor)cacheControlInterceptor).addInterceptor((Interceptor)AuthorizationInterceptor.INSTANCE).cache(cache).build();
        Intrinsics.checkExpressionValueIsNotNull(client, "OkHttpClient.Builder()\n …\n                .build()");
        return client;
    }

    private Builder addLoggingInterceptor(Builder builder, boolean show) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The only call passes false, so the level is NONE and nothing is logged; true would log
        // full bodies.
        loggingInterceptor.setLevel(show ? Level.BODY : Level.NONE);
        builder.addInterceptor((Interceptor)loggingInterceptor);
        return builder;
    }

    private Builder addUserAgentInterceptor(Builder builder, String userAgent) {
        builder.addInterceptor((Interceptor)(new UserAgentInterceptor(userAgent)));
        return builder;
    }

    static {
        GsonModule module = new GsonModule();
        INSTANCE = module;
    }
}
