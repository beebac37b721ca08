/*
 * Map key that pairs a target, compared by identity, with a TrackInfo4, compared by equals.
 * hashCode adds the target's hash to info.key's hash. The volatile active flag starts true and
 * takes no part in equality.
 */
package com.lorretec;

public final class TaskKey {
    public final Object target;
    public final TrackInfo4 info;
    public volatile boolean active;

    public TaskKey(Object target, TrackInfo4 info) {
        this.target = target;
        this.info = info;
        this.active = true;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return (obj instanceof TaskKey) && this.target == ((TaskKey) obj).target && this.info.equals(((TaskKey) obj).info);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.target.hashCode() + this.info.key.hashCode();
    }
}
