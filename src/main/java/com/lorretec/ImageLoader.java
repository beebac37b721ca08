/*
 * Holds one process-wide Picasso whose downloads all go through HeaderAwareHttpFetcher on an
 * OkHttpClient. load wraps Picasso's request creator in an ImageLoadBuilder for the caller to
 * configure.
 */
package com.lorretec;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

/**
 * Loads pictures with Picasso. Picture URLs may carry "@Referer=", "@User-Agent=" and "@Cookie="
 * parts, which HeaderAwareHttpFetcher sends as headers.
 */
public final class ImageLoader {
    private static volatile ImageLoader instance;
    public final Picasso picasso;

    public ImageLoader(Context context, OkHttpClient client) {
        // The application context is used so the long-lived Picasso never holds on to an Activity.
        this.picasso = new Picasso.Builder(context.getApplicationContext())
                .downloader(new HeaderAwareHttpFetcher(client))
                .build();
    }

    public static ImageLoader getInstance() {
        // Double-checked locking: the volatile field lets other threads see a fully built
        // instance. The first call builds it from the app context and a fresh client.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(Utils.getApp(), new OkHttpClient());
                }
            }
        }
        return instance;
    }

    public ImageLoadBuilder load(String url) {
        return new ImageLoadBuilder(picasso.load(url));
    }
}
