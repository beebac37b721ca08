package com.lorretec;

/**
 * How one request combines the cache and the network (see CachePolicyHolder): it starts with the
 * cached entry, if any, and reports to the callback on the main thread.
 */
public interface Request2<T> {
    void onSuccess(CallResult<T> result);

    void onError(CallResult<T> result);

    void execute(CacheEntry<T> cache, UploadCallback<T> callback);
}
