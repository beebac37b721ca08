/*
 * Handles the choice of a DLNA device from the device dialog during live play. If the activity's
 * player has no play URL yet, a short toast asks the user to try again later. Otherwise the live
 * stream is handed to the chosen device and local playback is paused.
 */
package com.lorretec;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import org.jupnp.model.meta.Device;
import org.jupnp.model.types.ServiceType;

public final class CastDeviceListener implements DlnaDeviceDialog.DeviceSelectListener {
    public final LivePlayActivity activity;

    @Override
    public final void onDeviceSelected(Device device) {
        if (TextUtils.isEmpty(this.activity.videoView.getPlayUrl())) {
            ToastUtils.showShort("直播url还未加载，请稍后再试");
        } else {
            LivePlaySource source = new LivePlaySource(this.activity);
            ServiceType type = DeviceServices.SERVICE_TYPE;
            DeviceServices.Holder.INSTANCE.play(device, source);
            // Pausing the local player keeps the stream from playing on both the phone and the
            // cast target.
            this.activity.videoView.pause();
        }
    }

    public CastDeviceListener(LivePlayActivity activity) {
        this.activity = activity;
    }
}
