/*
 * Abstract set view whose operations all forward to the multiset held in this$0. That multiset is
 * reached by casting this to BaseMultiset.ElementSetView, so only that subclass can run these
 * methods.
 */
package com.lorretec;

import java.util.Collection;

import javax.annotation.CheckForNull;

public abstract class MultisetElementSet<E> extends AbstractSetView<E>
{
    @Override
    public void clear()
    {
        ((BaseMultiset.ElementSetView) this).this$0.clear();
    }

    @Override
    public boolean contains(final @CheckForNull Object value)
    {
        return ((BaseMultiset.ElementSetView) this).this$0.contains(value);
    }

    @Override
    public boolean containsAll(final Collection<?> collection)
    {
        return ((BaseMultiset.ElementSetView) this).this$0.containsAll(collection);
    }

    @Override
    public boolean isEmpty()
    {
        return ((BaseMultiset.ElementSetView) this).this$0.isEmpty();
    }

    @Override
    public boolean remove(final @CheckForNull Object value)
    {
        // Integer.MAX_VALUE asks for every occurrence to be removed; the result is true when the
        // returned count is positive.
        return ((BaseMultiset.ElementSetView) this).this$0.remove(value, Integer.MAX_VALUE) > 0;
    }

    @Override
    public int size()
    {
        // The size comes from the backing entrySet, not from the multiset's own size().
        return ((BaseMultiset.ElementSetView) this).this$0.entrySet().size();
    }
}
