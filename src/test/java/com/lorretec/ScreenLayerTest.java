/*
 * Checks two pieces of the screen layer. FilterValueAdapter, inside a RecyclerView, binds its
 * strings, reports clicks by position, and asks for one more page when its load-more footer shows.
 * After loadMoreEnd it shows the end view without asking again. ImageLoader is checked to send the
 * value after "@Referer=" in an image URL as a Referer request header.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.keshimax.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenLayerTest {

    @Test
    public void filterAdapterBindsClicksAndLoadsMoreUntilTheEnd() {
        // setup() drives the activity to resumed, so the list is laid out once the main looper
        // idles.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FilterValueAdapter adapter = new FilterValueAdapter();
        // One-element arrays let the lambdas below update counts that the test then reads.
        int[] loads = {0};
        int[] clicked = {-1};
        adapter.loadMoreListener = () -> loads[0]++;
        adapter.loadMoreView = new LoadMoreViewIds();
        adapter.setNewData(new ArrayList<>(Arrays.asList("2023", "2022")));
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Layout and the footer's first showing both run here, which is when the single load
        // request is counted.
        shadowOf(Looper.getMainLooper()).idle();

        // Children follow position order, so index 1 is the second string, "2022".
        TextView second = (TextView) list.getChildAt(1);
        assertEquals("2022", second.getText().toString());
        second.performClick();
        assertEquals(1, clicked[0]);
        // the footer came into view once: one page asked for
        assertEquals(1, loads[0]);

        adapter.addData(Arrays.asList("2021"));
        // After the extra item and loadMoreEnd, the footer switches to its end view. The load
        // count stays at 1, so the end state never calls the listener.
        adapter.loadMoreEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.load_more_load_end_view).getVisibility());
        assertEquals(1, loads[0]);
    }

    @Test
    public void pictureUrlRefererGoesOutAsAHeader() throws Exception {
        // Capacity 1: offer drops later requests, so only the first Referer seen is kept.
        BlockingQueue<String> referers = new ArrayBlockingQueue<>(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing header into "null" because the queue rejects null.
            // The assertion then fails with a readable value.
            referers.offer(String.valueOf(exchange.getRequestHeaders().getFirst("Referer")));
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/poster.jpg@Referer=http://site.test/";
            ImageLoadBuilder builder = ImageLoader.getInstance().load(url);
            // Picasso refuses a blocking get() on the main thread
            Thread loader = new Thread(() -> {
                try {
                    builder.creator.get();
                } catch (Exception expected) {
                    // the server answers 404
                }
            });
            loader.start();
            // poll waits up to 10 s; a null result fails the assertion instead of hanging.
            assertEquals("http://site.test/", referers.poll(10, TimeUnit.SECONDS));
            // The join is bounded, so a stuck loader thread cannot hold the test.
            loader.join(10000);
        } finally {
            server.stop(0);
        }
    }
}
