/*
 * Room data access for the vodCollect table. Insert replaces a row on conflict and returns its row
 * id. Rows can be deleted by entity or by id, all rows listed with the newest updateTime first, or
 * one row found by source key and vod id.
 */
package com.lorretec;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface VodCollectDao {
    @Insert(onConflict = 1)
    long insert(VodItem item);

    @Delete
    int delete(VodItem vodItem);

    @Query("delete from vodCollect where `id`=:id")
    void deleteById(int id);

    @Query("select * from vodCollect  order by updateTime desc")
    List<VodItem> getAll();

    @Query("select * from vodCollect where `sourceKey`=:sourceKey and `vodId`=:vodId")
    VodItem findBySourceAndVodId(String sourceKey, String vodId);
}
