/*
 * Talks to an Alist server's api/fs/list and api/fs/get endpoints for the folder held by the
 * wrapped DriveFolderLoader. handleResponse turns a listing reply into DriveFolderFile children of
 * loader.currentFolder. It sorts them with the loader's comparator, puts a null-named parent row
 * first and passes the list to the listener. fetchFileUrl posts the file's path and the site's
 * password to api/fs/get and reports the returned raw_url through a message callback. Failures of
 * the HTTP call, the JSON shape or the site config are reported through showError.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Alist's newer file API (api/fs/list, api/fs/get), asked when a server does not answer the
 * older one with JSON.
 */
public class DriveFileLoader {
    public final DriveFolderLoader loader;

    public DriveFileLoader(DriveFolderLoader loader) {
        this.loader = loader;
    }

    /**
     * Reads a listing {code: 200, data: {content: [{name, is_dir, modified}]}} into the current
     * folder's children, with the " . . " row on top.
     */
    public static void handleResponse(DriveFileLoader fileLoader, CallResult<String> result, DriveLoader.DriveErrorListener callback) {
        DriveFolderLoader loader = fileLoader.loader;
        List<DriveFolderFile> files = new ArrayList<>();
        try {
            JsonObject body = JsonParser.parseString(result.body).getAsJsonObject();
            // A missing code field throws into the catch below, so it gets the fixed message, not
            // the raw body.
            if (body.get("code").getAsInt() != 200) {
                callback.showError(body.has("message") ? body.get("message").getAsString() : result.body);
                return;
            }
            // Absent data throws into the catch; absent or non-array content leaves the list
            // empty, so only the parent row is shown.
            JsonElement content = body.getAsJsonObject("data").get("content");
            if (content != null && content.isJsonArray()) {
                for (JsonElement elem : content.getAsJsonArray()) {
                    JsonObject item = elem.getAsJsonObject();
                    String name = item.get("name").getAsString();
                    boolean isFile = !item.get("is_dir").getAsBoolean();
                    int dot = name.lastIndexOf(".");
                    // The extension is the text after the last dot, for files only: "a.part1.mkv"
                    // gives "mkv", while "README" and any folder give null.
                    String type = isFile && dot >= 0 ? name.substring(dot + 1) : null;
                    files.add(new DriveFolderFile(loader.currentFolder, name, isFile, type, parseTime(item.get("modified"))));
                }
            }
        } catch (Exception e) {
            // On a parse failure the folder's existing children are left as they were.
            callback.showError("当前网盘内容不支持|或清除缓存后重试");
            return;
        }
        // The list is sorted before the parent row is added, so that row stays first whatever
        // sortOrder is.
        loader.sortWithHeader(files);
        DriveFolderFile parent = new DriveFolderFile(null, null, false, null, null);
        parent.parentFolder = parent;
        files.add(0, parent);
        loader.currentFolder.setChildren(files);
        callback.showFiles(loader.currentFolder.getChildren(), false);
    }

    // "2023-05-01T08:30:00.123+08:00" or "...Z"; 0 when absent or unreadable
    private static Long parseTime(JsonElement modified) {
        // Returns null, not 0, when the field is missing, JSON null or unparseable.
        if (modified == null || modified.isJsonNull()) {
            return null;
        }
        try {
            // Drops the fractional seconds so the pattern matches: "…08:30:00.123+08:00" becomes
            // "…08:30:00+08:00", and XXX also accepts "Z". A new formatter is made on each call
            // because SimpleDateFormat keeps state.
            String time = modified.getAsString().replaceFirst("\\.\\d+", "");
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(time).getTime();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Asks api/fs/get for the file and hands its raw_url to callback.
     */
    public void fetchFileUrl(DriveFolderFile file, DriveFolderLoader.MessageCallback callback) {
        try {
            String url = loader.site.getConfig().get("url").getAsString();
            String path = file.getAccessingPathStr() + file.name;
            JSONObject params = new JSONObject();
            // The path is made absolute: accessing path "movies/" and name "a.mkv" are sent as
            // "/movies/a.mkv".
            params.put("path", path.startsWith("/") ? path : "/" + path);
            params.put("password", loader.site.getConfig().get("password").getAsString());
            // The config url is joined directly, so it needs a trailing slash; a missing url or
            // password field throws into the outer catch.
            HttpRequest<String> request = new HttpRequest<String>(url + "api/fs/get").tag("drive");
            request.upJson(params);
            loader.setRequestHeaders(request, url);
            request.execute(new StringResponseConverter() {
                @Override
                public void onSuccess(CallResult<String> result) {
                    try {
                        JsonObject body = JsonParser.parseString(result.body).getAsJsonObject();
                        if (body.get("code").getAsInt() == 200) {
                            callback.showMessage(body.getAsJsonObject("data").get("raw_url").getAsString());
                        } else {
                            // A reply without a message throws here and is reported with the fixed
                            // text.
                            callback.showError(body.get("message").getAsString());
                        }
                    } catch (Exception e) {
                        callback.showError("当前网盘内容不支持|或清除缓存后重试");
                    }
                }

                @Override
                public void onError(CallResult<String> result) {
                    super.onError(result);
                    // A failure without an exception reports a null message.
                    callback.showError(result.exception == null ? null : result.exception.getMessage());
                }
            });
        } catch (Exception e) {
            callback.showError(e.getMessage());
        }
    }
}
