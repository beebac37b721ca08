/*
 * Outcome callback: either success, or an error that carries the exception.
 */
package com.lorretec;

public interface LoadCallback {
    void onSuccess();

    void onError(Exception e);
}
