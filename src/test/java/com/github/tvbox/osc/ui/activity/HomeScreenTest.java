package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.lorretec.GridFragment;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher screen over a config and a JSON site served on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class HomeScreenTest {
    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String body = "";
            if (path.equals("/config.json")) {
                body = "{\"sites\": [{\"key\": \"json\", \"name\": \"JSON site\", \"api\": \"" + base + "/json\", \"type\": 1}]}";
            } else if (path.equals("/json") && query.equals("null")) {
                body = "{\"class\": [{\"type_id\": \"1\", \"type_name\": \"Movies\"}, {\"type_id\": \"2\", \"type_name\": \"Shows\", \"type_flag\": \"1\"}],"
                        + "\"list\": [{\"vod_id\": \"9\", \"vod_name\": \"Latest\"}]}";
            } else if (path.equals("/json") && query.equals("ac=videolist&t=1&pg=1")) {
                body = "{\"page\": 1, \"pagecount\": 2, \"list\": [{\"vod_id\": \"7\", \"vod_name\": \"Film 7\", \"vod_remarks\": \"HD\"}]}";
            } else if (path.equals("/json") && query.equals("ac=videolist&t=2&pg=1")) {
                body = "{\"pagecount\": 1, \"list\": [{\"vod_id\": \"f1\", \"vod_name\": \"Season 1\", \"vod_tag\": \"folder\"}]}";
            } else if (path.equals("/json") && query.equals("ac=videolist&t=f1&pg=1")) {
                body = "{\"pagecount\": 1, \"list\": [{\"vod_id\": \"e1\", \"vod_name\": \"Episode 1\", \"vod_tag\": \"file\"}]}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The hot list of the home page: the site's own videos, no outside request.
        Hawk.put("home_rec", 1);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static String sortTitle(HomeActivity activity, int position) {
        return ((TextView) activity.sortListView.getChildAt(position).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void showsTheSitesSortsAndASortsFirstPage() throws Exception {
        Hawk.put("api_url", base + "/config.json");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> activity.sortAdapter.getItemCount() == 3 && activity.sortListView.getChildCount() == 3);
        assertEquals("首页", sortTitle(activity, 0));
        assertEquals("Movies", sortTitle(activity, 1));
        assertEquals("Shows", sortTitle(activity, 2));

        // Focus on a sort turns the page to it 200 ms later; its grid asks for page 1.
        GridFragment grid = openSort(activity, 1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Film 7", grid.adapter.data.get(0).name);
        assertEquals("Film 7", ((TextView) grid.gridView.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals(2, grid.page);
    }

    static GridFragment openSort(HomeActivity activity, int position) throws InterruptedException {
        await(() -> activity.sortListView.getChildCount() == 3);
        activity.sortListView.getChildAt(position).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        GridFragment grid = (GridFragment) activity.fragments.get(position);
        await(() -> grid.adapter != null && grid.adapter.getItemCount() > 0 && grid.gridView.getChildCount() > 0);
        return grid;
    }

    @Test
    public void aFolderOpensAsAGridAndBackClosesIt() throws Exception {
        Hawk.put("api_url", base + "/config.json");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridFragment grid = openSort(activity, 2);
        android.view.View firstGrid = grid.gridView;
        grid.gridView.getChildAt(0).performClick();
        await(() -> grid.gridView != firstGrid && grid.adapter.getItemCount() > 0);
        assertEquals("Episode 1", grid.adapter.data.get(0).name);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        assertSame(firstGrid, grid.gridView);
        assertEquals("2", grid.sortData.id);
        assertEquals("Season 1", grid.adapter.data.get(0).name);
        assertTrue(grid.history.empty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyOrUnreachableConfigShowsTheMessageAndTheHomePage() throws Exception {
        Hawk.put("api_url", "");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> activity.fragments.size() == 1);
        assertEquals("请先设置配置地址", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.sortAdapter.getItemCount());

        Hawk.put("api_url", base + "/missing.json");
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> second.fragments.size() == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("接口拉取失败"));
    }
}
