/*
 * Dialog base that lays out into the display cutout on Android P and later, scales screen density
 * to its host Activity, and shows in immersive full-screen mode. show() runs in a fixed order:
 * mark the window not focusable, show it, add the hide-navigation and fullscreen system UI flags
 * to the current ones, then clear the flag so the dialog can take key focus again.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.github.tvbox.keshimax.R;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

public class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        // Uses the app's CustomDialogStyle theme by default.
        super(context, R.style.CustomDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // layoutInDisplayCutoutMode exists only from API 28, so older releases keep the default
        // cutout handling.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity != null) {
            // Scales density for the host Activity before showing. An Activity that is not
            // CustomAdapt falls back to size 0 with width-based adaptation.
            AutoSize.autoConvertDensity(activity, activity instanceof CustomAdapt ? ((CustomAdapt) activity).getSizeInDp() : 0, activity instanceof CustomAdapt ? ((CustomAdapt) activity).isBaseOnWidth() : true);
        }

        // Not focusable while showing, so the system bars stay hidden
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // The immersive flags are ORed onto the existing visibility, so bits already set on the
        // decor view are kept; IMMERSIVE_STICKY lets bars revealed by a swipe hide again on their
        // own.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        // Clearing the flag only after the UI flags are applied gives key focus back to the
        // dialog.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
