/*
 * Lists one WebDAV folder of the configured site. On the first call it builds the starting folder
 * from the optional "initPath". A folder whose children are already cached is shown at once.
 * Otherwise a background thread creates the Sardine client if needed, applying credentials from
 * the site config. That thread lists the folder URL and turns each entry except the folder itself
 * into a DriveFolderFile. It sorts them, puts a header entry first, caches the list on the folder
 * and hands it to the listener. The path is returned before any background listing finishes.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.google.gson.JsonObject;
import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.Sardine;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class WebDavFolderLoader extends DriveLoader {
    public Sardine sardine;

    @Override
    public String loadFolder(DriveLoader.DriveErrorListener driveErrorListener) {
        JsonObject config = this.site.getConfig();
        DriveFolderFile driveFolderFile = this.currentFolder;
        // With no current folder, a root folder is created whose name is "initPath", or "" when
        // the key is absent.
        if (driveFolderFile == null) {
            String str = "";
            if (config.has("initPath")) {
                str = config.get("initPath").getAsString();
            }
            driveFolderFile = new DriveFolderFile(null, str, false, null, null);
            this.currentFolder = driveFolderFile;
        }
        // The path is appended to the site's "url" to form the WebDAV address.
        String str2 = driveFolderFile.getAccessingPathStr() + this.currentFolder.name;
        // Cached children are re-sorted and shown with true, which marks them as coming from the
        // cache.
        if (this.currentFolder.getChildren() != null) {
            sortWithHeader(this.currentFolder.getChildren());
            driveErrorListener.showFiles(this.currentFolder.getChildren(), true);
        } else {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    boolean z;
                    // The client is created once and reused on later calls. A failure during setup
                    // leaves z false.
                    if (WebDavFolderLoader.this.sardine == null) {
                        z = false;
                        try {
                            JsonObject config2 = WebDavFolderLoader.this.site.getConfig();
                            WebDavFolderLoader.this.sardine = new OkHttpSardine();
                            // Credentials are set only when both "username" and "password" are
                            // present.
                            if (config2.has("username") && config2.has("password")) {
                                WebDavFolderLoader.this.sardine.setCredentials(config2.get("username").getAsString(), config2.get("password").getAsString());
                            }
                            z = true;
                        } catch (Exception e) {
                            // the client stays unusable for this request
                        }
                    } else {
                        z = true;
                    }
                    // client is null only when setup failed.
                    Sardine client = z ? WebDavFolderLoader.this.sardine : null;
                    // With a null listener, a null client still reaches the list call. Its
                    // NullPointerException is caught below and ends the thread.
                    if (client == null && driveErrorListener != null) {
                        driveErrorListener.showError("无法访问该WebDAV地址");
                        return;
                    }
                    List<DavResource> list;
                    String selfPath;
                    try {
                        // A missing "url" key or any listing failure lands in the catch and shows
                        // the error.
                        list = client.list(config.get("url").getAsString() + str2);
                        selfPath = URI.create(HttpUrl.parse(config.get("url").getAsString() + str2).encodedPath()).getPath();
                    } catch (Exception unused) {
                        if (driveErrorListener != null) {
                            driveErrorListener.showError("无法访问该WebDAV地址");
                        }
                        return;
                    }
                    ArrayList<DriveFolderFile> arrayList = new ArrayList<>();
                    if (list != null) {
                        for (DavResource davResource : list) {
                            // skip the entry for the folder being listed
                            if (!davResource.getPath().replaceAll("/+$", "").equalsIgnoreCase(selfPath.replaceAll("/+$", ""))) {
                                // The extension is the text after the last dot, and only files get
                                // one. "a.mp4" gives "mp4"; a name with no dot gives null.
                                int lastIndexOf = davResource.getName().lastIndexOf(".");
                                DriveFolderFile driveFolderFile2 = WebDavFolderLoader.this.currentFolder;
                                String name = davResource.getName();
                                boolean z2 = !davResource.isDirectory();
                                String substring = (davResource.isDirectory() || lastIndexOf < 0 || lastIndexOf >= davResource.getName().length()) ? null : davResource.getName().substring(lastIndexOf + 1);
                                // The modification time is in epoch milliseconds, or null when the
                                // server gives none.
                                Long valueOf = davResource.getModified() == null ? null : Long.valueOf(davResource.getModified().getTime());
                                arrayList.add(new DriveFolderFile(driveFolderFile2, name, z2, substring, valueOf));
                            }
                        }
                    }
                    // Sorting happens before the header entry is inserted, so the header always
                    // stays at index 0.
                    WebDavFolderLoader.this.sortWithHeader(arrayList);
                    DriveFolderFile driveFolderFile3 = new DriveFolderFile(null, null, false, null, null);
                    // The header has a null name and is its own parent.
                    driveFolderFile3.parentFolder = driveFolderFile3;
                    arrayList.add(0, driveFolderFile3);
                    // Caching the list here makes the next call for this folder take the cached
                    // branch.
                    WebDavFolderLoader.this.currentFolder.setChildren(arrayList);
                    if (driveErrorListener != null) {
                        // false marks a freshly loaded list.
                        driveErrorListener.showFiles(WebDavFolderLoader.this.currentFolder.getChildren(), false);
                    }
                }
            };
            thread.start();
        }
        // Returned at once, while any listing thread may still be running.
        return str2;
    }
}
