/*
 * Room database at schema version 3 with five entity tables; Room generates the concrete subclass
 * and implements each abstract accessor to return the DAO for its table.
 */
package com.github.tvbox.osc.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lorretec.CacheDao;
import com.lorretec.CacheEntity;
import com.lorretec.DriveDao;
import com.lorretec.DriveData;
import com.lorretec.SearchHistory;
import com.lorretec.SearchHistoryDao;
import com.lorretec.VodCollectDao;
import com.lorretec.VodItem;
import com.lorretec.VodRecord;
import com.lorretec.VodRecordDao;

/**
 * Changing any listed entity's schema means raising this version, because Room checks the stored
 * schema against it when the database opens.
 */
@Database(entities = {CacheEntity.class, VodRecord.class, VodItem.class, SearchHistory.class, DriveData.class}, version = 3)
public abstract class AppDataBase extends RoomDatabase {
    public abstract CacheDao cacheDao();

    public abstract VodRecordDao vodRecordDao();

    public abstract VodCollectDao vodCollectDao();

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract DriveDao driveDao();
}
