/*
 * Empty class with no fields, methods or constructors declared.
 */
package com.lorretec;

public class Placeholder {
}
