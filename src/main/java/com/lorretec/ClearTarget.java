/*
 * Names three clearable targets: COOKIE, URL and SSL.
 */
package com.lorretec;

public enum ClearTarget {
    COOKIE,
    URL,
    SSL
}
