/*
 * Rewrites cache headers on each call so OkHttp's HTTP cache can reuse responses. While the
 * network is up, replies are marked fresh for an hour. While it is down, the request demands a
 * cached copy up to a thousand days stale.
 */
package com.rentarel.smartkrishi.datamanager;

import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.util.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class CacheInterceptor implements Interceptor {

    CacheInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        CacheControl cacheControl;
        if (Utils.isNetworkAvailable(MainApplication.appContext)) {
            cacheControl = new CacheControl.Builder()
                    .maxAge(60, TimeUnit.MINUTES)
                    .build();
            Utils.log("Cache control " + cacheControl.toString());
        } else {
            cacheControl = new CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(1000, TimeUnit.DAYS)
                    .build();
            Utils.log("Cache control " + cacheControl.toString());
            // Offline, the request itself asks for the cached copy, so it never needs the network.
            request = request.newBuilder().cacheControl(cacheControl).build();
        }
        Response originalResponse = chain.proceed(request);
        // The response header is replaced whatever the server sent: online it reads max-age=3600
        // (60 minutes in seconds), offline only-if-cached, max-stale=86400000 (1000 days × 86,400
        // s).
        return originalResponse.newBuilder()
                .header("Cache-Control", cacheControl.toString())
                .build();
    }
}
