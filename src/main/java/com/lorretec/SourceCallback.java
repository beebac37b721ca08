/*
 * Handles the text response of a source request for a detail owner. The body is read as a string
 * and passed to one of two owner handlers chosen by type, and the owner's sortResult receives null
 * when the request finishes.
 */
package com.lorretec;

import java.io.IOException;

import com.github.tvbox.osc.bean.SourceBean;

import okhttp3.Response;

public class SourceCallback extends BaseCallback<String> {
    public final DetailOwner owner;
    public final SourceBean source;
    public final int type;

    public SourceCallback(DetailOwner owner, int type, SourceBean source) {
        this.owner = owner;
        this.type = type;
        this.source = source;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.owner.sortResult.postValue(null);
    }

    @Override
    public void onSuccess(CallResult<String> result) {
        int i = this.type;
        // Type 0 sends the body through setSourceData. Any other type value goes to setSourceText,
        // and both handlers are tagged with the source key.
        if (i == 0) {
            DetailOwner.setSourceData(this.owner, this.owner.sortResult, result.body, this.source.getKey());
        } else {
            this.owner.setSourceText(this.owner.sortResult, result.body, this.source.getKey());
        }
    }

    @Override
    public String convert(Response response) throws IOException {
        // A missing body is reported as an IllegalStateException rather than returned as null.
        if (response.body() == null) {
            throw new IllegalStateException("网络请求错误");
        }
        return response.body().string();
    }
}
