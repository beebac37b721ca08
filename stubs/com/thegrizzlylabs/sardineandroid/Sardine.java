package com.thegrizzlylabs.sardineandroid;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for sardine-android's Sardine (com.thegrizzlylabs.sardineandroid, not served by a
 * registry): a WebDAV client that lists a folder.
 */
public interface Sardine {
    /**
     * Sends these as HTTP Basic credentials with every later request.
     */
    void setCredentials(String username, String password);

    /**
     * The folder at url and its direct children (PROPFIND, Depth 1); the folder itself comes first
     * when the server lists it first.
     */
    List<DavResource> list(String url) throws IOException;
}
