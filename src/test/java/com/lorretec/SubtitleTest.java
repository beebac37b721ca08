/*
 * Runs under a 1280x720 landscape qualifier. A loopback server answers each path from a byte map,
 * using a thread pool so that a held-open stream does not block other requests. One test plays a
 * WAV in PlayActivity and checks which SRT cue the subtitle view shows at the playback position,
 * before and after a delay. The other parses a subtitle search page and downloads a picked result,
 * extracting the .srt from its zip.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.github.tvbox.osc.bean.Subtitle;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.PlayActivity;
import com.github.tvbox.osc.ui.activity.PlayActivityTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SubtitleTest {
    /**
     * Two cues: "one" from 2 s to 4 s, and "two" from 8 s to 10 s.
     */
    private static final String SRT = "1\n00:00:02,000 --> 00:00:04,000\none\n\n2\n00:00:08,000 --> 00:00:10,000\ntwo\n";
    private final Map<String, byte[]> pages = new HashMap<>();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = pages.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        // A thread pool is needed because the /a.wav handler blocks on the semaphore. On the
        // default executor, the /a.srt request would wait behind it.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        pages.put("/a.srt", SRT.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Runs at most 300 rounds. Each round advances the main looper's clock by 50 ms and sleeps 10
     * ms. The final assertTrue fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void srtOnAnExoEpisodeShowsItsLinesAtTheirTimes() throws Exception {
        Semaphore gate = new Semaphore(0);
        server.createContext("/a.wav", exchange -> {
            byte[] wav = PlayActivityTest.wav();
            exchange.sendResponseHeaders(200, wav.length);
            // 3 s of sound, then the rest once the test ends
            int[] ends = {44 + 3 * 16000, wav.length};
            // Writes [0, 48044) and flushes. Then, after taking the permit, it writes [48044,
            // length) and flushes.
            for (int i = 0, from = 0; i < ends.length; from = ends[i++]) {
                if (i > 0) gate.acquireUninterruptibly();
                exchange.getResponseBody().write(wav, from, ends[i] - from);
                exchange.getResponseBody().flush();
            }
            exchange.close();
        });
        VodInfo vod = new VodInfo();
        vod.playFlag = "f";
        vod.playerCfg = "{\"pl\":2}";
        vod.seriesMap = new LinkedHashMap<>();
        vod.seriesMap.put("f", new ArrayList<>(List.of(new VodInfo.VodSeries("1", base + "/a.wav"))));
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra("VodInfo", vod)).setup().get();
        SubtitleTextView view = activity.controller.subtitleView;
        view.setSubtitlePath(base + "/a.srt");
        // "one" (2-4 s) at the 3 s the player stands at; 1.5 s later with the delay, none
        await(() -> view.getText().toString().equals("one"));
        view.adjustDelay(1500);
        await(() -> view.getText().length() == 0);
        // The subtitle engine is stopped before the gate opens and the stream can finish.
        view.subtitleEngine.destroy();
        gate.release();
    }

    @Test
    public void searchPageGivesResultsAndAPickedResultDownloadsFromItsZip() throws Exception {
        // Two subitems, each with a title and an href. The pagelink text "1/3" is expected to give
        // totalPages 3.
        pages.put("/sub/", ("<div class=resultcard><div class=subitem><a class=introtitle title='Film.srt' href='/xml/sub/1.xml'>a</a></div>"
                + "<div class=subitem><a class=introtitle title='Film.ass' href='/xml/sub/2.xml'>b</a></div></div>"
                + "<div class=pagelinkcard><a>1/3</a></div>").getBytes(StandardCharsets.UTF_8));
        SubtitleCallback.siteUrl = base;
        SubtitleCallback model = new SubtitleCallback();
        model.search("Film", 1);
        await(() -> model.searchResult.getValue() != null);
        List<Subtitle> list = model.searchResult.getValue();
        assertEquals(2, list.size());
        assertEquals("Film.ass", list.get(1).getName());
        assertEquals("https://assrt.net/xml/sub/2.xml", list.get(1).getUrl());
        assertEquals(3, model.totalPages);

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // An empty readme entry comes first and the .srt sits inside a folder. The download
            // must skip the readme and name the file after the entry's base name, "Film.srt".
            out.putNextEntry(new ZipEntry("readme.txt"));
            out.putNextEntry(new ZipEntry("Film/Film.srt"));
            out.write(SRT.getBytes(StandardCharsets.UTF_8));
        }
        // The result page's btn_download link is relative, so the download resolves it against the
        // server to fetch the zip.
        pages.put("/xml/sub/1.xml", "<a id=btn_download href='/download/1/Film.zip'>down</a>".getBytes(StandardCharsets.UTF_8));
        pages.put("/download/1/Film.zip", zip.toByteArray());
        Subtitle picked = new Subtitle();
        picked.setUrl(base + "/xml/sub/1.xml");
        picked.setIsZip(true);
        // Returns the extracted file inside the new temporary directory; the next lines check its
        // name and that its content equals SRT.
        File file = model.download(picked, Files.createTempDirectory("sub").toFile());
        assertEquals("Film.srt", file.getName());
        assertEquals(SRT, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
