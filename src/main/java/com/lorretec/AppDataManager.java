/*
 * Keeps one Room database behind a static instance: init builds it once and ignores later calls,
 * getInstance hands that instance out, and the three getters pass on the record, collect and drive
 * DAOs of the database.
 */
package com.lorretec;

import android.content.Context;

import androidx.room.Room;

import com.github.tvbox.osc.data.AppDataBase;

/**
 * The app's Room database, opened once at start-up. Queries may run on the main thread, and a
 * schema change drops the old tables.
 */
public final class AppDataManager {
    public static final String DB_NAME = "tvbox";
    private static AppDataManager instance;
    public final AppDataBase database;

    private AppDataManager(AppDataBase database) {
        this.database = database;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context is used, so the database does not hold on to whichever
            // activity called init.
            AppDataBase db = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
            // Opening the writable database here makes Room create or rebuild the file during init
            // instead of on the first query.
            db.getOpenHelper().getWritableDatabase();
            instance = new AppDataManager(db);
        }
    }

    /**
     * Returns null until init has run, so none of the DAO getters can be reached before it.
     */
    public static synchronized AppDataManager getInstance() {
        return instance;
    }

    public VodRecordDao getVodRecordDao() {
        return database.vodRecordDao();
    }

    public VodCollectDao getVodCollectDao() {
        return database.vodCollectDao();
    }

    public DriveDao getDriveDao() {
        return database.driveDao();
    }
}
