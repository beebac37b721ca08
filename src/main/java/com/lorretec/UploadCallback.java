/*
 * Callback for an upload request, with start, progress, upload, success, error, cache and finish
 * notifications added to the members of ResponseConverter.
 */
package com.lorretec;

public interface UploadCallback<T> extends ResponseConverter<T> {
    void onStart(DispatchItem progress);
    void onSuccess(CallResult<T> result);
    void onError(CallResult<T> result);
    void onUpload(RequestBuilder<T,? extends RequestBuilder> upload);
    void onProgress(DispatchItem progress);
    void onCache(CallResult<T> result);
    void onFinish();
}
