package com.lorretec;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.CompatibleWith;
import com.google.errorprone.annotations.DoNotCall;
import com.google.errorprone.annotations.concurrent.LazyInit;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class ImmutableMultiset<E> extends AbstractMultiset<E> implements Multiset<E> {
    @LazyInit
    @CheckForNull
    public transient ImmutableCollectionBase<Entry<E>> entrySetCache;
    @LazyInit
    @CheckForNull
    public transient ImmutableList<E> asListCache;

    public static <E> ImmutableMultiset<E> of() {
        return (ImmutableMultiset<E>) RegularImmutableMultiset.EMPTY;
    }

    public static <E> ImmutableMultiset<E> of(E e1) {
        return ofElements(e1);
    }

    public static <E> ImmutableMultiset<E> of(E e1, E e2) {
        return ofElements(e1, e2);
    }

    public static <E> ImmutableMultiset<E> of(E e1, E e2, E e3) {
        return ofElements(e1, e2, e3);
    }

    public static <E> ImmutableMultiset<E> of(E e1, E e2, E e3, E e4) {
        return ofElements(e1, e2, e3, e4);
    }

    public static <E> ImmutableMultiset<E> of(E e1, E e2, E e3, E e4, E e5) {
        return ofElements(e1, e2, e3, e4, e5);
    }

    public static <E> ImmutableMultiset<E> of(
            E e1, E e2, E e3, E e4, E e5, E e6, E... others) {
        ImmutableMultiset.Builder<E> builder = new ImmutableMultiset.Builder<>(4);
        builder.addCopies(e1, 1);
        return builder.addElement(e2).addElement(e3).addElement(e4).addElement(e5).addElement(e6).addAll(others).build();
    }

    public static <E> ImmutableMultiset.Builder<E> builder() {
        return new ImmutableMultiset.Builder<>(4);
    }

    public static <E> ImmutableMultiset<E> copyOf(E[] elements) {
        return ofElements(elements);
    }

    public static <E> ImmutableMultiset<E> ofElements(E... elements) {
        ImmutableMultiset.Builder<E> builder = new ImmutableMultiset.Builder<>(4);
        for (E element : elements) {
            builder.add(element);
        }
        return builder.build();
    }

    public static <E> ImmutableMultiset<E> copyOf(Iterable<? extends E> elements) {
        if (elements instanceof ImmutableMultiset) {
            @SuppressWarnings("unchecked") ImmutableMultiset<E> result = (ImmutableMultiset<E>) elements;
            if (!result.isPartialView()) {
                return result;
            }
        }

        boolean isMultiset = elements instanceof Multiset;
        int distinct = isMultiset ? ((Multiset<?>) elements).elementSet().size() : 11;
        ImmutableMultiset.Builder<E> builder = new ImmutableMultiset.Builder<>(distinct);
        Objects.requireNonNull(builder.contents);

        if (isMultiset) {
            Multiset<? extends E> multiset = (Multiset<? extends E>) elements;
            CompactHashMultiset<? extends E> backingMultiset = null;

            if (multiset instanceof RegularImmutableMultiset) {
                RegularImmutableMultiset<? extends E> regular =
                        (RegularImmutableMultiset<? extends E>) multiset;
                backingMultiset = regular.contents;
            } else if (multiset instanceof MapBasedMultiset) {
                backingMultiset = ((MapBasedMultiset) multiset).backingMap;
            }
            if (backingMultiset != null) {
                builder.contents.ensureCapacity(Math.max(builder.contents.size, backingMultiset.size));
                for (int i = backingMultiset.firstIndex(); i >= 0; i = backingMultiset.getSuccessorIndex(i)) {
                    builder.addCopies(
                            backingMultiset.getElementAt(i), backingMultiset.getCountAt(i));
                }
            } else {
                Set<? extends Entry<? extends E>> entries = multiset.entrySet();
                builder.contents.ensureCapacity(Math.max(builder.contents.size, entries.size()));
                for (Entry<? extends E> entry : multiset.entrySet()) {
                    builder.addCopies(entry.getElement(), entry.getCount());
                }
            }
        } else {
            for (E e : elements) {
                builder.add(e);
            }
        }
        return builder.build();
    }

    public static <E> ImmutableMultiset<E> copyOf(Iterator<? extends E> elements) {
        ImmutableMultiset.Builder<E> builder = new ImmutableMultiset.Builder<>(4);
        while (elements.hasNext()) {
            builder.add(elements.next());
        }
        return builder.build();
    }

    public static <E> ImmutableMultiset<E> copyFromEntries(Collection<? extends Entry<? extends E>> entries) {
        int initialDistinctSize = entries.size();
        CompactHashMultiset<E> contents = new CompactHashMultiset<>(initialDistinctSize);
        for (Entry<? extends E> entry : entries) {
            E e = entry.getElement();
            int count = entry.getCount();
            Objects.requireNonNull(contents);
            int addCount = count;
            if (addCount == 0) {
                continue;
            }
            if (false) {
                contents = new CompactHashMultiset<>(contents);
            }
            Objects.requireNonNull(e);
            contents.add(e, contents.count(e) + addCount);
        }
        Objects.requireNonNull(contents);
        if (contents.size == 0) {
            return of();
        }
        return new RegularImmutableMultiset<>(contents);
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        UnmodifiableIterator<Entry<E>> entryIterator = entrySet().iterator();
        return new ElementIterator<>(entryIterator);
    }

    @Override
    public boolean contains(@CheckForNull Object object) {
        return count(object) > 0;
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        for (Entry<E> entry : entrySet()) {
            Arrays.fill(dst, offset, offset + entry.getCount(), entry.getElement());
            offset += entry.getCount();
        }
        return offset;
    }

    @CanIgnoreReturnValue
    @Deprecated
    @Override
    @DoNotCall("Always throws UnsupportedOperationException")
    public final int add(E element, int occurrences) {
        throw new UnsupportedOperationException();
    }

    @CanIgnoreReturnValue
    @Deprecated
    @Override
    @DoNotCall("Always throws UnsupportedOperationException")
    public final int remove(@CheckForNull Object element, int occurrences) {
        throw new UnsupportedOperationException();
    }

    @CanIgnoreReturnValue
    @Deprecated
    @Override
    @DoNotCall("Always throws UnsupportedOperationException")
    public final boolean setCount(E element, int oldCount, int newCount) {
        throw new UnsupportedOperationException();
    }

    @CanIgnoreReturnValue
    @Deprecated
    @Override
    @DoNotCall("Always throws UnsupportedOperationException")
    public final int setCount(E element, int count) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList<E> asList() {
        ImmutableList<E> result = asListCache;
        return (result == null) ? (asListCache = super.asList()) : result;
    }

    @Override
    public boolean equals(@CheckForNull Object object) {
        return CollectionHelpers.multisetEquals(this, object);
    }

    @Override
    public int hashCode() {
        return CollectionHelpers.hashCodeImpl(entrySet());
    }

    @Override
    public String toString() {
        return entrySet().toString();
    }

    @Override
    public abstract int count(@CheckForNull @CompatibleWith("E") Object element);

    @Override
    public abstract ImmutableCollectionBase<E> elementSet();

    public abstract Entry<E> getEntry(int index);

    @Override
    public ImmutableCollectionBase<Entry<E>> entrySet() {
        ImmutableCollectionBase<Entry<E>> es = entrySetCache;
        return (es == null) ? (entrySetCache = isEmpty() ? ImmutableCollectionBase.of() : new EntrySet()) : es;
    }

    public final class EntrySet extends ImmutableSetView<Entry<E>> {
        private static final long serialVersionUID = 0L;

        @Override
        public boolean isPartialView() {
            return ImmutableMultiset.this.isPartialView();
        }

        @Override
        public Entry<E> get(int index) {
            return ImmutableMultiset.this.getEntry(index);
        }

        @Override
        public int size() {
            return ImmutableMultiset.this.elementSet().size();
        }

        @Override
        public boolean contains(@CheckForNull Object o) {
            if (o instanceof Entry) {
                Entry<?> entry = (Entry<?>) o;
                if (entry.getCount() <= 0) {
                    return false;
                }
                int count = ImmutableMultiset.this.count(entry.getElement());
                return count == entry.getCount();
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ImmutableMultiset.this.hashCode();
        }

        @Override
        public Object writeReplace() {
            return new EntrySetSerializedForm<>(ImmutableMultiset.this);
        }
    }

    @Override
    public abstract Object writeReplace();

    public static class EntrySetSerializedForm<E> implements Serializable {
        public final ImmutableMultiset<E> multiset;

        public EntrySetSerializedForm(ImmutableMultiset<E> multiset) {
            this.multiset = multiset;
        }

        public Object readResolve() {
            return multiset.entrySet();
        }
    }

    public static class Builder<E> extends BaseImmutableCollection.ImmutableCollectionBuilder<E> {
        @CheckForNull
        public CompactHashMultiset<E> contents;

        public Builder(int expectedSize) {
            this.contents = new CompactHashMultiset<>(expectedSize);
        }

        @CanIgnoreReturnValue
        public BaseImmutableCollection.ImmutableCollectionBuilder<E> add(E element) {
            return addElement(element);
        }

        @CanIgnoreReturnValue
        public ImmutableMultiset.Builder<E> addElement(E element) {
            return addCopies(element, 1);
        }

        @CanIgnoreReturnValue
        public ImmutableMultiset.Builder<E> addAll(E... elements) {
            for (E element : elements) {
                add(element);
            }
            return this;
        }

        public ImmutableMultiset<E> build() {
            Objects.requireNonNull(contents);
            if (contents.size == 0) {
                return of();
            }
            built = true;
            return new RegularImmutableMultiset<>(contents);
        }

        @CanIgnoreReturnValue
        public ImmutableMultiset.Builder<E> addCopies(E element, int occurrences) {
            Objects.requireNonNull(contents);
            if (occurrences == 0) {
                return this;
            }
            if (built) {
                contents = new CompactHashMultiset<>(contents);
            }
            built = false;
            Objects.requireNonNull(element);
            contents.add(element, contents.count(element) + occurrences);
            return this;
        }

        public boolean built = false;
    }
}
