/*
 * Writes a text node out as a CDATA section. The head appends the opening marker and the whole
 * text as it stands, the tail appends the closing marker, and cloning keeps the CDataNode type.
 */
package com.lorretec;

import java.io.IOException;

public class CDataNode extends TextNode {

    public CDataNode(String str) {
        super(str);
    }

    @Override
    public String nodeName() {
        return "#cdata";
    }

    @Override
    public void outerHtmlHead(Appendable accum, int i, Document.OutputSettings out) throws IOException {
        accum.append("<![CDATA[").append(getWholeText());
    }

    @Override
    public void outerHtmlTail(Appendable appendable, int i, Document.OutputSettings out) {
        // The tail cannot throw IOException, so a failed write is wrapped in
        // SerializationException.
        try {
            appendable.append("]]>");
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public Object clone() {
        return this.doClone();
    }

    @Override
    public CDataNode doClone() {
        return (CDataNode) super.doClone();
    }
}
