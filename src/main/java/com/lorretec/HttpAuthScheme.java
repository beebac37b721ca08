/*
 * Authentication scheme type that adds no members to LifeCycle.
 */
package com.lorretec;

public interface HttpAuthScheme extends LifeCycle {
}
