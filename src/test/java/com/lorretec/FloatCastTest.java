package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.player.MyVideoView;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The float window over a screen with a player, and a cast to a renderer stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class FloatCastTest {

    @Test
    public void floatWindowTakesThePlayerClosesFromCloseAndReturnsFromBack() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        MyVideoView videoView = new MyVideoView(activity);
        screen.addView(videoView);
        activity.setContentView(screen);
        VodInfo vodInfo = new VodInfo();
        vodInfo.name = "Film";

        new FloatVodWindow().showFloatWindow(videoView, "http://127.0.0.1/a.mp4", new JSONObject("{\"st\":0}"), vodInfo, true);
        shadowOf(Looper.getMainLooper()).idle();
        FloatManager window = FloatWindowManager.INSTANCE.getWindow(FloatVodWindow.FLOAT_TAG);
        assertSame(window.parentLayout.findViewById(R.id.rlContent), videoView.getParent());
        View root = window.parentLayout;
        assertTrue(root.isAttachedToWindow());

        root.findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FloatWindowManager.INSTANCE.getWindow(FloatVodWindow.FLOAT_TAG));
        assertFalse(root.isAttachedToWindow());
        assertNull(shadowOf(App.instance).getNextStartedActivity());

        new FloatVodWindow().showFloatWindow(videoView, "http://127.0.0.1/a.mp4", new JSONObject("{\"st\":0}"), vodInfo, true);
        shadowOf(Looper.getMainLooper()).idle();
        View back = FloatWindowManager.INSTANCE.getWindow(FloatVodWindow.FLOAT_TAG).parentLayout.findViewById(R.id.ivBack);
        back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FloatWindowManager.INSTANCE.getWindow(FloatVodWindow.FLOAT_TAG));
        Intent intent = shadowOf(App.instance).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isFromFloat", false));
        assertEquals(activity.getClass().getName(), intent.getComponent().getClassName());
        assertEquals("Film", ((VodInfo) intent.getSerializableExtra("vodInfo")).name);
    }

    @Test
    public void castSendsThePlayingUrlToTheRendererFoundOnLoopback() throws Exception {
        List<String> told = new CopyOnWriteArrayList<>();
        HttpServer renderer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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
            told.add(exchange.getRequestHeaders().getFirst("SOAPACTION") + " " + read(exchange.getRequestBody()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        renderer.start();
        DatagramSocket ssdp = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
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
            await(() -> dialog.adapter != null && dialog.adapter.data.size() == 1);
            dialog.recyclerView.measure(0, 0);
            dialog.recyclerView.layout(0, 0, 600, 400);
            dialog.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName).performClick();
            await(() -> told.size() == 2);
            assertTrue(told.get(0), told.get(0).startsWith("\"urn:schemas-upnp-org:service:AVTransport:1#SetAVTransportURI\""));
            assertTrue(told.get(0), told.get(0).contains("<CurrentURI>http://127.0.0.1/film.mp4</CurrentURI>"));
            assertTrue(told.get(1), told.get(1).startsWith("\"urn:schemas-upnp-org:service:AVTransport:1#Play\""));
            assertFalse(DeviceServices.Holder.INSTANCE.isRegistered(dialog.deviceListener));
        } finally {
            Hawk.delete(DeviceServices.SEARCH_ADDRESS_KEY);
            ssdp.close();
            renderer.stop(0);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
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
