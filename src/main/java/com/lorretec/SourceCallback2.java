/*
 * An HTTP callback for one source's search. convert reads the response body as a string, and
 * onSuccess feeds that string into the host's quickSearchResult, tagged with the source key. When
 * mode is 0 it goes through the static DetailOwner.applyResult; any other mode uses mergeResult.
 * On error the base handling runs, then quickSearchResult is set to null. On upload an
 * EventMessage with code 7 and no payload is posted to the default EventBus.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.SourceBean;

import java.io.IOException;

import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;

public class SourceCallback2 extends BaseCallback {
    public final DetailOwner host;
    public final int mode;
    public final SourceBean source;

    public SourceCallback2(DetailOwner host, int mode, SourceBean source) {
        this.host = host;
        this.mode = mode;
        this.source = source;
    }

    @Override // com.lorretec.BaseCallback
    public void onUpload(RequestBuilder request) {
        super.onUpload(request);
        // The event is posted after the base onUpload, so subscribers hear of it only once the
        // base handling has returned.
        EventBus.getDefault().post(new EventMessage(7, (Object) null));
    }

    @Override // com.lorretec.BaseCallback
    public void onSuccess(CallResult callResult) {
        // Only mode 0 takes this path; any other value, positive or negative, merges.
        if (this.mode == 0) {
            String body = (String) callResult.body;
            DetailOwner detail = this.host;
            DetailOwner.applyResult(detail, detail.quickSearchResult, body, this.source.getKey());
        } else {
            String body = (String) callResult.body;
            DetailOwner detail = this.host;
            detail.mergeResult(detail.quickSearchResult, body, this.source.getKey());
        }
    }

    /** A site whose search failed has answered too: the detail counts it (searchPending). */
    @Override // com.lorretec.BaseCallback
    public void onError(CallResult callResult) {
        super.onError(callResult);
        this.host.quickSearchResult.setValue(null);
    }

    @Override // com.lorretec.BaseCallback
    public Object convert(Response response) throws IOException {
        // A response without a body raises IllegalStateException rather than returning null. A
        // body that is present is read in full into one string.
        if (response.body() != null) {
            return response.body().string();
        }
        throw new IllegalStateException("网络请求错误");
    }
}
