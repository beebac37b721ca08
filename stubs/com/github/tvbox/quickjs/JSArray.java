package com.github.tvbox.quickjs;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** Stands in for the QuickJS binding's JSArray (not served): a script array. */
public class JSArray extends JSObject {
    JSArray(QuickJSContext context, Scriptable value) {
        super(context, value);
    }

    public void set(Object item, int index) {
        QuickJSContext.enter();
        try {
            ScriptableObject.putProperty(value, index, context.toJs(item));
        } finally {
            Context.exit();
        }
    }
}
