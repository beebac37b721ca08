/*
 * Abstraction for dispatching tasks, with a check for thread shortage.
 */
package com.lorretec;

/**
 * 任务分发抽象
 */
public interface TaskDispatcher {
     boolean isLowOnThreads();
     boolean dispatch(Runnable task);
}
