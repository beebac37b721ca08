/*
 * Builds the okhttp request for a fetch from the builder's url, tag and headers. It is a GET by
 * default, and becomes a POST of the stored JSON text once upJson has run.
 */
package com.lorretec;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A GET request, or a POST of a JSON body once upJson has been called.
 */
public class HttpRequest<T> extends RequestBuilder<T, HttpRequest<T>> {
    public static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    public String json;

    public HttpRequest(String url) {
        super(url);
    }

    public HttpRequest<T> upJson(JSONObject json) {
        this.json = json.toString();
        return this;
    }

    @Override
    public Request generateRequest() {
        // header() replaces any earlier value of the same name, so each key in headers yields
        // exactly one header line.
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (java.util.Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // With no upJson call, json stays null and the builder keeps okhttp's default GET method.
        if (json != null) {
            builder.post(RequestBody.create(JSON, json));
        }
        return builder.build();
    }
}
