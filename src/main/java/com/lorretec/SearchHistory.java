package com.lorretec;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Table kept in the database's schema; the search words themselves are kept in the settings
 * (SEARCH_HISTORY).
 */
@Entity(tableName = "searchHistory")
public class SearchHistory {
    @PrimaryKey(autoGenerate = true)
    public int id;
}
