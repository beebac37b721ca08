/*
 * Serves a JS spider script and the HTML pages it scrapes from a loopback server, then calls each
 * spider entry point and checks the parsed JSON. The checks include query, header and relative-URL
 * handling. The second test drives the script host functions directly through an AsyncCallSupport
 * engine holder. It checks local storage set, get and delete, and that failed requests and
 * unmatched selectors come back empty instead of throwing.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.quickjs.QuickJSContext;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsSpiderTest {
    /**
     * The script exposes its functions through __JS_SPIDER__. init keeps ext as host, and every
     * later request joins its path onto it. category sends tid and extend.area in the query and pg
     * as the X-Page header, so the server's echo proves all three arrived. play returns an object
     * rather than a string and appends flags.length to flag.
     */
    static final String SCRIPT = "var host = '';\n"
            + "function init(ext) { host = ext; }\n"
            + "function home(filter) { return JSON.stringify({'class': [{type_id: '1', type_name: 'Movies'}]}); }\n"
            + "function category(tid, pg, filter, extend) {\n"
            + "  var html = req(joinUrl(host, '/list?t=' + tid + '&area=' + extend.area), {headers: {'X-Page': pg}}).content;\n"
            + "  var list = pdfa(html, 'ul&&li').map(function (li) { return {vod_id: pdfh(li, 'a&&href'), vod_name: pdfh(li, 'a&&Text')}; });\n"
            + "  return JSON.stringify({page: parseInt(pg), list: list});\n"
            + "}\n"
            + "function detail(id) {\n"
            + "  var html = req(joinUrl(host, id), {}).content;\n"
            + "  return JSON.stringify({list: [{vod_id: id, vod_name: pdfh(html, 'h1&&Text'), vod_play_url: 'Ep1$' + pdfh(html, '.ep&&data-id')}]});\n"
            + "}\n"
            + "function play(flag, id, flags) {\n"
            + "  var html = req(joinUrl(host, '/play/' + id), {}).content;\n"
            + "  return {parse: 0, url: pd(html, 'video&&src', host), flag: flag + flags.length};\n"
            + "}\n"
            + "__JS_SPIDER__ = {init: init, home: home, category: category, detail: detail, play: play};\n";

    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        // Both helper clients are set to a plain OkHttpClient before any request, so script
        // requests go straight to the loopback server.
        DnsOverHttpsHelper.client = new OkHttpClient();
        DnsOverHttpsHelper.dohClient = DnsOverHttpsHelper.client;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /list echoes the query string and the X-Page header into the first item's text; any
            // path not listed gets an empty body.
            String body = path.equals("/spider.js") ? SCRIPT
                    : path.equals("/list") ? "<ul><li><a href=\"/v/7\">" + exchange.getRequestURI().getQuery()
                            + " p" + exchange.getRequestHeaders().getFirst("X-Page") + "</a></li><li><a href=\"/v/8\">B</a></li></ul>"
                    : path.equals("/v/7") ? "<h1>Film 7</h1><span class=\"ep\" data-id=\"ep71\"></span>"
                    : path.equals("/play/ep71") ? "<video src=\"/media/ep71.m3u8\"></video>" : "";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An empty body marks an unknown path and is answered with 404.
            exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, bytes.length);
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

    @Test
    public void jsSiteGivesCategoriesListDetailAndPlayUrl() throws Exception {
        JsSpider spider = new JsSpider("js_site", base + "/spider.js");
        // base is passed as the extend string, so the script's host becomes the server root.
        spider.init(RuntimeEnvironment.getApplication(), base);

        assertEquals("Movies", new JSONObject(spider.homeContent(true)).getJSONArray("class").getJSONObject(0).getString("type_name"));
        HashMap<String, String> extend = new HashMap<>();
        extend.put("area", "us");
        // tid "1", pg "2" and area "us" produce /list?t=1&area=us with X-Page 2. The first item's
        // name therefore reads "t=1&area=us p2".
        JSONObject page = new JSONObject(spider.categoryContent("1", "2", false, extend));
        assertEquals("t=1&area=us p2", page.getJSONArray("list").getJSONObject(0).getString("vod_name"));
        // pdfh returns the href as written, "/v/8". By contrast, pd in play joins the video src
        // onto host, giving base + "/media/ep71.m3u8".
        assertEquals("/v/8", page.getJSONArray("list").getJSONObject(1).getString("vod_id"));
        JSONObject vod = new JSONObject(spider.detailContent(Collections.singletonList("/v/7"))).getJSONArray("list").getJSONObject(0);
        assertEquals("Film 7", vod.getString("vod_name"));
        // "Ep1$" plus the data-id "ep71" read from the .ep span.
        assertEquals("Ep1$ep71", vod.getString("vod_play_url"));
        JSONObject play = new JSONObject(spider.playerContent("ep71", "line", Arrays.asList("qq", "iqiyi")));
        assertEquals(base + "/media/ep71.m3u8", play.getString("url"));
        // The flag "line" plus flags.length of 2 gives "line2".
        assertEquals("line2", play.getString("flag"));
        // The script has no search function.
        assertEquals("", spider.searchContent("x", false));
    }

    @Test
    public void hostFunctionsKeepLocalValuesAndFailSoft() {
        App app = new App();
        // attachBaseContext is protected, so reflection gives the new App the Robolectric
        // application as its base context before it is published in App.instance.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        App.instance = app;
        AsyncCallSupport calls = AsyncCallSupport.getInstance();
        // Both calls go through the same holder, so the value set by the first evaluate is visible
        // to the second script.
        AsyncCallSupport.JsEngineHolder holder = calls.getHolder("js_local");
        calls.call(holder, (target, env) -> ((QuickJSContext) env[0]).evaluate("local.set('site', 'k', 'v')"));
        // Five items joined with "|" must give "v||||". The get before delete yields "v". Then
        // come the get after delete, a request that gets a 404, a request to port 1 that cannot
        // connect, and a selector that matches nothing. Each of these four must render as empty;
        // join also renders null or undefined as empty.
        String script = "[local.get('site', 'k'), (local.delete('site', 'k'), local.get('site', 'k')),"
                + " req('" + base + "/none', {}).content, req('http://127.0.0.1:1/', {}).content, pdfh('<p>a</p>', 'b&&Text')].join('|')";
        assertEquals("v||||", calls.call(holder, (target, env) -> ((QuickJSContext) env[0]).evaluate(script)));
    }
}
