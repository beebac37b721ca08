package com.lorretec;

import android.app.Activity;

import java.util.List;

/**
 * The live activities as the tracker keeps them, oldest first; the last one is on top.
 */
public final class ActivityStack {
    public static List<Activity> getActivities() {
        return StartupConfig.trackerLazy.getValue().activities;
    }
}
