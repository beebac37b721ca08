package com.github.tvbox.osc.startup;

import android.content.Context;

import com.kingja.loadsir.core.LoadSir;
import com.lorretec.AndroidStartup;
import com.lorretec.EmptyCallback;
import com.lorretec.LoadingCallback;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * Registers the empty and loading page states and the design size (1280 x 720 dp) the screens are
 * scaled to.
 */
public final class UITask extends AndroidStartup<Boolean> {

    @Override
    public Boolean create(Context context) {
        LoadSir.beginBuilder()
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .commit();
        AutoSizeConfig.getInstance().setDesignWidthInDp(1280).setDesignHeightInDp(720);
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
