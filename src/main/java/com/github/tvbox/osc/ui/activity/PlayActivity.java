/*
 * Plays one episode of a video inside an activity that keeps the player, its controller and the
 * episode's position together. play picks how to get the address: direct, through the site's
 * spider on a background thread, through a JSON parse request, or by sniffing a web page. Each
 * route ends in playUrl, which builds the player named by the config and starts it. Asynchronous
 * replies carry the parseToken value from when they started and are dropped if stopParse has
 * changed it since. Float-window events arrive over EventBus, and onDestroy unregisters the
 * activity and releases everything.
 */
package com.github.tvbox.osc.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.player.MyVideoView;
import com.github.tvbox.osc.player.controller.VodController;
import com.github.tvbox.osc.startup.PlayerTask;
import com.google.android.exoplayer2.text.Cue;
import com.lorretec.BaseCallback;
import com.lorretec.CacheKeys;
import com.lorretec.CallResult;
import com.lorretec.CaptionListener;
import com.lorretec.DlnaDeviceDialog;
import com.lorretec.ExoVideoPlayer;
import com.lorretec.FloatVodWindow;
import com.lorretec.HttpRequest;
import com.lorretec.IndexDiffCallback;
import com.lorretec.LiveChannelRepository;
import com.lorretec.OverlayPermissions;
import com.lorretec.PlayCallback;
import com.lorretec.PlayErrorHandler;
import com.lorretec.PlayOnDeviceListener;
import com.lorretec.PlayProgressCache;
import com.lorretec.PlayUrlCopyListener;
import com.lorretec.PlayWebChromeClient;
import com.lorretec.PlayerControlListener;
import com.lorretec.SelectDialog;
import com.lorretec.SubtitleCue;
import com.lorretec.SubtitleDialog;
import com.lorretec.SubtitleSearchDialog;
import com.lorretec.SubtitleSelectionListener;
import com.lorretec.TrackInfo2;
import com.lorretec.TrackInfo3;
import com.lorretec.TrackSelectionHelper2;
import com.lorretec.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Response;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * Plays one episode of a video: resolves its address (direct, through the site's spider, or
 * through a parse: JSON reply or a sniffing web view), plays it with the player the config names
 * (pl: 0 system, 1 IJK, 2 Exo), and keeps the position (PlayProgressCache).
 */
public class PlayActivity extends BaseActivity {
    private static final Pattern VIDEO_FORMAT = Pattern.compile(
            ".*\\.(m3u8|mp4|mkv|flv|avi|ts|mov|wmv|rmvb|mpd|mp3|m4a|wav|flac)(\\?.*)?$", Pattern.CASE_INSENSITIVE);

    public Context context;
    public MyVideoView videoView;
    public VodController controller;
    public ProgressBar loadingView;
    public ImageView errorView;
    public TextView tipView;
    public Handler handler;
    public VodInfo vodInfo;
    public String sourceKey;
    public SourceBean sourceBean;
    public String playFlag;
    public int playIndex;
    public JSONObject playerConfig;
    public long videoDuration;
    /** The address being played; the progress is kept under it. */
    public String progressKey;
    /** The address a parse or sniff starts from. */
    public String webUrl;
    public int autoRetryCount;
    public WebView sniffView;
    /** Changes whenever a parse stops; a reply from an older parse is dropped. */
    private int parseToken;

    public static boolean isVideoFormat(String url) {
        return url != null && VIDEO_FORMAT.matcher(url).matches();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public void init() {
        context = this;
        // Delayed messages such as the sniff timeout (100) are posted here and handled by
        // PlayErrorHandler on the main thread.
        handler = new Handler(Looper.getMainLooper(), new PlayErrorHandler(this));
        videoView = findViewById(R.id.mVideoView);
        loadingView = findViewById(R.id.play_loading);
        errorView = findViewById(R.id.play_load_error);
        tipView = findViewById(R.id.play_load_tip);
        controller = new VodController(this);
        controller.setListener(new PlayerControlListener(this));
        videoView.setVideoController(controller);
        // Progress is saved and restored through this manager, keyed by progressKey.
        videoView.setProgressManager(new PlayProgressCache(this));
        controller.titleView.setOnLongClickListener(new PlayUrlCopyListener(this));
        controller.findViewById(R.id.play_subtitle).setOnClickListener(v -> showSubtitleDialog());
        controller.findViewById(R.id.play_float).setOnClickListener(v -> showFloatWindow());

        vodInfo = (VodInfo) getIntent().getSerializableExtra("VodInfo");
        sourceKey = vodInfo.sourceKey;
        sourceBean = LiveChannelRepository.get().getSource(sourceKey);
        try {
            // Missing keys get defaults: pl the default player, sc 0 and st 0. If
            // vodInfo.playerCfg is not valid JSON, the config falls back to an empty object, and
            // later reads use their optInt defaults instead.
            playerConfig = TextUtils.isEmpty(vodInfo.playerCfg) ? new JSONObject() : new JSONObject(vodInfo.playerCfg);
            if (!playerConfig.has("pl")) {
                playerConfig.put("pl", PlayerTask.DEFAULT_PLAYER);
            }
            if (!playerConfig.has("sc")) {
                playerConfig.put("sc", 0);
            }
            if (!playerConfig.has("st")) {
                playerConfig.put("st", 0);
            }
        } catch (JSONException e) {
            playerConfig = new JSONObject();
        }
        controller.setPlayerConfig(playerConfig);
        // Registered here and unregistered in onDestroy, so onFloatEvent only runs while the
        // activity lives.
        EventBus.getDefault().register(this);
        play(false);
    }

    /** The float window's next and player buttons. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatEvent(FloatVodWindow.FloatEvent event) {
        if ("next".equals(event.name)) {
            playNextEpisode();
        } else if ("PLAYER_CHANGE".equals(event.name)) {
            switchPlayer();
        }
    }

    /** Starts the current episode (vodInfo.playFlag, vodInfo.playIndex); reset drops its progress. */
    public void play(boolean reset) {
        playFlag = vodInfo.playFlag;
        playIndex = vodInfo.playIndex;
        // The episode comes from the play flag's series list at playIndex, so both must be valid.
        // An unknown flag or an index out of range throws here.
        VodInfo.VodSeries series = vodInfo.seriesMap.get(playFlag).get(playIndex);
        App.instance.currentVod = vodInfo;
        controller.setTitle(vodInfo.name + " " + series.name);
        // Releasing first also calls stopParse, which raises parseToken, so any spider, parse or
        // sniff still running for the previous episode is ignored when it answers.
        releasePlayer();
        // progressKey still holds the previous address played, so reset deletes the saved position
        // of that address before the new one is resolved.
        if (reset && progressKey != null) {
            ViewUtils.deleteRecord(CacheKeys.keyOf(progressKey), 0);
        }
        showError("正在获取播放信息", true);
        webUrl = series.url;
        // Route order: a type 3 source asks its spider; no source or an address that already looks
        // like media plays directly with the intent's headers; a source with a player URL gets a
        // JSON parse of that URL plus the address; otherwise the default parse is used.
        if (sourceBean != null && sourceBean.getType() == 3) {
            final String flag = playFlag;
            // The token is taken after releasePlayer has raised it, so only a later stop or replay
            // can make this reply stale.
            final int token = parseToken;
            new Thread(() -> {
                // The spider call blocks, which is why it runs on its own thread and hands the
                // result back through runOnUiThread.
                String content = LiveChannelRepository.get().getCSP(sourceBean)
                        .playerContent(series.url, flag, LiveChannelRepository.get().getVipParseFlags());
                runOnUiThread(() -> {
                    if (token == parseToken) {
                        onPlayerContent(content);
                    }
                });
            }).start();
        } else if (sourceBean == null || isVideoFormat(series.url)) {
            playUrl(series.url, (HashMap<String, String>) getIntent().getSerializableExtra("headers"));
        } else if (!TextUtils.isEmpty(sourceBean.getPlayerUrl())) {
            jsonParse(sourceBean.getPlayerUrl() + series.url);
        } else {
            selectParse(LiveChannelRepository.get().getDefaultParse());
        }
    }

    /** The spider's reply: an address to play, or one to parse (parse or jx = 1). */
    public void onPlayerContent(String content) {
        try {
            JSONObject info = new JSONObject(content);
            String url = info.optString("url");
            HashMap<String, String> headers = null;
            JSONObject header = info.optJSONObject("header");
            if (header != null) {
                // Each header entry is copied into a map so the player can send it with the media
                // request.
                headers = new HashMap<>();
                for (Iterator<String> keys = header.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    headers.put(key, header.getString(key));
                }
            }
            if (info.optInt("parse", 0) == 1 || info.optInt("jx", 0) == 1) {
                // The address to parse replaces webUrl, because selectParse appends webUrl to the
                // parse URL.
                webUrl = url;
                selectParse(LiveChannelRepository.get().getDefaultParse());
            } else {
                // A playUrl prefix in the reply, when present, is joined in front of url to form
                // the address played.
                playUrl(info.optString("playUrl") + url, headers);
            }
        } catch (JSONException e) {
            showError("获取播放信息错误", false);
        }
    }

    /** Resolves webUrl through a parse: type 0 sniffs a web page, the others answer JSON. */
    public void selectParse(ParseBean parse) {
        // This stops any parse in progress before a new one starts, so a slower older reply cannot
        // override this one.
        releasePlayer();
        if (parse == null) {
            showError("没有可用的解析", false);
            return;
        }
        showError("正在解析播放地址", true);
        if (parse.getType() == 0) {
            sniff(parse.getUrl() + webUrl);
        } else {
            jsonParse(parse.getUrl() + webUrl);
        }
    }

    public void jsonParse(String url) {
        // jsonParse can be reached from play after releasePlayer or from selectParse, so the token
        // it captures is already the current one.
        final int token = parseToken;
        new HttpRequest<String>(url).execute(new BaseCallback<String>() {
            @Override
            public String convert(Response response) throws IOException {
                return response.body().string();
            }

            @Override
            public void onSuccess(CallResult<String> result) {
                if (token != parseToken) {
                    return;
                }
                try {
                    // The reply must be a JSON object with a string "url". Anything else,
                    // including a missing key, ends in the parse error tip.
                    playUrl(new JSONObject(result.body).getString("url"), null);
                } catch (JSONException e) {
                    showError("解析错误", false);
                }
            }

            @Override
            public void onError(CallResult<String> result) {
                // The base handling runs even for a stale reply; only the tip is skipped.
                super.onError(result);
                if (token != parseToken) {
                    return;
                }
                showError("解析错误", false);
            }
        });
    }

    /** Loads the page and plays the first media request it makes; message 100 ends a sniff that finds none. */
    public void sniff(String url) {
        sniffView = new WebView(this);
        sniffView.getSettings().setJavaScriptEnabled(true);
        sniffView.setWebChromeClient(new PlayWebChromeClient(this));
        // The view is captured so that hits from a web view that stopParse has since destroyed can
        // be told apart from hits of the current one.
        final WebView view = sniffView;
        sniffView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                String found = request.getUrl().toString();
                if (isVideoFormat(found)) {
                    runOnUiThread(() -> {
                        if (sniffView == view) {
                            // stopParse runs before playUrl, which cancels the timeout and
                            // destroys the web view, so the page stops making requests.
                            stopParse();
                            playUrl(found, null);
                        }
                    });
                }
                return null;
            }
        });
        sniffView.loadUrl(url);
        // The sniff gets 20000 ms to find media before message 100 fires.
        handler.sendEmptyMessageDelayed(100, 20000);
    }

    public void stopParse() {
        // Raising the token invalidates every reply captured under the old value; the timeout and
        // the sniffing view are cleared as well.
        parseToken++;
        handler.removeMessages(100);
        if (sniffView != null) {
            sniffView.stopLoading();
            sniffView.destroy();
            sniffView = null;
        }
    }

    public void playUrl(String url, HashMap<String, String> headers) {
        // Each address keeps its own position, and the duration starts over at 0 until the new
        // player reports one.
        progressKey = url;
        videoDuration = 0;
        // Cached Exo tracks belong to the previous address, so they are cleared here and
        // selectInternalSubtitle cannot offer stale tracks.
        TrackSelectionHelper2.tracks = null;
        // The factory is rebuilt on every address, so a change to pl made by switchPlayer takes
        // effect on the next play.
        videoView.setPlayerFactory(PlayerTask.playerFactory(playerConfig.optInt("pl", PlayerTask.DEFAULT_PLAYER)));
        videoView.setScreenScaleType(playerConfig.optInt("sc", 0));
        videoView.setUrl(url, headers);
        videoView.start();
        controller.subtitleView.subtitleEngine.setSubtitleSource(videoView.getMediaPlayer());
    }

    public void releasePlayer() {
        stopParse();
        videoView.release();
    }

    /** A tip over the video: with loading true the spinner shows, else the error mark. */
    public void showError(String message, boolean loading) {
        tipView.setText(message);
        tipView.setVisibility(View.VISIBLE);
        // The spinner and the error mark are never shown together.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        errorView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /** The player is ready: the Exo player's tracks are read, embedded subtitles shown. */
    public void refreshControls() {
        AbstractPlayer player = videoView.getMediaPlayer();
        if (player instanceof ExoVideoPlayer) {
            ExoVideoPlayer exo = (ExoVideoPlayer) player;
            // Only the Exo player reports tracks this way; with the other players nothing is read
            // here.
            TrackSelectionHelper2.loadTracks(exo, tracks -> {
                controller.subtitleView.hasEmbeddedSubtitle = tracks.getSubtitle().size() > 0;
                exo.cueListener = new CaptionListener() {
                    @Override
                    public void onCues(List<Cue> cues) {
                        // The non-null texts of all current cues are joined with line breaks. For
                        // example, cues "A", null, "B" give "A\nB", and an empty cue list gives an
                        // empty caption.
                        StringBuilder text = new StringBuilder();
                        for (Cue cue : cues) {
                            if (cue.text != null) {
                                text.append(text.length() > 0 ? "\n" : "").append(cue.text);
                            }
                        }
                        onCaptionText(text.toString());
                    }

                    @Override
                    public void onCaptionText(String captionText) {
                        // Embedded captions are shown only while enabled; the subtitle dialog's
                        // close turns this off.
                        if (controller.subtitleView.embeddedSubtitleEnabled) {
                            SubtitleCue cue = new SubtitleCue();
                            cue.content = captionText;
                            controller.subtitleView.showSubtitle(cue);
                        }
                    }
                };
            });
        }
    }

    public void changePlayerMode(boolean reset) {
        play(reset);
    }

    /** The next player (system, IJK, Exo) for this video, kept in its config. */
    public void switchPlayer() {
        try {
            // The next player wraps around after Exo. For example, 0 becomes 1, 1 becomes 2, and 2
            // becomes 0.
            playerConfig.put("pl", (playerConfig.optInt("pl", PlayerTask.DEFAULT_PLAYER) + 1) % 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The config is saved before replaying, and play(false) keeps the saved position of the
        // address.
        controller.listener.onSaveConfig();
        play(false);
    }

    public void playNextEpisode() {
        List<VodInfo.VodSeries> series = vodInfo.seriesMap.get(vodInfo.playFlag);
        // For example, with 10 episodes and playIndex 9, there is no next one and a message says
        // this is the last.
        if (vodInfo.playIndex + 1 >= series.size()) {
            Toast.makeText(this, "已经是最后一集了", Toast.LENGTH_SHORT).show();
            return;
        }
        vodInfo.playIndex++;
        play(false);
    }

    /** Lists the DLNA devices on the network; the chosen one gets the address (PlayOnDeviceListener). */
    public void startCast() {
        DlnaDeviceDialog dialog = new DlnaDeviceDialog();
        dialog.setOnSelectListener(new PlayOnDeviceListener(this));
        dialog.show(getSupportFragmentManager(), "dlna");
    }

    /** Moves the video into the float window once drawing over other apps is allowed. */
    public void showFloatWindow() {
        // PlayCallback receives whether the overlay permission is already held.
        new PlayCallback(this).onResult(OverlayPermissions.hasPermission(this));
    }

    public void showSubtitleDialog() {
        SubtitleDialog dialog = new SubtitleDialog(this);
        dialog.subtitleView = controller.subtitleView;
        dialog.delayPanel = controller;
        dialog.sizeListener = size -> controller.subtitleView.setTextSize(size);
        // Closing destroys the loaded subtitle, clears what is on screen and disables embedded
        // captions.
        dialog.closeCallback = () -> {
            controller.subtitleView.subtitleEngine.destroy();
            controller.subtitleView.clearSubtitle();
            controller.subtitleView.embeddedSubtitleEnabled = false;
        };
        // Style 1 shows yellow text; any other style shows white.
        dialog.adapter = style -> controller.subtitleView.setTextColor(style == 1 ? Color.YELLOW : Color.WHITE);
        dialog.searchListener = v -> {
            SubtitleSearchDialog search = new SubtitleSearchDialog(this);
            // The chosen search result is loaded into the cache directory and shown in the
            // controller's subtitle view.
            search.subtitleSelectListener = subtitle -> search.viewModel.load(subtitle, getCacheDir(), controller.subtitleView);
            search.fillInputFromFileName(vodInfo.name);
            search.show();
        };
        dialog.internalListener = v -> selectInternalSubtitle();
        dialog.show();
    }

    /** The stream's own subtitle tracks (IJK or Exo player) in a list to pick from. */
    public void selectInternalSubtitle() {
        AbstractPlayer player = videoView.getMediaPlayer();
        TrackInfo2 tracks = null;
        // IJK reports its tracks directly, while Exo uses the tracks cached for the current
        // address. With the system player, tracks stays null and the no-subtitle message shows.
        if (player instanceof IjkMediaPlayer) {
            tracks = ((IjkMediaPlayer) player).getTrackInfo();
        }
        if (player instanceof ExoVideoPlayer) {
            tracks = TrackSelectionHelper2.tracks;
        }
        if (tracks == null || tracks.getSubtitle().isEmpty()) {
            Toast.makeText(this, "没有内置字幕", Toast.LENGTH_SHORT).show();
            return;
        }
        List<TrackInfo3> list = tracks.getSubtitle();
        int selected = -1;
        // The index of the last track marked selected is kept, and -1 is kept when none is marked.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).selected) {
                selected = i;
            }
        }
        SelectDialog<TrackInfo3> dialog = new SelectDialog<>(this);
        ((TextView) dialog.findViewById(R.id.title)).setText("切换内置字幕");
        dialog.showItems(new SubtitleSelectionListener(this, list, player, dialog), new IndexDiffCallback(this), list, selected);
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A video view that has moved into the float window plays on there.
        if (findViewById(R.id.mVideoView) == videoView) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onBackPressed() {
        // The controller gets the first chance to consume back, for example to leave a panel,
        // before the activity closes.
        if (controller.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // releasePlayer raises parseToken, so spider, parse or sniff replies still in flight do
        // nothing after the activity is gone.
        releasePlayer();
        controller.subtitleView.subtitleEngine.destroy();
        // Pending controller callbacks are removed so none runs against the destroyed activity.
        controller.mHandler.removeCallbacksAndMessages(null);
    }
}
