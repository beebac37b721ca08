/*
 * Fills one shared BufferCache with nine HTTP method names, pairing each with its own number from
 * 1 to 9.
 */
package com.lorretec;

public class HttpMethods {
    public static final BufferCache methodRegistry = new BufferCache();
    /**
     * Field initializers and static blocks run in source order, so GET is added before the block
     * below; only GET's result is kept.
     */
    public static final Buffer2 GET_METHOD = methodRegistry.add("GET", 1);

    static {
        methodRegistry.add("POST", 2);
        methodRegistry.add("HEAD", 3);
        methodRegistry.add("PUT", 4);
        methodRegistry.add("OPTIONS", 5);
        methodRegistry.add("DELETE", 6);
        methodRegistry.add("TRACE", 7);
        methodRegistry.add("CONNECT", 8);
        methodRegistry.add("MOVE", 9);
    }
}
