/*
 * Lists the folders of a drive site over HTTP and resolves play URLs for its files. loadFolder
 * builds the root folder from the site config on first use, then either shows cached children or
 * posts a JSON listing request whose cached or live response goes to handleFolderResponse. That
 * handler turns the file entries into DriveFolderFile children, sorts them, puts a self-parented
 * entry first and shows the list. If parsing throws, it sends a second listing request to another
 * endpoint, handled by DriveFileCallback. fetchPlayUrl uses a URL from the listing when there is
 * one, else requests it.
 */
package com.lorretec;

import java.io.IOException;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public class DriveFolderLoader extends DriveLoader {

    /**
     * Receives the outcome of fetchPlayUrl: either an error text or the resolved URL.
     */
    public interface MessageCallback {
        void showError(String message);

        void showMessage(String message);
    }

    /**
     * Helper bound to this loader; handleFolderResponse uses it for the fallback listing request.
     */
    public final DriveFileLoader helper = new DriveFileLoader(this);

    /**
     * Returns the path at once; the file list reaches driveErrorListener later, either right away
     * from cached children or when the request completes.
     */
    @Override
    public String loadFolder(DriveErrorListener driveErrorListener) {
        JsonObject conf = site.getConfig();
        if (currentFolder == null) {
            // root folder, starting at the configured initPath if there is one
            currentFolder = new DriveFolderFile(null, conf.has("initPath")?conf.get("initPath").getAsString():"", false, null, null);
        }
        // The path is the folder's accessing path plus its name; an empty path, such as a root
        // with no initPath, is sent as "/".
        String path = currentFolder.getAccessingPathStr() + currentFolder.name;

        // Null children means the folder has not been fetched yet; once handleFolderResponse
        // stores a list, later visits skip the network.
        if (currentFolder.getChildren() == null) {
            try {
                String url = conf.get("url").getAsString();
                JSONObject params = new JSONObject();
                params.put("path", path.isEmpty() ? "/" : path);
                // A missing url or password key makes get return null, and the getAsString call
                // then throws; the catch below reports that.
                params.put("password", this.site.getConfig().get("password").getAsString());
                // Only the first page of 30 entries is requested; no later pages are fetched here.
                params.put("page_num", 1);
                params.put("page_size", 30);

                HttpRequest<String> request = (HttpRequest) new HttpRequest<String>(url + "api/public/path").tag("drive");
                request.cacheTime(600000L);
                // The cache key is the endpoint URL plus the path, so each folder is cached
                // separately for 600000 ms.
                request.cacheKey(request.getUrl() + params.get("path"));
                request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
                request.upJson(params);

                setRequestHeaders(request, url);

                request.execute(new BaseCallback() {
                    @Override
                    public Object convert(Response response) throws IOException {
                        // The body is read as a string, which handleFolderResponse parses as JSON.
                        return response.body().string();
                    }

                    @Override
                    public void onError(CallResult result) {
                        super.onError(result);
                        driveErrorListener.showError(result.exception.getMessage());
                    }

                    @Override
                    public void onCache(CallResult result) {
                        handleFolderResponse(DriveFolderLoader.this, result, driveErrorListener);
                    }

                    @Override
                    public void onSuccess(CallResult result) {
                        handleFolderResponse(DriveFolderLoader.this, result, driveErrorListener);
                    }
                });
            } catch (Exception e) {
                // Failures while building the request are shown to the user instead of being
                // thrown.
                driveErrorListener.showError(e.getMessage());
                e.printStackTrace();
            }
        } else {
            // children already loaded, reuse them
            sortWithHeader(currentFolder.getChildren());
            driveErrorListener.showFiles(currentFolder.getChildren(), true);
        }
        return path;
    }

    /**
     * Hands the play URL of an Alist file to callback: the one the listing gave, else asked for.
     */
    public void fetchPlayUrl(DriveFolderFile file, MessageCallback callback) {
        // fileUrl is set from the listing only when its url field is non-empty, so a request is
        // needed only when it is null.
        if (file.fileUrl != null) {
            callback.showMessage(file.fileUrl);
            return;
        }
        try {
            String url = site.getConfig().get("url").getAsString();
            JSONObject params = new JSONObject();
            // Posts the file's own path to the same endpoint as the folder listing, without paging
            // fields.
            params.put("path", file.getAccessingPathStr() + file.name);
            params.put("password", site.getConfig().get("password").getAsString());
            HttpRequest<String> request = new HttpRequest<String>(url + "api/public/path").tag("drive");
            request.cacheTime(600000L);
            request.cacheKey(request.getUrl() + params.get("path"));
            request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
            request.upJson(params);
            setRequestHeaders(request, url);
            // Handling of the response is left to DriveUrlCallback, which gets this loader, the
            // callback and the file.
            request.execute(new DriveUrlCallback(this, callback, file));
        } catch (Exception e) {
            callback.showError(e.getMessage());
        }
    }

    /**
     * Adds the user agent, an origin with one trailing slash removed, and JSON accept and
     * content-type headers to a request.
     */
    public final void setRequestHeaders(HttpRequest request, String url) {
        request.headers("User-Agent", UserAgentProvider.getUserAgent());
        if (url != null && !url.isEmpty()) {
            request.headers("origin", url.endsWith("/") ? url.substring(0, url.length() - 1) : url);
        }
        request.headers("accept", "application/json, text/plain, */*");
        request.headers("content-type", "application/json;charset=UTF-8");
    }

    /**
     * Fills the loader's current folder from a listing response; it runs for both cached and
     * network responses.
     */
    public static void handleFolderResponse(DriveFolderLoader loader, CallResult result, DriveErrorListener callback) {
        try {
            String resultBody = (String) result.body;
            try {
                JsonObject responseBody = JsonParser.parseString(resultBody).getAsJsonObject();
                List<DriveFolderFile> files = new ArrayList<>();
                // A code other than 200 leaves files empty, so the folder shows only the parent
                // entry.
                if (responseBody.get("code").getAsInt() == 200) {
                    // The pattern has no zone or fraction, so times are read in the default time
                    // zone and any trailing text after the seconds is ignored by parse.
                    SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    for (JsonElement elem: responseBody.get("data").getAsJsonObject().get("files").getAsJsonArray()) {
                        JsonObject jsonObj = elem.getAsJsonObject();
                        String name = jsonObj.get("name").getAsString();
                        // The extension is the text after the last dot, for files only:
                        // "movie.mp4" gives "mp4", a name without a dot gives null, and "a." gives
                        // "".
                        int postFix = name.lastIndexOf(".");
                        boolean isFile = jsonObj.get("type").getAsInt() != 1; // type 1 marks a folder
                        String fileUrl = jsonObj.has("url") && !jsonObj.get("url").getAsString().isEmpty() ? jsonObj.get("url").getAsString() : null;
                        try {
                            Long updateTime = dataFormat.parse(jsonObj.get("updated_at").getAsString()).getTime();
                            DriveFolderFile file = new DriveFolderFile(loader.currentFolder, name, isFile, isFile && postFix >= 0 && postFix < name.length() ? name.substring(postFix + 1) : null, updateTime);
                            if(fileUrl != null) file.fileUrl = fileUrl;
                            files.add(file);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Sorting comes before the parent entry is inserted, so that entry stays at index
                // 0.
                loader.sortWithHeader(files);
                // first entry refers to itself as parent
                DriveFolderFile parent = new DriveFolderFile(null, null, false, null, null);
                parent.parentFolder = parent;
                files.add(0, parent);
                loader.currentFolder.setChildren(files);
                if (callback != null) {
                    callback.showFiles(loader.currentFolder.getChildren(), false);
                }
            } catch (Exception e) {
                // fall back to a second listing request
                DriveFileLoader fileLoader = loader.helper;
                String url = loader.site.getConfig().get("url").getAsString();
                // The fallback reuses the path, password and paging of loadFolder but targets the
                // fs/list endpoint.
                String requestUrl = url + "api/fs/list";
                String path = fileLoader.loader.currentFolder.getAccessingPathStr() + fileLoader.loader.currentFolder.name;
                DriveFolderFile siteFile = fileLoader.loader.site;
                JSONObject params = new JSONObject();
                params.put("path", path.isEmpty() ? "/" : path);
                params.put("password", siteFile.getConfig().get("password").getAsString());
                params.put("page_num", 1);
                params.put("page_size", 30);
                HttpRequest request = (HttpRequest) ((HttpRequest) new HttpRequest<String>(requestUrl).tag("drive")).cacheTime(600000L);
                request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
                request.cacheKey(request.getUrl() + params.get("path"));
                request.upJson(params);
                request.headers("User-Agent", UserAgentProvider.getUserAgent());
                // Here origin comes from the full endpoint URL with any trailing slash trimmed,
                // not from the base url as in setRequestHeaders.
                if (requestUrl != null && !requestUrl.isEmpty()) {
                    if (requestUrl.endsWith("/")) {
                        requestUrl = requestUrl.substring(0, requestUrl.length() - 1);
                    }
                    request.headers("origin", requestUrl);
                }
                request.headers("accept", "application/json, text/plain, */*");
                request.headers("content-type", "application/json;charset=UTF-8");
                // The fallback response goes to DriveFileCallback along with the helper and the
                // same listener.
                request.execute(new DriveFileCallback(fileLoader, callback));
            }
        } catch (Throwable thrown) {
            // Any throwable, including one raised while sending the fallback request, is rethrown
            // unchecked to the callback's caller.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
