package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

/**
 * Stands in for ExoPlayer's RTMP extension (extension-rtmp, not served at 2.19.1; it wraps a
 * native librtmp). Its sources refuse to open, so an rtmp:// stream ends in a clean player error.
 */
public final class RtmpDataSourceFactory implements DataSource.Factory {

    public RtmpDataSourceFactory(@Nullable TransferListener listener) {
    }

    @Override
    public DataSource createDataSource() {
        return new UnsupportedDataSource();
    }

    static final class UnsupportedDataSource implements DataSource {
        private Uri uri;

        @Override
        public void addTransferListener(TransferListener transferListener) {
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            throw new IOException("RTMP is not supported: " + uri);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            throw new IOException("RTMP is not supported");
        }

        @Nullable
        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() {
            uri = null;
        }
    }
}
