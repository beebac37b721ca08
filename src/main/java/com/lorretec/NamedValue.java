/*
 * Holds a name and a filter holder, and decides which dispatch values are accepted.
 */
package com.lorretec;

public class NamedValue {
    public String name;
    public transient FilterHolder context;

    public boolean accepts(int dispatch) {
        // Dispatch 16 reads context, so context must be set before that call.
        return dispatch == 1 || (dispatch == 16 && this.context.enabled);
    }

    @Override
    public String toString() {
        return String.valueOf(Strings.describe(null)) + "/" + String.valueOf(Strings.describe(null)) + "==0=>" + this.name;
    }
}
