/*
 * Request whose callbacks all run inside postToMain. execute stores the upload callback, reports
 * the start, builds the call, then either serves the given cache entry or calls requestAsync.
 * onSuccess and onError later relay that outcome, each followed by onFinish.
 */
package com.lorretec;

public class RequestTask<T> extends BaseRequest<T> {
    public RequestTask(RequestBuilder<T, ? extends RequestBuilder> builder) {
        super(builder);
    }

    @Override
    public void onSuccess(final CallResult<T> result) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                responseCallback.onSuccess(result);
                responseCallback.onFinish();
            }
        });
    }

    @Override
    public void onError(final CallResult<T> cacheResult) {

        postToMain(new Runnable() {
            @Override
            public void run() {
                responseCallback.onError(cacheResult);
                responseCallback.onFinish();
            }
        });
    }

    @Override
    public void execute(final CacheEntry<T> cache, UploadCallback<T> callback) {
        //异步请求
        this.responseCallback = callback;

        // responseCallback is assigned before posting because the posted work, onSuccess and
        // onError all read it.
        postToMain(new Runnable() {
            @Override
            public void run() {
                // 通知请求开始
                responseCallback.onUpload(requestParams);
                try {
                    //创建请求
                    getCall();
                } catch (Throwable throwable) {
                    // If building the call fails, an error is reported and the method returns
                    // without onFinish or requestAsync.
                    CallResult<T> result = CallResult.error(false, call, null, throwable);
                    responseCallback.onError(result);
                    return;
                }

                // A cache entry ends the request here with onCache then onFinish, and requestAsync
                // is never called.
                if (cache != null) {
                    //noinspection unchecked
                    CallResult<T> result = CallResult.success(true, cache.getData(), call, null);
                    responseCallback.onCache(result);
                    responseCallback.onFinish();
                } else {
                    requestAsync();
                }
            }
        });
    }


}
