package com.github.tvbox.osc.ui.view;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.lorretec.AnimationConfig;
import com.lorretec.TranslationConfig;
import com.orhanobut.hawk.Hawk;

import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;

public final class SearchHistoryPopUp extends BasePopupWindow {
    // Dismiss animation: slide out to the left
    @Override
    public Animation OooO0oO() {
        TranslationConfig translationConfig = TranslationConfig.TO_LEFT;
        SparseArray array = new SparseArray<>();
        array.delete(String.valueOf(translationConfig.getClass()).hashCode());
        array.append(String.valueOf(translationConfig.getClass()).hashCode(), translationConfig);
        int i = 0;
        AnimationSet set = new AnimationSet(false);
        if (array != null) {
            for (; i < array.size(); i++) {
                Animation animation = ((AnimationConfig) array.valueAt(i)).buildAnimation(true);
                if (animation.isFillEnabled()) {
                    set.setFillEnabled(true);
                }
                if (animation.getFillBefore()) {
                    set.setFillBefore(true);
                }
                if (animation.getFillAfter()) {
                    set.setFillAfter(true);
                }
                set.addAnimation(animation);
            }
        }
        return set;
    }

    // Show animation: slide in from the left
    @Override
    public Animation OooOO0() {
        TranslationConfig translationConfig = TranslationConfig.FROM_LEFT;
        SparseArray array = new SparseArray<>();
        array.delete(String.valueOf(translationConfig.getClass()).hashCode());
        array.append(String.valueOf(translationConfig.getClass()).hashCode(), translationConfig);
        AnimationSet set = new AnimationSet(false);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                Animation animation = ((AnimationConfig) array.valueAt(i)).buildAnimation(false);
                if (animation.isFillEnabled()) {
                    set.setFillEnabled(true);
                }
                if (animation.getFillBefore()) {
                    set.setFillBefore(true);
                }
                if (animation.getFillAfter()) {
                    set.setFillAfter(true);
                }
                set.addAnimation(animation);
            }
        }
        return set;
    }

    @Override
    public void OooOoOO() {
        super.OooOoOO();
        OooOOO0.setFocusable(true);
        Activity activity = OooOO0;
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.addFlags(131072);
            }
        }
    }

    @Override
    public void OooOo0o(View view, boolean z) {

    }

    @Override
    public void onDismiss() {
        final Activity activity = OooOO0;
        if (activity != null) {
            final Window window = activity.getWindow();
            if (window != null) {
                window.clearFlags(131072);
            }
        }
        Objects.requireNonNull(OooO);
    }

    protected SearchHistoryPopUp() {
        super(null);
    }

}
