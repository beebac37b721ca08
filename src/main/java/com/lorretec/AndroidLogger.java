/*
 * Sends EventBus log messages to Android's Log under the fixed tag "EventBus" and drops any
 * message logged at Level.OFF. Each call maps the java.util.logging level to an Android priority
 * through toAndroidPriority, and the three-argument variant appends the throwable's stack trace
 * after a newline.
 */
package com.lorretec;

import android.util.Log;

import java.util.logging.Level;
import org.greenrobot.eventbus.Logger;

public class AndroidLogger implements Logger
{
    public static final boolean hasAndroidLog;

    public AndroidLogger(String tag)
    {

    }

    @Override
    public void log(Level level, String msg)
    {
        if (level != Level.OFF)
        {
            Log.println(toAndroidPriority(level), "EventBus", msg);
        }
    }

    @Override
    public void log(Level level, String msg, Throwable th)
    {
        if (level != Level.OFF)
        {
            Log.println(toAndroidPriority(level), "EventBus", msg + "\n" + Log.getStackTraceString(th));
        }
    }

    /**
     * Maps level thresholds to Android's priority constants, VERBOSE 2 through ERROR 6. Below 500
     * gives 2, below 800 gives 3 (CONFIG is 700), 800 to 899 gives 4 (INFO), and 900 to 999 gives
     * 5 (WARNING is 900). Anything from 1000 up, such as SEVERE, gives 6.
     */
    public final int toAndroidPriority(Level level)
    {
        int value = level.intValue();
        if (value < 800)
        {
            if (value < 500)
            {
                return 2;
            }
            return 3;
        }
        if (value < 900)
        {
            return 4;
        }
        if (value < 1000)
        {
            return 5;
        }
        return 6;
    }

    /**
     * Sets hasAndroidLog to true only when android.util.Log can be loaded on this runtime.
     */
    static
    {
        boolean android = false;
        try
        {
            Class.forName("android.util.Log");
            android = true;
        } catch (ClassNotFoundException e)
        {
            // not running on Android
        }
        hasAndroidLog = android;
    }
}
