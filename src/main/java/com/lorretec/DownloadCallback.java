/*
 * Turns an HTTP response into a download request for the player. `convert` reads the response body
 * as text. `onSuccess` parses that text as a JSON object, writes `key` into it and adds `flag` if
 * it is absent, then takes its `url` field. It posts a `ContextUrlTask` for that url to the
 * loader's Handler. Parse failures and request errors both show the same centered toast.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;
import java.io.IOException;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class DownloadCallback extends BaseCallback {
    public final String key;
    public final String flag;
    public final PlayerMoreFucPop loader;
    public final Context context;
    public final String title;

    /**
     * Reads the whole body into a String. A response without a body throws `IllegalStateException`
     * instead of returning null.
     */
    @Override
    public Object convert(Response response) throws IOException {
        Intrinsics.checkNotNullParameter(response, "response");
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalStateException("网络请求错误");
        }
        return body.string();
    }

    /**
     * Lets the base class handle the error first, then tells the user that the download can't
     * start.
     */
    @Override
    public void onError(CallResult callResult) {
        Intrinsics.checkNotNullParameter(callResult, "response");
        super.onError(callResult);
        new ToastUtils().setGravity(17, 0, 0).show("解析失败，无法下载");
    }

    public DownloadCallback(String key, String flag, PlayerMoreFucPop playerOwner, Context context, String title) {
        this.key = key;
        this.flag = flag;
        this.loader = playerOwner;
        this.context = context;
        this.title = title;
    }

    @Override
    public void onSuccess(CallResult callResult) {
        Intrinsics.checkNotNullParameter(callResult, "response");
        // The body is cast to String because `convert` produced it that way. A failed cast,
        // invalid JSON or a missing "url" all land in the catch below.
        Object body = callResult.body;
        int i = Defaults.defaultValue;
        try {
            JSONObject json = new JSONObject((String) body);
            json.put("key", this.key);
            if (!json.has("flag")) {
                json.put("flag", this.flag);
            }
            String url = json.get("url").toString();
            // The task is posted to the loader's Handler, so it runs later on that Handler's
            // looper rather than inside this callback.
            this.loader.getHandler().post(new ContextUrlTask(this.loader, this.context, this.title, url));
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils tip = new ToastUtils();
            tip.setGravity(17, 0, 0);
            tip.show("解析失败，无法下载");
        }
    }
}
