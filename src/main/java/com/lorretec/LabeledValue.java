/*
 * Pairs an IndexedLabel with an optional string tag; the one-argument constructor leaves tag null.
 */
package com.lorretec;

public class LabeledValue {
    public IndexedLabel value;
    public String tag;

    public LabeledValue(IndexedLabel value) {
        this.value = value;
        this.tag = null;
    }

    public LabeledValue(IndexedLabel value, String tag) {
        this.value = value;
        this.tag = tag;
    }
}
