/*
 * Moves an existing video view into a floating window tagged FLOAT_TAG and manages that window
 * until it is dismissed. showFloatWindow builds a position store, a config and a callback object,
 * then hands a VideoPlayerSetup to the float request as the view to invoke. Touch callbacks show
 * the scale handle, controls and bottom bar, and schedule HideViewsTask on a main-thread handler
 * to hide them six seconds later. On focus, ControllerListener and subtitle handling are attached
 * to the player. On dismissal the position is saved, the listener is detached, the handler is
 * cleared and the starting activity can be reopened.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.player.MyVideoView;
import com.github.tvbox.osc.player.controller.FloatVodController;
import com.github.tvbox.osc.ui.view.ScaleImage;
import com.lzf.easyfloat.data.FloatConfig;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import org.greenrobot.eventbus.EventBus;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public class FloatVodWindow {

    /**
     * The view and info are kept in fields so the callbacks and HideViewsTask can reach them
     * later. The activity is read once from ViewUtils.getTopActivity, and it is this activity that
     * is finished and reopened on dismiss when returnToActivity is set.
     */
    public void showFloatWindow(MyVideoView videoView, String url, JSONObject jsonObject, VodInfo vodInfo, boolean playing) {
        if (CollectionUtils.isFloatBlocked(videoView.getContext()))
            return ;
        this.videoView = videoView;
        this.vodInfo = vodInfo;
        Activity activity = ViewUtils.getTopActivity();
        final String floatTag = FLOAT_TAG;
        // Any earlier window under the same tag is dismissed before the new one is requested.
        EasyFloatFacade.dismiss(floatTag);
        // Saved positions are stored per URL through CacheKeys. Writes are skipped while
        // resumePosition is 0.
        final KeyValueStore to = new KeyValueStore() {
            @Override
            public void putLong(String key, long value) {
                if (resumePosition == 0)
                    return ;
                ViewUtils.putValue(CacheKeys.keyOf(key), value);
            }

            @Override
            public long getLong(String key) {
                // The result is the later of the stored position and the start offset "st", which
                // is given in seconds. For example, st 90 gives 90000 ms, so a stored 30000
                // returns 90000 and a stored 120000 returns 120000. If "st" is missing or not an
                // integer, the offset stays 0.
                int si = 0;
                try {
                    si = jsonObject.getInt("st");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                long curP = si * 1000;
                // With no stored value for this key, playback starts at the offset.
                if (ViewUtils.getValue(CacheKeys.keyOf(key)) == null)
                    return curP;
                long v = (long) ViewUtils.getValue(CacheKeys.keyOf(key));
                if (v < curP)
                    return curP;
                return v;
            }
        };
        Intrinsics.checkNotNullParameter(activity, "activity");
        // This throwaway config only carries the orientation test, and its forceLandscape value is
        // copied into the request's own config below. Landscape is forced when the activity is
        // currently in portrait.
        FloatConfig config = new FloatConfig(null, null, null, false, false, false, false, false, false, null, null, false, false, 0, null, null, 0, 0, 0, 0, null, null, null, null, null, null, false, false, 0, false, 1073741823, null);
        config.setForceLandscape(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        EasyFloatFacade.FloatRequest with = EasyFloatFacade.with(App.instance.getApplicationContext());
        FloatConfig floatConfig = with.config;
        floatConfig.setForceLandscape(config.getForceLandscape());
        floatConfig.setFloatTag(floatTag);
        ActivityVisibilityMode showPattern = ActivityVisibilityMode.BACKGROUND;
        Intrinsics.checkNotNullParameter(showPattern, "showPattern");
        floatConfig.setShowPattern(showPattern);
        // The window starts anchored at coordinates (0, 0).
        floatConfig.setLocationPair(new Pair<>(0, 0));
        final PopupActionListener share = new PopupActionListener() {
            @Override
            public void onTouchDown(@NonNull View view, @NonNull MotionEvent motionEvent) {
                // Cancelling the pending hide keeps the overlay views visible while a finger is
                // down.
                handler.removeCallbacks(hideViewsTask);
            }

            @Override
            public void onTouchUp(@NonNull View view, @NonNull MotionEvent motionEvent) {
                handler.removeCallbacks(hideViewsTask);
                // Action 1 is MotionEvent.ACTION_UP, and only then are the three overlay views
                // shown. The 0 passed to the bar equals View.VISIBLE.
                if (motionEvent.getAction() == 1) {
                    if (scaleImage != null)
                        scaleImage.setVisibility(View.VISIBLE);
                    View controls = controlsView;
                    if (controls != null)
                        controls.setVisibility(View.VISIBLE) ;
                    View bar = bottomBar;
                    if (bar != null)
                        bar.setVisibility(0) ;
                }
                // Each touch-up restarts the six-second countdown, because the earlier callback
                // was removed first.
                handler.postDelayed(hideViewsTask, 6000L);
            }

            @Override
            public void onViewClick(@NonNull View view) {
                // A click schedules the overlay views to hide six seconds later.
                handler.postDelayed(hideViewsTask, 6000L);
            }

            @Override
            public void onViewLongClick(@NonNull View view) {
            }

            @Override
            public void onViewFocus(@NonNull View view) {
                MyVideoView player = videoView;
                // Relayout and resume run on every focus, so the player resumes whenever the
                // window regains focus.
                player.requestLayout();
                player.resume();
                FloatVodController floatVodController = floatController;
                if (floatVodController != null) {
                    // A dismiss drops the listener; a window shown again makes a new one.
                    if (controllerListener == null) {
                        controllerListener = new ControllerListener();
                    }
                    // The listener is bound to the current player on each focus and then installed
                    // on the controller.
                    controllerListener.player = player;
                    floatVodController.setListener(controllerListener);
                }
                floatVodController = floatController;
                // For an IjkMediaPlayer that has subtitle tracks, the first track is selected and
                // the subtitle view is marked as embedded. Timed text then reaches the controller
                // through TimedTextListener.
                if (player.getMediaPlayer() instanceof IjkMediaPlayer) {
                    TrackInfo2 trackInfo = ((IjkMediaPlayer) player.getMediaPlayer()).getTrackInfo();
                    if (trackInfo != null && trackInfo.getSubtitle().size() > 0) {
                        floatVodController.subtitleView.hasEmbeddedSubtitle = true ;
                        ((IjkMediaPlayer) player.getMediaPlayer()).selectTrack(trackInfo.getSubtitle().get(0).index);
                    }
                    ((IjkMediaPlayer) player.getMediaPlayer()).setOnTimedTextListener(new TimedTextListener(FloatVodWindow.this, floatVodController));
                }
                if (player.getMediaPlayer() instanceof ExoVideoPlayer) {
                    try {
                        // For an ExoVideoPlayer, tracks are loaded with a SubtitleListener. Any
                        // exception from loading is swallowed, so the focus handling still
                        // finishes.
                        TrackSelectionHelper2.loadTracks((ExoVideoPlayer) player.getMediaPlayer(), new SubtitleListener(FloatVodWindow.this, floatVodController, player));
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void dismiss() {
                // The position is saved only when resumePosition is positive. It is keyed by the
                // given url or, when that is null, by the player's own play URL.
                if (resumePosition > 0L) {
                    MyVideoView player = videoView;
                    if (player != null) {
                        to.putLong(url == null ? player.getPlayUrl() : url, videoView.getCurrentPosition());
                    }
                }
                FloatVodController floatVodController = floatController;
                if (floatVodController != null) {
                    // Clearing the field makes the next focus create a fresh ControllerListener.
                    controllerListener = null;
                    floatVodController.setListener(null);
                }
                // Removing every pending callback stops HideViewsTask from touching views after
                // the window is gone.
                handler.removeCallbacksAndMessages(null);
                // When returnToActivity is set, a new instance of the opening activity's class is
                // started with isFromFloat and the VodInfo, and the old activity is finished.
                // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application
                // context rather than an activity.
                if (returnToActivity) {
                    Intent intent = new Intent();
                    intent.putExtra("isFromFloat", true);
                    intent.putExtra("VodInfo", vodInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(App.instance, activity.getClass());
                    App.instance.startActivity(intent);
                    activity.finish();
                }
            }

            @Override
            public void onViewState(boolean z, @Nullable String str, @Nullable View view) {
            }
        };
        Intrinsics.checkNotNullParameter(share, "callbacks");
        with.config.setCallbacks(share);
        // VideoPlayerSetup receives the player, the position store, the JSON, the activity and the
        // playing flag, and is set below as the invoke view for the float_app_scale layout.
        VideoPlayerSetup playerSetup = new VideoPlayerSetup(FloatVodWindow.this, playing, vodInfo, videoView, to, jsonObject, activity);
        FloatConfig config2 = with.config;
        config2.setLayoutId(R.layout.float_app_scale);
        config2.setInvokeView(playerSetup);
        // The request is shown only after the tag, pattern, position, callbacks, layout and invoke
        // view have all been set.
        with.show();
    }

    /**
     * These overlay views are toggled by the touch callbacks and by HideViewsTask. Each one may be
     * null and is checked before use.
     */
    public ScaleImage scaleImage;
    public View controlsView;
    public View bottomBar;
    public MyVideoView videoView;
    public VodInfo vodInfo;
    /**
     * This value gates position saving: at zero, both the save on dismiss and putLong do nothing.
     */
    public long resumePosition = 0;

    /**
     * Hides whichever of the three overlay views are set. It is posted six seconds after a
     * touch-up or a click.
     */
    public class HideViewsTask implements Runnable {
        @Override
        public void run() {
            if (scaleImage != null)
                scaleImage.setVisibility(View.GONE);
            if (controlsView != null)
                controlsView.setVisibility(View.GONE);
            if (bottomBar != null)
                bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * The handler runs on the main looper, so the hide task changes views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideViewsTask = new HideViewsTask();

    /**
     * This is the initial listener. Dismiss sets it to null, and the next focus creates a new one.
     */
    public ControllerListener controllerListener = new ControllerListener();
    /**
     * Each window object gets one controller, created with the application instance.
     */
    public FloatVodController floatController = new FloatVodController(App.instance);

    /**
     * Passes controller actions to the rest of the app through EventBus and stores the player
     * config in vodInfo.
     */
    public class ControllerListener implements FloatVodController.FloatControlListener {
        public MyVideoView player;
        private ControllerListener(){}
         @Override
         public void savePlayerConfig() {
             // The config is written into vodInfo as a string, then an event with code 0 carries
             // the config object itself.
             vodInfo.playerCfg = floatController.playerConfig.toString();
             EventBus.getDefault().post(new EventMessage(0, floatController.playerConfig));
         }

         @Override
         public void onNext(boolean isFloat) {
             // The "next" FloatEvent is posted with its flag set to false.
             FloatEvent floatEvent = new FloatEvent("", "next", false);
             EventBus.getDefault().post(floatEvent);
         }

         @Override
         public void onPlayerChange(boolean isFloat) {
             // Unlike onNext, this event's flag carries the isFloat value.
             FloatEvent floatEvent = new FloatEvent("", "PLAYER_CHANGE", isFloat);
             EventBus.getDefault().post(floatEvent);
         }
    }

    /**
     * EventBus payload that carries an action name and a flag.
     */
    public static class FloatEvent {
        public String name;
        public boolean flag;

        static {
            StringCipher.decode("", "");
            StringCipher.decode("", "");
            StringCipher.decode("", "");
        }

        public FloatEvent(String type, String name, boolean flag) {
            this.name = name;
            this.flag = flag;

        }
    }

    public static final String FLOAT_TAG = "float_view";
    /**
     * When true, dismissing the window reopens the activity that opened it and finishes the old
     * one.
     */
    public boolean returnToActivity = false;
}
