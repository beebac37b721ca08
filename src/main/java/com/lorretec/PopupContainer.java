/*
 * Full-size frame that sits behind a popup as its mask layer. The constructor uses the PopupConfig
 * and its activity's popup queue to choose between a bare transparent frame and one that registers
 * as an observer on the config and adds a blur view and a background view. handleMessage plays the
 * config's show (what 1) or dismiss (what 2) mask animations on that background, each touch is
 * reported to the config before normal dispatch, and detaching undoes the setup.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;
import razerdp.blur.BlurImageView;

public class PopupContainer extends FrameLayout implements MessageHandler {
    /**
     * Null when no background view was made, which also disables both mask animations.
     */
    public AnimationHolder animationHolder;
    public BlurImageView blurImageView;
    public RectF contentRect;
    /**
     * Null until the first layout that sets up blur; once set, that setup never runs again.
     */
    public int[] location = null;
    public PopupConfig popupParams;

    public PopupContainer(Context context, PopupConfig popupConfig) {
        super(context);
        this.popupParams = popupConfig;
        // A clickable view consumes touches its children leave, so taps on the mask do not reach
        // views underneath.
        setClickable(true);
        this.location = null;
        this.contentRect = new RectF();
        setLayoutAnimation(null);
        // Without a config the container stays a transparent frame with no observer, blur or
        // background.
        if (popupConfig == null) {
            setBackgroundColor(0);
            return;
        }
        // With overlayMask off, a visible background on any queued popup of the same activity,
        // found by String.valueOf of the activity, leaves this container transparent and skips the
        // rest of setup.
        if (!popupConfig.overlayMask) {
            // Another popup of the same activity already shows a visible background
            boolean hasVisibleBackground = false;
            BasePopupWindow basePopupWindow = popupConfig.popupWindow;
            if (basePopupWindow != null) {
                PopupRecord.QueueManager queueManager = PopupRecord.QueueManager.Holder.INSTANCE;
                Activity activity = basePopupWindow.OooOO0;
                Objects.requireNonNull(queueManager);
                HashMap<String, LinkedList<PopupRecord>> hashMap = PopupRecord.QueueManager.queues;
                LinkedList<PopupRecord> linkedList = null;
                if (!(hashMap == null || hashMap.isEmpty())) {
                    linkedList = hashMap.get(String.valueOf(activity));
                }
                // The scan is skipped only when the queue holds one record whose config has bit 2
                // of stateFlags set.
                if (linkedList != null && !linkedList.isEmpty()
                        && (linkedList.size() != 1 || linkedList.get(0).popupConfig == null || (linkedList.get(0).popupConfig.stateFlags & 2) == 0)) {
                    for (PopupRecord record : linkedList) {
                        PopupConfig popupConfig2 = record.popupConfig;
                        if (popupConfig2 != null) {
                            Drawable drawable = popupConfig2.background;
                            // A ColorDrawable counts as visible only with a non-zero color and
                            // alpha above 0; any other non-null drawable counts.
                            if ((drawable instanceof ColorDrawable) ? ((ColorDrawable) drawable).getColor() != 0 && popupConfig2.background.getAlpha() > 0 : drawable != null) {
                                hasVisibleBackground = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (hasVisibleBackground) {
                setBackgroundColor(0);
                return;
            }
        }
        // Registered with itself as key; onDetachedFromWindow removes that key, so these two steps
        // must stay paired.
        popupConfig.observers.put(this, this);
        if (popupConfig.isBlurAllowed()) {
            BlurImageView blurImageView2 = new BlurImageView(context);
            this.blurImageView = blurImageView2;
            // Added before the background view, and FrameLayout draws later children on top, so
            // the blur lies beneath the background.
            addViewInLayout(blurImageView2, -1, generateDefaultLayoutParams());
        }
        if (!BufferFactory.isEmptyBackground(popupConfig.background)) {
            PopupBackground popupBackground = new PopupBackground(context);
            if (BufferFactory.isEmptyBackground(popupConfig.background)) {
                popupBackground.setVisibility(8);
            } else {
                popupBackground.popupConfig = popupConfig;
                popupBackground.setVisibility(0);
                Drawable drawable = popupConfig.background;
                Map<String, Void> map = StatusBarUtils.ignoredViewNames;
                popupBackground.setBackground(drawable);
            }
            this.animationHolder = new AnimationHolder(popupBackground, popupConfig);
        }
        AnimationHolder animationHolder2 = this.animationHolder;
        if (animationHolder2 != null && animationHolder2.view != null) {
            View view = this.animationHolder.view;
            addChildSafely(this, view, -1, generateDefaultLayoutParams());
        }
    }

    /**
     * addViewInLayout adds the child without requesting a new layout pass, unlike addView; index
     * -1 appends.
     */
    public static boolean addChildSafely(PopupContainer container, View child, int index, ViewGroup.LayoutParams params) {
        return container.addViewInLayout(child, index, params);
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            if (i == 2) {
                // arg1 == 1 picks a timed fade, marked -2, using the blur config's fadeDuration or
                // 500 when there is none or it is negative; any other arg1 gives 0, which hides
                // the blur at once.
                long j = message.arg1 == 1 ? -2 : 0;
                BlurImageView blurImageView2 = this.blurImageView;
                if (blurImageView2 != null) {
                    blurImageView2.OooOO0 = false;
                    ErrorReporter.log(ErrorReporter.LogLevel.i, "BlurImageView", new Object[]{"dismiss模糊imageview alpha动画"});
                    if (j > 0) {
                        blurImageView2.OooO0oO(j);
                    } else if (j == -2) {
                        BlurConfig blurConfig = blurImageView2.OooO0oo;
                        blurImageView2.OooO0oO(blurConfig == null || blurConfig.fadeDuration < 0 ? 500 : blurConfig.fadeDuration);
                    } else {
                        blurImageView2.setImageAlpha(0);
                    }
                }
                AnimationHolder animationHolder2 = this.animationHolder;
                // Dismiss mask animation runs only with bit 128 of flags set, a holder view that
                // is a PopupBackground or has no animation attached, and a dismissMaskAnimation
                // configured.
                if (animationHolder2 != null && animationHolder2.popupParams != null && (animationHolder2.popupParams.flags & 128) != 0 && animationHolder2.view != null && (animationHolder2.view instanceof PopupBackground || animationHolder2.view.getAnimation() == null) && animationHolder2.popupParams.dismissMaskAnimation != null) {
                    // With bit 16777216 set and a positive dismissDuration, the mask takes
                    // dismissDuration plus 50 ms (300 becomes 350) when syncMaskDuration is set or
                    // the mask has no positive duration of its own.
                    if ((animationHolder2.popupParams.flags & 16777216) != 0 && animationHolder2.popupParams.dismissDuration > 0 && (animationHolder2.popupParams.syncMaskDuration || animationHolder2.popupParams.dismissMaskAnimation.getDuration() <= 0)) {
                        animationHolder2.popupParams.dismissMaskAnimation.setDuration(animationHolder2.popupParams.dismissDuration + 50);
                    }
                    animationHolder2.view.startAnimation(animationHolder2.popupParams.dismissMaskAnimation);
                }
            }
        } else if (this.animationHolder != null && this.animationHolder.popupParams != null && (this.animationHolder.popupParams.flags & 128) != 0 && this.animationHolder.view != null && (this.animationHolder.view instanceof PopupBackground || this.animationHolder.view.getAnimation() == null) && this.animationHolder.popupParams.showMaskAnimation != null) {
            if ((this.animationHolder.popupParams.flags & 16777216) != 0 && this.animationHolder.popupParams.showDuration > 0 && (this.animationHolder.popupParams.syncMaskDuration || this.animationHolder.popupParams.showMaskAnimation.getDuration() == 0)) {
                this.animationHolder.popupParams.showMaskAnimation.setDuration(this.animationHolder.popupParams.showDuration + 50);
            }
            this.animationHolder.view.startAnimation(this.animationHolder.popupParams.showMaskAnimation);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (this.popupParams != null) {
            if (!this.popupParams.isFullScreen()) {
                // Outside full screen the event is shifted down by the status bar height, and
                // super then hands the same shifted event to children.
                motionEvent.offsetLocation(0.0f, (float) StatusBarUtils.getStatusBarHeight());
            }
            // The config learns whether the raw touch point lies inside contentRect, plus the
            // pressed state.
            this.popupParams.onMaskTouch(motionEvent, this.contentRect.contains(motionEvent.getRawX(), motionEvent.getRawY()), isPressed());
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Teardown order: drop children, cut the background view's link to the config, release the
        // blur view, then unregister and forget the config, after which touch and layout skip
        // their config work.
        removeAllViews();
        AnimationHolder animationHolder2 = this.animationHolder;
        if (animationHolder2 != null) {
            if (animationHolder2.view instanceof PopupBackground) {
                PopupBackground popupBackground = (PopupBackground) animationHolder2.view;
                popupBackground.popupConfig = null;
                animationHolder2.view = null;
            } else {
                animationHolder2.view = null;
            }
            this.animationHolder = null;
        }
        BlurImageView blurImageView2 = this.blurImageView;
        if (blurImageView2 != null) {
            blurImageView2.OooO0O0();
            this.blurImageView = null;
        }
        if (this.popupParams != null) {
            this.popupParams.observers.remove(this);
            this.popupParams = null;
        }
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // Runs once: the first layout records the screen position, gives it to the blur view and
        // applies the config's blurOption.
        if (this.location == null && this.popupParams != null && this.popupParams.isBlurAllowed() && this.blurImageView != null) {
            this.location = new int[2];
            getLocationOnScreen(this.location);
            BlurImageView blurImageView2 = this.blurImageView;
            int[] iArr = this.location;
            blurImageView2.OooOOOO = iArr[0];
            blurImageView2.OooOOOo = iArr[1];
            blurImageView2.OooO00o(this.popupParams.blurOption, false);
        }
        // contentRect is refreshed on every layout so touch hit-testing uses current bounds.
        this.contentRect.set((float) i, (float) i2, (float) i3, (float) i4);
        super.onLayout(z, i, i2, i3, i4);
    }

    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams() {
        // -1 is MATCH_PARENT on both sides, so the blur and background children fill the
        // container.
        return new FrameLayout.LayoutParams(-1, -1);
    }

    public final class AnimationHolder {
        public PopupConfig popupParams;
        public View view;

        public AnimationHolder(View view2, PopupConfig popupConfig) {
            this.view = view2;
            this.popupParams = popupConfig;
        }
    }
}
