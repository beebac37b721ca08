/*
 * Runs when the floating player layout is inflated and moves an existing video view into that
 * layout. It attaches the float window's controller to the view, sets the title from the vod name
 * plus the current episode, and adds scale and close listeners to views found by id. It then sends
 * the activity's task to the background. State is shared by writing into public fields of the
 * FloatVodWindow, which its listeners can read later.
 */
package com.lorretec;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.player.MyVideoView;
import com.github.tvbox.osc.ui.view.ScaleImage;

import java.util.Objects;

import org.json.JSONObject;

public final class VideoPlayerSetup implements OnInflatedListener {
    public final FloatVodWindow floatWindow;
    public final boolean fullscreen;
    public final VodInfo info;
    public final MyVideoView videoView;
    public final KeyValueStore progressManager;
    public final JSONObject playerConfig;
    public final Activity activity;

    public VideoPlayerSetup(FloatVodWindow floatWindow, boolean fullscreen, VodInfo info, MyVideoView videoView, KeyValueStore progressManager, JSONObject playerConfig, Activity activity) {
        this.floatWindow = floatWindow;
        this.fullscreen = fullscreen;
        this.info = info;
        this.videoView = videoView;
        this.progressManager = progressManager;
        this.playerConfig = playerConfig;
        this.activity = activity;
    }

    @Override
    public final void onInflated(View inflatedView) {

        FloatVodWindow floatVodWindow = floatWindow;
        boolean fullscreen = this.fullscreen;
        VodInfo info = this.info;
        MyVideoView videoView = this.videoView;
        KeyValueStore progressManager = this.progressManager;
        JSONObject playerConfig = this.playerConfig;
        Activity activity = this.activity;
        Objects.requireNonNull(floatVodWindow);

        RelativeLayout rlContent = (RelativeLayout) inflatedView.findViewById(R.id.rlContent);

        floatVodWindow.floatController.playerState.fullscreen = fullscreen;

        String title = info.name;
        // With a non-empty seriesMap, the title is the builder's join of the vod name and the name
        // of entry playIndex in the list under playFlag. A playFlag that has no list makes get
        // return null, and the chained get then throws.
        if (info.seriesMap != null && !info.seriesMap.isEmpty()) {
            VodInfo.VodSeries series = info.seriesMap
                    .get(info.playFlag)
                    .get(info.playIndex);
            title = TextBuilder.builderOf(title)
                    .append(series.name)
                    .toString();
        }

        floatVodWindow  .floatController.setTitle(title);
        videoView.setVideoController(floatVodWindow.floatController);
        videoView.setProgressManager(progressManager);
        ((ViewGroup) videoView.getParent()).removeView(videoView);
        // Index 0 puts the video below the other children of rlContent, so the controls drawn
        // after it stay on top.
        rlContent.addView(videoView, 0);
        floatVodWindow  .controllerListener.player = videoView;
        floatVodWindow  .floatController.setListener(floatVodWindow.controllerListener);
        floatVodWindow  .floatController.setPlayerConfig(playerConfig);
        videoView.setProgressManager(progressManager);
        // Passing true lets the task move back even when this activity is not the task's root.
        activity.moveTaskToBack(true);
        // The same params object goes to the scale listener, which can resize rlContent through
        // it. The cast requires rlContent's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) rlContent.getLayoutParams();
        floatVodWindow    .scaleImage = (ScaleImage) inflatedView.findViewById(R.id.ivScale);

        floatVodWindow.scaleImage.setOnScaledListener(new PlayerScaleListener(floatWindow, layoutParam));
        floatVodWindow.controlsView = inflatedView.findViewById(R.id.ivBack);
        floatVodWindow.controlsView.setOnClickListener(new FloatCloseListener(floatVodWindow));

        floatWindow.videoView.refresh();

        floatVodWindow.bottomBar = inflatedView.findViewById(R.id.ivClose);
        // This close listener is given the video view itself, not the float window.
        floatVodWindow.bottomBar.setOnClickListener(new FloatWindowCloseListener(videoView));
    }
}
