package com.lorretec;

import java.io.Serializable;
import com.google.common.collect.Ordering;

public final class UsingToStringOrdering extends Ordering<Object> implements Serializable {
    private static final long serialVersionUID = 0;
    public static final UsingToStringOrdering INSTANCE = new UsingToStringOrdering();

    @Override // com.lorretec.Ordering, java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return obj.toString().compareTo(obj2.toString());
    }

    private Object readResolve() {
        return INSTANCE;
    }

    public String toString() {
        return "Ordering.usingToString()";
    }
}
