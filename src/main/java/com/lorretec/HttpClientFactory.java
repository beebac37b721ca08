/*
 * Keeps a shared instance in Holder plus a main-thread Handler, and builds OkHttp clients that
 * change only the connect timeout, given in milliseconds, from the builder defaults.
 */
package com.lorretec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientFactory {
    public OkHttpClient client;
    public Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static OkHttpClient createClient(int timeOut) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .build();
    }
    public static class Holder {
        public static volatile HttpClientFactory INSTANCE = new HttpClientFactory();
    }
}
