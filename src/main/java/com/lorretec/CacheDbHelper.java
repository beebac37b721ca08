package com.lorretec;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The HTTP layer's cache database, a file of its own (the Room database has another "cache"
 * table). Opened with the context the start-up gave HttpClientFactory.
 */
public class CacheDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "http_cache.db";
    public static final Lock lock = new ReentrantLock();

    public CacheDbHelper() {
        super(HttpClientFactory.Holder.INSTANCE.context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cache(key VARCHAR PRIMARY KEY NOT NULL, localExpire INTEGER, head BLOB, data BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS cache");
        onCreate(db);
    }
}
