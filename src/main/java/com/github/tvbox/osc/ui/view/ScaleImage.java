package com.github.tvbox.osc.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public final class ScaleImage extends AppCompatImageView {
    public float downX;
    public float downY;
    public OnScaledListener onScaledListener;

    public interface OnScaledListener {
        void onScaled(float f, float f2, MotionEvent motionEvent);
    }

    public ScaleImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final OnScaledListener getOnScaledListener() {
        return this.onScaledListener;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return super.onTouchEvent(null);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 2) {
                OnScaledListener onScaledListener = this.onScaledListener;
                if (onScaledListener != null) {
                    onScaledListener.onScaled(motionEvent.getX() - this.downX, motionEvent.getY() - this.downY, motionEvent);
                }
            }
        } else {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
        }
        return true;
    }

    public final void setOnScaledListener(OnScaledListener onScaledListener) {
        this.onScaledListener = onScaledListener;
    }
}
