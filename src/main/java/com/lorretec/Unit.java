/*
 * An empty result type; callbacks such as switchSite's return INSTANCE.
 */
package com.lorretec;

public final class Unit {
   public static final Unit INSTANCE = new Unit();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
