/*
 * Runs the play screen against a loopback server that serves a generated WAV for any .wav path,
 * for /jx paths a parse answer naming episode one's media, and a 404 page for anything else. Every
 * request passes through a latch the tests can replace. Each test builds the activity from a
 * two-episode VodInfo whose first address is unplayable. The tests cover choosing a parse,
 * restoring and resetting progress, moving to the next episode and offering audio tracks. They
 * also check that a late parse answer is ignored, the progress cache's floor and the subtitle
 * settings kept in Hawk.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.bean.VodInfo;
import com.google.gson.Gson;
import com.lorretec.CacheKeys;
import com.lorretec.ExoVideoPlayer;
import com.lorretec.PlayProgressCache;
import com.lorretec.SubtitleDialog;
import com.lorretec.ViewUtils;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The play screen with its address, parse and media served on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class PlayActivityTest {
    HttpServer server;
    String base;
    /**
     * A count of zero lets every request through. The handler reads this field on each request, so
     * a new latch put here holds every later request until it is counted down.
     */
    CountDownLatch parseGate = new CountDownLatch(0);

    /** Thirty seconds of 8 kHz mono 16-bit silence as a WAV file. */
    public static byte[] wav() {
        // Thirty seconds at 8000 samples per second gives 240000 samples of two bytes each, after
        // the 44-byte header.
        int samples = 240000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // Standard RIFF layout: the chunk size is 36 plus the data bytes, then a 16-byte fmt chunk
        // for PCM (1) with one channel at 8000 Hz. Its byte rate is 16000 (8000 × 2), with 2-byte
        // blocks of 16 bits. The sample bytes stay zero from allocate, which gives the silence.
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        return b.array();
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            try {
                parseGate.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            byte[] body = path.endsWith(".wav") ? wav()
                    : path.startsWith("/jx") ? ("{\"url\":\"" + base + "/media/ep1.wav\"}").getBytes(StandardCharsets.UTF_8)
                    : "<html></html>".getBytes(StandardCharsets.UTF_8);
            // Only .wav and /jx paths get 200, so /page.html and /missing.mp4 both fail with 404.
            exchange.sendResponseHeaders(path.endsWith(".wav") || path.startsWith("/jx") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // idleFor moves the paused main looper's clock 10 ms per round, so delayed tasks also
            // run. With up to 1000 rounds this is about ten seconds of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    ActivityController<PlayActivity> start(String url, String playerCfg) {
        VodInfo vod = new VodInfo();
        vod.id = "v1";
        vod.name = "Test";
        vod.sourceKey = "TVBOX_DRIVE_test";
        vod.playFlag = "f";
        vod.playerCfg = playerCfg;
        vod.seriesMap = new LinkedHashMap<>();
        List<VodInfo.VodSeries> series = new ArrayList<>();
        // Episode one gets the given address. Episode two is always the served ep2.wav, which the
        // next-episode checks look for.
        series.add(new VodInfo.VodSeries("第1集", url));
        series.add(new VodInfo.VodSeries("第2集", base + "/media/ep2.wav"));
        vod.seriesMap.put("f", series);
        Intent intent = new Intent().putExtra("VodInfo", vod);
        return Robolectric.buildActivity(PlayActivity.class, intent).setup();
    }

    @Test
    public void pageAddressFailsThenParseChoicePlaysTheMediaWithItsProgressThenTheNextEpisode() throws Exception {
        // The page answers 404, so playing fails and the error view is awaited.
        ActivityController<PlayActivity> controller = start(base + "/page.html", "{\"pl\":2,\"sc\":0,\"st\":0}");
        PlayActivity activity = controller.get();
        assertTrue(activity.controller.listener != null);
        await(() -> activity.errorView.getVisibility() == View.VISIBLE);

        ParseBean parse = new Gson().fromJson("{\"name\":\"jx\",\"url\":\"" + base + "/jx?url=\",\"type\":1}", ParseBean.class);
        String media = base + "/media/ep1.wav";
        // A saved position of 5000 ms, keyed by the media address the parse answer will name.
        ViewUtils.putValue(CacheKeys.keyOf(media), 5000L);
        List<Integer> states = new ArrayList<>();
        // Index 0 keeps the playback position and index 1 the loading view's visibility, both
        // sampled as the state turns to playing.
        long[] startedAt = {-1, -1};
        activity.videoView.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                states.add(playState);
                if (playState == VideoView.STATE_PLAYING) {
                    startedAt[0] = activity.videoView.getCurrentPosition();
                    startedAt[1] = activity.loadingView.getVisibility();
                }
            }
        });
        // The parse requests /jx, whose answer names ep1.wav. Its thirty seconds of silence then
        // play to the end.
        activity.controller.listener.onParseSelected(parse);
        await(() -> media.equals(activity.videoView.getPlayUrl()));
        await(() -> states.contains(VideoView.STATE_PLAYBACK_COMPLETED));
        assertTrue(states.contains(VideoView.STATE_PLAYING));
        assertEquals(View.GONE, startedAt[1]);
        // The saved position is restored when playing starts, and reset at the end.
        assertEquals(5000, startedAt[0]);
        assertEquals(0L, ViewUtils.getValue(CacheKeys.keyOf(media)));
        // The end of an episode plays the next one.
        await(() -> (base + "/media/ep2.wav").equals(activity.videoView.getPlayUrl()));
        assertEquals(1, activity.vodInfo.playIndex);
        // The stream's tracks change; its audio track is still offered to pick.
        ExoVideoPlayer exo = (ExoVideoPlayer) activity.videoView.getMediaPlayer();
        await(() -> !exo.getCurrentTracks().isEmpty());
        exo.onTracksChanged(exo.getCurrentTracks());
        activity.controller.listener.onAudioTrackClick();
        assertEquals("切换音轨", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // Runs the lifecycle down so the player is released before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aParseAnswerAfterTheEpisodeChangedIsDropped() throws Exception {
        PlayActivity activity = start(base + "/page.html", "{\"pl\":2}").get();
        await(() -> activity.errorView.getVisibility() == View.VISIBLE);
        // From here every request waits for the countdown below, so the parse answer only arrives
        // after the episode has changed.
        parseGate = new CountDownLatch(1);
        activity.controller.listener.onParseSelected(new Gson().fromJson("{\"name\":\"jx\",\"url\":\"" + base + "/jx?url=\",\"type\":1}", ParseBean.class));
        activity.playNextEpisode();
        String next = base + "/media/ep2.wav";
        assertEquals(next, activity.videoView.getPlayUrl());
        parseGate.countDown();
        // Gives about half a second of looper and wall time for the late answer to come back and
        // be handled.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals(next, activity.videoView.getPlayUrl());
    }

    @Test
    public void progressFloorIsTheConfigStartAndNothingIsSavedWithoutDuration() {
        // A config value of 90 is expected to give a progress floor of 90000 ms.
        PlayActivity activity = start(base + "/missing.mp4", "{\"pl\":2,\"st\":90}").get();
        PlayProgressCache cache = new PlayProgressCache(activity);
        // With no duration, put stores nothing, yet get still answers the floor.
        activity.videoDuration = 0;
        cache.putLong("k", 30000);
        assertNull(ViewUtils.getValue(CacheKeys.keyOf("k")));
        assertEquals(90000, cache.getLong("k"));
        activity.videoDuration = 100000;
        // 30000 is below the 90000 floor and reads back as 90000, while 120000 is above it and
        // reads back unchanged.
        cache.putLong("k", 30000);
        assertEquals(90000, cache.getLong("k"));
        cache.putLong("k", 120000);
        assertEquals(120000, cache.getLong("k"));
    }

    @Test
    public void subtitleDialogKeepsSizeAndDelayInHawk() {
        Hawk.put("subtitle_text_size", 20);
        Hawk.put("subtitle_time_delay", 0);
        PlayActivity activity = start(base + "/missing.mp4", "{\"pl\":2}").get();
        activity.showSubtitleDialog();
        SubtitleDialog dialog = (SubtitleDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // One tap raises the stored size from 20 to 22. The view's pixel size divided by
        // scaledDensity gives the 22 back.
        dialog.findViewById(R.id.subtitleSizePlus).performClick();
        assertEquals(22, (int) Hawk.get("subtitle_text_size", 0));
        assertEquals(22f, activity.controller.subtitleView.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        dialog.findViewById(R.id.subtitleDelayPlus).performClick();
        dialog.findViewById(R.id.subtitleDelayPlus).performClick();
        // Two taps up and one down leave a net step of 500. It is stored as 500 ms and shown in
        // seconds as 0.5.
        dialog.findViewById(R.id.subtitleDelayMinus).performClick();
        assertEquals(500, (int) Hawk.get("subtitle_time_delay", 0));
        assertEquals("0.5", dialog.delayInput.getText().toString());
        assertEquals(500, activity.controller.subtitleView.subtitleEngine.delay);
    }
}
