/*
 * Contract of two boolean main-thread queries and paired toWait and toNotify calls.
 */
package com.lorretec;

public interface ThreadSyncHandle
{
    boolean callCreateOnMainThread();
    void toNotify();
    void toWait();
    boolean waitOnMainThread();
}
