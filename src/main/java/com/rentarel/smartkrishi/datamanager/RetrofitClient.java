/*
 * Holds the single Retrofit instance from which ApiInterface implementations are built. It is
 * created on the first getRetrofit call and returned unchanged after that.
 */
package com.rentarel.smartkrishi.datamanager;

import com.google.gson.GsonBuilder;
import com.rentarel.smartkrishi.MainApplication;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static final Interceptor cacheInterceptor = new CacheInterceptor();
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        File httpCacheDirectory = new File(MainApplication.appContext.getCacheDir(), ".smartKrishi2");
        // 10 × 1024 × 1024 = 10,485,760 bytes.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Only the first call builds the instance, with that call's client and timeouts. Later
        // calls return the stored one.
        if (RetrofitClient.retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://api.example/app/");
            builder.client(okHttpClient);
            // Listing FINAL beside TRANSIENT and STATIC means final fields are neither written nor
            // read. setLenient accepts loosely formed JSON, and serializeNulls writes null fields
            // out instead of dropping them.
            builder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).setLenient().serializeNulls().create()));
            RetrofitClient.retrofit = builder.build();
        }
        return RetrofitClient.retrofit;
    }
}
