package com.lorretec;

/**
 * The User-Agent the app's own requests send: the platform's HTTP agent, else OkHttp's.
 */
public final class UserAgentProvider {
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null || agent.isEmpty() ? okhttp3.internal.Version.userAgent() : agent;
    }
}
