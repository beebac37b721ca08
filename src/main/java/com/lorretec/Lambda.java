package com.lorretec;

import java.io.Serializable;

/**
 * Base of the function objects that say how many arguments they take.
 */
public abstract class Lambda<R> implements ArityFunction<R>, Serializable {
    private final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }
}
