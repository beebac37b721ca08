/*
 * Process-wide static state: a count of resumed activities and a weak reference to the current
 * one.
 */
package com.lorretec;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityHolder {
   public static int resumedCount = 0;
   public static WeakReference<Activity> currentActivity;
   public static final ActivityHolder INSTANCE = new ActivityHolder();
}
