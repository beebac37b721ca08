package com.lorretec;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public final class BufferFactory {

    /**
     * The key a start-up task is known by: its class's full name.
     */
    public static String getUniqueKey(Class<?> clazz) {
        return clazz.getName();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Makes room for a new file: an old file of that name is deleted, a missing parent made.
     */
    public static void prepareFile(File file) {
        if (file.exists()) {
            file.delete();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
