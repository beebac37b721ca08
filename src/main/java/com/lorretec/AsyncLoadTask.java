/*
 * Loads the named resource through ResourceLoader.load on whatever thread calls run, then posts
 * either onSuccess with the result or onError with the thrown exception to TaskExecutor's
 * mainThread. The callback must be a LoadCallbackImpl, because it is cast to one inside each
 * posted command.
 */
package com.lorretec;

public class AsyncLoadTask implements Runnable {
    public final String name;
    public final ResourceLoader.LoadCallback callback;

    public AsyncLoadTask(String name, ResourceLoader.LoadCallback callback) {
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            final LoadResult result = ResourceLoader.load(name);
            // A null callback means the load still runs but its result or failure is dropped.
            if (callback != null) {
                Runnable command = new Runnable() {
                    @Override
                    public void run() {
                        ((LoadCallbackImpl) callback).onSuccess(result);
                    }
                };
                ((TaskExecutor) TaskExecutor.getInstance()).mainThread.post(command);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            if (callback != null) {
                Runnable command = new Runnable() {
                    @Override
                    public void run() {
                        ((LoadCallbackImpl) callback).onError(e);
                    }
                };
                ((TaskExecutor) TaskExecutor.getInstance()).mainThread.post(command);
            }
        }
    }
}
