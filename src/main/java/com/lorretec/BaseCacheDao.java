/*
 * Generic data access for a table named "cache", using a writable database opened once in the
 * constructor from the given helper. Both delete and query take the shared lock, wrap their work
 * in a transaction, and log the elapsed milliseconds under TAG. Query turns each row into an
 * element through CacheEntry.parseCursorToBean.
 */
package com.lorretec;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;

public abstract class BaseCacheDao<T> {

  /**
   * Same lock object as CacheDbHelper.lock, so DAOs built from this class serialise their database
   * work on one lock.
   */
  public Lock lock = CacheDbHelper.lock;

  public static String TAG;

  public SQLiteDatabase database;

  public SQLiteOpenHelper helper;
  public BaseCacheDao(SQLiteOpenHelper helper) {
    // TAG is static, so it holds the simple class name of the most recently constructed DAO.
    TAG = getClass().getSimpleName();
    this.helper = helper;
    database = helper.getWritableDatabase();
  }

  public final void closeCursor(SQLiteDatabase database, Cursor cursor) {
    if (cursor != null && !cursor.isClosed()) {
      cursor.close();
    }
  }

  public boolean delete(String where, String[] whereClause) {
    long start = System.currentTimeMillis();
    lock.lock();
    try {
      // Any exception makes the method return false, but the finally block still ends the
      // transaction and releases the lock.
      database.beginTransaction();
      database.delete("cache", where, whereClause);
      database.setTransactionSuccessful();
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } finally {
      // The transaction ends before unlock, so no other lock holder can start work while this
      // transaction is open.
      database.endTransaction();
      lock.unlock();
      Log.v(TAG, (System.currentTimeMillis() - start) + " delete");
    }
    return true;
  }

  public List<T> query(String where, String[] whereClause) {
    long start = System.currentTimeMillis();
    lock.lock();
    List<T> list = new ArrayList<>();
    Cursor cursor = null;
    try {
      database.beginTransaction();
      cursor = database.query("cache", null, where, whereClause, null, null, null, null);
      while (!cursor.isClosed() && cursor.moveToNext()) {
        list.add((T) CacheEntry.parseCursorToBean(cursor));
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // The cursor is closed before the transaction ends; if parsing throws partway, the rows read
      // so far are still returned.
      closeCursor(null, cursor);
      database.endTransaction();
        lock.unlock();
        Log.v(TAG, (System.currentTimeMillis() - start) + " query");
    }
    return list;
  }

}
