/*
 * Builds one Retrofit instance the first time it is needed and makes API service proxies from it.
 */
package com.bellaria.quickplay.base.net;

import com.bellaria.quickplay.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app: OkHttp, Gson and RxJava 2, on AppConfig.API_BASE_URL.
 */
public final class RetrofitManager {
    private static Retrofit retrofit;

    private RetrofitManager() {
    }

    /**
     * synchronized, so two first calls made at once still build only one client. The base URL is
     * read at that first call only and must end in "/", or Retrofit's builder throws.
     */
    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            // A connect gives up after 15 seconds, and a read after 20 seconds with no data.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.API_BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // Returns a new proxy on each call; all of them share the one client.
        return retrofit.create(service);
    }
}
