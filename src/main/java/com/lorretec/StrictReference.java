/*
 * Equal only to another StrictReference; after that check, the parent's equals decides.
 */
package com.lorretec;

public class StrictReference extends BaseReference {


    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof StrictReference)) return false;
        return super.equals(obj);
    }

}
