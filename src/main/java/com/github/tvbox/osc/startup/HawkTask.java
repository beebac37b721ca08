/*
 * Starts the Hawk settings store on the main thread without encryption and returns true once it is
 * built. ServerTask lists this task as a dependency because it reads a setting through Hawk.
 */
package com.github.tvbox.osc.startup;

import android.content.Context;

import com.lorretec.AndroidStartup;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

/**
 * Opens the settings store every other part reads.
 */
public final class HawkTask extends AndroidStartup<Boolean> {

    @Override
    public Boolean create(Context context) {
        Hawk.init(context).setEncryption(new NoEncryption()).build();
        return true;
    }

    @Override
    public boolean callCreateOnMainThread() {
        return true;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }
}
