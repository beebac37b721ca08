/*
 * Extends `BaseProvider` with one method that returns text.
 */
package com.lorretec;

public interface TextProvider extends BaseProvider {
    String getText();
}
