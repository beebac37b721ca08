package com.lorretec;

import java.util.Set;

import javax.annotation.CheckForNull;

public class FilteredSet<E> extends CollectionHelpers.FilteredCollection<E> implements Set<E> {
    public FilteredSet(Set<E> unfiltered, Predicate<? super E> predicate) {
        super(unfiltered, predicate);
    }

    @Override
    public boolean equals(@CheckForNull Object object) {
        return CollectionHelpers.setEquals(this, object);
    }

    @Override
    public int hashCode() {
        return CollectionHelpers.hashCodeImpl(this);
    }
}
