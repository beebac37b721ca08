package com.lorretec;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface VodRecordDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(VodRecord record);

    @Delete
    int delete(VodRecord record);

    @Query("DELETE FROM vodRecord")
    int deleteAll();

    @Query("select * from vodRecord where `sourceKey`=:sourceKey and `vodId`=:vodId")
    VodRecord findRecord(String sourceKey, String vodId);

    @Query("DELETE FROM vodRecord where id NOT IN (SELECT id FROM vodRecord ORDER BY updateTime desc LIMIT :size)")
    int deleteExcess(int size);

    @Query("select * from vodRecord order by updateTime desc limit :size")
    List<VodRecord> getRecentRecords(int size);

    @Query("select count(*) from vodRecord")
    int getCount();
}
