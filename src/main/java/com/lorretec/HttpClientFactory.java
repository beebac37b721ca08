package com.lorretec;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientFactory {
    public OkHttpClient client;
    public static OkHttpClient createClient(int timeOut) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .build();
    }
    public static class Holder {
        public static volatile HttpClientFactory INSTANCE = new HttpClientFactory();
    }
}
