/*
 * Room data access for the cache table: look up a row by key, insert or replace one, delete one.
 */
package com.lorretec;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface CacheDao {
    /**
     * Room returns null when no row has this key.
     */
    @Query("select *from cache where `key`=:key")
    CacheEntity getByKey(String key);

    /**
     * A row with an existing key overwrites the old one; the new row ID is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CacheEntity cache);

    @Delete
    int delete(CacheEntity cache);
}
