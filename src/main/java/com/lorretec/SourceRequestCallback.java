/*
 * Network callback for one source's detail request, tied to a shared DetailOwner. The body is read
 * as a string. Successes and errors go to DetailOwner.handleResult with the source index and bean,
 * and once any error has been flagged on the owner, later successes are dropped. Finishing posts
 * null to the owner's list result.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.SourceBean;

import java.io.IOException;

import okhttp3.Response;

public class SourceRequestCallback extends BaseCallback {

    public final DetailOwner owner;
    public final int sourceIndex;
    public final SourceBean sourceBean;

    public SourceRequestCallback(DetailOwner owner, int sourceIndex, SourceBean sourceBean) {
        this.owner = owner;
        this.sourceIndex = sourceIndex;
        this.sourceBean = sourceBean;
    }

    /**
     * 转换网络请求响应
     */
    @Override
    public Object convert(Response response) throws IOException {
        // A missing body fails with IllegalStateException rather than a NullPointerException from
        // string().
        if (response.body() == null) {
            throw new IllegalStateException("网络请求错误");
        }
        return response.body().string();
    }

    //请求成功
    @Override
    public void onSuccess(CallResult result) {
        if (owner.errorOccurred) {
            return;
        }
        DetailOwner.handleResult(owner, result, sourceIndex, sourceBean);
    }

    //请求失败
    @Override
    public void onError(CallResult result) {
        owner.errorOccurred = true;
        DetailOwner.handleResult(owner, result, sourceIndex, sourceBean);
    }

    //请求完成
    @Override
    public void onFinish() {
        super.onFinish();
        owner.listResult.postValue(null);
    }

}
