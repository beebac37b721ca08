/*
 * Tests the floating player window and DLNA casting on a landscape 1280x720 configuration. A
 * loopback server streams a WAV header plus a set number of seconds of sound, then holds each
 * response open on a latch so playback stalls there; tearDown releases the latch and stops the
 * server. The float tests open PlayActivity on a two-episode show, wait past 8 s, move the player
 * into the float window and then stop, close or go back from it. The cast test fakes an SSDP
 * responder on a UDP socket and a renderer's description and control endpoints, selects the found
 * device in DlnaDeviceDialog, and checks the two SOAP actions sent.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.player.MyVideoView;
import com.github.tvbox.osc.ui.activity.PlayActivity;
import com.github.tvbox.osc.ui.activity.PlayActivityTest;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The float window over a screen with a player, and a cast to a renderer stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class FloatCastTest {

    /**
     * Counted down only in tearDown, so every held response stays open for the whole test.
     */
    private final CountDownLatch held = new CountDownLatch(1);
    private HttpServer server;
    /** The seconds of sound served before the rest is held back. */
    private volatile int seconds = 9;

    @After
    public void tearDown() {
        held.countDown();
        if (server != null) server.stop(0);
    }

    /** The play screen on episode 1 of two, standing at 9 s, moved into the float window. */
    private ActivityController<PlayActivity> playScreenInFloat() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] wav = PlayActivityTest.wav();
            exchange.sendResponseHeaders(200, wav.length);
            // Writes only the header and seconds*16000 bytes of the full WAV; with 9 that is 44 +
            // 144000 bytes, and the declared length promises more, so the player waits rather than
            // ending.
            exchange.getResponseBody().write(wav, 0, 44 + seconds * 16000);
            exchange.getResponseBody().flush();
            try {
                held.await();
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        // Held handlers block their thread, so a cached pool is needed for more requests (the next
        // episode, the reopened screen) to be served at the same time.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        VodInfo vod = new VodInfo();
        vod.name = "Film";
        vod.playFlag = "f";
        vod.seriesMap = new LinkedHashMap<>();
        vod.seriesMap.put("f", new ArrayList<>(List.of(new VodInfo.VodSeries("1", base + "/ep1.wav"), new VodInfo.VodSeries("2", base + "/ep2.wav"))));
        ActivityController<PlayActivity> screen = Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra("VodInfo", vod)).setup();
        // Passing 8000 ms means the player is near the 9 s limit of the served sound before it
        // moves to the float.
        await(() -> screen.get().videoView.getCurrentPosition() > 8000);
        // The float button checks overlay permission, so it is granted before the click.
        ShadowSettings.setCanDrawOverlays(true);
        screen.get().controller.findViewById(R.id.play_float).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void floatWindowTakesThePlayerAndPlaysOnWhenThePlayScreenLeaves() throws Exception {
        ActivityController<PlayActivity> screen = playScreenInFloat();
        MyVideoView videoView = screen.get().videoView;
        View root = FloatWindowManager.INSTANCE.getWindow(FloatVodWindow.FLOAT_TAG).parentLayout;
        // The same MyVideoView instance is moved into the float window's content layout rather
        // than recreated.
        assertSame(root.findViewById(R.id.rlContent), videoView.getParent());
        screen.pause().stop();
        // After the screen is paused and stopped, the player in the float window still plays.
        assertTrue(videoView.isPlaying());
        root.findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FloatWindowManager.INSTANCE.getWindow(FloatVodWindow.FLOAT_TAG));
        // Closing the float removes the window and starts no activity.
        assertNull(shadowOf(App.instance).getNextStartedActivity());
        screen.destroy();
    }

    @Test
    public void backFromTheFloatLeavesOnePlayScreenOnItsEpisodeAndPosition() throws Exception {
        ActivityController<PlayActivity> screen = playScreenInFloat();
        PlayActivity activity = screen.get();
        View root = FloatWindowManager.INSTANCE.getWindow(FloatVodWindow.FLOAT_TAG).parentLayout;
        screen.pause().stop();
        // The float's next button switches the player to episode 2, and the wait shows it reached
        // past 8 s there too.
        root.findViewById(R.id.play_next).performClick();
        await(() -> activity.videoView.getPlayUrl().endsWith("/ep2.wav") && activity.videoView.getCurrentPosition() > 8000);
        root.findViewById(R.id.ivBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FloatWindowManager.INSTANCE.getWindow(FloatVodWindow.FLOAT_TAG));
        // The back button closes the float and finishes the old screen, which leaves a single play
        // screen once the started one is built.
        assertTrue(activity.isFinishing());
        // From its start the new screen would stand at 5 s; at the float's 9 s it waits for more.
        seconds = 5;
        // Builds the activity from the intent the back button started, to prove it reopens on
        // episode 2.
        ActivityController<PlayActivity> back = Robolectric.buildActivity(PlayActivity.class, shadowOf(App.instance).getNextStartedActivity()).setup();
        assertTrue(back.get().videoView.getPlayUrl().endsWith("/ep2.wav"));
        await(() -> back.get().videoView.getCurrentPosition() > 8000);
        screen.destroy();
        back.pause().stop().destroy();
    }

    @Test
    public void castSendsThePlayingUrlToTheRendererFoundOnLoopback() throws Exception {
        List<String> told = new CopyOnWriteArrayList<>();
        HttpServer renderer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One fixed UDN is used both in the device description and in the SSDP reply's USN, so the
        // two describe the same device.
        String udn = "uuid:00000000-0000-0000-0000-000000000001";
        String description = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>Test TV</friendlyName>"
                + "<manufacturer>test</manufacturer><modelName>renderer</modelName><UDN>" + udn + "</UDN><serviceList><service>"
                + "<serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId><SCPDURL>/scpd.xml</SCPDURL>"
                + "<controlURL>/ctl</controlURL><eventSubURL>/evt</eventSubURL></service></serviceList></device></root>";
        renderer.createContext("/desc.xml", exchange -> {
            byte[] body = description.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        renderer.createContext("/ctl", exchange -> {
            // Each control request is kept as its SOAPACTION header plus body, in the order
            // received.
            told.add(exchange.getRequestHeaders().getFirst("SOAPACTION") + " " + read(exchange.getRequestBody()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        renderer.start();
        // Binds a UDP socket on loopback; its address is stored under SEARCH_ADDRESS_KEY so the
        // device search is sent there.
        DatagramSocket ssdp = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        // Answers one search datagram with a search response whose LOCATION points at the
        // renderer's description; errors are dropped, and then the assertion on the list size
        // fails.
        Thread answer = new Thread(() -> {
            try {
                DatagramPacket search = new DatagramPacket(new byte[2048], 2048);
                ssdp.receive(search);
                byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: http://127.0.0.1:"
                        + renderer.getAddress().getPort() + "/desc.xml\r\nST: urn:schemas-upnp-org:service:AVTransport:1\r\n"
                        + "USN: " + udn + "::urn:schemas-upnp-org:service:AVTransport:1\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(reply, reply.length, search.getSocketAddress()));
            } catch (Exception ignored) {
            }
        });
        answer.start();
        Hawk.put(DeviceServices.SEARCH_ADDRESS_KEY, "127.0.0.1:" + ssdp.getLocalPort());
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            DlnaDeviceDialog dialog = new DlnaDeviceDialog();
            dialog.setOnSelectListener(device -> DeviceServices.Holder.INSTANCE.play(device, new DlnaMediaModel() {
                public String getId() { return "1"; }
                public String getName() { return "Film"; }
                public String getUri() { return "http://127.0.0.1/film.mp4"; }
            }));
            dialog.show(activity.getSupportFragmentManager(), "dlna");
            // The dialog lists the device only after fetching its description, so the test waits
            // until the adapter holds one entry.
            await(() -> dialog.adapter != null && dialog.adapter.data.size() == 1);
            // The list is measured and laid out by hand so a view holder exists for position 0.
            dialog.recyclerView.measure(0, 0);
            dialog.recyclerView.layout(0, 0, 600, 400);
            dialog.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName).performClick();
            // Selecting the device sets the transport URI and then sends Play, so two control
            // requests arrive in that order.
            await(() -> told.size() == 2);
            assertTrue(told.get(0), told.get(0).startsWith("\"urn:schemas-upnp-org:service:AVTransport:1#SetAVTransportURI\""));
            assertTrue(told.get(0), told.get(0).contains("<CurrentURI>http://127.0.0.1/film.mp4</CurrentURI>"));
            assertTrue(told.get(1), told.get(1).startsWith("\"urn:schemas-upnp-org:service:AVTransport:1#Play\""));
            // After a device is chosen, the dialog's device listener is no longer registered.
            assertFalse(DeviceServices.Holder.INSTANCE.isRegistered(dialog.deviceListener));
        } finally {
            // The search address key is deleted so later tests search at the default address.
            Hawk.delete(DeviceServices.SEARCH_ADDRESS_KEY);
            ssdp.close();
            renderer.stop(0);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time and 50 ms real sleep, with a final assertion if
        // the condition never holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String read(InputStream in) throws java.io.IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
