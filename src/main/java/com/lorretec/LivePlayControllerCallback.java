package com.lorretec;

import com.github.tvbox.osc.player.controller.BaseController;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public final class LivePlayControllerCallback implements BaseController.ControllerCallback {
  public final LivePlayActivity activity;

  public LivePlayControllerCallback(LivePlayActivity activity) {
    this.activity = activity;
  }
}
