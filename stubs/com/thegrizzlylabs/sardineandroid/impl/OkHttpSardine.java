/*
 * Lists a WebDAV folder with one PROPFIND request at Depth 1 that asks only for resource type,
 * last-modified date and content length, and adds Basic credentials once setCredentials has run. A
 * reply outside 200 to 299 throws IOException. The body is read with a namespace-aware DOM parser,
 * which skips responses whose href is missing or blank. A last-modified value that is not in the
 * single RFC 1123 pattern becomes null.
 */
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.Sardine;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for sardine-android's OkHttpSardine (not served by a registry): PROPFIND with Depth 1
 * over OkHttp, reading the 207 multistatus reply.
 */
public class OkHttpSardine implements Sardine {
    private static final String DAV = "DAV:";
    private static final String PROPFIND_BODY = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<d:propfind xmlns:d=\"DAV:\"><d:prop><d:resourcetype/><d:getlastmodified/>"
            + "<d:getcontentlength/></d:prop></d:propfind>";

    private final OkHttpClient client = new OkHttpClient();
    private String authorization;

    @Override
    public void setCredentials(String username, String password) {
        authorization = Credentials.basic(username, password);
    }

    @Override
    public List<DavResource> list(String url) throws IOException {
        Request.Builder request = new Request.Builder().url(url)
                .header("Depth", "1")
                .method("PROPFIND", RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), PROPFIND_BODY));
        if (authorization != null) {
            request.header("Authorization", authorization);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("PROPFIND " + url + ": HTTP " + response.code());
            }
            return parse(response.body().byteStream());
        }
    }

    private static List<DavResource> parse(java.io.InputStream xml) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(xml);
        } catch (Exception e) {
            throw new IOException("bad multistatus reply", e);
        }
        List<DavResource> resources = new ArrayList<>();
        NodeList responses = doc.getElementsByTagNameNS(DAV, "response");
        for (int i = 0; i < responses.getLength(); i++) {
            Element response = (Element) responses.item(i);
            String href = text(response, "href");
            if (href == null) {
                continue;
            }
            String path;
            try {
                path = URI.create(href.trim()).getPath();
            } catch (IllegalArgumentException e) {
                path = href.trim();
            }
            boolean directory = response.getElementsByTagNameNS(DAV, "collection").getLength() > 0;
            resources.add(new DavResource(path, directory, date(text(response, "getlastmodified"))));
        }
        return resources;
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagNameNS(DAV, name);
        for (int i = 0; i < nodes.getLength(); i++) {
            String text = nodes.item(i).getTextContent();
            if (text != null && !text.trim().isEmpty()) {
                return text;
            }
        }
        return null;
    }

    private static Date date(String rfc1123) {
        if (rfc1123 == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(rfc1123.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
