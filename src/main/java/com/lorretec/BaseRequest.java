package com.lorretec;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public abstract class BaseRequest<T> implements Request2<T> {
    /**
     * Counts timeout retries already made and is compared against the builder's retry limit in
     * onFailure; it is volatile because OkHttp callbacks run on dispatcher threads.
     */
    public volatile int retryCount;
    /**
     * Set by getCall so that one request object yields a call only once.
     */
    public boolean executed;
    public RequestBuilder<T, ? extends RequestBuilder> requestParams;
    public Call call;
    public UploadCallback<T> responseCallback;
    public CacheEntry<T> cacheEntry;

    public BaseRequest(RequestBuilder<T, ? extends RequestBuilder> requestBuilder) {
        retryCount = 0;
        requestParams = requestBuilder;
    }

    public static void saveToCache(
            BaseRequest request,
            final Headers headers,
            Object data
    ) {
        CacheMode mode;
        String key;
        CacheEntry cacheEntry;

        // NO_CACHE and Bitmap results return before anything is written or deleted, so an existing
        // row under the key is left as it is.
        if (request.requestParams.getCacheMode() == CacheMode.NO_CACHE
                || data instanceof Bitmap) return;
        mode = request.requestParams.getCacheMode();
        key = request.requestParams.getCacheKey();
        cacheEntry = null;
        // Modes other than DEFAULT always store; DEFAULT clears this flag and sets it again only
        // when the headers allow caching.
        boolean needServerCache = true;
        long localExpireTime = -1;
        if (mode == CacheMode.DEFAULT) {
            // Only cache when the server headers allow it
            needServerCache = false;
            long headerResponseDate =
                    HeaderParser.getDate(headers.get("Date"));
            long headerExpires =
                    HeaderParser.getExpiration(headers.get("Expires"));
            String headerCacheControl =
                    HeaderParser.getCacheControl(headers.get("Cache-Control"),
                            headers.get("Pragma"));


            // DEFAULT mode caches only with a non-empty value from HeaderParser.getCacheControl or
            // a positive Expires time.
            if (!TextUtils.isEmpty(headerCacheControl)
                    || headerExpires > 0) {
                needServerCache = true;
                long maxAge = 0;
                if (!TextUtils.isEmpty(headerCacheControl)) {
                    StringTokenizer tokens = new StringTokenizer(headerCacheControl, ",");
                    while (tokens.hasMoreTokens()) {
                        String token = tokens.nextToken().trim().toLowerCase(Locale.getDefault());
                        // A no-cache or no-store token anywhere in the list vetoes caching and
                        // stops the scan.
                        if (token.equals("no-cache") || token.equals("no-store")) {
                            needServerCache = false;
                            break;
                        } else if (token.startsWith("max-age=")) {
                            try {
                                // substring(8) skips the eight characters of "max-age=", so
                                // "max-age=60" gives 60 seconds; a non-numeric value is printed
                                // and ignored, and maxAge stays unchanged.
                                maxAge = Long.parseLong(token.substring(8));
                                // max-age=0 or a negative value also vetoes caching.
                                if (maxAge <= 0) {
                                    needServerCache = false;
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                if (needServerCache) {
                    long now = System.currentTimeMillis();
                    // A missing or unparsed Date, shown as zero or less, falls back to the local
                    // clock.
                    long responseDate = headerResponseDate > 0 ? headerResponseDate : now;
                    if (maxAge > 0) {
                        // max-age is in seconds, so a Date of 1,000,000 ms with max-age=60 gives
                        // an expiry of 1,060,000 ms.
                        localExpireTime = responseDate + maxAge * 1000;
                    } else if (headerExpires >= 0) {
                        localExpireTime = headerExpires;
                    } else {
                        localExpireTime = 0;
                    }
                }
            }
        } else {
            // Non-DEFAULT modes stamp the entry with the current time instead of an expiry derived
            // from the headers.
            localExpireTime = System.currentTimeMillis();
        }
        if (needServerCache) {
            // Every response header is copied into the entry's HeaderParser.
            HeaderParser respHeaders = new HeaderParser();
            for (String name : headers.names()) {
                respHeaders.put(name, headers.get(name));
            }

            cacheEntry = new CacheEntry<>();
            cacheEntry.setKey(key);
            cacheEntry.setData(data);
            cacheEntry.setLocalExpire(localExpireTime);
            cacheEntry.setResponseHeaders(respHeaders);
        }
        // When caching was vetoed, any row already stored under this key is deleted.
        if (cacheEntry == null) {
            ConfigDao.InstanceHolder.INSTANCE.deleteByKey(request.requestParams.getCacheKey());
        } else {
            BaseCacheDao cacheDao = ConfigDao.InstanceHolder.INSTANCE;
            String cKey = request.requestParams.getCacheKey();
            cacheEntry.setKey(cKey);
            long start = System.currentTimeMillis();
            // The DAO lock serialises writers around the transaction, and replace overwrites a row
            // with the same key. The finally block always ends the transaction, unlocks and logs
            // the elapsed milliseconds, even when replace throws; such an exception is only
            // printed.
            cacheDao.lock.lock();
            try {
                cacheDao.database.beginTransaction();
                cacheDao.database.replace("cache", null, CacheEntry.getContentValues(cacheEntry));
                cacheDao.database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cacheDao.database.endTransaction();
                cacheDao.lock.unlock();
                Log.v(BaseCacheDao.TAG, System.currentTimeMillis() - start + " replaceT");
            }
        }
    }

    /**
     * Synchronized together with the executed flag so two callers can't both get a call; any later
     * call throws.
     */
    public synchronized Call getCall() {
        if (executed)
            throw HttpErrors.COMMON("Already executed!");
        executed = true;
        call = requestParams.getRawCall();
        return call;
    }

    public void requestAsync() {
        // Relies on getCall having set call first.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only socket timeouts are retried. Each retry builds a fresh raw call and
                // enqueues this same callback, up to the builder's retry count; other failures,
                // and timeouts past the limit, become errors.
                if (e instanceof java.net.SocketTimeoutException) {
                    if (retryCount < requestParams.getRetryCount()) {
                        ++retryCount;
                        BaseRequest.this.call = requestParams.getRawCall();
                        BaseRequest.this.call.enqueue(this);
                        return;
                    }
                }
                // A cancelled call ends silently, with no error callback.
                if (call.isCanceled()) return;

                CallResult<T> cr = CallResult
                        .error(false, call,
                                null, e);
                onError(cr);
            }

            @Override
            public void onResponse(Call call, final Response rawResp) {
                final int responseCode = rawResp.code();
                // 404 and every 5xx code are reported as a network error, and the body never
                // reaches the converter.
                if (responseCode == 404 || responseCode >= 500) {
                    CallResult<T> cr =
                            CallResult.error(false, call, rawResp,
                                    HttpErrors.NET_ERROR()
                            );
                    onError(cr);
                    return;
                }
                // Subclasses can take over the response by returning true; the base version always
                // returns false.
                if (interceptResponse(call, rawResp)) return;
                try {
                    // Conversion, cache saving and onSuccess share one try, so any Throwable from
                    // them, onSuccess included, is reported through onError.
                    T data = requestParams.getConverter().convert(rawResp);
                    saveToCache(BaseRequest.this, rawResp.headers(), data);
                    CallResult<T> cr =
                            CallResult.success(false, data, call, rawResp);
                    onSuccess(cr);
                } catch (Throwable throwable) {
                    CallResult<T> cr =
                            CallResult.error(false, call, rawResp, throwable);
                    onError(cr);
                }
            }
        });
    }

    public void postToMain(Runnable runnable) {
        // Posts the runnable to the mainHandler of the shared HttpClientFactory instance.
        HttpClientFactory.Holder.INSTANCE.mainHandler.post(runnable);
    }

    public boolean interceptResponse(final Call call, final Response respond) {
        return false;
    }
}
