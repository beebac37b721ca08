/*
 * Raw Iterator subtype that adds no members of its own.
 */
package com.lorretec;

import java.util.Iterator;

public interface ItemIterator extends Iterator {

}
