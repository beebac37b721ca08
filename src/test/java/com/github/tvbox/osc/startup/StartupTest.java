/*
 * Checks the startup pipeline: five startup tasks run through StartupManager, record their
 * timings, and leave behind a working database, player factory and local proxy server. startAll
 * clears the service registry cache, builds the manager with a config whose listener receives the
 * cost list, then starts it and awaits it. http is a small client that returns the status code and
 * body, used to probe the proxy's routes. A second test checks that awaiting before start and
 * starting a task without its dependency both throw AppException.
 */
package com.github.tvbox.osc.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.github.tvbox.osc.bean.MoreSourceBean;
import com.lorretec.AppDataManager;
import com.lorretec.AppException;
import com.lorretec.CostTimesModel;
import com.lorretec.EventMessage;
import com.lorretec.LogLevel;
import com.lorretec.ProxyServer;
import com.lorretec.RegistryConfig;
import com.lorretec.ResultListener;
import com.lorretec.ServiceRegistry;
import com.lorretec.StartupCostTimes;
import com.lorretec.StartupManager;
import com.lorretec.VodRecord;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import xyz.doikki.videoplayer.player.VideoViewManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupTest {
    /**
     * Filled by onEvent on the posting thread. A blocking queue lets the test wait for the event
     * with a timeout.
     */
    private final LinkedBlockingQueue<EventMessage> events = new LinkedBlockingQueue<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message);
    }

    static StartupManager startAll(ResultListener listener) {
        // The registry is a shared singleton, so services registered by an earlier run would
        // otherwise remain in it.
        ServiceRegistry.getInstance().serviceCache.clear();
        StartupManager.Builder builder = new StartupManager.Builder()
                .addStartup(new UITask()).addStartup(new HawkTask()).addStartup(new DatabaseTask())
                .addStartup(new ServerTask()).addStartup(new PlayerTask());
        builder.setConfig(new RegistryConfig(LogLevel.NONE, 10000L, listener, true));
        StartupManager manager = builder.build(RuntimeEnvironment.getApplication());
        manager.start().await();
        return manager;
    }

    static String http(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Codes of 400 and up keep their body in the error stream, and getInputStream would throw
        // for them, so a 404 body can still be read.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return connection.getResponseCode() + " " + body.toString("UTF-8");
        }
    }

    @Test
    public void theFiveTasksRunInDependencyOrderAndLeaveTheirMarks() throws Exception {
        List<CostTimesModel> reported = new ArrayList<>();
        startAll((time, list) -> reported.addAll(list));
        // The listener may report after await returns, so the main looper is idled up to 200
        // times, 10 ms apart, until the list arrives.
        for (int i = 0; i < 200 && reported.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The config's listener hears of all five tasks once they are done.
        assertEquals(5, reported.size());
        CostTimesModel hawk = StartupCostTimes.costTimesMap.get(HawkTask.class.getName());
        CostTimesModel server = StartupCostTimes.costTimesMap.get(ServerTask.class.getName());
        assertEquals(5, StartupCostTimes.costTimesMap.size());
        // ServerTask started no earlier than HawkTask ended, so it waited on that task.
        assertTrue(server.startTime >= hawk.endTime);

        VodRecord record = new VodRecord();
        record.sourceKey = "site";
        record.vodId = "42";
        // A record that is saved and then found again shows that DatabaseTask opened the database.
        AppDataManager.getInstance().getVodRecordDao().insert(record);
        assertNotNull(AppDataManager.getInstance().getVodRecordDao().findRecord("site", "42"));
        assertTrue(VideoViewManager.getConfig().mPlayerFactory instanceof com.lorretec.RendererFactory);

        String base = "http://127.0.0.1:" + ProxyServer.port;
        assertTrue(http(base + "/", null).startsWith("200 "));
        assertTrue(http(base + "/nothing", null).startsWith("404 "));
        // Registered only around the push, so events from startup do not land in the queue.
        EventBus.getDefault().register(this);
        try {
            // The form posts a percent-encoded store URL. The proxy is expected to turn it into
            // event 14, carrying a MoreSourceBean with the decoded URL.
            assertTrue(http(base + "/action", "do=push&name=mine&url=http%3A%2F%2F127.0.0.1%2Fstore.json").startsWith("200 "));
            EventMessage message = events.poll(5, TimeUnit.SECONDS);
            assertEquals(14, message.type);
            assertEquals("http://127.0.0.1/store.json", ((MoreSourceBean) message.obj).getSourceUrl());
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // Port 0 takes any free loopback port. The handler echoes the received query after one
        // channel line, so the test can see what query reached the list server.
        HttpServer lists = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        lists.createContext("/live.txt", exchange -> {
            byte[] body = ("CCTV,http://127.0.0.1/1.m3u8 " + exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        lists.start();
        try {
            String ext = "http://127.0.0.1:" + lists.getAddress().getPort() + "/live.txt?a=1&b=2";
            // ext is not encoded, so its &b=2 sits in the outer query. The expected body shows
            // that the list server still received a=1&b=2 in full.
            assertEquals("200 CCTV,http://127.0.0.1/1.m3u8 a=1&b=2", http(base + "/proxy?do=live&type=txt&ext=" + ext, null));
        } finally {
            lists.stop(0);
        }
    }

    @Test
    public void aMissingDependencyOrAwaitBeforeStartIsRefused() {
        // Built with ServerTask alone, so its HawkTask dependency is missing, and it is not
        // started yet.
        StartupManager manager = new StartupManager.Builder().addStartup(new ServerTask())
                .build(RuntimeEnvironment.getApplication());
        // await is tried before start and must fail, since nothing has been started to wait for.
        try {
            manager.await();
            throw new AssertionError("await before start");
        } catch (AppException expected) {
        }
        try {
            manager.start();
            throw new AssertionError("ServerTask without HawkTask");
        } catch (AppException expected) {
            assertTrue(expected.getMessage().contains("lack of dependencies"));
        }
    }
}
