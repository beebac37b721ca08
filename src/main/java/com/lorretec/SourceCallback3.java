/*
 * Network callback for one source. On upload it posts EventMessage 6 on the default EventBus.
 * convert turns the response body into a string, and onSuccess passes that string to the owner
 * along with its search result and this source's key.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.SourceBean;

import java.io.IOException;

import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;

public class SourceCallback3 extends BaseCallback {
    public final SourceBean sourceBean;
    public final DetailOwner owner;

    public SourceCallback3(DetailOwner owner, SourceBean sourceBean) {
        this.owner = owner;
        this.sourceBean = sourceBean;
    }

    @Override
    public void onUpload(RequestBuilder request) {
        super.onUpload(request);
        EventBus.getDefault().post(new EventMessage(6, null));
    }

    @Override
    public void onSuccess(CallResult result) {
        String key = (String) result.body;
        int defaultValue = Defaults.defaultValue;
        owner.onSourceLoaded(owner.searchResult, key, sourceBean.getKey());
    }

    @Override
    public Object convert(Response response) throws IOException {
        // A missing body fails with an IllegalStateException instead of a NullPointerException
        // from string().
        if (response.body() == null) {
            throw new IllegalStateException("网络请求错误");
        }
        return response.body().string();
    }
}
