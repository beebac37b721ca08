/*
 * Drives the live screen end to end against a loopback HTTP server that answers any path ending in
 * .m3u with an M3U playlist and every other path with a text list. Every response waits on a latch
 * until the test has swapped in the shadowed system player. Each test stores a source address in
 * Hawk, builds the activity, opens the latch and polls the main looper until a URL plays. The
 * first test covers M3U grouping, merging of repeated names, catch-up addresses and the float
 * window. The second covers the text format, favourites, a source picked in the settings dialog
 * and a locked group.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.bean.Epginfo;
import com.lorretec.EpgItemClickListener;
import com.lorretec.FloatWindowManager;
import com.lorretec.LiveFloatHelper;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

/**
 * Live sources served on loopback, through the live screen and its parser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class LivePlayActivityTest {
    /**
     * The playlist uses CRLF line ends and puts an #EXTVLCOPT line between an #EXTINF and its URL.
     * CCTV1 appears twice in group 央视 on two hosts, and the first test expects one channel with
     * two URLs named 源1 and 源2.
     */
    static final String M3U = "#EXTM3U\r\n#EXTINF:-1 group-title=\"央视\",CCTV1\r\n#EXTVLCOPT:http-referrer=http://ref/\r\n"
            + "http://a/cctv1.m3u8\r\n#EXTINF:-1 group-title=\"央视\",CCTV2\r\nhttp://a/cctv2.m3u8\r\n"
            + "#EXTINF:-1 group-title=\"卫视\",湖南\r\nhttp://a/PLTV/8888/hn.m3u8\r\n#EXTINF:-1 group-title=\"央视\",CCTV1\r\nhttp://b/cctv1.m3u8\r\n";
    /**
     * The first channel line comes before any #genre# header. The CCTV1 line joins three URLs with
     * '#', and only the two HTTP ones, in either case, are expected to be kept. Header 体育_1234 is
     * expected to show as 体育 and to unlock with 1234. The comma inside the CCTV5 URL must stay
     * part of the address.
     */
    static final String TXT = "早间,http://a/0.m3u8\n央视,#genre#\nCCTV1,http://a/1.m3u8#HTTP://b/1.m3u8#ftp://c/1\n"
            + "体育_1234,#genre#\nCCTV5,http://a/5.m3u8?x=1,2\n";
    HttpServer server;
    String base;
    /**
     * Holds every response until start() counts it down after replacing the player factory, so no
     * source loads before then. Later requests pass at once because the count never rises again.
     */
    final CountDownLatch gate = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // Port 0 binds a free port, which is read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // After ten seconds the request is answered anyway, so a gate that is never opened
                // cannot hang a test.
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            byte[] body = (exchange.getRequestURI().getPath().endsWith(".m3u") ? M3U : TXT).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Every source the shadowed MediaPlayer opens reports a 60000 ms duration and no
        // preparation delay, so a channel reaches playing without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Each round runs pending main-looper tasks and sleeps 10 ms, for up to 500 rounds (about five
     * seconds), so results posted from server threads get handled. The test fails if the condition
     * is still false.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // Anything that is not a group is cast to a channel, so a list holding other types
            // throws ClassCastException.
            names.add(item instanceof LiveChannelGroup ? ((LiveChannelGroup) item).getGroupName() : ((LiveChannelItem) item).getChannelName());
        }
        return names;
    }

    LivePlayActivity start(String path) throws InterruptedException {
        LiveSourceBean source = new LiveSourceBean();
        source.setSourceUrl(base + path);
        Hawk.put("live_source_url_current", source);
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
        // the system player (shadowed, see setUp) instead of ExoPlayer, whose errors would switch channels
        activity.videoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
        // The gate opens only now, so the first channel is played through the factory set just
        // above.
        gate.countDown();
        await(() -> activity.videoView.getPlayUrl() != null);
        return activity;
    }

    @Test
    public void m3uSourceShowsGroupsAndChannelsAndPlaysTheFirst() throws InterruptedException {
        LivePlayActivity activity = start("/live.m3u");
        // The favourites group leads, followed by the playlist groups in order of appearance. The
        // channel list shows 央视, the group whose first channel plays.
        assertEquals(List.of("收藏频道", "央视", "卫视"), names(activity.groupAdapter.data));
        assertEquals(List.of("CCTV1", "CCTV2"), names(activity.channelAdapter.data));
        LiveChannelItem first = activity.channelGroups.get(1).getLiveChannels().get(0);
        assertEquals(List.of("http://a/cctv1.m3u8", "http://b/cctv1.m3u8"), first.getChannelUrls());
        assertEquals(List.of("源1", "源2"), first.getChannelSourceNames());
        assertEquals("http://a/cctv1.m3u8", activity.videoView.getPlayUrl());

        // Group 2 is 卫视, and its channel 0 is 湖南.
        activity.selectChannel(2, false);
        activity.selectItem(0, false);
        await(() -> "http://a/PLTV/8888/hn.m3u8".equals(activity.videoView.getPlayUrl()));
        assertEquals(0, activity.channelAdapter.playingIndex);

        // catch-up: a past programme of a PLTV/8888 address plays its TVOD range (GMT+8)
        activity.dateAdapter.setSelectedPosition(0);
        Date day = activity.dateAdapter.data.get(0).getDateParamVal();
        activity.epgAdapter.setNewData(new ArrayList<>(List.of(new Epginfo(day, "News", "08:00", "09:00"))));
        new EpgItemClickListener(activity).onItemClick(activity.epgAdapter, null, 0);
        SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd");
        ymd.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Both edges are shifted by 30 seconds. For a day formatted D the range is
        // D080030-D090030, sent as playseek on the TVOD form of the address.
        String range = ymd.format(day) + "080030-" + ymd.format(day) + "090030";
        await(() -> ("http://a/TVOD/8888/hn.m3u8?playseek=" + range).equals(activity.videoView.getPlayUrl()));
        assertTrue(activity.timeShift);

        // in the float window (其他 → its second item), the channel before a group's first is the
        // last of the group before
        ShadowSettings.setCanDrawOverlays(true);
        // Overlay permission is granted on the shadowed settings first, so the float window opened
        // by group row 4, item row 1 is allowed to show.
        activity.showSettings();
        row(activity.findViewById(R.id.mSettingGroupView), 4).performClick();
        row(activity.findViewById(R.id.mSettingItemView), 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = FloatWindowManager.INSTANCE.getWindow(LiveFloatHelper.FLOAT_VIEW_KEY).parentLayout;
        // The float window starts on 湖南, the first channel of 卫视, so stepping back lands on CCTV2,
        // the last channel of 央视.
        root.findViewById(R.id.play_pre).performClick();
        assertEquals("CCTV2", ((TextView) root.findViewById(R.id.chanelName)).getText().toString());
    }

    @Test
    public void txtSourceWithFavouritesAndAPasswordGroup() throws InterruptedException {
        LiveChannelGroup favourites = new LiveChannelGroup();
        LiveChannelItem saved = new LiveChannelItem();
        saved.setChannelName("Fav");
        saved.getChannelUrls().add("http://fav/1.m3u8");
        favourites.getLiveChannels().add(saved);
        // Stored before any activity is built. The reloaded screen is expected to show it as its
        // first, collected group and to play its channel.
        Hawk.put("live_chanele_collectd", favourites);
        // 其他 → 直播源: its permission button asks; the address added shows in the dialog's list;
        // picking it reloads the screen
        LivePlayActivity first = start("/live.m3u");
        first.showSettings();
        row(first.findViewById(R.id.mSettingGroupView), 4).performClick();
        row(first.findViewById(R.id.mSettingItemView), 0).performClick();
        Dialog sources = ShadowDialog.getLatestDialog();
        // The button only requests a permission. The shadow records that request instead of
        // showing a prompt.
        sources.findViewById(R.id.permission_Submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(first).getLastRequestedPermission());
        ((EditText) sources.findViewById(R.id.input_source_url)).setText(base + "/live.txt");
        sources.findViewById(R.id.inputSubmit).performClick();
        // Tapping the newly listed address starts a fresh activity, built here from the intent the
        // first screen started. The gate is already open, so its load is not held.
        row(sources.findViewById(R.id.list), 0).findViewById(R.id.tvName).performClick();
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        activity.videoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
        await(() -> activity.videoView.getPlayUrl() != null);
        assertEquals(List.of("收藏频道", "央视", "体育", "未分组"), names(activity.groupAdapter.data));
        assertTrue(activity.channelGroups.get(0).isCollected);
        assertEquals("http://fav/1.m3u8", activity.videoView.getPlayUrl());
        assertEquals(List.of("http://a/1.m3u8", "HTTP://b/1.m3u8"), activity.channelGroups.get(1).getLiveChannels().get(0).getChannelUrls());
        assertEquals("http://a/5.m3u8?x=1,2", activity.channelGroups.get(2).getLiveChannels().get(0).getUrl());

        // A wrong password closes the dialog but leaves group 2 locked, and the channel list stays
        // on the favourites group.
        enterPassword(activity, "0000");
        assertFalse(activity.unlockedChannels.contains(2));
        assertEquals(List.of("Fav"), names(activity.channelAdapter.data));

        enterPassword(activity, "1234");
        assertTrue(activity.unlockedChannels.contains(2));
        assertEquals(List.of("CCTV5"), names(activity.channelAdapter.data));
    }

    /**
     * Idles, then measures and lays out at the screen size so the list binds view holders. A row
     * that was not laid out has no holder, and the call below then throws NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(1280, 720);
        list.layout(0, 0, 1280, 720);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Group 2 is locked, so selecting it shows the password dialog. The dialog must close after
     * submit whether the password was right or wrong.
     */
    static void enterPassword(LivePlayActivity activity, String password) {
        activity.selectChannel(2, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.input)).setText(password);
        dialog.findViewById(R.id.inputSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
