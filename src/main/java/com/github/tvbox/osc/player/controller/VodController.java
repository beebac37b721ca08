/*
 * Runs the play screen's controls. The constructor finds the views, fills the parse list from
 * LiveChannelRepository, and wires the button row, the more button and the seek bar. It then posts
 * a ControllerPostTask to the main handler. Player state changes go out through
 * VodControlListener: prepared and playing refresh the controls and start progress, error reports
 * a failure, and completion asks for the next episode. playerConfig is a JSON object whose "pl"
 * picks the player and whose "sc" picks the scale. It must be set through setPlayerConfig before
 * updatePlayerText or switchPlayScale run. listener must be set before clicks or state changes
 * arrive.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.ui.view.ChoosePlayPopUp;
import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;
import com.lorretec.ControllerPostTask;
import com.lorretec.LiveChannelRepository;
import com.lorretec.MoreFuncClickListener;
import com.lorretec.ParseAdapter;
import com.lorretec.ParseItemClickListener;
import com.lorretec.PopUpFocusListener;
import com.lorretec.ScaleFormatter;
import com.lorretec.SubtitleTextView;
import com.lorretec.VodControllerClickListener;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The play screen's controller: title, seek bar and times, the button row (next, replay, player,
 * parse list, episodes, more functions), the subtitle line and the optional mini progress.
 */
public class VodController extends BaseVideoController {

    public interface VodControlListener {
        void onRefreshControls();

        void onPlayerModeChange(boolean reset);

        void onSaveConfig();

        void onCastStart(boolean removeProgress);

        void onAudioTrackClick();

        void onPlayError();

        void onNextEpisode();

        void onSwitchPlayer();

        void onParseSelected(ParseBean parseBean);
    }

    public VodControlListener listener;
    public JSONObject playerConfig;
    public TextView titleView;
    public SeekBar seekBar;
    public TextView currentTime;
    public TextView seekTime;
    public View bottomContainer;
    public TvRecyclerView parseGrid;
    public ParseAdapter parseAdapter;
    public SubtitleTextView subtitleView;
    public ProgressBar miniProgress;
    public PlayerMoreFucPop playerMoreFucPop;
    public boolean miniProgressEnabled;
    public View clickTarget;
    /**
     * Bound to the main looper, so mRunnable touches views on the UI thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Once a second: the mini progress and the clock in the title while they are on. */
    public final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mControlWrapper != null) {
                long duration = mControlWrapper.getDuration();
                long position = mControlWrapper.getCurrentPosition();
                // An unknown or zero duration hides the bar. Times are milliseconds cast to int,
                // so 90 minutes is 5,400,000.
                if (miniProgressEnabled && duration > 0) {
                    miniProgress.setVisibility(VISIBLE);
                    miniProgress.setMax((int) duration);
                    miniProgress.setProgress((int) position);
                } else {
                    miniProgress.setVisibility(GONE);
                }
            }
            // The clock is set as the title's hint, so it shows only while the title text is
            // empty.
            if (Hawk.get("video_show_time", false)) {
                titleView.setHint(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
            }
            mHandler.postDelayed(this, 1000);
        }
    };
    private final VodControllerClickListener clickListener = new VodControllerClickListener(this);
    /**
     * True while the user drags the seek bar, so that setProgress does not move the thumb under
     * the finger.
     */
    private boolean seeking;

    public VodController(Context context) {
        // The findViewById calls below rely on the super constructor having inflated getLayoutId's
        // layout.
        super(context);
        titleView = findViewById(R.id.tv_info_name);
        seekBar = findViewById(R.id.seekBar);
        currentTime = findViewById(R.id.curr_time);
        seekTime = findViewById(R.id.total_time);
        bottomContainer = findViewById(R.id.bottom_container);
        parseGrid = findViewById(R.id.mGridView);
        subtitleView = findViewById(R.id.subtitle_view);
        miniProgress = findViewById(R.id.mini_progress);
        // Read once here, so a later change to the "mini_progress" setting needs
        // miniProgressEnabled to be set again.
        miniProgressEnabled = Hawk.get("mini_progress", false);

        parseAdapter = new ParseAdapter();
        parseAdapter.setOnItemClickListener(new ParseItemClickListener(this, parseAdapter));
        // Orientation 0 is horizontal, so the parse list runs as a single row.
        parseGrid.setLayoutManager(new V7LinearLayoutManager(getContext(), 0, false));
        parseGrid.setAdapter(parseAdapter);
        // The list is taken when the controller is built, so later changes need another
        // setNewData.
        parseAdapter.setNewData(LiveChannelRepository.get().getParseBeanList());

        int[] buttons = {R.id.play_next, R.id.play_retry, R.id.play_player, R.id.play_episodes, R.id.play_cast, R.id.play_parse};
        for (int id : buttons) {
            View button = findViewById(id);
            // A button id missing from the layout is skipped instead of bound.
            if (button != null) {
                button.setOnClickListener(v -> {
                    // clickTarget is stored before delegating, so the handling code can tell which
                    // button was pressed.
                    clickTarget = v;
                    clickListener.onClick(v);
                });
            }
        }
        findViewById(R.id.play_more).setOnClickListener(new MoreFuncClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user update the time text here; updates from playback go
                // through setProgress.
                if (fromUser) {
                    currentTime.setText(PlayerUtils.stringForTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
                // Pausing progress updates and the fade-out keeps the thumb still and the controls
                // visible during the drag.
                stopProgress();
                stopFadeOut();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The seek bar's max is the duration, so the thumb's value is a position in ms.
                // Example: a 600000 ms video with the thumb at 300000 seeks to 5:00.
                mControlWrapper.seekTo(bar.getProgress());
                seeking = false;
                startProgress();
                startFadeOut();
            }
        });
        // Posted, so the task runs on a later pass of the main loop, after construction has
        // finished.
        mHandler.post(new ControllerPostTask(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_vod_control_view;
    }

    public void setListener(VodControlListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setPlayerConfig(JSONObject playerConfig) {
        this.playerConfig = playerConfig;
        // The popup is built only once, with the first config; later configs do not rebuild it.
        if (playerMoreFucPop == null) {
            playerMoreFucPop = new PlayerMoreFucPop(getContext(), playerConfig);
        }
        updatePlayerText();
    }

    /** Shows the player in use on its button. */
    public void updatePlayerText() {
        TextView player = findViewById(R.id.play_player);
        int pl = playerConfig.optInt("pl", 0);
        // A "pl" of 1 shows IJK and 2 shows EXO. Any other value, a missing key included, shows
        // the system label.
        player.setText(pl == 1 ? "IJK" : pl == 2 ? "EXO" : "系统");
    }

    /** The actions of the button row; the clicked button is clickTarget. */
    public void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.play_next) {
            // listener is used without a null check, so it must be set before any button is
            // clicked.
            listener.onNextEpisode();
        } else if (id == R.id.play_retry) {
            listener.onPlayerModeChange(true);
        } else if (id == R.id.play_player) {
            listener.onSwitchPlayer();
            updatePlayerText();
        } else if (id == R.id.play_episodes) {
            ChoosePlayPopUp popUp = new ChoosePlayPopUp(getContext());
            popUp.getGridView().setOnFocusChangeListener(new PopUpFocusListener(popUp));
            hide();
        } else if (id == R.id.play_cast) {
            listener.onCastStart(false);
        } else if (id == R.id.play_parse) {
            // Each press toggles the parse list between shown and gone.
            parseGrid.setVisibility(parseGrid.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }

    /** Steps the picture scale (0..5) and keeps it in the player config. */
    public void switchPlayScale(TextView textView) {
        try {
            // Wraps around: a scale of 2 becomes 3, and 5 becomes 0. A missing "sc" throws, and
            // then nothing changes.
            int scale = (playerConfig.getInt("sc") + 1) % 6;
            playerConfig.put("sc", scale);
            mControlWrapper.setScreenScaleType(scale);
            textView.setText(ScaleFormatter.format(scale));
            // Saved only after the new scale has been applied and shown.
            listener.onSaveConfig();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A more-functions entry was used: the popup and the controls go away. */
    public void onMenuItemClicked() {
        if (playerMoreFucPop != null) {
            playerMoreFucPop.dismiss();
        }
        hide();
    }

    /** After a choice (parse, subtitle settings) the parse list closes and the controls hide. */
    public void refresh() {
        parseGrid.setVisibility(GONE);
        hide();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, android.view.animation.Animation anim) {
        titleView.setVisibility(isVisible ? VISIBLE : GONE);
        bottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
        if (isVisible) {
            View next = findViewById(R.id.play_next);
            // Focus moves to the next button, so D-pad navigation starts there each time the
            // controls appear.
            next.requestFocus();
        }
    }

    @Override
    protected void setProgress(int duration, int position) {
        if (seeking) {
            return;
        }
        // The max is set before the progress, so the position is not clamped against an old,
        // shorter max.
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        currentTime.setText(PlayerUtils.stringForTime(position));
        seekTime.setText(PlayerUtils.stringForTime(duration));
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Other states, such as buffering, paused or idle, are not passed to the listener.
        switch (playState) {
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
                listener.onRefreshControls();
                startProgress();
                break;
            case VideoView.STATE_ERROR:
                listener.onPlayError();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Completion takes the same path as the next-episode button.
                listener.onNextEpisode();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // The first back press only hides the controls and consumes the event; otherwise the base
        // class decides.
        if (isShowing()) {
            hide();
            return true;
        }
        return super.onBackPressed();
    }
}
