package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.github.tvbox.osc.bean.Subtitle;
import com.github.tvbox.osc.startup.HawkTask;
import com.github.tvbox.osc.startup.ServerTask;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import xyz.doikki.videoplayer.player.AbstractPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubtitleTest {
    private static final String SRT = "1\n00:00:01,000 --> 00:00:02,000\none\n\n2\n00:00:03,000 --> 00:00:04,000\ntwo\n";
    private final Map<String, byte[]> pages = new HashMap<>();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        new StartupManager.Builder().addStartup(new HawkTask()).addStartup(new ServerTask())
                .build(RuntimeEnvironment.getApplication()).start().await();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = pages.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        pages.put("/a.srt", SRT.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void loopbackSrtShowsTheCueForThePositionShiftedByTheDelay() throws Exception {
        Hawk.put("subtitle_time_delay", 500);
        SubtitleTextView view = new SubtitleTextView(RuntimeEnvironment.getApplication());
        FakePlayer player = new FakePlayer();
        player.position = 2200;
        view.subtitleEngine.setSubtitleSource(player);
        view.setSubtitlePath(base + "/a.srt");
        // "one" (1.0-2.0 s) shows from 1.5 to 2.5 s with the stored 500 ms delay
        await(() -> view.getText().toString().equals("one"));
        view.adjustDelay(-500);
        await(() -> view.getText().length() == 0);
        player.position = 3200;
        await(() -> view.getText().toString().equals("two"));
        view.subtitleEngine.destroy();
    }

    @Test
    public void searchPageGivesResultsAndAPickedResultDownloadsFromItsZip() throws Exception {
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
            out.putNextEntry(new ZipEntry("readme.txt"));
            out.putNextEntry(new ZipEntry("Film/Film.srt"));
            out.write(SRT.getBytes(StandardCharsets.UTF_8));
        }
        pages.put("/xml/sub/1.xml", "<a id=btn_download href='/download/1/Film.zip'>down</a>".getBytes(StandardCharsets.UTF_8));
        pages.put("/download/1/Film.zip", zip.toByteArray());
        Subtitle picked = new Subtitle();
        picked.setUrl(base + "/xml/sub/1.xml");
        picked.setIsZip(true);
        File file = model.download(picked, Files.createTempDirectory("sub").toFile());
        assertEquals("Film.srt", file.getName());
        assertEquals(SRT, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** A player standing at a set position. */
    static class FakePlayer extends AbstractPlayer {
        volatile long position;

        @Override public boolean isPlaying() { return true; }
        @Override public long getCurrentPosition() { return position; }
        @Override public void initPlayer() { }
        @Override public void setDataSource(String path, Map<String, String> headers) { }
        @Override public void setDataSource(AssetFileDescriptor fd) { }
        @Override public void start() { }
        @Override public void pause() { }
        @Override public void stop() { }
        @Override public void prepareAsync() { }
        @Override public void reset() { }
        @Override public void seekTo(long time) { }
        @Override public void release() { }
        @Override public long getDuration() { return 10000; }
        @Override public int getBufferedPercentage() { return 0; }
        @Override public void setSurface(Surface surface) { }
        @Override public void setDisplay(SurfaceHolder holder) { }
        @Override public void setVolume(float v1, float v2) { }
        @Override public void setLooping(boolean isLooping) { }
        @Override public void setOptions() { }
        @Override public void setSpeed(float speed) { }
        @Override public float getSpeed() { return 1; }
        @Override public long getTcpSpeed() { return 0; }
    }
}
