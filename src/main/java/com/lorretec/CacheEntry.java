package com.lorretec;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One cached response: its key, the time it was stored (or, in DEFAULT mode, the time the server
 * said it expires), the response headers and the converted data. Stored as a row of CacheDbHelper's
 * table, headers and data as serialized blobs.
 */
public class CacheEntry<T> implements Serializable {
    public static final String KEY = "key";
    public static final String LOCAL_EXPIRE = "localExpire";
    public static final String HEAD = "head";
    public static final String DATA = "data";

    private String key;
    private long localExpire;
    private HeaderParser responseHeaders;
    private T data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getLocalExpire() {
        return localExpire;
    }

    public void setLocalExpire(long localExpire) {
        this.localExpire = localExpire;
    }

    public HeaderParser getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(HeaderParser responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * DEFAULT mode keeps an entry until the server's expiry time; the other modes keep it cacheTime
     * ms after it was stored, or for ever when cacheTime is -1.
     */
    public boolean isExpire(CacheMode mode, long cacheTime, long now) {
        if (mode == CacheMode.DEFAULT) {
            return localExpire < now;
        }
        if (cacheTime == -1) {
            return false;
        }
        return localExpire + cacheTime < now;
    }

    public static ContentValues getContentValues(CacheEntry<?> entry) {
        ContentValues values = new ContentValues();
        values.put(KEY, entry.getKey());
        values.put(LOCAL_EXPIRE, entry.getLocalExpire());
        values.put(HEAD, toBytes(entry.getResponseHeaders()));
        values.put(DATA, toBytes(entry.getData()));
        return values;
    }

    public static CacheEntry<Object> parseCursorToBean(Cursor cursor) {
        CacheEntry<Object> entry = new CacheEntry<>();
        entry.setKey(cursor.getString(cursor.getColumnIndexOrThrow(KEY)));
        entry.setLocalExpire(cursor.getLong(cursor.getColumnIndexOrThrow(LOCAL_EXPIRE)));
        entry.setResponseHeaders((HeaderParser) toObject(cursor.getBlob(cursor.getColumnIndexOrThrow(HEAD))));
        entry.setData(toObject(cursor.getBlob(cursor.getColumnIndexOrThrow(DATA))));
        return entry;
    }

    private static byte[] toBytes(Object value) {
        if (value == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static Object toObject(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
