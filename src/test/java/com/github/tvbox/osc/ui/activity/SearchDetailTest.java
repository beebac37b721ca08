/*
 * Runs search, fast search, detail, collect, history and home against a loopback JSON site API.
 * Its search and detail answers can be held by a latch, and its search can be made to fail with
 * HTTP 500. setUp points Hawk at a one-site config and waits for it to load. The last test swaps
 * in a second config whose first site fails every detail request, so the automatic source change
 * can be checked with the setting on and off. Handlers run on a cached thread pool, and waitFor's
 * looper polling carries their results into the activities.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.tv.widget.SearchKeyboard;
import com.lorretec.AppDataManager;
import com.lorretec.HistoryClearListener;
import com.lorretec.HomeFragment;
import com.lorretec.LiveChannelRepository;
import com.lorretec.QuickSearchDialog;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Search, fast search, detail, history and collect against a JSON site served on loopback; 自动换源
 * from a second config whose home site fails the detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SearchDetailTest {
    private HttpServer server;
    /**
     * Query strings of search requests, added from server threads and so guarded by the list's own
     * lock.
     */
    private final List<String> searches = new ArrayList<>();
    /** Site Two's search and detail answer once this opens; searchFails makes the search answer HTTP 500. */
    private CountDownLatch searchGate = new CountDownLatch(0);
    /**
     * Read on each search request; the last test sets it anew for every run.
     */
    private boolean searchFails;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // create has already bound the server, so its port is known before start.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/config", ex -> reply(ex, "{\"sites\":[{\"key\":\"s1\",\"name\":\"Site One\",\"type\":1,\"api\":\"" + base + "/api\"}]}"));
        // A cached pool replaces the single default dispatcher thread, so a request held on
        // searchGate does not stall config, home list or other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        // Bad is listed first and serves as the home site in the last test. Site Two shares the
        // /api handler with s1.
        server.createContext("/config2", ex -> reply(ex, "{\"sites\":[{\"key\":\"bad\",\"name\":\"Bad\",\"type\":1,\"api\":\"" + base + "/bad\"},"
                + "{\"key\":\"s2\",\"name\":\"Site Two\",\"type\":1,\"api\":\"" + base + "/api\"}]}"));
        server.createContext("/bad", ex -> {
            // valueOf turns a missing query into the text "null" instead of failing.
            String q = String.valueOf(ex.getRequestURI().getQuery());
            // Detail requests carry ids= and fail at once, never held. Any other request gets a
            // one-item list, used as the home list.
            if (q.contains("ids=")) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
            reply(ex, "{\"list\":[{\"vod_id\":\"7\",\"vod_name\":\"Foo Bar\"}]}");
        });
        server.createContext("/api", ex -> {
            String q = ex.getRequestURI().getQuery();
            // A query with wd= is a search; any other query is answered as a detail.
            if (q.contains("wd=")) {
                synchronized (searches) {
                    searches.add(q);
                }
                // Waits up to five seconds, then answers anyway.
                try { searchGate.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { return; }
                if (searchFails) {
                    ex.sendResponseHeaders(500, -1);
                    ex.close();
                    return;
                }
                reply(ex, "{\"list\":[{\"vod_id\":\"7\",\"vod_name\":\"Foo Bar\",\"vod_remarks\":\"HD\"},{\"vod_id\":\"8\",\"vod_name\":\"Foo Two\"}]}");
            } else {
                try { searchGate.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { return; }
                // '$$$' splits the play data into flags lineA and lineB. Within lineA, '#'
                // separates Ep1 from Ep2 and '$' separates each name from its address, giving 2
                // flags and 2 episodes.
                reply(ex, "{\"list\":[{\"vod_id\":\"7\",\"vod_name\":\"Foo Bar\",\"vod_content\":\"<p>A story</p>\","
                        + "\"vod_play_from\":\"lineA$$$lineB\",\"vod_play_url\":\"Ep1$" + base + "/1.m3u8#Ep2$" + base + "/2.m3u8$$$Ep1$" + base + "/w1.m3u8\"}]}");
            }
        });
        server.start();
        Hawk.put("api_url", base + "/config");
        boolean[] loaded = {false};
        // error does nothing, so a failed load only shows as the waitFor below failing after about
        // five seconds.
        LiveChannelRepository.get().loadConfig(new LiveChannelRepository.LoadConfigCallback() {
            @Override
            public void success() {
                loaded[0] = true;
            }

            @Override
            public void error(String msg) {
            }
        });
        waitFor(() -> loaded[0]);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange ex, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /**
     * Each round idles the main looper and sleeps 10 ms, for up to 500 rounds. The test fails if
     * the condition is still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void searchListsTheSiteResultsAndAResultOpensDetail() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A blank query must send no request. The sleep and idle give a stray request time to
        // arrive before the count is checked.
        activity.search("  ");
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, searches.size());

        activity.search("Foo");
        waitFor(() -> activity.searchAdapter.getItemCount() == 2);
        assertEquals("Foo Bar", activity.searchAdapter.getItem(0).name);
        // The searched word is expected at the head of the search history list.
        assertEquals("Foo", activity.adapter.getItem(0));
        // the keyboard keeps its keys and the results fill the results list
        SearchKeyboard keyboard = activity.findViewById(R.id.keyBoardRoot);
        assertEquals(38, ((RecyclerView) keyboard.getChildAt(0)).getAdapter().getItemCount());
        RecyclerView results = activity.findViewById(R.id.mGridView);
        waitFor(() -> results.getChildCount() == 2);

        // Result 0 is Foo Bar with id 7 from s1, and clicking it starts the detail screen with
        // that id and site key.
        activity.searchAdapter.onItemClickListener.onItemClick(activity.searchAdapter, null, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));
        assertEquals("s1", next.getStringExtra("sourceKey"));
    }

    @Test
    public void fastSearchSplitsTheTitleAndFiltersByWord() throws Exception {
        Intent intent = new Intent().putExtra("title", "Foo Bar");
        FastSearchActivity activity = Robolectric.buildActivity(FastSearchActivity.class, intent).setup().get();
        waitFor(() -> activity.searchAdapter.getItemCount() == 2);
        // The title is split on its space. Choosing Bar keeps only names containing it, so Foo Two
        // drops out and one result is left.
        assertTrue(activity.wordSource.contains("Foo") && activity.wordSource.contains("Bar"));
        FastSearchActivity.onWordSelected(activity, "Bar");
        assertEquals(1, activity.searchAdapter.getItemCount());
        assertEquals("Foo Bar", activity.searchAdapter.getItem(0).name);
    }

    @Test
    public void detailShowsFlagsAndEpisodesPlaysAndIsCollectedAndRecorded() throws Exception {
        // opened as from the home list: a detail that loads tells no "no data" and opens no fast search
        Intent intent = new Intent().putExtra("id", "7").putExtra("sourceKey", "s1").putExtra("title", "Foo Bar").putExtra("NeedResearch", true);
        // Loads id 7 from s1. The description's HTML tags are stripped, and the flag and episode
        // lists come from the served play strings.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(() -> detail.vodInfo != null);
        assertNull(ShadowToast.getLatestToast());
        assertEquals("Foo Bar", detail.tvName.getText().toString());
        assertEquals("A story", detail.tvDes.getText().toString());
        assertEquals(2, detail.flagAdapter.getItemCount());
        assertEquals(2, detail.seriesAdapter.getItemCount());

        // reversed, the first cell is the last episode, and it is the one played
        detail.findViewById(R.id.tvSort).performClick();
        // After reversing, cell 0 is Ep2, while the intent points into lineA at Ep2's own index.
        assertEquals("Ep2", detail.seriesAdapter.getItem(0).name);
        detail.seriesAdapter.onItemClickListener.onItemClick(detail.seriesAdapter, null, 0);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        VodInfo played = (VodInfo) play.getSerializableExtra("VodInfo");
        assertEquals("lineA", played.playFlag);
        assertEquals("Ep2", played.seriesMap.get("lineA").get(played.playIndex).name);

        // the player config (here its scale) picked on the play screen goes with the next episode
        // played and into the history; the play screen gets its own copy of the video, as on a device
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a Parcel and reading it back serialises the VodInfo extra, which
        // is how the play screen's separate copy is made.
        play.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityController<PlayActivity> player = Robolectric.buildActivity(PlayActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup();
        // The play screen stays alive while the detail starts the next episode, and it is torn
        // down only after the config is compared.
        player.get().controller.findViewById(R.id.play_more).performClick();
        player.get().controller.playerMoreFucPop.scaleText.performClick();
        detail.seriesAdapter.onItemClickListener.onItemClick(detail.seriesAdapter, null, 1);
        VodInfo next = (VodInfo) shadowOf(detail).getNextStartedActivity().getSerializableExtra("VodInfo");
        assertEquals(player.get().playerConfig.toString(), next.playerCfg);
        player.pause().stop().destroy();

        // Collecting adds one entry. In delete mode a click removes it from both the list and the
        // database.
        detail.tvCollect.performClick();
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        waitFor(() -> collect.collectAdapter.getItemCount() == 1);
        collect.deleteMode = true;
        collect.collectAdapter.onItemClickListener.onItemClick(collect.collectAdapter, null, 0);
        assertEquals(0, collect.collectAdapter.getItemCount());
        assertEquals(0, AppDataManager.getInstance().getVodCollectDao().getAll().size());

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        waitFor(() -> history.historyAdapter.getItemCount() == 1);
        assertEquals("Foo Bar", history.historyAdapter.getItem(0).name);
        // The record keeps the player config sent with the last episode started.
        assertEquals(next.playerCfg, history.historyAdapter.getItem(0).playerCfg);
        new HistoryClearListener(history).onClick(null, 0);
        assertEquals(0, history.historyAdapter.getItemCount());
        // The adapter empties at once, but the database delete is awaited.
        waitFor(() -> AppDataManager.getInstance().getVodRecordDao().getCount() == 0);

        // quick search of the title: the dialog lists the results; a pick reloads the detail and
        // the dismissed dialog leaves the event bus; a flag or the description tapped while it
        // loads does nothing
        detail.findViewById(R.id.tvQuickSearch).performClick();
        QuickSearchDialog dialog = (QuickSearchDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.searchAdapter.getItemCount() == 2);
        // Closed before the pick, so the detail request for id 8 is held while the flag and the
        // description are tapped.
        searchGate = new CountDownLatch(1);
        // Result 1 is Foo Two, id 8.
        dialog.searchAdapter.onItemClickListener.onItemClick(dialog.searchAdapter, null, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EventBus.getDefault().isRegistered(dialog));
        assertEquals("8", detail.vodId);
        detail.flagAdapter.onItemClickListener.onItemClick(detail.flagAdapter, null, 1);
        detail.tvDes.performClick();
        searchGate.countDown();
        // Opening the gate lets the held detail answer arrive.
        waitFor(() -> detail.vodInfo != null);
    }

    @Test
    public void aFailedDetailMovesToTheTitleOnAnotherSiteWhenAutoChangeIsOn() throws Exception {
        Hawk.put("home_rec", 1);
        // the home site fails the detail at once; Site Two's search answers after that: with the
        // title, failed, and with the setting off
        for (int run = 0; run < 3; run++) {
            // Run 0 has the setting on and a working search, run 1 has it on with the search
            // failing with 500, and run 2 has it off.
            Hawk.put("isAutoChangeSource", run < 2);
            Hawk.put("api_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/config2");
            searchFails = run == 1;
            // A fresh latch per run holds Site Two's search until the home site's detail has
            // failed.
            searchGate = new CountDownLatch(1);
            ShadowToast.reset();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The home list comes from Bad, whose non-detail answer has one item.
            waitFor(() -> !home.fragments.isEmpty() && ((HomeFragment) home.fragments.get(0)).hotAdapter.getItemCount() == 1);
            HomeFragment list = (HomeFragment) home.fragments.get(0);
            list.hotAdapter.onItemClickListener.onItemClick(list.hotAdapter, null, 0);
            Intent intent = shadowOf(home).getNextStartedActivity();
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
            if (run < 2) {
                // The failed detail must show no toast while the search on the other site is still
                // held.
                waitFor(() -> detail.detailFailed);
                assertNull(ShadowToast.getLatestToast());
                searchGate.countDown();
            }
            waitFor(() -> detail.vodInfo != null || ShadowToast.getLatestToast() != null);
            // Run 0 finds the title on Site Two, switches the site key to s2 and shows the switch
            // toast without opening fast search. The other runs show the no-data toast, open fast
            // search and keep no video.
            if (run == 0) {
                waitFor(() -> detail.vodInfo != null);
                assertEquals("s2", detail.sourceKey);
                assertEquals("Foo Bar", detail.tvName.getText().toString());
                assertEquals("站点切换至Site Two", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(detail).getNextStartedActivity());
            } else {
                assertEquals("没有找到数据", ShadowToast.getTextOfLatestToast());
                assertEquals(FastSearchActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
                assertNull(detail.vodInfo);
            }
            // Opens this run's latch if it is still closed, so no request stays held on it.
            searchGate.countDown();
        }
    }
}
