/*
 * Room row for the cache table, mapping a non-null string key to a raw byte payload.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "cache")
public class CacheEntity implements Serializable {
    /**
     * The caller supplies the key; it is not generated.
     */
    @PrimaryKey(autoGenerate = false)
    @NonNull
    public String key;

    public byte[] data;
}
