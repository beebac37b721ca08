package com.lorretec;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.CompatibleWith;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * 每个键可以关联多个值.
 */
@DoNotMock("Use ImmutableMultimap, HashMultimap, or another implementation")
public interface MultiValueMap<K, V> {
    /**
     * 返回此多重映射中键值对的数量
     */
    int size();

    /**
     * 如果此多重映射不包含键值对，则返回{@code true}
     */
    boolean isEmpty();

    /**
     * 如果此多重映射包含指定键的映射，则返回{@code true}
     */
    boolean containsKey(@CheckForNull @CompatibleWith("K") Object key);

    /**
     * 如果此多重映射包含从指定键到指定值的映射，则返回{@code true}
     */
    boolean containsEntry(
            @CheckForNull @CompatibleWith("K") Object key, @CheckForNull @CompatibleWith("V") Object value);

    /**
     * 将键值对存储在此多重映射中.
     */
    @CanIgnoreReturnValue
    boolean put(K key, V value);

    /**
     * 从此多重映射中删除指定的键值对。
     */
    @CanIgnoreReturnValue
    boolean remove(@CheckForNull @CompatibleWith("K") Object key, @CheckForNull @CompatibleWith("V") Object value);

    /**
     * 删除指定键的所有值
     */
    @CanIgnoreReturnValue
    Collection<V> removeAll(@CheckForNull @CompatibleWith("K") Object key);

    /**
     * 从多重映射中删除所有键值对
     */
    void clear();

    // Views

    /**
     * 当前分配给此映射中键的集合.
     */
    Collection<V> get(K key);

    /**
     * 包含此多重映射中所有不同的键.
     */
    Set<K> keySet();

    /**
     * 包含此多重映射中的所有值
     */
    Collection<V> values();

    /**
     * 包含此多重映射中的键值对
     */
    Collection<Map.Entry<K, V>> entries();

    /**
     * 返回从每个键到其值集合的映射视图
     */
    Map<K, Collection<V>> asMap();


}
