/*
 * A log record whose time and thread are taken when it is built; toString() joins the level, time,
 * thread, category and message.
 */
package com.lorretec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

/**
 * A single log record with level, time, thread, category and message.
 */
public class LogRecordEntry {
    public String category;
    public Level level;
    public Long timestamp = new Date().getTime();
    public String threadName = Thread.currentThread().getName();
    public String message;

    public LogRecordEntry(Level level, String category, String message) {
        this.level = level;
        this.category = category;
        this.message = message;
    }

    @Override
    public String toString() {
        // Time of day only, in the default time zone, e.g. INFO - 14:03:07:125 - main : net :
        // done.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss:SSS");
        return level + " - " + sdf.format(new Date(timestamp)) + " - " + threadName + " : " + category + " : " + message;
    }
}
