/*
 * A zero-argument function object whose invoke creates a new AppExecutors; AppExecutors passes
 * INSTANCE to its lazy holder.
 */
package com.lorretec;

public final class AppExecutorsFactory extends Lambda<AppExecutors> implements Function0<AppExecutors> {
    public static final AppExecutorsFactory INSTANCE = new AppExecutorsFactory();

    public AppExecutorsFactory() {
        super(0);
    }

    @Override
    public final AppExecutors invoke() {
        return new AppExecutors();
    }
}
