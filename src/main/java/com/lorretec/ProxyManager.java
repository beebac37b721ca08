/*
 * Keeps one process-wide ProxyManager and starts its ProxyServer lazily on the first URL request.
 * Startup tries successive ports from ProxyServer.port until one starts, then passes that port and
 * a Hawk-derived flag to IjkMediaPlayer.
 */
package com.lorretec;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ProxyManager {

    public static volatile ProxyManager instance = null;

    public static Context appContext;
    public ProxyServer proxyServer = null;

    /**
     * Double-checked locking, with the volatile field, creates the instance at most once across
     * threads.
     */
    public static ProxyManager getInstance() {
        if (instance == null) {
            synchronized (ProxyManager.class) {
                if (instance == null) {
                    instance = new ProxyManager();
                }
            }
        }
        return instance;
    }

    public String getProxyUrl(boolean isLocal) {
        if (proxyServer == null)
            ensureServer();
        // The local URL uses the static port, which ensureServer has advanced to the port that
        // started.
        return isLocal
                ? "http://127.0.0.1:" + ProxyServer.port + "/"
                : proxyServer.getAddress();
    }

    public void ensureServer() {
        if (proxyServer != null) return;
        // On IOException the port is incremented and the failed server stopped before retrying;
        // retries end once the port reaches 9999.
        do {
            proxyServer = new ProxyServer(ProxyServer.port, appContext);
            proxyServer.listener = new ProxyListener() {};
            try {
                proxyServer.start(5000, true);
                // The flag is true only when the stored doh_url value is positive, with 0 used
                // when nothing is stored.
                boolean isDoh = Hawk.get("doh_url", 0) > 0;
                IjkMediaPlayer.setDotPort(isDoh, ProxyServer.port);
                break;
            } catch (IOException ignored) {
                // Port unavailable: retry on the next one
                ProxyServer.port++;
                proxyServer.stop();
            }
        } while (ProxyServer.port < 9999);
    }
}
