/*
 * Loads a subtitle from a local path or an http(s) URL, converts its text to UTF-8, picks
 * ExoPlayer's WebVTT, SSA or SubRip decoder by sniffing the first 4 KB, and keeps the resulting
 * cues. A handler thread, created on first use, runs loads, delay changes and refresh messages one
 * after another, the last going to SubtitleHandlerCallback. Delay is kept twice: delay is the
 * value asked for, appliedDelay the value the stored cues already include, so a change shifts the
 * cues by the difference. destroy drops the handler and quits the thread; a later call starts a
 * new one.
 */
package com.lorretec;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.text.ssa.SsaDecoder;
import com.google.android.exoplayer2.text.subrip.SubripDecoder;
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * The subtitle engine: loads an SRT/SSA/ASS/VTT file (path or http URL), decodes it with
 * ExoPlayer's decoders into cues, and on its own thread (message 2184, SubtitleHandlerCallback)
 * picks the cue for the player's position and shows it on the subtitle view. The delay (ms,
 * positive: later) is applied to the cue times.
 */
public class ChunkLoader implements SubtitlePlayer {
    /**
     * start and delay changes remove any pending copy before sending, so at most one refresh is
     * queued.
     */
    public static final int MSG_REFRESH = 2184;
    /**
     * Fallback client, built once and used only while the shared client is still null.
     */
    private static OkHttpClient plainClient;

    public final SubtitleTextView subtitleView;
    public volatile AbstractPlayer player;
    /**
     * Null while a load is pending, after a failed load and after destroy; a load replaces the
     * whole list.
     */
    public volatile List<SubtitleCue> cues;
    public SubtitleSelection cueSelection;
    public volatile Handler handler;
    /** The delay asked for; appliedDelay is the one the cues carry (engine thread only). */
    public volatile int delay;
    private int appliedDelay;
    private HandlerThread thread;
    private volatile String path;
    private String cacheKey;
    private OnSubtitleChangeListener changeListener;
    private OnSubtitlePreparedListener preparedListener;

    public ChunkLoader(SubtitleTextView subtitleView) {
        this.subtitleView = subtitleView;
        // Starts from the saved delay setting, 0 ms when none is saved.
        this.delay = Hawk.get("subtitle_time_delay", 0);
    }

    /** The app's shared OkHttp client once start-up has built it, else a plain one. */
    public static synchronized OkHttpClient client() {
        OkHttpClient shared = HttpClientFactory.Holder.INSTANCE.client;
        if (shared != null) {
            return shared;
        }
        // The method is synchronized, so concurrent callers create one fallback client between
        // them.
        if (plainClient == null) {
            plainClient = new OkHttpClient();
        }
        return plainClient;
    }

    /**
     * Starts the engine thread on first call; loads and refreshes all run on its looper.
     */
    private Handler handler() {
        if (handler == null) {
            thread = new HandlerThread("subtitle");
            thread.start();
            handler = new Handler(thread.getLooper(), new SubtitleHandlerCallback(this));
        }
        return handler;
    }

    @Override
    public void setSubtitlePath(String path) {
        this.path = path;
        cues = null;
        // Posted to the engine thread, so it queues behind earlier loads and delay shifts.
        handler().post(() -> {
            try {
                // delay is read once so the cues and appliedDelay agree; a change made meanwhile
                // is posted behind this task and shifts by the difference.
                int d = delay;
                List<SubtitleCue> loaded = parse(read(path), d);
                // A newer setSubtitlePath or destroy changed path meanwhile: e.g. set A then B,
                // and A's late result is dropped. After destroy path is null, so equals is false.
                if (path.equals(this.path)) {
                    appliedDelay = d;
                    cues = loaded;
                }
            } catch (Exception e) {
                // A failed read or decode leaves cues null.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void start() {
        Handler h = handler();
        // Removing first keeps a single refresh message in the queue.
        h.removeMessages(MSG_REFRESH);
        h.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    public void setSubtitleDelay(Integer delay) {
        this.delay = delay;
        // Before any load or start there are no cues to shift; the next load reads the new delay.
        Handler h = handler;
        if (h == null) {
            return;
        }
        // On the engine's thread, after any pending load, so the cues are shifted exactly once.
        h.post(() -> {
            int d = this.delay;
            // Example: applied 0, new 500 gives shift 500, so a cue at 10000 ms moves to 10500;
            // then -200 gives shift -700 and 9800.
            int shift = d - appliedDelay;
            appliedDelay = d;
            List<SubtitleCue> list = cues;
            if (list != null) {
                for (SubtitleCue cue : list) {
                    cue.start.mseconds += shift;
                    cue.end.mseconds += shift;
                }
            }
            // Refreshes at once so the shown text follows the new times.
            h.removeMessages(MSG_REFRESH);
            h.sendEmptyMessage(MSG_REFRESH);
        });
    }

    @Override
    public void setSubtitleSource(AbstractPlayer player) {
        this.player = player;
    }

    @Override
    public void destroy() {
        path = null;
        cues = null;
        // Clearing handler lets handler() start a fresh thread later; quit discards messages still
        // queued on the old one.
        handler = null;
        if (thread != null) {
            thread.quit();
            thread = null;
        }
    }

    @Override
    public String getPlaySubtitleCacheKey() {
        return cacheKey;
    }

    @Override
    public void setPlaySubtitleCacheKey(String key) {
        cacheKey = key;
    }

    @Override
    public void setOnSubtitleChangeListener(OnSubtitleChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public void setOnSubtitlePreparedListener(OnSubtitlePreparedListener listener) {
        preparedListener = listener;
    }

    static byte[] read(String path) throws IOException {
        // URLs go through the shared or fallback OkHttp client; a non-2xx code becomes an
        // IOException.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            try (Response response = client().newCall(new Request.Builder().url(path).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + ": " + path);
                }
                return response.body().bytes();
            }
        }
        File file = new File(path.startsWith("file://") ? path.substring(7) : path);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            // read may return fewer bytes than asked, so it loops until the array is full or the
            // stream ends.
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return data;
        }
    }

    /** Decodes subtitle text into time-ordered, non-overlapping cues shifted by delay ms. */
    static List<SubtitleCue> parse(byte[] data, int delay) throws Exception {
        // Normalised first so the header sniff and the decoders both see UTF-8.
        data = toUtf8(data);
        // Only the first 4096 bytes are checked, with the byte-order mark removed and whitespace
        // trimmed before the WEBVTT prefix test.
        String head = new String(data, 0, Math.min(data.length, 4096), StandardCharsets.UTF_8).replace("\uFEFF", "").trim();
        SimpleSubtitleDecoder decoder;
        if (head.startsWith("WEBVTT")) {
            decoder = new WebvttDecoder();
        } else if (head.contains("[Script Info]") || head.contains("[Events]") || head.contains("[V4")) {
            decoder = new SsaDecoder();
        } else {
            // Anything not recognised as WebVTT or SSA/ASS is tried as SubRip.
            decoder = new SubripDecoder();
        }
        try {
            SubtitleInputBuffer input = decoder.dequeueInputBuffer();
            // The whole file goes in as a single input buffer.
            input.ensureSpaceForWrite(data.length);
            input.data.put(data);
            input.flip();
            decoder.queueInputBuffer(input);
            SubtitleOutputBuffer output;
            // SimpleSubtitleDecoder decodes on its own thread, so output is polled every 2 ms for
            // up to 10 s.
            long deadline = System.currentTimeMillis() + 10000;
            while ((output = decoder.dequeueOutputBuffer()) == null) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IOException("subtitle decode timed out");
                }
                Thread.sleep(2);
            }
            List<SubtitleCue> result = new ArrayList<>();
            int count = output.getEventTimeCount();
            // Each event time starts a cue lasting until the next one, so the last time only
            // closes a cue. Example: events 1, 3, 5 s give cues 1–3 s and 3–5 s; with delay 500
            // they are 1500–3500 and 3500–5500 ms.
            for (int i = 0; i + 1 < count; i++) {
                long timeUs = output.getEventTime(i);
                StringBuilder text = new StringBuilder();
                // Lines active at the same time are joined with newlines into one cue text.
                for (Cue cue : output.getCues(timeUs)) {
                    if (cue.text != null && cue.text.length() > 0) {
                        if (text.length() > 0) text.append('\n');
                        text.append(cue.text);
                    }
                }
                // Times with no text, such as gaps between lines, produce no cue.
                if (text.length() == 0) continue;
                SubtitleCue cue = new SubtitleCue();
                cue.content = text.toString();
                cue.start = new SubtitleCue.Time((int) (timeUs / 1000) + delay);
                cue.end = new SubtitleCue.Time((int) (output.getEventTime(i + 1) / 1000) + delay);
                result.add(cue);
            }
            // The decoder is released in finally even when decoding fails or times out.
            output.release();
            return result;
        } finally {
            decoder.release();
        }
    }

    /** Text that is not UTF-8 (and has no byte-order mark) is read as GB18030. */
    private static byte[] toUtf8(byte[] data) {
        // A UTF-16 byte-order mark in either byte order: Java's UTF-16 charset reads the mark to
        // pick the order.
        if (data.length >= 2 && ((data[0] == (byte) 0xFE && data[1] == (byte) 0xFF) || (data[0] == (byte) 0xFF && data[1] == (byte) 0xFE))) {
            return new String(data, StandardCharsets.UTF_16).getBytes(StandardCharsets.UTF_8);
        }
        try {
            // The charset decoder reports malformed input by default, unlike new String, so valid
            // UTF-8 comes back unchanged.
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data));
            return data;
        } catch (CharacterCodingException e) {
            // Bytes that are not valid UTF-8 are read as GB18030 and re-encoded.
            return new String(data, Charset.forName("GB18030")).getBytes(StandardCharsets.UTF_8);
        }
    }
}
