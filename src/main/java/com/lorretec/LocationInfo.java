/*
 * Reports a position as a line number and a column number.
 */
package com.lorretec;

public interface LocationInfo {
    int getColumnNumber();

    int getLineNumber();
}
