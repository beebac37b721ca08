/*
 * Base for nodes that carry a quantifier, NONE by default. Equality looks only at the quantifier
 * and handles null, so any two QuantifiedNode instances with equal quantifiers are equal, even
 * across subclasses.
 */
package com.lorretec;

public abstract class QuantifiedNode {

    public Quantifier quantifier = Quantifier.NONE;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) { return true; }
        if (!(obj instanceof QuantifiedNode)) { return false; }
        QuantifiedNode other = (QuantifiedNode) obj;
        if (quantifier == null) {
            if (other.quantifier != null) return false;
        } else if (!quantifier.equals(other.quantifier)) { return false; }
        return true;
    }
}
