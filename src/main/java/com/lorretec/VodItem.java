package com.lorretec;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A collected video: which site (sourceKey) and which video on it, shown by name and picture,
 * newest updateTime first.
 */
@Entity(tableName = "vodCollect")
public class VodItem implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    public String vodId;
    public String sourceKey;
    public String name;
    public String pic;
    public long updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
