/*
 * Inflation callback that moves a live VideoView from its current parent into a floating window
 * and connects that window's controls to the LiveFloatHelper host. When the window view is
 * inflated, the player is given the host's float controller and placed first in rlContent, and the
 * activity's task goes to the background. The host then gets the scale, back and close views and
 * the channel name label, and playback resumes.
 */
package com.lorretec;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.ui.view.ScaleImage;

import java.util.Objects;

import xyz.doikki.videoplayer.player.VideoView;

public final class LivePlayerAttacher implements OnInflatedListener {
  public final VideoView videoView;
  public final Activity activity;
  public final LiveChannelItem channelItem;

  public LivePlayerAttacher(LiveFloatHelper host, VideoView videoView, Activity activity, LiveChannelItem channelItem) {
	this.host = host;
    this.videoView = videoView;
    this.activity = activity;
    this.channelItem = channelItem;
  }

  // Moves the player into the floating window
  @Override
  public final void onInflated(View view) {
    Objects.requireNonNull(host);
    RelativeLayout rl = (RelativeLayout)view.findViewById(R.id.rlContent);
    videoView.setVideoController(host.floatController);
    // The player must leave its old parent before it is added, because a view can have only one
    // parent.
    ViewGroup rootView = (ViewGroup)videoView.getParent();
    rootView.removeView((View)videoView);
    // At index 0 the player sits beneath the window's other children.
    rl.addView((View)videoView, 0);
    host.floatController.setListener(host.controllerListener);
    activity.moveTaskToBack(true);
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)rl.getLayoutParams();
    host.scaleImage = (ScaleImage)view.findViewById(R.id.ivScale);
    host.scaleImage.setOnScaledListener(new ResizeOnScaleListener(layoutParams));
    host.controlView = view.findViewById(R.id.ivBack);
    host.channelNameView = (TextView)view.findViewById(R.id.chanelName);
    host.channelNameView.setText((CharSequence)channelItem.getChannelName());
    host.channelNameView.setVisibility(0);
    host.controlView.setOnClickListener(new FlagSettingClickListener(host));
	videoView.resume();
    host.infoView = view.findViewById(R.id.ivClose);
    host.infoView.setOnClickListener(new FloatWindowCloseListener(videoView));
  }
  
  public final LiveFloatHelper host;
}
