/*
 * Walks a singly linked chain of nodes from a given start node, yielding each node's value until a
 * node whose next is null; a null start gives an empty enumeration.
 */
package com.lorretec;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class NodeEnumerator implements Enumeration {
    public final NodeList.Node first;
    public NodeList.Node current;

    public NodeEnumerator(NodeList nodeList, NodeList.Node node) {
        first = node;
        current = first;
    }

    @Override
    public boolean hasMoreElements() {
        return current != null;
    }

    @Override
    public Object nextElement() {

        if (current == null) {
            throw new NoSuchElementException();
        }

        // The cursor advances before the value is returned, so each node is yielded once.
        NodeList.Node currentTemp = current;
        current = current.next;
        return currentTemp.getValue();
    }
}
