package com.lorretec;

/**
 * Both callbacks fire after the change. index is the position the node has or had.
 */
public interface ItemChangeListener {
    /**
     * 节点插入后调用。
     *
     * @param node The node which was inserted.
     * @param index The index at which the node is inserted.
     */
    void onItemInserted(HtmlElement node, int index);

    /**
     * 节点删除后调用。
     *
     * @param node The node which was removed.
     * @param index The index at which the node was.
     */
    void onItemRemoved(HtmlElement node, int index);
}
