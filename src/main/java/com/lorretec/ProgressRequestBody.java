/*
 * Wraps an OkHttp RequestBody so that writing it reports upload progress. writeTo routes the
 * delegate's bytes through a ProgressSink, which forwards each chunk and updates a DispatchItem.
 * That update goes straight to listener on the writing thread when a listener is set; otherwise it
 * is posted to the main handler and passed to callback.onProgress.
 */
package com.lorretec;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 请求体，主要是加入了进度回调
 */
public class ProgressRequestBody<T> extends RequestBody {

    public RequestBody body;          //实际请求的requestBody
    public UploadCallback<T> callback;        //进度的回调接口

    public ProgressRequestBody(RequestBody body, UploadCallback<T> callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public long contentLength(){
        // Returns -1 when the delegate cannot report its length, the value OkHttp treats as an
        // unknown length.
        try {
            return body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink));
        body.writeTo(bufferedSink);
        // The flush is needed so that bytes still held in the wrapping buffer reach the real sink
        // before writeTo returns.
        bufferedSink.flush();
    }
    public ProgressListener listener;
    public static interface ProgressListener {
        void onProgress(DispatchItem progress);
    }

    public final class ProgressSink extends ForwardingSink {

        public DispatchItem progress;

        public ProgressSink(Sink delegate) {
            super(delegate);
            progress = new DispatchItem();
            // The total size is read only once, when the sink is created for a write.
            progress.totalSize = contentLength();
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            DispatchItem.changeProgress(progress, byteCount, new DispatchItem.Action() {
                @Override
                public void call(DispatchItem progress) {
                    if (ProgressRequestBody.this.listener != null)
                        ProgressRequestBody.this.listener.onProgress(progress);
                    else
                        // 没有监听器时交给 handler 回调进度
                        HttpClientFactory.Holder.INSTANCE.mainHandler.post(() -> callback.onProgress(progress));
                }
            });
        }
    }
}
