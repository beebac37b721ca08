/*
 * Runs the live-TV player. init builds the group, channel, date, EPG and setting lists, observes
 * LiveViewModel, and then calls loadSource; the fetched text goes to the view model, and the
 * parsed groups come back to showChannelGroups, which starts the first channel of the first open
 * group with channels. Every channel start goes through play or playCurrent: they reset catch-up
 * state, release the player and ask the view model to load the channel, and play also reloads
 * today's EPG. The static channelGroupIndex, currentChannelIndex and currentChannel together name
 * the playing channel and must change together. The panels share handler and hideRunnable, so each
 * interaction restarts a five-second hide.
 */
package com.github.tvbox.osc.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.Epginfo;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.bean.LiveEpgDate;
import com.github.tvbox.osc.bean.LiveSettingGroup;
import com.github.tvbox.osc.bean.LiveSettingItem;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.player.MyVideoView;
import com.github.tvbox.osc.player.controller.LiveController;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorretec.CacheMode;
import com.lorretec.CallResult;
import com.lorretec.CastDeviceListener;
import com.lorretec.ChannelEpgClickListener;
import com.lorretec.ChannelGroupAdapter;
import com.lorretec.DateAdapter;
import com.lorretec.DlnaDeviceDialog;
import com.lorretec.EasyFloatFacade;
import com.lorretec.EpgItemClickListener;
import com.lorretec.HttpRequest;
import com.lorretec.LiveChannelAdapter;
import com.lorretec.LiveChannelClickListener;
import com.lorretec.LiveChannelClickListener2;
import com.lorretec.LiveChannelRepository;
import com.lorretec.LiveEpgAdapter;
import com.lorretec.LiveFloatHelper;
import com.lorretec.LivePasswordDialog;
import com.lorretec.LivePlayChangeObserver;
import com.lorretec.LivePlayControllerCallback;
import com.lorretec.LivePlayItemClickListener2;
import com.lorretec.LivePlayItemClickListener3;
import com.lorretec.LivePlayItemListener;
import com.lorretec.LivePlayRunnable;
import com.lorretec.LivePlayScrollListener;
import com.lorretec.LivePlayScrollListener2;
import com.lorretec.LiveSettingAdapter;
import com.lorretec.LiveSettingGroupAdapter;
import com.lorretec.LiveSourceDialog;
import com.lorretec.LiveViewModel;
import com.lorretec.OverlayHideTimer;
import com.lorretec.PlayPauseClickListener;
import com.lorretec.StringResponseConverter;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Live TV. Loads the chosen live source (M3U or TXT, Hawk "live_source_url_current", else the
 * config's), shows its groups and channels on a panel (OK key or a tap), plays a channel; up/down
 * change the channel, left/right its source, Menu opens the settings (source, scale, timeout,
 * favourites, the live-source dialog, float window, cast). A group with a password opens only
 * after it is entered. The panel also shows the EPG of the playing channel by day, where a past
 * programme of a catch-up ("PLTV/8888") address plays back.
 */
public class LivePlayActivity extends BaseActivity {
    /** The group of the playing channel. */
    public static int channelGroupIndex;
    /** The catch-up range "yyyyMMddHHmmss-yyyyMMddHHmmss" and its length in seconds. */
    public static String playseekParam;
    public static int programDuration;

    public MyVideoView videoView;
    /**
     * Kept in a field so takeBackPlayer can attach it again when the player comes back from the
     * float window.
     */
    private LiveController controller;
    /**
     * Set only when the float window is opened from the settings; takeBackPlayer reads the channel
     * it played last.
     */
    private LiveFloatHelper floatHelper;
    public LiveViewModel playerHelper;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Hides the panels. */
    public final Runnable hideRunnable = new LivePlayRunnable(this);
    /**
     * playCurrent cancels any pending run of this, so a delayed switch never fires after a new
     * channel has started.
     */
    public final Runnable playNextRunnable = this::playNext;
    /**
     * Reposts itself every second while the catch-up bar shows; updateProgress removes it first,
     * so at most one chain runs.
     */
    private final Runnable progressRunnable = this::showProgress;

    public List<LiveChannelGroup> channelGroups = new ArrayList<>();
    /**
     * Together with the static channelGroupIndex, this and the next field name the playing
     * channel; null and -1 mean nothing has played yet.
     */
    public LiveChannelItem currentChannel;
    public int currentChannelIndex = -1;
    /**
     * Holds group indices whose password has been entered; isLocked checks it, and it lasts as
     * long as this activity.
     */
    public final Set<Integer> unlockedChannels = new HashSet<>();
    public String password;

    public View channelGroupView;
    public TvRecyclerView groupView;
    public TvRecyclerView channelView;
    public TvRecyclerView dateView;
    public TvRecyclerView epgView;
    public ChannelGroupAdapter groupAdapter;
    public LiveChannelAdapter channelAdapter;
    public DateAdapter dateAdapter;
    public LiveEpgAdapter epgAdapter;

    public View settingView;
    public LiveSettingGroupAdapter settingGroupAdapter;
    public LiveSettingAdapter settingAdapter;
    public final List<LiveSettingGroup> settingGroups = new ArrayList<>();

    /**
     * Formats days as yyyy-MM-dd, both for the EPG request and for the EPG adapter's selection.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * The day whose EPG was asked for last; a reply is dropped unless its date is this very
     * object.
     */
    public Date baseDate = new Date();
    /**
     * Cleared by playCurrent whenever a channel starts or restarts.
     */
    public boolean timeShift;
    public View overlayView;
    public ImageView playPauseButton;
    public SeekBar progressBar;
    public TextView positionText;
    public TextView durationText;
    public OverlayHideTimer playbackTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_play;
    }

    @Override
    public void init() {
        videoView = findViewById(R.id.mVideoView);
        channelGroupView = findViewById(R.id.channelPanel);
        groupView = findViewById(R.id.mGroupGridView);
        channelView = findViewById(R.id.mChannelGridView);
        dateView = findViewById(R.id.mEpgDateGridView);
        epgView = findViewById(R.id.mEpgInfoGridView);
        settingView = findViewById(R.id.settingPanel);
        overlayView = findViewById(R.id.backcontroller);
        playPauseButton = findViewById(R.id.iv_play);
        progressBar = findViewById(R.id.sBar);
        positionText = findViewById(R.id.tv_currentpos);
        durationText = findViewById(R.id.tv_duration);
        playbackTimer = new OverlayHideTimer(this, 5000, 1000);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

        controller = new LiveController(this);
        controller.setListener(new LivePlayControllerCallback(this));
        videoView.setVideoController(controller);
        // The stored value is the item position from the scale group of the settings panel,
        // default 0.
        videoView.setScreenScaleType(Hawk.get("live_play_scale", 0));

        groupAdapter = new ChannelGroupAdapter();
        groupView.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.VERTICAL, false));
        groupView.setAdapter(groupAdapter);
        groupView.setOnItemListener(new LiveChannelClickListener(this));
        groupAdapter.setOnItemClickListener(new LiveChannelClickListener2(this));
        groupView.addOnScrollListener(new LivePlayScrollListener(this));

        channelAdapter = new LiveChannelAdapter();
        channelView.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.VERTICAL, false));
        channelView.setAdapter(channelAdapter);
        channelView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // Pre-selection clears the old highlight before onItemSelected marks the new
                // position.
                channelAdapter.setSelectedIndex(-1);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Focus only marks a channel; playing one needs a click.
                selectItem(position, true);
            }
        });
        channelAdapter.setOnItemClickListener(new LivePlayItemClickListener2(this));
        channelView.addOnScrollListener(new LivePlayScrollListener2(this));

        dateAdapter = new DateAdapter();
        dateView.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.VERTICAL, false));
        dateView.setAdapter(dateAdapter);
        dateView.setOnItemListener(new LivePlayItemListener(this));
        dateAdapter.setOnItemChildClickListener(new LivePlayItemClickListener3(this));
        // epgDays ends on today, so selecting the last position starts the date list on today.
        dateAdapter.setNewData(epgDays());
        dateAdapter.setSelectedPosition(dateAdapter.data.size() - 1);

        epgAdapter = new LiveEpgAdapter();
        epgView.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.VERTICAL, false));
        epgView.setAdapter(epgAdapter);
        epgView.setOnItemListener(new ChannelEpgClickListener(this));
        epgAdapter.setOnItemClickListener(new EpgItemClickListener(this));

        initSettings();

        playerHelper = new ViewModelProvider(this).get(LiveViewModel.class);
        playerHelper.resultLiveData.observe(this, new LivePlayChangeObserver(this));
        playerHelper.channelGroupsLiveData.observe(this, this::showChannelGroups);
        // Called last, once every list and observer is in place.
        loadSource();
    }

    /** Fetches the live source's text and hands it to the parser. */
    private void loadSource() {
        // A stored live source with a non-empty address takes priority over the config's live
        // address.
        LiveSourceBean current = Hawk.get("live_source_url_current", null);
        String url = current != null && !current.getSourceUrl().isEmpty() ? current.getSourceUrl() : LiveChannelRepository.get().getLiveUrl();
        if (url == null || url.trim().isEmpty()) {
            Toast.makeText(this, R.string.live_no_source, Toast.LENGTH_SHORT).show();
            showSettings();
            return;
        }
        url = url.trim();
        if (url.startsWith("clan://")) {
            url = LiveChannelRepository.clanToAddress(url);
        }
        // The URL is also the cache key; onCache sends a cached body down the same path as a fresh
        // one.
        new HttpRequest<String>(url).tag("live").cacheKey(url).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringResponseConverter() {
                    @Override
                    public void onSuccess(CallResult<String> result) {
                        // A success with no body is handled as an error, so the user sees the
                        // load-error toast.
                        if (result.body == null) {
                            onError(result);
                            return;
                        }
                        playerHelper.runWithCallback(result);
                    }

                    @Override
                    public void onCache(CallResult<String> result) {
                        onSuccess(result);
                    }

                    @Override
                    public void onError(CallResult<String> result) {
                        super.onError(result);
                        Toast.makeText(LivePlayActivity.this, R.string.live_load_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** The parsed groups arrived: list them and play the first channel of the first open group. */
    private void showChannelGroups(List<LiveChannelGroup> groups) {
        channelGroups = groups;
        // The adapter gets its own list, so changes made through it leave channelGroups as it is.
        groupAdapter.setNewData(new ArrayList<>(groups));
        for (LiveChannelGroup group : groups) {
            // Example: groups [empty, locked, open with 3 channels] start channel 0 of the third
            // group; if no group qualifies, only the toast appears and nothing plays.
            if (!group.getLiveChannels().isEmpty() && !isLocked(group.getGroupIndex())) {
                playChannel(group.getGroupIndex(), 0);
                return;
            }
        }
        Toast.makeText(this, R.string.live_no_source, Toast.LENGTH_SHORT).show();
    }

    private boolean isLocked(int groupIndex) {
        // Locked means a non-empty password and no entry in unlockedChannels; a null or empty
        // password always leaves the group open.
        String groupPassword = channelGroups.get(groupIndex).getGroupPassword();
        return groupPassword != null && !groupPassword.isEmpty() && !unlockedChannels.contains(groupIndex);
    }

    /** Shows group g's channels; a locked group asks for its password first. focus: TV focus, not a click. */
    public void selectChannel(int g, boolean focus) {
        // Indices outside the list are ignored, which also covers a list that has not arrived yet.
        if (g < 0 || g >= channelGroups.size()) {
            return;
        }
        restartHideTimer();
        if (isLocked(g)) {
            LivePasswordDialog dialog = new LivePasswordDialog(this);
            // -1 as the channel makes the listener open the group without playing anything.
            dialog.setOnListener(new ChannelPasswordListener(this, g, -1));
            dialog.show();
            return;
        }
        // focusedIndex records TV focus; a click leaves it at -1.
        groupAdapter.focusedIndex = focus ? g : -1;
        showGroup(g);
    }

    private void showGroup(int g) {
        groupAdapter.setSelectedPosition(g);
        // The playing mark appears only when the group shown is the playing one.
        channelAdapter.playingIndex = g == channelGroupIndex ? currentChannelIndex : -1;
        // Clears any focus highlight left over from the previously shown group.
        channelAdapter.selectedIndex = -1;
        channelAdapter.setNewData(new ArrayList<>(channelGroups.get(g).getLiveChannels()));
    }

    /** Shows group g and plays its channel c (none when c is -1). */
    public void playChannel(int g, int c) {
        showGroup(g);
        // A c of -1 only shows the group.
        if (c >= 0) {
            play(g, c);
        }
    }

    /** Channel pos of the shown group: focus only marks it, otherwise it plays. */
    public void selectItem(int pos, boolean focus) {
        restartHideTimer();
        if (focus) {
            channelAdapter.setSelectedIndex(pos);
            return;
        }
        // Plays from the group shown on the panel, and ignores a stale position beyond its channel
        // list.
        int g = groupAdapter.selectedIndex;
        if (g >= 0 && pos >= 0 && pos < channelGroups.get(g).getLiveChannels().size()) {
            play(g, pos);
        }
    }

    private void play(int g, int c) {
        // All three are set before playCurrent, because it loads currentChannel.
        channelGroupIndex = g;
        currentChannelIndex = c;
        currentChannel = channelGroups.get(g).getLiveChannels().get(c);
        // The panel may be showing another group; its list is then left untouched.
        if (groupAdapter.selectedIndex == g) {
            channelAdapter.setPlayingIndex(c);
        }
        playCurrent();
        // Each new channel starts the EPG on today: the date list selects its last entry and
        // today's programmes are requested.
        dateAdapter.setSelectedPosition(dateAdapter.data.size() - 1);
        loadDate(new Date());
    }

    private void playCurrent() {
        // A pending automatic next-channel is cancelled so it cannot override this choice.
        handler.removeCallbacks(playNextRunnable);
        timeShift = false;
        // Hides the catch-up bar, because a fresh live start is not time-shifted.
        updateProgress(false);
        // The old stream is released before the view model loads the new one.
        videoView.release();
        playerHelper.loadChannel(currentChannel);
    }

    public void playNext() {
        move(1);
    }

    public void playPrevious() {
        move(-1);
    }

    /** The next (1) or previous (-1) channel, across groups; a locked group asks for its password. */
    private void move(int step) {
        // Nothing has played yet, so there is no position to step from.
        if (currentChannel == null) {
            return;
        }
        int g = channelGroupIndex;
        int c = currentChannelIndex + step;
        // Walks into the neighbouring group whenever c leaves the current one, passing over empty
        // groups. Example: group 0 has 2 channels, c=1 and step 1: c=2 is out of range, so g=1 and
        // c=0; if group 1 is empty, c=0 is still out, so g=2. Stepping back, c lands on the last
        // channel of the earlier group.
        while (c < 0 || c >= channelGroups.get(g).getLiveChannels().size()) {
            g += step;
            if (g < 0 || g >= channelGroups.size()) {
                // Past the first or last group, the move stops with a toast; it does not wrap
                // around.
                Toast.makeText(this, "没有频道了", Toast.LENGTH_SHORT).show();
                return;
            }
            c = step > 0 ? 0 : channelGroups.get(g).getLiveChannels().size() - 1;
        }
        // Moving into a locked group asks for its password, and the listener carries the target
        // channel so it can play after unlocking.
        if (isLocked(g)) {
            LivePasswordDialog dialog = new LivePasswordDialog(this);
            dialog.setOnListener(new ChannelPasswordListener(this, g, c));
            dialog.show();
            return;
        }
        playChannel(g, c);
    }

    /** The playing channel's next (1) or previous (-1) source. */
    private void switchSource(int step) {
        // With fewer than two sources there is nothing to switch to.
        if (currentChannel == null || currentChannel.getSourceNum() < 2) {
            return;
        }
        int n = currentChannel.getSourceNum();
        // Adding n keeps the sum non-negative before %: with 3 sources at index 0 and step -1, (0
        // - 1 + 3) % 3 = 2, the last source; at index 2 with step 1 the result wraps to 0.
        currentChannel.setSourceIndex((currentChannel.getSourceIndex() + step + n) % n);
        Toast.makeText(this, currentChannel.getChannelSourceNames().get(currentChannel.getSourceIndex()), Toast.LENGTH_SHORT).show();
        // Restarts the same channel with the new source index.
        playCurrent();
    }

    /** The last seven days, today last and selected. */
    private List<LiveEpgDate> epgDays() {
        List<LiveEpgDate> days = new ArrayList<>();
        SimpleDateFormat label = new SimpleDateFormat("MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        // Starts six days back, so the seven entries run from six days ago to today.
        day.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++) {
            days.add(new LiveEpgDate(label.format(day.getTime()), day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * The playing channel's EPG of that day, from the config's EPG address, where "{name}" is the
     * channel's name and "{date}" the day (yyyy-MM-dd); the reply is {"epg_data": [{"start":
     * "HH:mm", "end": "HH:mm", "title"}]}.
     */
    public void loadDate(final Date date) {
        // Set before the request so that a reply for an earlier day can be recognised and dropped.
        baseDate = date;
        // Cleared at once, so a skipped or failed request leaves the list empty instead of showing
        // the previous day.
        epgAdapter.setNewData(new ArrayList<>());
        String template = LiveChannelRepository.get().getEpgUrl();
        if (currentChannel == null || template == null || template.isEmpty()) {
            return;
        }
        // Captured so the callback can tell whether the user has moved to another channel.
        final LiveChannelItem channel = currentChannel;
        String url;
        try {
            // The name is URL-encoded as UTF-8, which turns a space into "+"; the date is
            // formatted with dateFormat as yyyy-MM-dd.
            url = template.replace("{name}", URLEncoder.encode(channel.getChannelName(), "UTF-8"))
                    .replace("{date}", dateFormat.format(date));
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch exists only to satisfy the checked
            // exception.
            return;
        }
        new HttpRequest<String>(url).tag("live").execute(new StringResponseConverter() {
            @Override
            public void onSuccess(CallResult<String> result) {
                // Compares by reference: a later loadDate replaces both the channel and baseDate,
                // so a reply meant for the old ones is ignored.
                if (channel != currentChannel || date != baseDate || result.body == null) {
                    return;
                }
                List<Epginfo> programmes = new ArrayList<>();
                try {
                    JsonObject body = JsonParser.parseString(result.body).getAsJsonObject();
                    JsonArray list = body.getAsJsonArray("epg_data");
                    for (JsonElement element : list) {
                        JsonObject item = element.getAsJsonObject();
                        programmes.add(new Epginfo(date, item.get("title").getAsString(),
                                item.get("start").getAsString(), item.get("end").getAsString()));
                    }
                } catch (RuntimeException e) {
                    // Any malformed reply, such as a body that is not an object, a missing
                    // epg_data or a missing field, drops the whole list instead of showing part of
                    // it.
                    return;
                }
                epgAdapter.setNewData(programmes);
                epgAdapter.updateSelection(-1, false, dateFormat.format(date));
            }
        });
    }

    public void selectDate(Date date) {
        loadDate(date);
    }

    /** Seconds from start to end, both "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss". */
    public static long getDurationSeconds(String start, String end) {
        // Example: a start ending "20:00" and an end ending "21:30:00" on the same day give 5400;
        // an unparsable string gives 0, and an end before the start gives a negative count.
        try {
            return (parseTime(end).getTime() - parseTime(start).getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Date parseTime(String text) throws ParseException {
        // "yyyy-MM-dd HH:mm" is exactly 16 characters, so any longer trimmed text is read with
        // seconds.
        String pattern = text.trim().length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
    }

    /** "HH:mm:ss" of a time in milliseconds. */
    public String formatTime(int ms) {
        // Example: 3725000 ms is 3725 s, printed as 01:02:05; the hours are not capped at 24.
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Shows (with the position ticking every second) or hides the catch-up bar. */
    public void updateProgress(boolean show) {
        // Removed first, so showing the bar twice never starts two tick chains.
        handler.removeCallbacks(progressRunnable);
        if (show) {
            overlayView.setVisibility(View.VISIBLE);
            playPauseButton.setBackground(ContextCompat.getDrawable(this, R.drawable.dkplayer_ic_action_pause));
            // Cancelled and started again, so the timer counts from zero each time the bar is
            // shown.
            playbackTimer.cancel();
            playbackTimer.start();
            handler.post(progressRunnable);
        } else {
            playbackTimer.cancel();
            overlayView.setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        // The position is in milliseconds, the same unit formatTime expects.
        int position = (int) videoView.getCurrentPosition();
        progressBar.setProgress(position);
        positionText.setText(formatTime(position));
        handler.postDelayed(progressRunnable, 1000);
    }

    /** Run by hideRunnable: hides the panels. */
    public void runScheduledTask() {
        channelGroupView.setVisibility(View.GONE);
        settingView.setVisibility(View.GONE);
    }

    private void restartHideTimer() {
        // Removing before posting keeps a single pending hide, so the panels close five seconds
        // after the last interaction.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 5000);
    }

    public void showChannels() {
        settingView.setVisibility(View.GONE);
        channelGroupView.setVisibility(View.VISIBLE);
        // Guards against showing a group before any list exists, when even index 0 is out of
        // range.
        if (channelGroupIndex < channelGroups.size()) {
            showGroup(channelGroupIndex);
            // Scrolls to the playing channel, or to the top when none has played yet (-1 becomes
            // 0).
            channelView.setSelection(Math.max(currentChannelIndex, 0));
        }
        restartHideTimer();
    }

    public void togglePanels() {
        // If either panel is open, both are hidden and the pending hide is cancelled.
        if (channelGroupView.getVisibility() == View.VISIBLE || settingView.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideRunnable);
            runScheduledTask();
        } else {
            showChannels();
        }
    }

    // ---- settings panel: the playing channel's sources, scale, timeout, favourites ----

    private void initSettings() {
        TvRecyclerView groupList = findViewById(R.id.mSettingGroupView);
        TvRecyclerView itemList = findViewById(R.id.mSettingItemView);
        settingGroupAdapter = new LiveSettingGroupAdapter();
        settingAdapter = new LiveSettingAdapter();
        groupList.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.VERTICAL, false));
        itemList.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.VERTICAL, false));
        groupList.setAdapter(settingGroupAdapter);
        itemList.setAdapter(settingAdapter);
        // Row i belongs to names[i]; the first row is empty because showSettingGroup fills it from
        // the playing channel each time.
        String[][] items = {
                {},
                {"默认", "16:9", "4:3", "填充", "原始", "裁剪"},
                {"5s", "10s", "15s", "20s", "25s", "30s"},
                {"收藏"},
                {"直播源", "小窗播放", "投屏"},
        };
        String[] names = {"线路", "画面比例", "超时换源", "收藏频道", "其他"};
        // Group indices 0 to 4 are what showSettingGroup and applySetting branch on, so the order
        // of names and items must not change.
        for (int i = 0; i < names.length; i++) {
            LiveSettingGroup group = new LiveSettingGroup();
            group.setGroupIndex(i);
            group.setGroupName(names[i]);
            group.setLiveSettingItems(settingItems(Arrays.asList(items[i])));
            settingGroups.add(group);
        }
        settingGroupAdapter.setNewData(new ArrayList<>(settingGroups));
        settingGroupAdapter.setOnItemClickListener((adapter, view, position) -> showSettingGroup(position));
        groupList.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                showSettingGroup(position);
            }
        });
        // The item is applied to the group currently shown, which is tracked in
        // settingGroupAdapter.selectedIndex.
        settingAdapter.setOnItemClickListener((adapter, view, position) -> applySetting(settingGroupAdapter.selectedIndex, position));
        itemList.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Moving focus through the items only keeps the panel open; nothing is applied
                // until a click.
                restartHideTimer();
            }
        });
    }

    private static ArrayList<LiveSettingItem> settingItems(List<String> names) {
        ArrayList<LiveSettingItem> items = new ArrayList<>();
        for (String name : names) {
            LiveSettingItem item = new LiveSettingItem();
            // An item's index is its position in the list, which is the value the selection checks
            // compare against.
            item.setItemIndex(items.size());
            item.setItemName(name);
            items.add(item);
        }
        return items;
    }

    public void showSettings() {
        channelGroupView.setVisibility(View.GONE);
        settingView.setVisibility(View.VISIBLE);
        // The panel always opens on the first group.
        showSettingGroup(0);
        restartHideTimer();
    }

    private void showSettingGroup(int position) {
        restartHideTimer();
        LiveSettingGroup group = settingGroups.get(position);
        int selected = -1;
        if (position == 0) {
            // Rebuilt on every show from the playing channel's source names, so it follows channel
            // changes; with no channel it is empty.
            group.setLiveSettingItems(settingItems(currentChannel == null ? new ArrayList<>() : currentChannel.getChannelSourceNames()));
            selected = currentChannel == null ? -1 : currentChannel.getSourceIndex();
        } else if (position == 1) {
            // The stored values are item positions, so they serve directly as the index to mark;
            // the timeout's default of 5 marks the last item.
            selected = Hawk.get("live_play_scale", 0);
        } else if (position == 2) {
            selected = Hawk.get("live_connect_timeout", 5);
        } else if (position == 3) {
            // The single favourite item is marked only when the playing channel is in the saved
            // group.
            selected = isCollected(currentChannel) ? 0 : -1;
        }
        for (LiveSettingItem item : group.getLiveSettingItems()) {
            item.setItemSelected(item.getItemIndex() == selected);
        }
        // Both the old and the new group rows are redrawn, so only one of them shows as selected.
        int old = settingGroupAdapter.selectedIndex;
        settingGroupAdapter.selectedIndex = position;
        if (old != -1) {
            settingGroupAdapter.notifyItemChanged(old);
        }
        settingGroupAdapter.notifyItemChanged(position);
        // The item list holds the group's own LiveSettingItem objects, so the marks set above are
        // the ones drawn.
        settingAdapter.setNewData(group.getLiveSettingItems());
    }

    private void applySetting(int group, int position) {
        restartHideTimer();
        if (group == 0 && currentChannel != null) {
            // The item position is the source index, because the items were built in order from
            // getChannelSourceNames.
            currentChannel.setSourceIndex(position);
            playCurrent();
        } else if (group == 1) {
            Hawk.put("live_play_scale", position);
            videoView.setScreenScaleType(position);
        } else if (group == 2) {
            // Stores the item position, not a number of seconds.
            Hawk.put("live_connect_timeout", position);
        } else if (group == 3 && currentChannel != null) {
            // Toggles the favourite, and the mark follows the result instead of being set to true.
            toggleCollected(currentChannel);
            settingAdapter.updateSelection(position, isCollected(currentChannel), false);
            return;
        } else if (group == 4 && position == 0) {
            runScheduledTask();
            new LiveSourceDialog(this).show();
            return;
        } else if (group == 4 && position == 1 && currentChannel != null) {
            runScheduledTask();
            // A new helper each time; takeBackPlayer later reads its currentChannel.
            floatHelper = new LiveFloatHelper();
            floatHelper.showFloatWindow(videoView, new ArrayList<>(channelGroups), currentChannel, channelGroupIndex);
            return;
        } else if (group == 4 && position == 2) {
            runScheduledTask();
            DlnaDeviceDialog dialog = new DlnaDeviceDialog();
            dialog.setOnSelectListener(new CastDeviceListener(this));
            dialog.show(getSupportFragmentManager(), "dlna");
            return;
        } else {
            // Any other combination, including the source and favourite groups with no channel
            // playing, does nothing.
            return;
        }
        // Marks the chosen item for the source, scale and timeout groups.
        settingAdapter.updateSelection(position, true, true);
    }

    private static boolean isCollected(LiveChannelItem channel) {
        // Read fresh from Hawk on every check, with an empty group when nothing is stored;
        // contains uses LiveChannelItem's equals.
        LiveChannelGroup collected = Hawk.get("live_chanele_collectd", new LiveChannelGroup());
        return channel != null && collected.getLiveChannels().contains(channel);
    }

    /** Adds the channel to the favourites (Hawk "live_chanele_collectd"), or takes it out. */
    private void toggleCollected(LiveChannelItem channel) {
        LiveChannelGroup collected = Hawk.get("live_chanele_collectd", new LiveChannelGroup());
        // remove returns false when the channel is absent, so one call either removes it or,
        // failing that, adds it.
        if (!collected.getLiveChannels().remove(channel)) {
            collected.getLiveChannels().add(channel);
        }
        // The whole group is written back after every toggle.
        Hawk.put("live_chanele_collectd", collected);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Shortcuts fire only on key-down while both panels are hidden; otherwise the keys reach
        // the focused list.
        boolean panelShown = channelGroupView.getVisibility() == View.VISIBLE || settingView.getVisibility() == View.VISIBLE;
        if (event.getAction() == KeyEvent.ACTION_DOWN && !panelShown) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // While the catch-up bar shows, OK is its play/pause button.
                    if (overlayView.getVisibility() == View.VISIBLE) {
                        playPauseButton.performClick();
                    } else {
                        showChannels();
                    }
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    showSettings();
                    return true;
                // Up plays the previous channel and down the next, so up moves towards the start
                // of the list.
                case KeyEvent.KEYCODE_DPAD_UP:
                    playPrevious();
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    playNext();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    switchSource(-1);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    switchSource(1);
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first, and leaves the screen only when both panels are closed.
        if (channelGroupView.getVisibility() == View.VISIBLE || settingView.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideRunnable);
            runScheduledTask();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is reclaimed before it is resumed, in case the float window was holding it.
        takeBackPlayer();
        videoView.resume();
    }

    /**
     * Back from the float window (its back button relaunches this screen): the player returns to
     * this screen with the channel the float played last.
     */
    private void takeBackPlayer() {
        ViewGroup root = findViewById(R.id.live_root);
        // Already inside this screen's root, so there is nothing to take back.
        if (videoView.getParent() == root) {
            return;
        }
        // Closes the float window and removes the player from its current parent before adding it
        // here, since an Android view can have only one parent.
        EasyFloatFacade.dismiss(LiveFloatHelper.FLOAT_VIEW_KEY);
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        // Index 0 puts the player below the panels drawn over it.
        root.addView(videoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVideoController(controller);
        videoView.refresh();
        LiveChannelItem played = floatHelper == null ? null : floatHelper.currentChannel;
        // Finds the float's last channel by equals across all groups, and the first group
        // containing it wins; with no float channel the previous position stays.
        for (LiveChannelGroup group : channelGroups) {
            int c = played == null ? -1 : group.getLiveChannels().indexOf(played);
            if (c >= 0) {
                channelGroupIndex = group.getGroupIndex();
                currentChannelIndex = c;
                currentChannel = group.getLiveChannels().get(c);
                break;
            }
        }
        // Starts the channel again only if the returned player is not playing.
        if (!videoView.isPlaying() && currentChannel != null) {
            playCurrent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The float window keeps playing while this screen is away.
        if (videoView.getParent() == findViewById(R.id.live_root)) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending hide, progress and next-channel runs are all dropped before the player is
        // released.
        handler.removeCallbacksAndMessages(null);
        videoView.release();
    }

    public static String[] getPasswordKeys(LivePlayActivity activity) {
        return activity.loadKeys();
    }

    /** What the password dialog opens: group channelIndex, and in it channel sourceIndex to play (-1: none). */
    public static class ChannelPasswordListener implements LivePasswordDialog.PasswordListener {
        public final LivePlayActivity activity;
        public final int channelIndex;
        public final int sourceIndex;

        public ChannelPasswordListener(LivePlayActivity activity, int channelIndex, int sourceIndex) {
            this.activity = activity;
            this.channelIndex = channelIndex;
            this.sourceIndex = sourceIndex;
        }
    }
}
