package com.lorretec;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "vodRecord")
public class VodRecord implements Serializable {
    /**
     * Kept private, so Room goes through getId and setId; with autoGenerate, an id of 0 on insert
     * gets a new value.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "sourceKey")
    public String sourceKey;
    @ColumnInfo(name = "vodId")
    public String vodId;
    @ColumnInfo(name = "updateTime")
    public long updateTime;
    /**
     * It has no ColumnInfo, so Room names the column after the field.
     */
    public String dataJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
