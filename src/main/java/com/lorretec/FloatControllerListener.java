/*
 * Reacts to touches and lifecycle events of the floating live player window, sharing the handler,
 * views and controller held by the LiveFloatHelper owner. Touches show the overlay views and
 * schedule owner.hideViewsTask to hide them again after six seconds; focus resumes playback and
 * reattaches the controller listener. Dismissing detaches that listener, drops every pending
 * handler task and, if the float was visible, reopens the given activity class with the current
 * channel.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.player.controller.LiveFloatController;

import xyz.doikki.videoplayer.player.VideoView;

public class FloatControllerListener implements PopupActionListener {
    /**
     * Supplies the handler, the hide task, the overlay views and the current channel used by every
     * callback here.
     */
    public final LiveFloatHelper owner;
    public final VideoView videoView;
    public final int channelGroupIndex;
    public final Activity activity;

    public FloatControllerListener(LiveFloatHelper owner, VideoView videoView, int channelGroupIndex, Activity activity) {
        this.owner = owner;
        this.videoView = videoView;
        this.channelGroupIndex = channelGroupIndex;
        this.activity = activity;
    }

    @Override
    public void onTouchDown(@NonNull View v, @NonNull MotionEvent event) {
        // Cancels a pending hide so the overlay stays up while a finger is down.
        owner.handler.removeCallbacks(owner.hideViewsTask);
    }

    @Override
    public void onTouchUp(@NonNull View v, @NonNull MotionEvent event) {
        owner.handler.removeCallbacks(owner.hideViewsTask);
        // Only a real ACTION_UP restores the overlay; each owner view is null-checked and skipped
        // when absent.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ImageView scaleImage = owner.scaleImage;
            if (scaleImage != null) {
                scaleImage.setVisibility(View.VISIBLE);
            }
            View controlView = owner.controlView;
            if (controlView != null) {
                controlView.setVisibility(View.VISIBLE);
            }
            View infoView = owner.infoView;
            if (infoView != null) {
                infoView.setVisibility(View.VISIBLE);
            }
            LiveFloatController controller = owner.floatController;
            if (controller != null) {
                controller.setPreNextBtnVisibility(true);
            }
            TextView tvInfo = owner.channelNameView;
            if (tvInfo != null) {
                tvInfo.setVisibility(View.VISIBLE);
            }
        }
        // Runs for any event reaching here, restarting the six-second countdown from the latest
        // touch.
        owner.handler.postDelayed(owner.hideViewsTask, 6000L);
    }

    @Override
    public void onViewState(boolean show, @Nullable String message, @Nullable View view) {
    }

    @Override
    public void onViewClick(@NonNull View v) {
        owner.handler.postDelayed(owner.hideViewsTask, 6000L);
    }

    @Override
    public void onViewLongClick(@NonNull View v) {
    }

    @Override
    public void onViewFocus(@NonNull View v) {
        // Relayouts and resumes the video, then points the controller back at the owner's
        // listener.
        videoView.requestLayout();
        videoView.resume();
        LiveFloatController controller = owner.floatController;
        if (controller != null) {
            controller.setListener(owner.controllerListener);
        }
    }

    @Override
    public void dismiss() {
        // Detaches the controller first so it stops calling into the owner.
        LiveFloatController controller = owner.floatController;
        if (controller != null) {
            controller.setListener(null);
        }
        // A null token removes every queued callback and message, including the pending hide task.
        owner.handler.removeCallbacksAndMessages(null);
        if (owner.floatVisible) {
            Intent i = new Intent();
            i.putExtra("isFromFloat", true);
            // The extras carry the playing channel and its group index to the reopened activity.
            i.putExtra("currentLiveChannelItem", owner.currentChannel);
            i.putExtra("currentChannelGroupIndex", channelGroupIndex);
            i.addFlags(268435456);
            // The target is the class of the activity passed in, started through the App instance
            // rather than that activity.
            i.setClass(App.instance, activity.getClass());
            App.instance.startActivity(i);
        }
    }
}
