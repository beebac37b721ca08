package com.github.tvbox.quickjs;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** Stands in for the QuickJS binding's JSObject (not served): a script object of a QuickJSContext. */
public class JSObject {
    final QuickJSContext context;
    final Scriptable value;

    JSObject(QuickJSContext context, Scriptable value) {
        this.context = context;
        this.value = value;
    }

    /** Strings, numbers and booleans come as Java values, objects as JSObject, functions as JSFunction. */
    public Object getProperty(String name) {
        QuickJSContext.enter();
        try {
            return context.toJava(ScriptableObject.getProperty(value, name), value);
        } finally {
            Context.exit();
        }
    }

    public void setProperty(String name, Object property) {
        QuickJSContext.enter();
        try {
            ScriptableObject.putProperty(value, name, context.toJs(property));
        } finally {
            Context.exit();
        }
    }
}
