/*
 * Room access to the drive table. Insert replaces a row with the same key and returns its row id;
 * update and delete match by key and return the changed row count.
 */
package com.lorretec;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DriveDao {
    @Query("select * from drive order by id")
    List<DriveData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DriveData drive);

    @Update
    int update(DriveData drive);

    @Delete
    int delete(DriveData drive);
}
