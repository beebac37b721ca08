/*
 * Exercises HomeActivity under Robolectric against a loopback HttpServer that answers from the
 * replies map, keyed by path plus query. setUp fills the map with a config, a JSON site with two
 * sorts and a folder, a store holding lines A and B, and line B's own site. It then swaps single
 * quotes for double quotes so the texts become JSON. start stores the config address and waits for
 * the fragments, and openSort focuses a sort tab and waits for its grid.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.Movie;
import com.lorretec.GridFragment;
import com.lorretec.HomeFragment;
import com.lorretec.LineDialog;
import com.lorretec.MoreSourceDialog;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher screen over a config and a JSON site served on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class HomeScreenTest {
    HttpServer server;
    String base;
    /**
     * Read on server threads and filled only in setUp, before any request. BASE in each reply is
     * replaced with the server's address when it is sent.
     */
    final Map<String, String> replies = new HashMap<>();
    /** Holds back the home videos of line B until the test lets them go. */
    final CompletableFuture<Void> gate = new CompletableFuture<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Blocks only line B's home video request until gate completes, so the test can check
            // that videos arriving late still reach the home list.
            if (exchange.getRequestURI().toString().equals("/b?ac=videolist&pg=1")) {
                gate.join();
            }
            byte[] bytes = replies.getOrDefault(exchange.getRequestURI().toString(), "").replace("BASE", base).getBytes(StandardCharsets.UTF_8);
            // A path missing from replies gives an empty body, which is sent as 404 with length
            // -1, meaning no body.
            exchange.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        replies.put("/config.json", "{'sites': [{'key': 'json', 'name': 'JSON site', 'api': 'BASE/json', 'type': 1}]}");
        replies.put("/json", "{'class': [{'type_id': '1', 'type_name': 'Movies'}, {'type_id': '2', 'type_name': 'Shows', 'type_flag': '1'}],"
                + " 'list': [{'vod_id': '9', 'vod_name': 'Latest'}]}");
        replies.put("/json?ac=videolist&t=1&pg=1", "{'pagecount': 2, 'list': [{'vod_id': '7', 'vod_name': 'Film 7'}]}");
        replies.put("/json?ac=videolist&t=2&pg=1", "{'pagecount': 1, 'list': [{'vod_id': 'f1', 'vod_name': 'Season 1', 'vod_tag': 'folder'}]}");
        replies.put("/json?ac=videolist&t=f1&pg=1", "{'pagecount': 1, 'list': [{'vod_id': 'e1', 'vod_name': 'Episode 1', 'vod_tag': 'file'}]}");
        replies.put("/store.json", "{'storeHouse': [{'sourceName': 'Store', 'sourceUrl': 'BASE/lines.json'}]}");
        replies.put("/lines.json", "{'urls': [{'name': 'A', 'url': 'BASE/a.json'}, {'name': 'B', 'url': 'BASE/b.json'}]}");
        replies.put("/b.json", "{'sites': [{'key': 'b', 'name': 'B site', 'api': 'BASE/b', 'type': 1}]}");
        replies.put("/b", "{'class': [{'type_id': '1', 'type_name': 'Movies'}]}");
        replies.put("/b?ac=videolist&pg=1", "{'list': [{'vod_id': '5', 'vod_name': 'Newest'}]}");
        replies.replaceAll((k, v) -> v.replace('\'', '"'));
        // The hot list of the home page: the site's own videos, no outside request.
        Hawk.put("home_rec", 1);
    }

    @After
    public void tearDown() {
        // Completing the gate first releases any handler still blocked on it, so no server thread
        // stays waiting after the test.
        gate.complete(null);
        server.stop(0);
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 20 ms each round, about 10 s in
     * all. It then checks once more, so a timeout fails with the message.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    HomeActivity start(String api) throws InterruptedException {
        Hawk.put("api_url", api);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> !activity.fragments.isEmpty());
        return activity;
    }

    static GridFragment openSort(HomeActivity activity, int position) throws InterruptedException {
        // Three tabs are expected: the home tab plus the site's two sorts.
        await(() -> activity.sortListView.getChildCount() == 3);
        activity.sortListView.getChildAt(position).requestFocus();
        // The looper clock is moved 250 ms ahead, past the delay before focus switches the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        GridFragment grid = (GridFragment) activity.fragments.get(position);
        // Waits until the grid's adapter exists, has items, and has rows laid out.
        await(() -> grid.adapter != null && grid.adapter.getItemCount() > 0 && grid.gridView.getChildCount() > 0);
        return grid;
    }

    @Test
    public void showsTheSitesSortsAndASortsFirstPage() throws Exception {
        HomeActivity activity = start(base + "/config.json");
        await(() -> activity.sortListView.getChildCount() == 3);
        String[] titles = {"首页", "Movies", "Shows"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) activity.sortListView.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        // Focus on a sort turns the page to it 200 ms later; its grid shows page 1.
        GridFragment grid = openSort(activity, 1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Film 7", ((TextView) grid.gridView.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // With pagecount 2 the sort has a further page, and page already reads 2 after the first
        // load.
        assertEquals(2, grid.page);
    }

    @Test
    public void aFolderOpensAsAGridAndBackClosesIt() throws Exception {
        HomeActivity activity = start(base + "/config.json");
        // Sort 2 is Shows, which lists Season 1 tagged as a folder.
        GridFragment grid = openSort(activity, 2);
        View firstGrid = grid.gridView;
        grid.gridView.getChildAt(0).performClick();
        // Opening the folder swaps in a new grid view loaded from the t=f1 list, and no activity
        // starts.
        await(() -> grid.gridView != firstGrid && grid.adapter.getItemCount() > 0);
        assertEquals("Episode 1", grid.adapter.data.get(0).name);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back pops the folder: the first grid view returns with sort id 2 and its old data, the
        // history stack is empty, and the activity stays open.
        activity.onBackPressed();
        assertSame(firstGrid, grid.gridView);
        assertEquals("2", grid.sortData.id);
        assertEquals("Season 1", grid.adapter.data.get(0).name);
        assertTrue(grid.history.empty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aStoreIsAddedPickedAndDeletedAndALineOfItPickedShowsItsHomeList() throws Exception {
        HomeActivity activity = start(base + "/config.json");
        HomeFragment home = (HomeFragment) activity.fragments.get(0);
        // Waits for all 9 tabs. Tab views carry ids made from the hashCode of a key string, so
        // config and line are found by those ids.
        await(() -> home.tabContainer != null && home.tabContainer.getChildCount() == 9);
        home.tabContainer.findViewById("config".hashCode()).performClick();
        MoreSourceDialog stores = (MoreSourceDialog) ShadowDialog.getLatestDialog();
        stores.urlInput.setText(base + "/store.json");
        stores.findViewById(R.id.inputSubmit).performClick();
        await(() -> stores.getRecyclerView().getChildCount() == 1);
        stores.getRecyclerView().getChildAt(0).findViewById(R.id.tvName).performClick();
        assertTrue(stores.getAdapter().data.get(0).isSelected());
        // The row's rename/delete dialog: delete drops the store from the list and from storage.
        stores.getRecyclerView().getChildAt(0).findViewById(R.id.tvDel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stores.getAdapter().data.isEmpty());
        assertTrue(((List<?>) Hawk.get("custom_store_house")).isEmpty());
        stores.dismiss();

        home.tabContainer.findViewById("line".hashCode()).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof LineDialog && ((LineDialog) ShadowDialog.getLatestDialog()).list.getChildCount() == 2);
        ((LineDialog) ShadowDialog.getLatestDialog()).list.getChildAt(1).performClick();
        // Picking the second row, line B, stores its config address and restarts HomeActivity
        // through a new intent.
        assertEquals(base + "/b.json", Hawk.get("api_url"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Line B's home answer has no list: its videos, fetched apart, come after the home page started.
        HomeActivity lineB = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // gate is still closed here, so line B's video request is pending while the home
        // fragment's hot list already exists.
        await(() -> !lineB.fragments.isEmpty() && ((HomeFragment) lineB.fragments.get(0)).hotAdapter != null);
        gate.complete(null);
        HomeFragment homeB = (HomeFragment) lineB.fragments.get(0);
        // Line B shows two sort tabs: the home tab plus Movies.
        await(() -> homeB.hotAdapter.getItemCount() == 1 && lineB.sortAdapter.getItemCount() == 2);
        assertEquals("Newest", ((Movie.Video) homeB.hotAdapter.getItem(0)).name);
    }

    @Test
    public void emptyOrUnreachableConfigShowsTheMessageAndTheHomePage() throws Exception {
        // An empty address shows the toast and leaves only the home tab. An address answered by
        // 404 shows a toast beginning with the failure text.
        HomeActivity activity = start("");
        assertEquals("请先设置配置地址", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.sortAdapter.getItemCount());
        start(base + "/missing.json");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("接口拉取失败"));
    }
}
