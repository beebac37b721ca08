/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorretec;

public class Placeholder3 {
}
