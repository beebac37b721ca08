/*
 * Adds no members, so implementing it only requires PlayerState.
 */
package com.lorretec;

public interface SimpleListener extends PlayerState {
}
