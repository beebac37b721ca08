/*
 * A marker interface that adds no members to BaseListener.
 */
package com.lorretec;

public interface ContentListener extends BaseListener {
}
