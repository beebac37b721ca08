/*
 * A two-step contract: complete marks something done and reset returns it to its prior state.
 */
package com.lorretec;

public interface ResettableCompletion {
    void complete();

    void reset();
}
