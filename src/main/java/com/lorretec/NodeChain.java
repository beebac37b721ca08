/*
 * Holds an evaluator fixed at construction, plus head and tail documents that start out null.
 */
package com.lorretec;

import javax.annotation.Nullable;

public class NodeChain implements NodeFilter {

    @Nullable
    public HtmlDocument head = null;

    @Nullable
    public HtmlDocument tail = null;

    public final Evaluator owner;

    public NodeChain(Evaluator owner) {
        this.owner = owner;
    }
}
