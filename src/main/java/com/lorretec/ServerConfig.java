/*
 * Immutable description of a server entry: name, title, URL, path, port, the secure and enabled
 * flags, plus a token and a retry count.
 */
package com.lorretec;

@SuppressWarnings("unused")
public class ServerConfig {

    public final int retryCount;

    public final String token;

    public final String name;

    public final String url;

    public final String title;

    public final boolean secure;

    public final int port;

    public final String path;

    public final boolean enabled;

    /**
     * This constructor always leaves token null and retryCount zero.
     */
    public ServerConfig(String name, String title, String url, String path, int port, boolean secure, boolean enabled) {
        this.token = null;
        this.retryCount = 0;
        this.url = url;
        this.secure = secure;
        this.port = port;
        this.name = name;
        this.path = path;
        this.enabled = enabled;
        this.title = title;
    }
}
