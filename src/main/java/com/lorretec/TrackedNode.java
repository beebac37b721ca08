/*
 * An HtmlDocument that also keeps its own HtmlElements list. removeChild drops the item from both
 * the document and that list. clone and copy return the superclass copy cast to TrackedNode.
 */
package com.lorretec;

public class TrackedNode extends HtmlDocument {
    public final HtmlElements items = new HtmlElements();

    public TrackedNode(DocumentContext context, String url, HtmlOptions settings) {
        super(context, url, settings);
    }

    @Override
    public void removeChild(HtmlElement item) {
        super.removeChild(item);
        items.remove(item);
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public TrackedNode copy() {
        return ((TrackedNode) super.copy());
    }
}
