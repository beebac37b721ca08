/*
 * ExoPlayer cache key factory that uses the DataSpec's explicit key when one is set and otherwise
 * falls back to the URI string; one shared INSTANCE is exposed.
 */
package com.lorretec;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

public final class UriCacheKeyFactory implements CacheKeyFactory {
    public static final UriCacheKeyFactory INSTANCE = new UriCacheKeyFactory();
    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        return dataSpec.key == null ? dataSpec.uri.toString() : dataSpec.key;
    }
}
