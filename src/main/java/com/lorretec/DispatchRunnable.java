/*
 * Runnable that reports one stored item to the converter's listener as progress when it runs, so
 * the report can be posted elsewhere.
 */
package com.lorretec;

public class DispatchRunnable implements Runnable {
    public final DispatchItem item;
    public final DownloadFileConverter converter;

    public DispatchRunnable(DownloadFileConverter downloadFileConverter, DispatchItem dispatchItem) {
        this.converter = downloadFileConverter;
        this.item = dispatchItem;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.converter.listener.onProgress(this.item);
    }
}
