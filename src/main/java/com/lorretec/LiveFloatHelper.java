/*
 * Runs live TV in a floating window and moves between channels inside it. showFloatWindow records
 * the player, channel groups and current channel, then opens the window with callbacks and a view
 * attacher that both receive this helper. playChannel shows the channel name and starts loading
 * the stream on a two-thread executor, while playNextChannel and the listener's onPlayPre walk the
 * groups to find the neighbour of currentChannel. Player state changes schedule retryTask on the
 * main-thread handler, which jumps to the next channel at once or after a timeout.
 */
package com.lorretec;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.player.controller.LiveController;
import com.github.tvbox.osc.player.controller.LiveFloatController;
import com.github.tvbox.osc.ui.view.ScaleImage;
import com.lzf.easyfloat.data.FloatConfig;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 直播悬浮窗帮助类
 */
public class LiveFloatHelper {
    public TextView channelNameView;
    public ScaleImage scaleImage;
    public ArrayList<LiveChannelGroup> channelGroups;
    public View infoView;
    public final Handler handler = new Handler(Looper.getMainLooper()); // 主线程的 Handler
    public View controlView;
    public final Runnable hideViewsTask = new HideViewsTask();
    /**
     * Its methods read and replace this helper's currentChannel and call back into playChannel.
     */
    public final LiveControllerListener controllerListener = new LiveControllerListener();
    public LiveFloatController floatController = new LiveFloatController(App.instance);
    public VideoView videoView;
    public boolean floatVisible = false;
    public static final String FLOAT_VIEW_KEY = "float_view";
    /**
     * Null until the first channel plays; replaced by a fresh pool for each non-MiGoo channel and
     * reused for MiGoo channels.
     */
    public ExecutorService executor;

    //当前正在播放的频道
    public LiveChannelItem currentChannel;

    /**
     * Moves the live player into a float window over other apps (tag FLOAT_VIEW_KEY) with the
     * channel's name, prev/next, resize, back (to the live screen) and close.
     */
    public void showFloatWindow(VideoView videoView, ArrayList<LiveChannelGroup> channelGroups, LiveChannelItem currentChannel, int channelGroupIndex) {
        this.videoView = videoView;
        this.channelGroups = channelGroups;
        this.currentChannel = currentChannel;
        // Captured before the window opens and passed to both the callbacks and the view attacher.
        Activity activity = ViewUtils.getTopActivity();
        // Called with the same tag the new window uses, before that window is configured and
        // shown.
        EasyFloatFacade.dismiss(FLOAT_VIEW_KEY);
        EasyFloatFacade.FloatRequest with = EasyFloatFacade.with(App.instance.getApplicationContext());
        FloatConfig floatConfig = with.config;
        floatConfig.setFloatTag(FLOAT_VIEW_KEY);
        floatConfig.setShowPattern(ActivityVisibilityMode.BACKGROUND);
        floatConfig.setLocationPair(new Pair<>(0, 0));
        floatConfig.setCallbacks(new FloatControllerListener(this, videoView, channelGroupIndex, activity));
        floatConfig.setLayoutId(R.layout.float_app_scale);
        floatConfig.setInvokeView(new LivePlayerAttacher(this, videoView, activity, currentChannel));
        // Shown only after tag, pattern, location, callbacks, layout and attacher are all set on
        // the config.
        with.show();
    }

    //切换到下一个频道
    public static void playNextChannel(LiveFloatHelper liveFloatHelper, VideoView videoView, ArrayList<LiveChannelGroup> channelGroups) {
        // The player is released before the search, so it stays released even when the method ends
        // with the no-more-channels toast.
        videoView.release();
        int nextChannelGroupIndex = 0;
        int nextLiveChannelItemIndex = 0;

        // Every group is scanned fully and each match overwrites the indices, so the last match
        // wins; if currentChannel is absent both stay 0 and the first channel of group 0 plays.
        // Example: with group sizes [3, 2] and the current channel at group 0, index 2, 3 >= 3
        // gives group 1, index 0.
        for (int i = 0; i < channelGroups.size(); i++) {
            LiveChannelGroup channelGroup = channelGroups.get(i);
            ArrayList<LiveChannelItem> liveChannelItems = channelGroup.getLiveChannels();
            for (int j = 0; j < liveChannelItems.size(); j++) {
                LiveChannelItem liveChannelItem = liveChannelItems.get(j);
                if (liveFloatHelper.currentChannel.equals(liveChannelItem)) {
                    nextLiveChannelItemIndex = j + 1;
                    if (nextLiveChannelItemIndex >= liveChannelItems.size()) {
                        nextChannelGroupIndex = i + 1;
                        nextLiveChannelItemIndex = 0;
                    } else {
                        nextChannelGroupIndex = i;
                    }
                }
            }
        }
        // Past the last group, or with no groups at all, the search stops here; with sizes [3, 2]
        // and current at group 1, index 1, the result is group 2, and 2 >= 2.
        if (nextChannelGroupIndex >= channelGroups.size()) {
            ToastUtils toastUtils = TextBuilder.makeToast(Gravity.TOP, 0, 100);
            toastUtils.show("没有频道了");
            return;
        }
        LiveChannelGroup channelGroup = channelGroups.get(nextChannelGroupIndex);
        ArrayList<LiveChannelItem> liveChannelItems = channelGroup.getLiveChannels();
        // A following group with no channels also stops the search; later groups are not tried.
        if (liveChannelItems.isEmpty()) {
            ToastUtils toastUtils = TextBuilder.makeToast(Gravity.TOP, 0, 100);
            toastUtils.show("没有频道了");
            return;
        }
        // currentChannel is updated before playChannel, so the next search starts from this
        // channel.
        liveFloatHelper.currentChannel = liveChannelItems.get(nextLiveChannelItemIndex);
        liveFloatHelper.playChannel(liveFloatHelper.currentChannel);
    }

    //播放直播频道
    public void playChannel(LiveChannelItem channel) {
        // channelNameView is used without a null check, so the float view must have bound it
        // before any channel plays.
        channelNameView.setText(channel.getChannelName());
        channelNameView.setVisibility(View.VISIBLE);

        // The URL must contain "//", e.g. "a//b" gives id "a" and live id "b". This branch reuses
        // the current executor, creating one if none exists yet.
        if (channel.isMiGoo()) {
            // Segments after the second are ignored: "a//b//c" still gives id "a" and live id "b".
            String[] ids = channel.getUrl().split("//");
            String id = ids[0];
            String liveId = ids[1];
            SourceBean source = LiveChannelRepository.get().getSource("ext_live_protocol");
            if (executor == null) {
                executor = Executors.newFixedThreadPool(2);
            }
            executor.execute(new ExtResultRunnable(this, source, id, liveId));
        } else {
            ChannelCallable request = new ChannelCallable(channel);
            // 取消上一次的请求, 换用新的线程池
            ExecutorService oldExecutor = executor;
            if (oldExecutor != null) {
                oldExecutor.shutdownNow();
            }
            executor = Executors.newFixedThreadPool(2);
            executor.execute(new TimedCallableRunner(this, request));
        }
    }

    /**
     * Callback from the live float controller; only play-state changes and prev/next requests act,
     * while dismiss, player events and touches do nothing and touches are reported as not
     * consumed.
     */
    public class LiveControllerListener implements LiveController.Callback {
        @Override
        public void onDismiss() {

        }

        @Override
        public void onPlayerEvent(int eventCode) {
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }

        // 按播放器状态安排或取消自动切台
        @Override
        public void onPlayStateChanged(int playerState) {
            // Each acting branch first removes any pending retryTask, so this method never leaves
            // two queued. States -1 and 5 switch at once, 2, 3 and 7 cancel, and 1 and 6 wait
            // (timeout + 1) × 5000 ms, where the timeout defaults to 5, giving 30000 ms. Any other
            // state leaves a pending task in place.
            switch (playerState) {
                case -1:
                case 5:
                    handler.removeCallbacks(retryTask);
                    handler.post(retryTask);
                    break;
                case 2:
                case 3:
                case 7:
                    handler.removeCallbacks(retryTask);
                    break;
                case 1:
                case 6:
                    handler.removeCallbacks(retryTask);
                    handler.postDelayed(retryTask, (Hawk.get("live_connect_timeout", 5) + 1) * 5000);
                    break;
            }
        }

        @Override
        public void onPlayNext() {
            playNextChannel(LiveFloatHelper.this, videoView, channelGroups);
        }

        //切换到上一个频道
        @Override
        public void onPlayPre() {
            // As in playNextChannel, the player is released first, and if currentChannel is
            // absent, group 0, index 0 plays.
            videoView.release();
            int nextChannelGroupIndex = 0;
            int nextLiveChannelItemIndex = 0;

            // From the first channel of a group this goes to the previous group's last channel.
            for (int i = 0; i < channelGroups.size(); i++) {
                LiveChannelGroup channelGroup = channelGroups.get(i);
                ArrayList<LiveChannelItem> liveChannelItems = channelGroup.getLiveChannels();
                for (int j = 0; j < liveChannelItems.size(); j++) {
                    LiveChannelItem liveChannelItem = liveChannelItems.get(j);
                    if (currentChannel.equals(liveChannelItem)) {
                        nextLiveChannelItemIndex = j - 1;
                        if (nextLiveChannelItemIndex < 0) {
                            nextChannelGroupIndex = i - 1;
                            if (nextChannelGroupIndex < 0) {
                                // At the first channel of the first group there is no previous
                                // one, so the method returns from inside the scan.
                                ToastUtils toastUtils = TextBuilder.makeToast(Gravity.TOP, 0, 100);
                                toastUtils.show("没有频道了");
                                return;
                            }
                            // Example: with group sizes [3, 2] and current at group 1, index 0,
                            // this gives group 0, index 2. An empty previous group gives -1 here,
                            // which the isEmpty check below catches before any get.
                            nextLiveChannelItemIndex = channelGroups.get(nextChannelGroupIndex).getLiveChannels().size() - 1;
                        } else {
                            nextChannelGroupIndex = i;
                        }
                    }
                }
            }
            LiveChannelGroup channelGroup = channelGroups.get(nextChannelGroupIndex);
            ArrayList<LiveChannelItem> liveChannelItems = channelGroup.getLiveChannels();
            if (liveChannelItems.isEmpty()) {
                ToastUtils toastUtils = TextBuilder.makeToast(Gravity.TOP, 0, 100);
                toastUtils.show("没有频道了");
                return;
            }
            currentChannel = liveChannelItems.get(nextLiveChannelItemIndex);
            playChannel(currentChannel);
        }
    }

    /**
     * Hides the scale image, control, info and channel-name views and the prev/next buttons; each
     * is null-checked because any of them may not be bound yet.
     */
    public class HideViewsTask implements Runnable {
        @Override
        public void run() {
            if (scaleImage != null) {
                scaleImage.setVisibility(View.GONE);
            }
            if (controlView != null) {
                controlView.setVisibility(View.GONE);
            }
            if (infoView != null) {
                infoView.setVisibility(View.GONE);
            }
            if (floatController != null) {
                floatController.setPreNextBtnVisibility(false);
            }
            if (channelNameView != null) {
                channelNameView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scheduled only from onPlayStateChanged; it moves on exactly as a user's next request does,
     * including the release and the toast when no channel follows.
     */
    public final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            playNextChannel(LiveFloatHelper.this, videoView, channelGroups);
        }
    };
}
