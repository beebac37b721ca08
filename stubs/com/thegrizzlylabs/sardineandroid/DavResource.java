package com.thegrizzlylabs.sardineandroid;

import java.util.Date;

/**
 * Stand-in for sardine-android's DavResource (not served by a registry): one entry of a WebDAV
 * multistatus reply.
 */
public class DavResource {
    private final String path;
    private final boolean directory;
    private final Date modified;

    public DavResource(String path, boolean directory, Date modified) {
        this.path = path;
        this.directory = directory;
        this.modified = modified;
    }

    /**
     * The decoded path of the entry's href, e.g. "/dav/My Films/".
     */
    public String getPath() {
        return path;
    }

    /**
     * The last segment of the path, without slashes.
     */
    public String getName() {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public boolean isDirectory() {
        return directory;
    }

    /**
     * The getlastmodified date, or null when the server gave none.
     */
    public Date getModified() {
        return modified;
    }
}
