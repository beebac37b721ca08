/*
 * Runs the app's startup tasks, then starts a loopback HTTP server whose replies carry a running
 * hit count and the request method. Each assertion can then tell whether a body came from a fresh
 * network call or from a stored copy. fetch sends a request and pumps the paused main looper until
 * one of the three callbacks writes. The tests cover network and cache replies under a cache key,
 * and failures delivered to onError.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.github.tvbox.osc.startup.HawkTask;
import com.github.tvbox.osc.startup.ServerTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpLayerTest {
    /**
     * JUnit makes a new instance for each test, so the count starts at zero and a test's first
     * network request always reads "hit 1". It is written on the server's handler thread and only
     * read back through reply bodies.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        // await() blocks until both added tasks finish, so whatever they set up is ready before
        // the first fetch.
        new StartupManager.Builder().addStartup(new HawkTask()).addStartup(new ServerTask())
                .build(RuntimeEnvironment.getApplication()).start().await();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is built before the path check, so a /same request also uses up a hit
            // number even though it sends no body. The first GET to /a gives "hit 1 GET".
            byte[] body = ("hit " + hits.incrementAndGet() + " " + exchange.getRequestMethod()).getBytes(StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/same")) {
                // A length of -1 means the 304 goes out with no body at all.
                exchange.sendResponseHeaders(304, -1);
                exchange.close();
                return;
            }
            // /gone still sends its body, but with status 404; every other path gets 200.
            exchange.sendResponseHeaders(path.equals("/gone") ? 404 : 200, body.length);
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

    /** Runs the request and waits, on the main looper, for the callback's last word. */
    static String fetch(HttpRequest<String> request) throws InterruptedException {
        StringBuilder got = new StringBuilder();
        request.execute(new StringResponseConverter() {
            @Override
            public void onSuccess(CallResult<String> result) {
                got.append("net:").append(result.body);
            }

            @Override
            public void onCache(CallResult<String> result) {
                got.append("cache:").append(result.body);
            }

            @Override
            public void onError(CallResult<String> result) {
                got.append("error:").append(result.exception.getClass().getSimpleName());
            }
        });
        // Polls at most 500 times with 10 ms sleeps, about 5 s. It stops as soon as any callback
        // has appended. On timeout it returns "", so the assertion fails showing an empty string.
        for (int i = 0; i < 500 && got.length() == 0; i++) {
            // Robolectric holds the main looper paused, so callbacks posted there run only when it
            // is idled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got.toString();
    }

    @Test
    public void fetchesFromTheNetworkAndFromTheCache() throws Exception {
        assertEquals("net:hit 1 GET", fetch(new HttpRequest<>(base + "/a")));
        // With no cache mode set, the second identical request still reaches the server, so the
        // count moves from 1 to 2.
        assertEquals("net:hit 2 GET", fetch(new HttpRequest<>(base + "/a")));

        String key = "STORE_KEY" + base;
        assertEquals("net:hit 3 GET", fetch(new HttpRequest<String>(base + "/b").cacheMode(CacheMode.IF_NONE_CACHE_REQUEST).cacheKey(key)));
        // The first request for the key stores "hit 3 GET". The second is answered from that copy
        // without a server hit, which is why the next network reply is numbered 4.
        assertEquals("cache:hit 3 GET", fetch(new HttpRequest<String>(base + "/b").cacheMode(CacheMode.IF_NONE_CACHE_REQUEST).cacheKey(key)));
        assertNotNull(ConfigDao.InstanceHolder.INSTANCE.get(key));
        // Removing the stored entry forces the next request back to the network. upJson turns it
        // into a POST, giving "hit 4 POST".
        ConfigDao.InstanceHolder.INSTANCE.deleteByKey(key);
        assertEquals("net:hit 4 POST", fetch(new HttpRequest<String>(base + "/b").cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheKey(key).upJson(new org.json.JSONObject())));
    }

    @Test
    public void failuresGoToOnError() throws Exception {
        // A 404 surfaces as HttpErrors, and a string that cannot be parsed as a URL surfaces as
        // IllegalArgumentException, both through onError.
        assertEquals("error:HttpErrors", fetch(new HttpRequest<>(base + "/gone")));
        assertEquals("error:IllegalArgumentException", fetch(new HttpRequest<>("not a url")));
        // "Not modified" with nothing cached is a failure.
        assertEquals("error:CacheMissException", fetch(new HttpRequest<String>(base + "/same").cacheMode(CacheMode.DEFAULT)));
    }
}
