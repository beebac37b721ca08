package com.lorretec;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One configured drive: its name, its kind (the ordinal of the drive type) and its settings as
 * JSON.
 */
@Entity(tableName = "drive")
public class DriveData implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    public String name;
    public int type;
    public String configJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
