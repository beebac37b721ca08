/*
 * Resolver helper that returns the given URI unchanged and ignores the resolver.
 */
package com.lorretec;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public final class UriResolverUtils {
    public static Uri resolveUri(final ResolvingDataSource.Resolver resolver, Uri resolveUri) {
        return resolveUri;
    }
}
