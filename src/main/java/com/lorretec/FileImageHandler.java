/*
 * Loads images addressed by file-scheme URIs. The bytes stream through the content resolver, and
 * the EXIF orientation is read from the file path so the result carries rotation information.
 */
package com.lorretec;

import android.content.Context;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;
import okio.Source;

public class FileImageHandler extends ContentImageHandler {

    public FileImageHandler(Context context) {
        super(context);
    }

    @Override
    public boolean canHandle(ImageRequest data) {
        return "file".equals(data.uri.getScheme());
    }

    @Override
    public ImageHandler.Result load(ImageRequest data, int networkPolicy) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(data.uri);
        Source source = Okio.source(is);
        ImageLoader.LoadedFrom loadedFrom = ImageLoader.LoadedFrom.DISK;
        // The file is opened a second time by path to read EXIF, and the orientation falls back to
        // normal when the tag is absent.
        ExifInterface exifInterface = new ExifInterface(data.uri.getPath());
        int exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        return new ImageHandler.Result(null, source, loadedFrom, exifOrientation);
    }
}
