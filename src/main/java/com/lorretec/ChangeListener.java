/*
 * Marker listener interface with no methods of its own, extending java.util.EventListener.
 */
package com.lorretec;

import java.util.EventListener;

public interface ChangeListener extends EventListener {
}
