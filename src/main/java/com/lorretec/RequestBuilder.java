/*
 * Holds one request's settings, set through chained setters that return the builder cast to its
 * subtype. execute() stores the callback as the converter and gets a policy from
 * CachePolicyHolder. Unless the mode is NO_CACHE, it also loads a cached entry that is still
 * valid. It then passes the entry and the callback to the policy.
 */
package com.lorretec;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A request being set up: address, headers, tag, and how it uses the cache. execute() reads the
 * cached entry, picks the cache policy and starts the request on the shared client.
 */
public abstract class RequestBuilder<T, R extends RequestBuilder> {
    public String url;
    public Object tag;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public String cacheKey;
    public CacheMode cacheMode = CacheMode.NO_CACHE;
    /**
     * How long, in ms, a cached entry stays usable; -1 keeps it for ever.
     */
    public long cacheTime = -1;
    public int retryCount;
    public ResponseConverter<T> converter;
    public Request2<T> cachePolicy;

    public RequestBuilder(String url) {
        this.url = url;
    }

    public abstract Request generateRequest();

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String name, String value) {
        headers.put(name, value);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        // The cache key falls back to the url, so two builders for one address share an entry
        // unless a key is set.
        return cacheKey == null ? url : cacheKey;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public ResponseConverter<T> getConverter() {
        return converter;
    }

    public Request2<T> getCachePolicy() {
        return cachePolicy;
    }

    public Call getRawCall() {
        return HttpClientFactory.Holder.INSTANCE.client.newCall(generateRequest());
    }

    public void execute(UploadCallback<T> callback) {
        // The callback also serves as the response converter and is stored before
        // CachePolicyHolder is given this builder.
        converter = callback;
        Request2<T> policy = new CachePolicyHolder<>(this).policy;
        CacheEntry<T> cache = null;
        // NO_CACHE skips the lookup, and the policy starts with a null entry.
        if (cacheMode != CacheMode.NO_CACHE) {
            cache = (CacheEntry<T>) ConfigDao.InstanceHolder.INSTANCE.get(getCacheKey());
            // An entry that isExpire() reports as expired for this mode, cacheTime and the current
            // time is dropped, so the policy sees it as absent.
            if (cache != null && cache.isExpire(cacheMode, cacheTime, System.currentTimeMillis())) {
                cache = null;
            }
        }
        policy.execute(cache, callback);
    }
}
