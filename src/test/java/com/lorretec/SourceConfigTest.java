/*
 * Serves, on loopback, a config listing a JSON, an XML and a JS site, plus the replies each site
 * gives to specific queries. The test stores the config URL under "api_url" and loads it through
 * LiveChannelRepository. It then uses DetailOwner to fetch sorts, a filtered list page and details
 * for each site type. Results land on the main looper, so await keeps idling it and polling until
 * a value appears.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.github.tvbox.osc.bean.AbsSortXml;
import com.github.tvbox.osc.bean.AbsXml;
import com.github.tvbox.osc.bean.MovieSort;
import com.github.tvbox.osc.bean.VodInfo;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The config of the api_url setting and the site data read through it, served on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class SourceConfigTest {
    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // String.valueOf turns an absent query into "null"; that is how the query-less home
            // request to /json is matched.
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String body = "";
            if (path.equals("/config.json")) {
                // The handler reads base when a request arrives, and base is set right after
                // start, before any request is made.
                body = "{\"sites\": [{\"key\": \"json\", \"name\": \"JSON site\", \"api\": \"" + base + "/json\", \"type\": 1},"
                        + "{\"key\": \"xml\", \"name\": \"XML site\", \"api\": \"" + base + "/xml\", \"type\": 0},"
                        + "{\"key\": \"js\", \"name\": \"JS site\", \"api\": \"" + base + "/spider.js\", \"type\": 3, \"ext\": \"E\"}],"
                        + "\"parses\": [{\"name\": \"P1\", \"url\": \"http://127.0.0.1/?url=\", \"type\": 1}], \"flags\": [\"qq\"]}";
            } else if (path.equals("/spider.js")) {
                body = "var ext = ''; function init(e) { ext = e; }\n"
                        + "function home(f) { return JSON.stringify({'class': [{type_id: 'a', type_name: 'JS ' + ext}], list: [{vod_id: '1', vod_name: 'One'}]}); }\n"
                        + "function detail(id) { return JSON.stringify({list: [{vod_id: id, vod_name: 'Vod ' + id, vod_play_from: 'f', vod_play_url: 'A$u1'}]}); }\n";
            } else if (path.equals("/json") && query.equals("null")) {
                // This home reply has classes and filters but no list. The test expects the client
                // to follow with ac=videolist&pg=1 and show those videos instead.
                body = "{\"class\": [{\"type_id\": \"1\", \"type_name\": \"Movies\"}],"
                        + "\"filters\": {\"1\": [{\"key\": \"year\", \"name\": \"Year\", \"value\": [{\"n\": \"2024\", \"v\": \"2024\"}]}]}}";
            } else if (path.equals("/json") && query.equals("ac=videolist&pg=1")) {
                body = "{\"list\": [{\"vod_id\": \"9\", \"vod_name\": \"Latest\"}]}";
            } else if (path.equals("/json") && query.equals("ac=videolist&t=1&pg=1&year=2024")) {
                // Matched on the exact query string, in the order ac, t, pg, then the selected
                // filter. Any other order gets a 404.
                body = "{\"page\": 1, \"pagecount\": 3, \"list\": [{\"vod_id\": \"7\", \"vod_name\": \"Film 7\", \"vod_remarks\": \"HD\"}]}";
            } else if (path.equals("/xml") && query.equals("ac=videolist&ids=5")) {
                // Two dd entries keyed by flag. The m3u8 one holds two name$url episodes split by
                // "#"; the mp4 one is a bare URL.
                body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss><list page=\"1\" pagecount=\"1\"><video><id>5</id>"
                        + "<name><![CDATA[Show 5]]></name><dl><dd flag=\"m3u8\"><![CDATA[Ep1$http://a/1.m3u8#Ep2$http://a/2.m3u8]]></dd>"
                        + "<dd flag=\"mp4\"><![CDATA[http://a/1.mp4]]></dd></dl><des>About</des></video></list></rss>";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An unmatched request gets 404 with -1, meaning no body; writing the empty array then
            // sends nothing.
            exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls at most 500 times, idling the main looper and sleeping 20 ms each round, about 10 s in
     * all. It returns the first non-null value, read again after the check. On timeout it throws
     * AssertionError.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (value.get() != null) {
                return value.get();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no value");
    }

    static <T> T await(LiveData<T> liveData) throws InterruptedException {
        return await(liveData::getValue);
    }

    /**
     * The callback stores "ok" or the error message; await returns whichever arrives first.
     */
    static String load() throws InterruptedException {
        String[] result = new String[1];
        LiveChannelRepository.get().loadConfig(new LiveChannelRepository.LoadConfigCallback() {
            @Override
            public void success() {
                result[0] = "ok";
            }

            @Override
            public void error(String msg) {
                result[0] = msg;
            }
        });
        return await(() -> result[0]);
    }

    @Test
    public void configSitesAndTheirData() throws Exception {
        // The URL must be stored before loadConfig runs, since the load reads it from Hawk.
        Hawk.put("api_url", base + "/config.json");
        assertEquals("ok", load());
        LiveChannelRepository config = LiveChannelRepository.get();
        assertEquals(3, config.getSourceBeanList().size());
        assertEquals("json", config.getHomeSourceBean().getKey());
        assertEquals("XML site", config.getSource("xml").getName());
        assertEquals("P1", config.getDefaultParse().getName());
        assertEquals("qq", config.getVipParseFlags().get(0));

        DetailOwner owner = new DetailOwner();
        // Triggers the query-less home request and then the latest-videos request, both checked
        // below.
        owner.getSort("json");
        AbsSortXml sorts = await(owner.sortResult);
        MovieSort.SortData movies = sorts.classes.sortList.get(0);
        assertEquals("Movies", movies.name);
        // The filter's values map is keyed by the "n" text and holds the "v" value, here "2024" to
        // "2024".
        assertEquals("2024", movies.filters.get(0).values.get("2024"));
        // The reply had no videos, so the home page got the site's latest ones.
        assertEquals("Latest", sorts.videoList.get(0).name);

        movies.filterSelect.put("year", "2024");
        owner.getList(movies, 1);
        AbsXml page = await(owner.listResult);
        assertEquals(3, page.movie.pagecount);
        assertEquals("Film 7", page.movie.videoList.get(0).name);
        // Each listed video is tagged with the key of the site it came from.
        assertEquals("json", page.movie.videoList.get(0).sourceKey);

        owner.getDetail("xml", "5");
        VodInfo info = await(owner.detailView);
        assertEquals("Show 5", info.name);
        assertEquals("About", info.des);
        assertEquals(2, info.seriesMap.get("m3u8").size());
        assertEquals("http://a/2.m3u8", info.seriesMap.get("m3u8").get(1).url);
        assertEquals("http://a/1.mp4", info.seriesMap.get("mp4").get(0).url);

        // A JS site goes through its spider (getCSP), detail through DetailContentTask.
        DetailOwner jsOwner = new DetailOwner();
        jsOwner.getSort("js");
        // The config's ext "E" reaches init, so the class name is "JS " + "E".
        assertEquals("JS E", await(jsOwner.sortResult).classes.sortList.get(0).name);
        jsOwner.getDetail("js", "1");
        // The vod_play_url "A$u1" under play source "f" gives one episode with URL "u1".
        assertEquals("u1", await(jsOwner.detailView).seriesMap.get("f").get(0).url);
    }
}
