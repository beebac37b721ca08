/*
 * Asks the source's CSP object for an extended result for one key and value, then posts the
 * returned string to the helper's handler inside a ResultRunnable.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.SourceBean;

public final class ExtResultRunnable implements Runnable {
    public final LiveFloatHelper helper;
    public final SourceBean bean;
    public final String key;
    public final String value;

    public ExtResultRunnable(LiveFloatHelper liveFloatHelper, SourceBean sourceBean, String key, String value) {
        this.helper = liveFloatHelper;
        this.bean = sourceBean;
        this.key = key;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiveFloatHelper liveFloatHelper = this.helper;
        try {
            // An exception from the lookup or the call lands in the catch below, and then no
            // result is posted.
            String result = LiveChannelRepository.get().getCSP(this.bean).extResult(this.key, this.value);
            liveFloatHelper.handler.post(new ResultRunnable(liveFloatHelper, result));
        } catch (Exception e) {
            // failures are logged
            e.printStackTrace();
        }
    }
}
