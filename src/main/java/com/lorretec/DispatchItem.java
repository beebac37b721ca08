package com.lorretec;

import java.io.Serializable;

/**
 * Progress of an upload or download: bytes so far out of the total (-1 when unknown).
 */
public class DispatchItem implements Serializable {
    public String tag;
    public String url;
    public String fileName;
    public String filePath;
    public int status;
    public long totalSize;
    public long currentSize;
    public float fraction;

    public interface Action {
        void call(DispatchItem progress);
    }

    public static DispatchItem changeProgress(DispatchItem progress, long writeSize, Action action) {
        progress.currentSize += writeSize;
        if (progress.totalSize > 0) {
            progress.fraction = progress.currentSize * 1.0f / progress.totalSize;
        }
        action.call(progress);
        return progress;
    }
}
