package com.lorretec;

import android.view.MotionEvent;

import com.github.tvbox.osc.player.controller.LiveController;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;

public final class LivePlayControllerCallback implements LiveController.Callback {
  public final LivePlayActivity activity;

  public LivePlayControllerCallback(LivePlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
  }

  @Override
  public void onPlayerEvent(int eventCode) {
  }

  /** A tap on the picture shows the channel panel, or hides the panels that show. */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      activity.togglePanels();
    }
    return true;
  }

  /**
   * As in the float window: an error or the end of the stream goes to the next channel at once;
   * preparing or buffering goes to it after (live_connect_timeout + 1) x 5 s; playing, paused or
   * buffered cancels that.
   */
  @Override
  public void onPlayStateChanged(int playState) {
    Runnable next = activity.playNextRunnable;
    switch (playState) {
      case -1:
      case 5:
        activity.handler.removeCallbacks(next);
        activity.handler.post(next);
        break;
      case 2:
      case 3:
      case 7:
        activity.handler.removeCallbacks(next);
        break;
      case 1:
      case 6:
        activity.handler.removeCallbacks(next);
        activity.handler.postDelayed(next, (Hawk.get("live_connect_timeout", 5) + 1) * 5000L);
        break;
    }
  }

  @Override
  public void onPlayNext() {
    activity.playNext();
  }

  @Override
  public void onPlayPre() {
    activity.playPrevious();
  }
}
