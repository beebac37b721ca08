package com.github.tvbox.osc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.tvbox.keshimax.R;

public final class DrawableTextView extends AppCompatTextView {

    public DrawableBottomListener bottomListener;

    public int bottomHeight;

    public int bottomWidth;

    public DrawableLeftListener leftListener;

    public int leftHeight;

    public int leftWidth;

    public DrawableRightListener rightListener;

    public int rightHeight;

    public int rightWidth;

    public DrawableTopListener topListener;

    public int topHeight;

    public int topWidth;

    public final void setDrawableBottomListener(DrawableBottomListener drawableBottomListener) {
        this.bottomListener = drawableBottomListener;
    }

    public final void setDrawableLeftListener(DrawableLeftListener drawableLeftListener) {
        this.leftListener = drawableLeftListener;
    }

    public final void setDrawableRightListener(DrawableRightListener drawableRightListener) {
        this.rightListener = drawableRightListener;
    }

    public final void setDrawableTopListener(DrawableTopListener drawableTopListener) {
        this.topListener = drawableTopListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Integer num;
        if (motionEvent != null) {
            num = Integer.valueOf(motionEvent.getAction());
        } else {
            num = null;
        }
        if (num == null || num.intValue() != 1) {
            return super.onTouchEvent(motionEvent);
        }
        DrawableTopListener drawableTopListener = this.topListener;
        if (drawableTopListener != null) {
            Drawable drawable = getCompoundDrawables()[1];
            if (drawable != null) {
                float y = motionEvent.getY();
                int top = 0;
                Rect bounds = drawable.getBounds();
                if (y <= ((float) (bounds.height() + top)) && ((float) top) < motionEvent.getY()) {
                    drawableTopListener.onDrawableClick(this);
                    return true;
                }
            }
        }
        DrawableLeftListener drawableLeftListener = this.leftListener;
        if (drawableLeftListener != null) {
            Drawable drawable2 = getCompoundDrawables()[0];
            if (drawable2 != null) {
                float x = motionEvent.getX();
                int left = 0;
                Rect bounds2 = drawable2.getBounds();
                if (x <= ((float) (bounds2.width() + left)) && ((float) left) < motionEvent.getX()) {
                    drawableLeftListener.onDrawableClick(this);
                    return true;
                }
            }
        }
        DrawableRightListener drawableRightListener = this.rightListener;
        if (drawableRightListener != null) {
            Drawable drawable3 = getCompoundDrawables()[2];
            if (drawable3 != null) {
                float x2 = motionEvent.getX();
                int right = getWidth();
                Rect bounds3 = drawable3.getBounds();
                if (x2 >= ((float) (right - bounds3.width())) && ((float) right) > motionEvent.getX()) {
                    drawableRightListener.onDrawableClick(this);
                    return true;
                }
            }
        }
        DrawableBottomListener drawableBottomListener = this.bottomListener;
        if (drawableBottomListener != null) {
            Drawable drawable4 = getCompoundDrawables()[3];
            if (drawable4 != null) {
                float y2 = motionEvent.getY();
                int bottom = getHeight();
                Rect bounds4 = drawable4.getBounds();
                if (y2 >= ((float) (bottom - bounds4.height())) && ((float) bottom) > motionEvent.getY()) {
                    drawableBottomListener.onDrawableClick(this);
                    return true;
                }
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public interface DrawableBottomListener {
        void onDrawableClick(DrawableTextView drawableTextView);
    }

    public interface DrawableLeftListener {
        void onDrawableClick(DrawableTextView drawableTextView);
    }

    public interface DrawableRightListener {
        void onDrawableClick(DrawableTextView drawableTextView);
    }

    public interface DrawableTopListener {
        void onDrawableClick(DrawableTextView drawableTextView);
    }

    public DrawableTextView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public DrawableTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DrawableTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.DrawableTextView, i, 0);
        this.leftHeight = obtainStyledAttributes.getDimensionPixelSize(2, (int) TypedValue.applyDimension(1, -1.0f, getResources().getDisplayMetrics()));
        this.leftWidth = obtainStyledAttributes.getDimensionPixelSize(3, (int) TypedValue.applyDimension(1, -1.0f, getResources().getDisplayMetrics()));
        this.rightHeight = obtainStyledAttributes.getDimensionPixelSize(4, (int) TypedValue.applyDimension(1, -1.0f, getResources().getDisplayMetrics()));
        this.rightWidth = obtainStyledAttributes.getDimensionPixelSize(5, (int) TypedValue.applyDimension(1, -1.0f, getResources().getDisplayMetrics()));
        this.topHeight = obtainStyledAttributes.getDimensionPixelSize(6, (int) TypedValue.applyDimension(1, -1.0f, getResources().getDisplayMetrics()));
        this.topWidth = obtainStyledAttributes.getDimensionPixelSize(7, (int) TypedValue.applyDimension(1, -1.0f, getResources().getDisplayMetrics()));
        this.bottomHeight = obtainStyledAttributes.getDimensionPixelSize(0, (int) TypedValue.applyDimension(1, -1.0f, getResources().getDisplayMetrics()));
        this.bottomWidth = obtainStyledAttributes.getDimensionPixelSize(1, (int) TypedValue.applyDimension(1, -1.0f, getResources().getDisplayMetrics()));
        obtainStyledAttributes.recycle();
        Drawable[] compoundDrawables = getCompoundDrawables();
        int length = compoundDrawables.length;
        // Index order of compound drawables: left, top, right, bottom
        for (int i2 = 0; i2 < length; i2++) {
            Drawable drawable = compoundDrawables[i2];
            if (drawable != null) {
                int i3;
                int i4;
                if (i2 != 0) {
                    if (i2 != 1) {
                        if (i2 != 2) {
                            if (i2 != 3) {
                                i3 = 0;
                                i4 = 0;
                            } else {
                                i3 = this.bottomWidth;
                                i4 = this.bottomHeight;
                            }
                        } else {
                            i3 = this.rightWidth;
                            i4 = this.rightHeight;
                        }
                    } else {
                        i3 = this.topWidth;
                        i4 = this.topHeight;
                    }
                } else {
                    i3 = this.leftWidth;
                    i4 = this.leftHeight;
                }
                if (i3 < 0) {
                    i3 = drawable.getIntrinsicWidth();
                }
                if (i4 < 0) {
                    i4 = drawable.getIntrinsicHeight();
                }
                drawable.setBounds(0, 0, i3, i4);
            }
        }
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }
}
