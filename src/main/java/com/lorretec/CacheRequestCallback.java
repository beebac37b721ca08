/*
 * Runs one request with an optional cache entry. execute stores the entry and callback, then
 * through postToMain reports onUpload, builds the call and starts it asynchronously. Success and
 * error results go to the callback, followed by onFinish. interceptResponse takes over only an
 * HTTP 304: it answers from the cache entry, or reports a cache-miss error when there is none.
 */
package com.lorretec;

import okhttp3.Call;
import okhttp3.Response;

public class CacheRequestCallback<T> extends BaseRequest<T> {

    public CacheRequestCallback(RequestBuilder<T, ? extends RequestBuilder> request) {
        super(request);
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
    public void onError(final CallResult<T> result) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                responseCallback.onError(result);
                responseCallback.onFinish();
            }
        });
    }

    @Override
    public void execute(CacheEntry<T> cacheEntry, UploadCallback<T> callback) {
        // interceptResponse reads this field, so it must be set before the request is started
        // below.
        this.cacheEntry = cacheEntry;
        responseCallback = callback;
        postToMain(new Runnable() {
            @Override
            public void run() {
                // 调用onUpload
                responseCallback.onUpload(requestParams);
                // If building the call throws, the error is reported and the task returns early,
                // so requestAsync is skipped.
                try {
                    // 创建请求，如果构造出错捕获进来
                    getCall();
                } catch (Throwable throwable) {
                    // 调用onError
                    CallResult<T> result = CallResult.error(false, call, null, throwable);
                    responseCallback.onError(result);
                    return;
                }
                requestAsync();
            }
        });
    }

    @Override
    public boolean interceptResponse(Call call, Response response) {
        // Any status other than 304 returns false and is left to the normal response handling.
        if (response.code() != 304) {
            return false;
        }

        if (cacheEntry == null) {
            // 服务器返回304,但是本地没有缓存
            final CallResult<T> result = CallResult.error(true, call, response, CacheMissException.NON_AND_304(requestParams.getCacheKey()));
            postToMain(new Runnable() {
                @Override
                public void run() {
                    responseCallback.onError(result);
                    responseCallback.onFinish();
                }
            });
        } else {
            // The body comes from the stored cache entry, paired with the live 304 response.
            final CallResult<T> result = CallResult.success(true, cacheEntry.getData(), call, response);
            postToMain(new Runnable() {
                @Override
                public void run() {
                    responseCallback.onCache(result);
                    responseCallback.onFinish();
                }
            });
        }
        return true;
    }
}
