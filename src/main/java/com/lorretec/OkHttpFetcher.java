/*
 * Fetches HTTP responses synchronously through an OkHttpClient whose disk cache lives in a fixed
 * subfolder of the app cache directory and is sized from the capacity of that volume.
 */
package com.lorretec;

import android.content.Context;
import android.os.StatFs;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpFetcher implements HttpFetcher {
    
    @VisibleForTesting
    public final Call.Factory callFactory;

    /**
     * Create an instance using a default {@link OkHttpClient} instance with a disk cache.
     * 
     * @param context context
     */
    public OkHttpFetcher(Context context) {
        File cacheDirectory = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        // 5 MB is the fallback and is kept when StatFs rejects the path; otherwise a 16 GB volume
        // gives about 320 MB, which is cut to 50 MB, and a 128 MB volume gives about 2.6 MB, which
        // is raised to 5 MB.
        long size = 5242880L;
        try {
            StatFs statFs = new StatFs(cacheDirectory.getAbsolutePath());
            // 2% of the total space
            size = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50L;
        } catch (IllegalArgumentException ignored) {
        }
        // clamp between 5 MB and 50 MB
        long maxSize = Math.max(Math.min(size, 52428800L), 5242880L);
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(cacheDirectory, maxSize))
                .build();
        this.callFactory = client;
        ((OkHttpClient) callFactory).cache();
    }

    @Override
    @NonNull
    public Response fetch(@NonNull Request request) throws IOException {
        // execute blocks the calling thread until the response arrives; the caller owns the
        // Response and must close it.
        return callFactory.newCall(request).execute();
    }
}
