/*
 * Declares no members, so implementing it only adds this type.
 */
package com.lorretec;

public interface TagInterface { }
