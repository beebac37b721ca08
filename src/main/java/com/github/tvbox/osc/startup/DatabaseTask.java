package com.github.tvbox.osc.startup;

import android.content.Context;

import com.lorretec.AndroidStartup;
import com.lorretec.AppDataManager;

/**
 * Opens the app's database off the main thread; the main thread waits for it.
 */
public final class DatabaseTask extends AndroidStartup<Boolean> {

    @Override
    public Boolean create(Context context) {
        AppDataManager.init(context);
        return true;
    }

    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Override
    public boolean waitOnMainThread() {
        return true;
    }
}
