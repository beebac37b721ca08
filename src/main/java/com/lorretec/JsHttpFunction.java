/*
 * Gives a QuickJS script a blocking HTTP call. call takes a URL and an options object, builds and
 * runs an OkHttp request, and returns a JS object with headers and content. The options are read
 * by turning the JS object into JSON through the engine holder's context, and that context also
 * creates the returned objects. A failure is printed and replaced by an object with empty headers
 * and empty content, so the script gets the same shape back either way.
 */
package com.lorretec;

import android.util.Base64;

import com.github.tvbox.quickjs.JSArray;
import com.github.tvbox.quickjs.JSCallFunction;
import com.github.tvbox.quickjs.JSObject;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class JsHttpFunction implements JSCallFunction {

    public final AsyncCallSupport.JsEngineHolder runtime;

    public JsHttpFunction(AsyncCallSupport.JsEngineHolder runtime) {
        this.runtime = runtime;
    }

    /**
     * args[0] is the URL and args[1] must be a JSObject; a missing or wrongly typed argument
     * throws inside the try and yields the empty result.
     */
    @Override
    public Object call(Object... args) {
        try {
            String urlStr = args[0].toString();
            JSONObject reqJson = new JSONObject(runtime.context.stringify((JSObject) args[1]));
            Headers.Builder headers = new Headers.Builder();
            JSONObject headersJ = reqJson.optJSONObject("headers");
            if (headersJ != null) {
                Iterator<String> headersIt = headersJ.keys();
                while (headersIt.hasNext()) {
                    String headerKey = headersIt.next();
                    String headerVal = headersJ.optString(headerKey);
                    headers.add(headerKey, headerVal);
                }
            }
            Headers headers1 = headers.build();

            // The method defaults to get. "post" and "header" (sent as HEAD) are matched
            // case-insensitively, and any other value falls back to GET.
            String method = reqJson.optString("method", "get");
            Request.Builder request = new Request.Builder().url(urlStr).headers(headers1).tag("js_okhttp_tag");
            if (method.equalsIgnoreCase("post")) {
                // 尝试从data字段获取数据
                String data = reqJson.optString("data", "").trim();
                RequestBody body = null;

                if (!data.isEmpty()) {
                    // 使用data字段创建RequestBody
                    body = RequestBody.create(MediaType.parse("application/json"), data);
                }
                // The body field is used only when data is blank and the request headers carry a
                // Content-Type, whose value becomes the body's media type.
                if (body == null && !reqJson.optString("body", "").trim().isEmpty() && headers1.get("Content-Type") != null) {
                    body = RequestBody.create(MediaType.parse(headers1.get("Content-Type")), reqJson.optString("body", ""));
                }
                // OkHttp's post needs a body, so an empty one with no media type is sent when
                // neither field applied.
                request.post(body == null ? RequestBody.create(null, "") : body);
            } else if (method.equalsIgnoreCase("header")) {
                request.head();
            } else {
                request.get();
            }
            // redirect 1, the default, picks DnsOverHttpsHelper.client and any other value picks
            // dohClient. newBuilder starts from that client's settings, so the per-call timeouts
            // do not change the shared client.
            OkHttpClient.Builder clientBuilder =
                    (reqJson.optInt("redirect", 1) == 1 ? DnsOverHttpsHelper.client : DnsOverHttpsHelper.dohClient).newBuilder();
            // One timeout in milliseconds, 10000 by default, applies to connect, read and write;
            // for example, timeout 3000 gives each phase 3 seconds.
            long timeOut = reqJson.has("timeout") ? reqJson.optInt("timeout") : 10000;
            clientBuilder.readTimeout(timeOut, TimeUnit.MILLISECONDS);
            clientBuilder.writeTimeout(timeOut, TimeUnit.MILLISECONDS);
            clientBuilder.connectTimeout(timeOut, TimeUnit.MILLISECONDS);
            Response response = clientBuilder.build().newCall(request.build()).execute();
            JSObject nRes = runtime.context.createNewJSObject();
            //不论啥类型都给header
            Set<String> respHeaderKeys = response.headers().names();
            JSObject headerMap = runtime.context.createNewJSObject();
            for (String key : respHeaderKeys) {
                headerMap.setProperty(key, response.header(key));
            }
            nRes.setProperty("headers", headerMap);
            // buffer picks the content form: 1 gives a JS array of byte values, 2 gives a Base64
            // string, and any other value gives decoded text.
            int bType = reqJson.optInt("buffer", 0);
            if (bType == 1) {
                //返回字节
                JSArray body = runtime.context.createNewJSArray();
                byte[] bytes = response.body().bytes();
                for (int i = 0; i < bytes.length; i++) {
                    // Java bytes are signed, so byte values from 128 upward arrive as -128 to -1.
                    body.set(bytes[i], i);
                }
                nRes.setProperty("content", body);
            } else if (bType == 2) {
                //base64编码字符串
                nRes.setProperty("content", Base64.encodeToString(response.body().bytes(), Base64.DEFAULT));
            } else {
                String charset = null;
                // The charset comes from the request's Content-Type, not the response's. The text
                // after the first '=' is taken, so "text/html; charset=gbk" gives "gbk".
                if (headers1.get("Content-Type") != null && headers1.get("Content-Type").contains("=")) {
                    charset = headers1.get("Content-Type").split("=")[1].trim();
                }
                String content;
                if (charset != null) {
                    byte[] b = response.body().bytes();
                    // The check needs more than three bytes, so a body that is exactly the three
                    // BOM bytes keeps them.
                    boolean supportBom = b.length > 3 && b[0] == ByteOrderMark.UTF8_BOM_BYTES[0] && b[1] == ByteOrderMark.UTF8_BOM_BYTES[1] && b[2] == ByteOrderMark.UTF8_BOM_BYTES[2];
                    //判断是否以BOM开头，避免解析时乱码
                    if (supportBom) {
                        byte[] noBom = new byte[b.length - 3];
                        System.arraycopy(b, 3, noBom, 0, b.length - 3);
                        b = noBom;
                    }
                    // An unknown charset name throws here, and the script then gets the empty
                    // fallback result.
                    content = new String(b, charset);
                } else {
                    // With no request charset, OkHttp's string() decodes using the response's own
                    // Content-Type charset, or UTF-8 when it has none.
                    content = response.body().string();
                }
                nRes.setProperty("content", content);
            }

            return nRes;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Reached only after an exception. The empty object keeps the headers/content shape that
        // scripts read.
        JSObject ret = runtime.context.createNewJSObject();
        ret.setProperty("headers", runtime.context.createNewJSObject());
        ret.setProperty("content", "");
        return ret;
    }
}
