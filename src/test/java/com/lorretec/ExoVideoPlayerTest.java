/*
 * Plays a generated silent WAV served from loopback through MyVideoView with the ExoPlayer-based
 * RendererFactory, checking state changes, request headers, the resume position and track loading.
 * The @Before method starts the server, which records the User-Agent and Referer of each request,
 * and registers a listener collecting play states; @After releases the player and stops the
 * server. The test plugs in an in-memory KeyValueStore keyed by URL, so the player both reads its
 * start position from it and writes the position back on release.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.github.tvbox.osc.player.MyVideoView;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExoVideoPlayerTest {
    private HttpServer server;
    private MyVideoView view;
    private final List<Integer> states = new ArrayList<>();
    /**
     * Synchronized because the server thread writes the headers while the test thread reads them.
     */
    private final Map<String, String> requestHeaders = Collections.synchronizedMap(new HashMap<>());

    @Before
    public void serveWav() throws Exception {
        // 8000 Hz for 3 s of 16-bit mono gives 8000*2*3 = 48000 data bytes after the 44-byte
        // header.
        byte[] wav = wav(8000, 3);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.wav", exchange -> {
            requestHeaders.put("User-Agent", exchange.getRequestHeaders().getFirst("User-Agent"));
            requestHeaders.put("Referer", exchange.getRequestHeaders().getFirst("Referer"));
            exchange.getResponseHeaders().add("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, wav.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(wav);
            }
        });
        server.start();
        view = new MyVideoView(RuntimeEnvironment.getApplication());
        view.setPlayerFactory(new RendererFactory());
        view.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                states.add(playState);
            }
        });
    }

    @After
    public void stop() {
        view.release();
        server.stop(0);
    }

    @Test
    public void playsLoopbackWavFromSavedPositionAndSavesIt() throws Exception {
        Map<String, Long> saved = new HashMap<>();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.wav";
        saved.put(url, 1500L);
        view.setProgressManager(new KeyValueStore() {
            @Override
            public long getLong(String key) {
                // Unknown keys return 0, so only the served URL starts at its saved 1500 ms.
                return saved.containsKey(key) ? saved.get(key) : 0;
            }

            @Override
            public void putLong(String key, long value) {
                saved.put(key, value);
            }
        });
        Map<String, String> headers = new HashMap<>();
        // The values carry surrounding spaces; the assertions below expect them trimmed in the
        // request.
        headers.put("User-Agent", " tvbox ");
        headers.put("Referer", "http://site/ ");
        view.setUrl(url, headers);
        view.start();
        // Reaching at least 1500 ms while playing shows the saved position was used as the start.
        await(() -> view.isPlaying() && view.getCurrentPosition() >= 1500);
        assertTrue(states.contains(VideoView.STATE_PREPARED) && states.contains(VideoView.STATE_PLAYING));
        assertEquals("tvbox", requestHeaders.get("User-Agent"));
        assertEquals("http://site/", requestHeaders.get("Referer"));

        // A one-element array lets the lambda store the loaded tracks; the assertion reads it at
        // once, so loadTracks is expected to call back before returning.
        TrackInfo2[] loaded = new TrackInfo2[1];
        TrackSelectionHelper2.loadTracks((ExoVideoPlayer) view.getMediaPlayer(), tracks -> loaded[0] = tracks);
        assertEquals(1, loaded[0].getAudio().size());

        view.release();
        // Release writes the current position through putLong, so the stored value is no lower
        // than the 1500 ms start.
        assertTrue(saved.get(url) >= 1500);
    }

    /** Runs the main looper (and the clock the player threads read) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds: each advances the looper clock by 10 ms and sleeps 5 ms real time so
        // the player's own threads progress, then the final assertTrue fails if the condition
        // never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A mono 16-bit PCM WAV of silence. */
    private static byte[] wav(int rate, int seconds) {
        int data = rate * 2 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // Fields in order: RIFF size 36 plus data, a 16-byte fmt chunk, format 1 (PCM), 1 channel,
        // the rate, byte rate rate*2, block align 2, 16 bits per sample, then the data chunk size;
        // the zero-filled buffer supplies the silent samples.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return b.array();
    }
}
