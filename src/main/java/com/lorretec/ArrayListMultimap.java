package com.lorretec;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ArrayListMultimap<K, V> extends AbstractListMultimap<K, V> {
    private static final long serialVersionUID = 0L;
    public transient int expectedValuesPerKey;

    public ArrayListMultimap() {
        this(12, 3);
    }

    public ArrayListMultimap(int expectedKeys, int expectedValuesPerKey) {
        super(MapFactory.createWithExpectedSize(expectedKeys));
        BufferFactory.checkNonnegative(expectedValuesPerKey, "expectedValuesPerKey");
        this.expectedValuesPerKey = expectedValuesPerKey;
    }

    public static <K, V> ArrayListMultimap<K, V> create() {
        return new ArrayListMultimap<>(12, 3);
    }

    public static <K, V> ArrayListMultimap<K, V> create(int expectedKeys, int expectedValuesPerKey) {
        return new ArrayListMultimap<>(expectedKeys, expectedValuesPerKey);
    }

    public static <K, V> ArrayListMultimap<K, V> create(MultiValueMap<? extends K, ? extends V> multimap) {
        ArrayListMultimap<K, V> result = new ArrayListMultimap<>(multimap.keySet().size(),
                multimap instanceof ArrayListMultimap
                        ? ((ArrayListMultimap<?, ?>) multimap).expectedValuesPerKey
                        : 3);
        result.putAll(multimap);
        return result;
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        expectedValuesPerKey = 3;
        int distinctKeys = stream.readInt();
        setMap(MapFactory.create());
        for (int i = 0; i < distinctKeys; i++) {
            @SuppressWarnings("unchecked") K key = (K) stream.readObject();
            Collection<V> values = get(key);
            int valueCount = stream.readInt();
            for (int j = 0; j < valueCount; j++) {
                @SuppressWarnings("unchecked") V value = (V) stream.readObject();
                values.add(value);
            }
        }
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        BufferFactory.writeMultimap(this, stream);
    }

    @Override
    public List<V> createCollection() {
        return new ArrayList<>(expectedValuesPerKey);
    }

    @Deprecated
    public void trimToSize() {
        for (Collection<V> collection : backingMap().values()) {
            @SuppressWarnings("unchecked") ArrayList<V> list = (ArrayList<V>) collection;
            list.trimToSize();
        }
    }
}
