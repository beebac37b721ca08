/*
 * Loads a URL on whatever thread runs this task, then posts the result or any thrown exception to
 * the callback on the main thread.
 */
package com.lorretec;

public class UrlTask implements Runnable {
    public final String url;
    public final UrlLoader.Callback callback;

    public UrlTask(String url, UrlLoader.Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            final LoadResult result = UrlLoader.load(url);
            // With a null callback the load still runs but its result is dropped.
            if (callback != null) {
                ((AppExecutors) AppExecutors.getInstance()).mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ResultHandler.ResultCallback) callback).onSuccess(result);
                    }
                });
            }
        } catch (final Exception e) {
            e.printStackTrace();
            // The stack trace is printed before posting, so the failure is logged even without a
            // callback.
            if (callback != null) {
                ((AppExecutors) AppExecutors.getInstance()).mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ResultHandler.ResultCallback) callback).onError(e);
                    }
                });
            }

        }
    }
}
