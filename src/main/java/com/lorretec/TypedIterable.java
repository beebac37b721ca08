package com.lorretec;

import java.util.Iterator;

 /**
  * Does not extend java.lang.Iterable, so for-each will not accept it.
  */
 public interface TypedIterable<T> {

    /**
     *  Returns an Iterator<T> over the elements in this container.
     */    
    Iterator<T> iterator();
}
