/*
 * Turns an OkHttp response into a file on disk and returns it. A save directory and file name that
 * are not given are filled in and kept in the fields, so later calls reuse them. The name comes
 * from the Content-Disposition header, then from the URL, then from a timestamp. The body is
 * copied in 8192-byte chunks, and progress is posted through the main handler when a listener is
 * set.
 */
package com.lorretec;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadFileConverter implements ResponseConverter<File> {
    public UploadCallback<File> listener;
    public String saveDir;
    public String fileName;
    public static final String DOWNLOAD_SUBDIR = File.separator + "download" + File.separator;

    public DownloadFileConverter(String saveDir, String fileName) {
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    @Override
    public File convert(Response response) throws IOException {
        String url = response.request().url().toString();
        // An empty save dir falls back to the download folder under external storage.
        if (TextUtils.isEmpty(saveDir)) {
            saveDir = Environment.getExternalStorageDirectory() + DOWNLOAD_SUBDIR;
        }
        if (TextUtils.isEmpty(fileName)) {
            String valueStr = response.header("Content-Disposition");
            String value = null;
            if (valueStr != null) {
                // Quotes are dropped and the text after the marker up to the next ';' is kept,
                // so `attachment; filename="a.mp4"` gives a.mp4.
                valueStr = valueStr.replaceAll("\"", "");
                int index = valueStr.indexOf("filename=");
                if (index != -1) {
                    // Adding 9 skips the text "filename=". Only the first ';' ends the name, so
                    // "filename=a.mp4; size=3" gives "a.mp4".
                    value = valueStr.substring(index += 9, valueStr.length());
                    int end = value.indexOf(';');
                    if (end != -1) {
                        value = value.substring(0, end).trim();
                    }
                } else {
                    // This branch runs only when "filename=" is absent. It drops the UTF-8''
                    // prefix, so "filename*=UTF-8''a%20b.mp4" gives "a%20b.mp4", which is decoded
                    // later.
                    index = valueStr.indexOf("filename*=");
                    if (index != -1) {
                        value = valueStr.substring(index += 10, valueStr.length());
                        if (value.startsWith("UTF-8''")) {
                            value = value.substring(7, value.length());
                        }
                    }
                }
            }
            // The label lets a segment that holds a query skip the last-segment fallback below.
            fromUrl:
            if (TextUtils.isEmpty(value)) {
                String[] ls = url.split("/");
                for (String l : ls) {
                    if (l.contains("?")) {
                        int i = l.indexOf("?");
                        if (i != -1) {
                            // a segment carrying a query string wins over the last segment
                            value = l.substring(0, i);
                            break fromUrl;
                        }
                    }
                }
                if (ls.length > 0) {
                    value = ls[ls.length - 1];
                }
            }
            if (TextUtils.isEmpty(value)) {
                value = new StringBuilder("unknownfile_").append(System.currentTimeMillis()).toString();
            }
            // "a%20b.mp4" decodes to "a b.mp4". If decoding fails, the undecoded value is kept.
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Directory parts are removed from the name so the file stays inside saveDir.
            fileName = baseName(value);
        }
        File parentDir = new File(saveDir);
        if (parentDir.exists()) {
            // If a plain file sits at the save path, it is deleted and a directory is created
            // there.
            if (!parentDir.isDirectory()) {
                parentDir.delete();
                parentDir.mkdirs();
            }
        } else {
            parentDir.mkdirs();
        }
        File saveFile = new File(parentDir, fileName);
        BufferFactory.prepareFile(saveFile);
        FileOutputStream os = null;
        InputStream is = null;
        long total = 0;
        try {
            ResponseBody body = response.body();
            // A missing body returns null, and nothing is written to the file.
            if (body == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int len = 0;
            is = body.byteStream();
            // OkHttp reports -1 when the length is unknown, and that value passes into
            // progress.totalSize.
            total = body.contentLength();
            os = new FileOutputStream(saveFile);
            DispatchItem progress = new DispatchItem();
            progress.totalSize = total;
            progress.fileName = fileName;
            progress.filePath = saveFile.getAbsolutePath();
            progress.status = 2;
            progress.url = url;
            progress.tag = url;

            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
                if (listener != null) {
                    // The item handed to the action is wrapped with this converter, so the
                    // runnable can reach listener.
                    DispatchItem.changeProgress(progress, len, new DispatchItem.Action() {
                        @Override
                        public void call(DispatchItem item) {
                            // progress is reported on the handler's thread
                            HttpClientFactory.Holder.INSTANCE.mainHandler.post(new DispatchRunnable(DownloadFileConverter.this, item));
                        }
                    });
                }
            }
            os.flush();
        } finally {
            // Both streams are closed even when reading or writing throws.
            BufferFactory.closeQuietly(is);
            BufferFactory.closeQuietly(os);
        }

        return saveFile;
    }

    /**
     * The name is cut after its last '/' or '\', so "a/b\\c.mp4" gives "c.mp4". An empty result,
     * ".", or ".." is replaced with a timestamped name.
     */
    private static String baseName(String name) {
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(cut + 1);
        if (TextUtils.isEmpty(base) || ".".equals(base) || "..".equals(base)) {
            return "unknownfile_" + System.currentTimeMillis();
        }
        return base;
    }
}
