/*
 * Immutable host and port pair with value equality; the host is trimmed once here, so equality,
 * hashing and text all use the trimmed form.
 */
package com.lorretec;

import java.net.InetSocketAddress;

public class HostPort {
    public final String host;
    public final int port;

    public HostPort(String host, int port) {
        if (host == null) {
            throw new IllegalArgumentException("Host is null");
        }
        this.host = host.trim();
        this.port = port;
    }

    /**
     * The port is not checked on construction, so InetSocketAddress throws
     * IllegalArgumentException here for a port outside 0 to 65535.
     */
    public InetSocketAddress toSocketAddress() {
        return new InetSocketAddress(this.host, this.port);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class comparison means a subclass instance never equals a HostPort.
        if (object == null || HostPort.class != object.getClass()) {
            return false;
        }
        HostPort that = (HostPort) object;
        if (!this.host.equals(that.host) || this.port != that.port) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.host.hashCode();
        // Example: host "a" hashes to 97, and port 80 gives 97 * 31 + 80 = 3087.
        return (result * 31) + this.port;
    }

    @Override
    public String toString() {
        return this.host + ":" + this.port;
    }
}
