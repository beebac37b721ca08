/*
 * Serves a push page and two actions over NanoHTTPD. serve() routes by path. A POST to /action
 * goes to push(), which turns the form fields into a MoreSourceBean or LiveSourceBean and posts it
 * on the default EventBus with code 14 or 15. /proxy with do=live and type=txt hands the raw query
 * to liveText(), which fetches the address through the shared OkHttp client and relays its text.
 * getAddress() joins the first LAN IPv4 address with the static port.
 */
package com.lorretec;

import android.content.Context;

import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.bean.MoreSourceBean;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;
import okhttp3.Request;

/**
 * The local HTTP server. "/" is a page from which a phone pushes a store or line address (event
 * 14) or a live source address (event 15) to the screens; "/proxy?do=live&type=txt&ext=URL"
 * answers with the text at URL.
 */
public class ProxyServer extends NanoHTTPD {
    /**
     * Static, so getAddress() builds the address from this value.
     */
    public static int port = 9978;
    public final Context context;
    public ProxyListener listener;

    public ProxyServer(int port, Context context) {
        super(port);
        this.context = context;
    }

    public String getAddress() {
        return "http://" + lanAddress() + ":" + port + "/";
    }

    static String lanAddress() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (face.isLoopback() || !face.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        // Only a POST reaches push(); a GET to /action falls through to 404.
        if (session.getMethod() == Method.POST && uri.equals("/action")) {
            return push(session);
        }
        if (uri.equals("/")) {
            return newFixedLengthResponse(Response.Status.OK, MIME_HTML, PUSH_PAGE);
        }
        if (uri.equals("/proxy")) {
            Map<String, List<String>> params = session.getParameters();
            // Both do=live and type=txt must be present, checked on their first values; any other
            // /proxy request gets 404.
            if (params.containsKey("do") && "live".equals(params.get("do").get(0))
                    && params.containsKey("type") && "txt".equals(params.get("type").get(0))) {
                return liveText(session.getQueryParameterString());
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
    }

    private Response push(IHTTPSession session) {
        try {
            // NanoHTTPD reads the form body here and merges its fields into getParameters(); a
            // body that cannot be read answers 400 with the exception's message.
            session.parseBody(new HashMap<String, String>());
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
        }
        Map<String, List<String>> params = session.getParameters();
        String kind = first(params, "do");
        // first() yields an empty string for a missing field, so trim() never meets null.
        String url = first(params, "url").trim();
        String name = first(params, "name").trim();
        // The url must be non-empty and do must be push or live; the name may be empty.
        if (url.isEmpty() || !(kind.equals("push") || kind.equals("live"))) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "url?");
        }
        if (kind.equals("push")) {
            MoreSourceBean bean = new MoreSourceBean();
            bean.setSourceUrl(url);
            bean.setSourceName(name);
            EventBus.getDefault().post(new EventMessage(14, bean));
        } else {
            LiveSourceBean bean = new LiveSourceBean();
            bean.setSourceUrl(url);
            bean.setSourceName(name);
            EventBus.getDefault().post(new EventMessage(15, bean));
        }
        return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "OK");
    }

    /**
     * Takes the first value of a field, or an empty string when it is absent, empty or null.
     */
    private static String first(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() || values.get(0) == null ? "" : values.get(0);
    }

    /**
     * The address is everything after "ext=", so one that carries its own query needs no escaping.
     */
    private Response liveText(String query) {
        int at = query == null ? -1 : query.indexOf("ext=");
        if (at < 0) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "ext?");
        }
        String ext = query.substring(at + 4);
        if (!ext.contains("://")) {
            try {
                ext = URLDecoder.decode(ext, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        // try-with-resources closes the OkHttp response; a malformed address or network error
        // lands in the catch and answers 500 with the message.
        try (okhttp3.Response response = HttpClientFactory.Holder.INSTANCE.client
                .newCall(new Request.Builder().url(ext).build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            // An unsuccessful upstream status is relayed as 500 carrying the upstream body.
            if (!response.isSuccessful()) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, text);
            }
            return newFixedLengthResponse(Response.Status.OK, "text/plain; charset=utf-8", text);
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
        }
    }

    private static final String PUSH_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>推送</title></head><body>"
            + "<form method=\"post\" action=\"/action\"><input type=\"hidden\" name=\"do\" value=\"push\">"
            + "<p>仓库或线路地址</p><input name=\"url\" size=\"40\"><p>名称</p><input name=\"name\" size=\"20\">"
            + "<p><button type=\"submit\">推送</button></p></form>"
            + "<form method=\"post\" action=\"/action\"><input type=\"hidden\" name=\"do\" value=\"live\">"
            + "<p>直播源地址</p><input name=\"url\" size=\"40\"><p>名称</p><input name=\"name\" size=\"20\">"
            + "<p><button type=\"submit\">推送</button></p></form></body></html>";
}
