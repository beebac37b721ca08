/*
 * Leaf node holding raw data text. It writes that text to HTML output when the node opens and
 * writes nothing when it closes, and its node name is "#data".
 */
package com.lorretec;

import java.io.IOException;

public class DataNode extends LeafNode {
    public DataNode(String str) {
        value = str;
    }

    @Override
    public HtmlElement cloneNode() {
        return (DataNode) super.cloneNode();
    }

    @Override
    public void outerHtmlHead(Appendable appendable, int i, HtmlDocument.OutputSettings settings) throws IOException {
        // coreValue is appended exactly as stored; this method applies no escaping.
        appendable.append(coreValue());
    }

    @Override
    public void outerHtmlTail(Appendable appendable, int i, HtmlDocument.OutputSettings settings) {
    }

    @Override
    public Object clone() {
        return (DataNode) super.cloneNode();
    }

    @Override
    public String nodeName() {
        return "#data";
    }

    @Override
    public String toString() {
        return outerHtml();
    }
}
