/*
 * Declares one accessor that returns the annotations attached to an item.
 */
package com.lorretec;

import java.lang.annotation.Annotation;
import java.util.List;

public interface AnnotatedItem {

    /**
     * @return 所有的注解
     */
    List<Annotation> getAnnotations();

}
