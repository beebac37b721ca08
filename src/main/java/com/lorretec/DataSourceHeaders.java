/*
 * Returns an empty immutable map for every data source, whatever the argument.
 */
package com.lorretec;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public final class DataSourceHeaders {

    public static Map getResponseHeaders(DataSource dataSource) {
        return Collections.emptyMap();
    }
}
