/*
 * Holds the result of a startup sort: the ordered initializer list, initializers by key, and each
 * key's child keys. equals, hashCode and toString all cover the same three fields, with null
 * fields allowed.
 */
package com.lorretec;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * 启动排序实体
 */
public final class StartupSortStore {
    public final List<StartupInitializer<?>> result;
    public final Map<String, StartupInitializer<?>> startupMap;
    public final Map<String, List<String>> startupChildrenMap;

    public StartupSortStore(List<StartupInitializer<?>> result, Map<String, ? extends StartupInitializer<?>> startupMap, Map<String, ? extends List<String>> startupChildrenMap) {
        this.result = result;
        // The cast through raw Map only changes the wildcard type; the same map objects are
        // stored, not copied.
        this.startupMap = (Map<String, StartupInitializer<?>>) (Map) startupMap;
        this.startupChildrenMap = (Map<String, List<String>>) (Map) startupChildrenMap;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StartupSortStore) {
                StartupSortStore that = (StartupSortStore)other;
                // Intrinsics.areEqual is a null-safe equals, so two stores with the same null
                // fields compare equal.
                return Intrinsics.areEqual(this.result, that.result) && Intrinsics.areEqual(this.startupMap, that.startupMap) && Intrinsics.areEqual(this.startupChildrenMap, that.startupChildrenMap);
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List resultList = this.result;
        int childrenHash = 0;
        // The hash is (h(result) * 31 + h(startupMap)) * 31 + h(startupChildrenMap), with a null
        // field counting as 0; a store with all three fields null hashes to 0.
        int hash = (resultList != null ? resultList.hashCode() : 0) * 31;
        Map map = this.startupMap;
        hash = (hash + (map != null ? map.hashCode() : 0)) * 31;
        map = this.startupChildrenMap;
        if (map != null) {
            childrenHash = map.hashCode();
        }

        return hash + childrenHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StartupSortStore(result=");
        builder.append(this.result);
        builder.append(", startupMap=");
        builder.append(this.startupMap);
        builder.append(", startupChildrenMap=");
        builder.append(this.startupChildrenMap);
        builder.append(")");
        return builder.toString();
    }
}
