package com.github.tvbox.quickjs;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/** Stands in for the QuickJS binding's JSFunction (not served): a script function, called on the object it was read from. */
public class JSFunction extends JSObject {
    final Scriptable owner;

    JSFunction(QuickJSContext context, Function value, Scriptable owner) {
        super(context, value);
        this.owner = owner;
    }

    public Object call(Object... args) {
        Context cx = QuickJSContext.enter();
        try {
            Object[] jsArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                jsArgs[i] = context.toJs(args[i]);
            }
            Scriptable self = owner != null ? owner : context.scope;
            return context.toJava(((Function) value).call(cx, context.scope, self, jsArgs), null);
        } finally {
            Context.exit();
        }
    }
}
