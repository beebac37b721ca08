package com.lorretec;

/**
     * A functional interface (callback) that computes a value based on four parameters.
     *
     * @param <P1> the first value type
     * @param <P2> the second value type
     * @param <P3> the third value type
     * @param <P4> the fourth value type
     * @param <R>  the result type
     */
    public interface Function4<P1, P2, P3, P4, R> extends Function<R> {
        /**
         * Computes a value based on four parameters.
         *
         * @param param1 the first parameter
         * @param param2 the second parameter
         * @param param3 the third parameter
         * @param param4 the fourth parameter
         * @return the value
         */
        R invoke(P1 param1, P2 param2, P3 param3, P4 param4);
    }
