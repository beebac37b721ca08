/*
 * Holds one process-wide pair of ExoPlayer data source factories, built on the first getInstance
 * from the application context. The http factory is public so its settings can be changed; the
 * combined factory hands http(s) to it and handles the other schemes itself.
 */
package com.lorretec;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

/**
 * One shared set of ExoPlayer data sources: http(s) through httpDataSourceFactory (whose
 * request headers the player sets per URL), files, assets and content through DefaultDataSource.
 */
public final class DataSourceProvider {
    private static volatile DataSourceProvider instance;

    public final DefaultHttpDataSource.Factory httpDataSourceFactory;
    private final DataSource.Factory dataSourceFactory;

    private DataSourceProvider(Context context) {
        // Redirects between http and https are followed.
        httpDataSourceFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        dataSourceFactory = new DefaultDataSource.Factory(context.getApplicationContext(), httpDataSourceFactory);
    }

    public static DataSourceProvider getInstance(Context context) {
        // Double-checked locking: volatile makes the finished instance visible to other threads;
        // contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (DataSourceProvider.class) {
                if (instance == null) {
                    instance = new DataSourceProvider(context);
                }
            }
        }
        return instance;
    }

    public DataSource.Factory getDataSourceFactory() {
        return dataSourceFactory;
    }
}
