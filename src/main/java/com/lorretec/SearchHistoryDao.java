/*
 * Room DAO interface that declares no queries or operations.
 */
package com.lorretec;

import androidx.room.Dao;

@Dao
public interface SearchHistoryDao {
}
