package com.lorretec;

import androidx.annotation.NonNull;

import com.squareup.picasso.Downloader;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Picasso's downloader, with the fetch named as the fetchers here name it.
 */
public interface HttpFetcher extends Downloader {
    @NonNull
    Response fetch(@NonNull Request request) throws IOException;

    @NonNull
    @Override
    default Response load(@NonNull Request request) throws IOException {
        return fetch(request);
    }

    @Override
    default void shutdown() {
    }
}
