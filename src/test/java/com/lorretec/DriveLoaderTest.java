/*
 * Tests the drive loaders for WebDAV and AList against loopback HTTP servers that fake each
 * protocol's replies. Loaders report asynchronously through a listener, which appends a text form
 * of each report to a shared list; next() polls that list while running the main looper, so
 * callbacks posted there are delivered. Hawk and the local server are started through
 * StartupManager before each test, and the fake server is stopped after it. Each test compares the
 * reported rows, the value loadFolder returns, or the requests the server recorded.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.github.tvbox.osc.startup.HawkTask;
import com.github.tvbox.osc.startup.ServerTask;
import com.sun.net.httpserver.HttpExchange;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveLoaderTest {
    private HttpServer server;
    private String base;
    /**
     * Reports in arrival order; written from loader threads and read by the test thread, so every
     * access holds this object's lock.
     */
    private final List<String> got = new ArrayList<>();

    /** Records what a loader reports: the row names, or "error:" and the message. */
    private final DriveLoader.DriveErrorListener listener = new DriveLoader.DriveErrorListener() {
        @Override
        public void showFiles(List<DriveFolderFile> files, boolean fromCache) {
            // A row reads as its name, a slash for a folder, then a comma, with a "cache:" prefix
            // for cached listings; one folder and one file give "Anime/,b.mp4,".
            StringBuilder names = new StringBuilder(fromCache ? "cache:" : "");
            for (DriveFolderFile f : files) {
                names.append(f.name).append(f.isFile ? "" : "/").append(',');
            }
            report(names.toString());
        }

        @Override
        public void showError(String message) {
            report("error:" + message);
        }
    };

    private synchronized void report(String s) {
        got.add(s);
    }

    /** Waits, running the main looper, for the next report. */
    private String next() throws InterruptedException {
        // Polls up to 500 times, running the main looper and sleeping 10 ms each round, and
        // returns "timeout" so a missing report fails the following assertEquals with a readable
        // value.
        for (int i = 0; i < 500; i++) {
            synchronized (this) {
                if (!got.isEmpty()) return got.remove(0);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return "timeout";
    }

    /**
     * Builds a root folder for a drive; the type is stored as the enum's ordinal, so it must match
     * how DriveType is read back.
     */
    private static DriveFolderFile drive(String name, DriveUtils.DriveType type, String config) {
        DriveData data = new DriveData();
        data.name = name;
        data.type = type.ordinal();
        data.configJson = config;
        return new DriveFolderFile(data);
    }

    /**
     * Only one server per test is kept in the field, and base is set from the port the OS picked.
     */
    private void serve(String context, com.sun.net.httpserver.HttpHandler handler) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(context, handler);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // An empty body is sent with length -1, which tells HttpServer there is no body; 0 would
        // mean a chunked body of unknown length.
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    @Before
    public void setUp() {
        // The loaders read Hawk and need the local server, so both startup tasks must finish
        // (await) before a test runs.
        new StartupManager.Builder().addStartup(new HawkTask()).addStartup(new ServerTask())
                .build(RuntimeEnvironment.getApplication()).start().await();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    /** A WebDAV entry of a listing; a folder's href ends in "/". */
    private static String davEntry(String href) {
        // A collection marker is added only for a folder href, so the loader can tell folders from
        // files.
        return "<D:response><D:href>" + href + "</D:href><D:propstat><D:prop><D:resourcetype>"
                + (href.endsWith("/") ? "<D:collection/>" : "") + "</D:resourcetype></D:prop></D:propstat></D:response>";
    }

    @Test
    public void webDavOpensASubfolderAndTellsAWrongPassword() throws Exception {
        serve("/dav/", ex -> {
            // Any request without the one expected Authorization value gets 401; the second
            // loader's config swaps the password for "q" and so is refused.
            if (!"Basic dTpw".equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                reply(ex, 401, "");
                return;
            }
            String path = ex.getRequestURI().getRawPath();
            String dir = path.endsWith("/") ? path : path + "/";
            // Each listing returns the folder itself plus one child: the root holds the
            // "My%20Films/" folder, and any other folder holds x.mkv.
            reply(ex, 207, "<?xml version=\"1.0\"?><D:multistatus xmlns:D=\"DAV:\">" + davEntry(dir)
                    + davEntry(dir.equals("/dav/") ? "/dav/My%20Films/" : dir + "x.mkv") + "</D:multistatus>");
        });
        String config = "{\"url\":\"" + base + "/dav/\",\"initPath\":\"\",\"username\":\"u\",\"password\":\"p\"}";
        WebDavFolderLoader loader = new WebDavFolderLoader();
        loader.site = drive("dav", DriveUtils.DriveType.WEBDAV, config);
        loader.loadFolder(listener);
        // The root listing is only consumed here; it fills currentFolder's children for the step
        // below.
        next();

        // Child 1 is the percent-encoded folder, and loadFolder returns its decoded name "My
        // Films".
        loader.currentFolder = loader.currentFolder.getChildren().get(1);
        assertEquals("My Films", loader.loadFolder(listener));
        assertEquals("null/,x.mkv,", next());

        WebDavFolderLoader denied = new WebDavFolderLoader();
        denied.site = drive("dav", DriveUtils.DriveType.WEBDAV, config.replace("\"p\"", "\"q\""));
        denied.loadFolder(listener);
        // The 401 is reported through showError with the loader's message that the WebDAV address
        // cannot be accessed.
        assertEquals("error:无法访问该WebDAV地址", next());
    }

    @Test
    public void alistFallsBackToTheFileApiForListingAndPlayUrl() throws Exception {
        // Synchronized because the server thread appends while the test thread reads.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        serve("/", ex -> {
            // The \A delimiter makes next() return the whole request body as one token.
            String body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            asked.add(ex.getRequestURI().getPath() + " " + body);
            switch (ex.getRequestURI().getPath()) {
                case "/api/fs/list":
                    reply(ex, 200, "{\"code\":200,\"data\":{\"content\":["
                            + "{\"name\":\"b.mp4\",\"is_dir\":false,\"modified\":\"2023-05-01T16:30:00.5+08:00\"},"
                            + "{\"name\":\"Anime\",\"is_dir\":true,\"modified\":\"2023-05-01T08:30:00Z\"}]}}");
                    break;
                case "/api/fs/get":
                    reply(ex, 200, "{\"code\":200,\"data\":{\"raw_url\":\"" + base + "/d/b.mp4\"}}");
                    break;
                // Requests to any other path get an HTML page with status 200, or 404 when the
                // body names b.mp4, so the loader must notice that the reply is not JSON and
                // switch to the fs API.
                default: // the older API is gone: the server answers with its web page, or not at all for the file
                    reply(ex, body.contains("b.mp4") ? 404 : 200, "<!doctype html><html></html>");
            }
        });
        DriveFolderLoader loader = new DriveFolderLoader();
        loader.site = drive("alist", DriveUtils.DriveType.ALISTWEB,
                "{\"url\":\"" + base + "/\",\"initPath\":\"\",\"password\":\"pw\"}");

        // The root folder's path is returned as an empty string, and the listing puts the folder
        // ahead of the file although the server sent the file first.
        assertEquals("", loader.loadFolder(listener));
        assertEquals("null/,Anime/,b.mp4,", next());
        DriveFolderFile file = loader.currentFolder.getChildren().get(2);
        // The +08:00 offset is applied when parsing b.mp4's modified time, and the asserted epoch
        // value ends in 000, so its half second is not kept.
        assertEquals(1682929800000L, file.lastModifiedDate);

        loader.fetchPlayUrl(file, new DriveFolderLoader.MessageCallback() {
            @Override
            public void showError(String message) {
                report("error:" + message);
            }

            @Override
            public void showMessage(String message) {
                report(message);
            }
        });
        // fetchPlayUrl reports the raw_url from /api/fs/get as its message.
        assertEquals(base + "/d/b.mp4", next());
        // JSON libraries may escape slashes as \/, so both checks undo that before comparing; the
        // last request is the get with the file's path and the configured password.
        assertEquals("/api/fs/get {\"path\":\"/b.mp4\",\"password\":\"pw\"}", asked.get(asked.size() - 1).replace("\\/", "/"));
        // The first request went to the older /api/public/path endpoint for the root, proving the
        // fallback order.
        assertTrue(asked.get(0).replace("\\/", "/").startsWith("/api/public/path {\"path\":\"/\""));
    }
}
