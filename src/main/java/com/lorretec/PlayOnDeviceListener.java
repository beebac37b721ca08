/*
 * When the user picks a DLNA device, sends the video currently loaded in the play screen to that
 * device and pauses local playback.
 */
package com.lorretec;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.ui.activity.PlayActivity;

import org.jupnp.model.meta.Device;
import org.jupnp.model.types.ServiceType;

public class PlayOnDeviceListener implements DlnaDeviceDialog.DeviceSelectListener {

    public final PlayActivity cacheConfig;

    public PlayOnDeviceListener(PlayActivity config) {
        cacheConfig = config;
    }

    @Override
    public void onDeviceSelected(Device device) {
        // Without episode info or a play URL there is nothing to send, so a short toast asks the
        // user to try again later and nothing is sent.
        if (cacheConfig.vodInfo == null || TextUtils.isEmpty(cacheConfig.videoView.getPlayUrl())) {
            ToastUtils.showShort("视频url还未加载，请稍后再试");
            return;
        }
        // The anonymous model reads the id, name and URL from the activity on each call rather
        // than copying them now.
        DlnaMediaModel mediaModel = new DlnaMediaModel() {
            @Override
            @NonNull
            public String getId() {
                return cacheConfig.vodInfo.id;
            }

            @Override
            public String getName() {
                return cacheConfig.vodInfo.name;
            }

            @Override
            @NonNull
            public String getUri() {
                return cacheConfig.videoView.getPlayUrl();
            }
        };
        ServiceType serviceType = DeviceServices.SERVICE_TYPE;
        DeviceServices.Holder.INSTANCE.play(device, mediaModel);
        // Local playback pauses only after the play request has been handed off.
        cacheConfig.videoView.pause();
    }
}
