/*
 * Starts the network request through the parent, then, when an entry is cached, posts its data to
 * the callback's onCache on the main thread without waiting for the request.
 */
package com.lorretec;

/**
 * FIRST_CACHE_THEN_REQUEST: the cached entry at once, if there is one, then the network.
 */
public class CacheThenNetworkPolicy<T> extends NetworkOnlyPolicy<T> {

    public CacheThenNetworkPolicy(RequestBuilder<T, ? extends RequestBuilder> request) {
        super(request);
    }

    @Override
    public void execute(final CacheEntry<T> cache, UploadCallback<T> callback) {
        super.execute(cache, callback);
        if (cache != null) {
            // There is no call or response behind cached data, so both are null in this result.
            final CallResult<T> cached = CallResult.success(true, cache.getData(), null, null);
            postToMain(new Runnable() {
                @Override
                public void run() {
                    // onFinish is not called here; only onCache is.
                    responseCallback.onCache(cached);
                }
            });
        }
    }
}
