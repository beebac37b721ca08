package com.lorretec;

public final class HideViewsRunnable implements Runnable {
    public final LoadQueue loadQueue;

    public HideViewsRunnable(LoadQueue loadQueue) {
        this.loadQueue = loadQueue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoadQueue loadQueue = this.loadQueue;
        loadQueue.animator.setVisibility(8);
        loadQueue.progressBar.setVisibility(8);
        loadQueue.reservedTextView.setVisibility(8);
    }
}
