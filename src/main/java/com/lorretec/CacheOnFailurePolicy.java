/*
 * On a failed request, hands the cached entry to the callback as a cache result and finishes; with
 * nothing cached it takes the parent's error path (cacheEntry, postToMain and responseCallback
 * come from NetworkOnlyPolicy).
 */
package com.lorretec;

/**
 * REQUEST_FAILED_READ_CACHE: the network first; when it fails, the cached entry if there is one.
 */
public class CacheOnFailurePolicy<T> extends NetworkOnlyPolicy<T> {

    public CacheOnFailurePolicy(RequestBuilder<T, ? extends RequestBuilder> request) {
        super(request);
    }

    @Override
    public void onError(final CallResult<T> result) {
        // Without a cached entry the error reaches the callback unchanged.
        if (cacheEntry == null) {
            super.onError(result);
            return;
        }
        // Wraps the cached data as a success result that still carries the failed call and
        // response.
        final CallResult<T> cached = CallResult.success(true, cacheEntry.getData(), result.call, result.response);
        postToMain(new Runnable() {
            @Override
            public void run() {
                // The callback gets onCache then onFinish on the main thread; its onError is not
                // called on this path.
                responseCallback.onCache(cached);
                responseCallback.onFinish();
            }
        });
    }
}
