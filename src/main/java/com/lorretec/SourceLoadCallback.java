/*
 * Network callback that reads the response body as text and passes successful or cached results,
 * with the source bean, to MoreSourceDialog.importConfig. On error it hides the dialog's loading
 * view, merges an empty list into its store house, and shows a long toast of a fixed failure text
 * followed by the exception message.
 */
package com.lorretec;

import android.content.Context;
import android.widget.Toast;

import com.github.tvbox.osc.bean.MoreSourceBean;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SourceLoadCallback extends StringResponseConverter {
    public final MoreSourceDialog fragment;
    public final MoreSourceBean sourceBean;

    public SourceLoadCallback(MoreSourceDialog fragment, MoreSourceBean sourceBean) {
        this.fragment = fragment;
        this.sourceBean = sourceBean;
    }

    @Override
    public String convert(Response response) throws IOException {
        ResponseBody body = response != null ? response.body() : null;
        // A missing response or body becomes the string "null", not a null reference.
        return String.valueOf(body != null ? body.string() : null);
    }

    @Override
    public void onError(CallResult<String> result) {
        super.onError(result);
        var str = "接口拉取失败";
        ViewUtils.hide(fragment.loadingView);
        fragment.mergeStoreHouse(new ArrayList());
        var appendException = (result != null ? result.exception : null) != null ? result.exception.getMessage() : null;
        // With no exception or no message, the toast text ends in "null".
        String valueOf = String.valueOf(appendException);
        str = ((Object) (new StringBuilder()).append(str)) + valueOf;
        var context = fragment.getContext();
        Toast.makeText(context, (CharSequence) str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(CallResult<String> result) {
        fragment.importConfig(sourceBean, result);
    }

    @Override
    public void onCache(CallResult<String> result) {
        fragment.importConfig(sourceBean, result);
    }
}
