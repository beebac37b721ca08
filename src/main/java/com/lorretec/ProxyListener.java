package com.lorretec;

/**
 * Listener ProxyManager hands the local server; it has no callbacks of its own yet.
 */
public interface ProxyListener {
}
