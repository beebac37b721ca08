/*
 * Lighter base for screens that need no wallpaper, watermark or screen adaptation. onCreate
 * inflates the subclass layout, stores the context, makes the status bar transparent and then
 * calls init. onResume always hides the navigation bar and switches to immersive fullscreen with a
 * transparent navigation bar.
 */
package com.github.tvbox.osc.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorretec.BufferFactory;

public abstract class BaseSimpleActivity extends AppCompatActivity {
    public Context mContext;

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResID = getLayoutId();
        setContentView(layoutResID);
        mContext = this;
        BufferFactory.setStatusBarTransparent(this, true);
        init();
    }

    public abstract void init();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hiding the navigation bar goes in first; the fullscreen flags below are ORed onto the
        // updated visibility, so both sets stay active.
        int flag = getWindow().getDecorView().getSystemUiVisibility();
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        flag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(flag);
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        uiOptions |= flags;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setNavigationBarColor(0);
    }
}
