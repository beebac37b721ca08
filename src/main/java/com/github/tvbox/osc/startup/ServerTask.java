/*
 * Builds one OkHttp client with 15-second connect, read and write timeouts. It adds a
 * DNS-over-HTTPS resolver when the stored doh_url index maps to a non-empty URL. The finished
 * client goes to the DoH helper, the HTTP client holder and the proxy manager, and then the local
 * server is made to run. The task runs off the main thread, but the main thread waits for it.
 */
package com.github.tvbox.osc.startup;

import android.content.Context;

import com.lorretec.AndroidStartup;
import com.lorretec.DnsOverHttpsHelper;
import com.lorretec.HttpClientFactory;
import com.lorretec.ProxyManager;
import com.lorretec.StartupInitializer;
import com.orhanobut.hawk.Hawk;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

/**
 * Builds the shared HTTP clients (with DNS over HTTPS when the doh_url setting picks one) and
 * starts the local server. It reads the settings, so it waits for HawkTask.
 */
public final class ServerTask extends AndroidStartup<Boolean> {

    @Override
    public Boolean create(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
        DnsOverHttpsHelper.usePlatformTrust(builder);
        // The setting is an index, 0 by default. An empty URL from the helper means DoH is off,
        // and dohEnabled records that.
        String dohUrl = DnsOverHttpsHelper.dohUrl(Hawk.get("doh_url", 0));
        DnsOverHttpsHelper.dohEnabled = !dohUrl.isEmpty();
        if (DnsOverHttpsHelper.dohEnabled) {
            // The resolver's own client is built before dns() is set on the builder, so DoH
            // lookups themselves use system DNS instead of looping through DoH.
            DnsOverHttpsHelper.dnsOverHttps = new DnsOverHttps.Builder()
                    .client(builder.build())
                    .url(HttpUrl.get(dohUrl))
                    .build();
            builder.dns(DnsOverHttpsHelper.dnsOverHttps);
        }
        OkHttpClient client = builder.build();
        DnsOverHttpsHelper.client = client;
        // A copy with the same settings that follows neither plain nor TLS redirects.
        DnsOverHttpsHelper.dohClient = client.newBuilder().followRedirects(false).followSslRedirects(false).build();
        HttpClientFactory.Holder.INSTANCE.context = context.getApplicationContext();
        HttpClientFactory.Holder.INSTANCE.client = client;
        ProxyManager.appContext = context.getApplicationContext();
        ProxyManager.getInstance().ensureServer();
        return true;
    }

    @Override
    public List<Class<? extends StartupInitializer<?>>> dependencies() {
        return Collections.singletonList(HawkTask.class);
    }

    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Override
    public boolean waitOnMainThread() {
        return true;
    }
}
