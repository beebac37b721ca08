/*
 * Listener told when a task starts, updates and finishes, each time receiving that task.
 */
package com.lorretec;

import java.util.EventListener;

public interface TaskEventListener extends EventListener {
    void onStart(SessionAttribute task);

    void onFinish(SessionAttribute task);

    void onUpdate(SessionAttribute task);
}
