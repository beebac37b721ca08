package com.lorretec;

import java.io.IOException;

import com.github.tvbox.osc.bean.SourceBean;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class SourceCallback4 extends BaseCallback {
    public final DetailOwner owner;
    public final SourceBean bean;

    public SourceCallback4(DetailOwner owner, SourceBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onUpload(RequestBuilder request) {
        super.onUpload(request);
        // Clears any earlier result (and an earlier request's failure) as the request starts,
        // before a new result is posted.
        owner.failed = false;
        owner.detailView.postValue(null);
        AutoChangeSource.scheduleAutoChange(ViewUtils.getTopActivity(), false, 0L);
    }

    @Override
    public void onSuccess(CallResult response) {
        // After onError sets failed, later success results of this request are dropped, but errors
        // still reach handleResult.
        if (!owner.failed) {
            DetailOwner.handleResult(owner, (String) response.body, bean);
        }
    }

    @Override
    public Object convert(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            return body.string();
        }
        // A response with no body is raised as an error instead of passing null on.
        throw new IllegalStateException("网络请求错误");
    }

    @Override
    public void onError(CallResult response) {
        owner.failed = true;
        DetailOwner.handleResult(owner, (String) response.body, bean);
    }
}
