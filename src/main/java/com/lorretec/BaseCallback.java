package com.lorretec;

/**
 * A request callback that only has to convert the response and handle its result; every other
 * step does nothing unless overridden.
 */
public abstract class BaseCallback<T> implements UploadCallback<T> {

    @Override
    public void onStart(DispatchItem progress) {
    }

    @Override
    public void onSuccess(CallResult<T> result) {
    }

    @Override
    public void onError(CallResult<T> result) {
        if (result.exception != null) {
            result.exception.printStackTrace();
        }
    }

    @Override
    public void onUpload(RequestBuilder<T, ? extends RequestBuilder> upload) {
    }

    @Override
    public void onProgress(DispatchItem progress) {
    }

    @Override
    public void onCache(CallResult<T> result) {
    }

    @Override
    public void onFinish() {
    }
}
