/*
 * Sends an OkHttp request after turning header values packed into its URL into real headers. fetch
 * cuts off an @Cookie= tail first, then splits the rest on @Referer= and @User-Agent= in either
 * order, and runs a new request for the remaining URL synchronously on the call factory.
 */
package com.lorretec;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An {@link HttpFetcher} that reads "@Cookie=", "@Referer=" and "@User-Agent=" parts appended to the
 * request URL and sends them as request headers.
 */
public final class HeaderAwareHttpFetcher implements HttpFetcher {
    @VisibleForTesting
    public final Call.Factory callFactory;

    public HeaderAwareHttpFetcher(OkHttpClient okHttpClient) {
        this.callFactory = okHttpClient;
        okHttpClient.cache();
    }

    @Override
    @NonNull
    public Response fetch(@NonNull final Request request) throws IOException {
        String url = request.url().toString();
        String cookies = null;
        String userAgent = null;
        String referer = null;
        // Everything after the first @Cookie= is taken as the cookie, so that part must come last:
        // in u@Cookie=a@Referer=r, the cookie is a@Referer=r.
        if (url.split("@Cookie=").length > 1) {
            cookies = url.split("@Cookie=")[1];
            url = url.split("@Cookie=")[0];
        }
        // For example, u@User-Agent=UA@Referer=R and u@Referer=R@User-Agent=UA both give url u,
        // referer R and user agent UA.
        if ((url.split("@Referer=")).length > 1) {
            if (url.split("@Referer=")[0].contains("@User-Agent=")) {
                referer = url.split("@Referer=")[1];
                userAgent = url.split("@Referer=")[0].split("@User-Agent=")[1];
                url = url.split("@Referer=")[0].split("@User-Agent=")[0];
            } else if (url.split("@Referer=")[1].contains("@User-Agent=")) {
                referer = url.split("@Referer=")[1].split("@User-Agent=")[0];
                userAgent = url.split("@Referer=")[1].split("@User-Agent=")[1];
                url = url.split("@Referer=")[0];
            } else {
                referer = url.split("@Referer=")[1];
                url = url.split("@Referer=")[0];
            }
        } else {
            // Reached when @Referer= is absent or has nothing after it, because split drops
            // trailing empty strings. In that case the bare marker is removed and the referer
            // stays empty.
            if (url.contains("@Referer=")) {
                referer = "";
                url = url.replace("@Referer=", "");
            }
            if (url.contains("@User-Agent=")) {
                userAgent = url.split("@User-Agent=")[1];
                url = url.split("@User-Agent=")[0];
            }
        }

        // Only the cleaned URL is copied; the method, body and headers of the incoming request are
        // not.
        final Request.Builder r = new Request.Builder().url(url);

        // Empty values add no header, and user-agent and referer are each added independently of
        // the other.
        if (!TextUtils.isEmpty(cookies)) r.addHeader("cookie", cookies);
        if (!TextUtils.isEmpty(userAgent))
            if (TextUtils.isEmpty(referer))
                r.addHeader("user-agent", userAgent);
            else
                r.addHeader("user-agent", userAgent).addHeader("referer", referer);
        else if (!TextUtils.isEmpty(referer)) r.addHeader("referer", referer);

        return this.callFactory.newCall(r.build()).execute();
    }
}
