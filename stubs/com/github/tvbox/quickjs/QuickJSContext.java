/*
 * Each call enters a Rhino Context for the current thread and exits it in a finally, while the
 * scope lives on between calls. Scripts that the native QuickJS engine accepts, such as ones with
 * import statements, can fail to parse here.
 */
package com.github.tvbox.quickjs;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

/**
 * Stands in for QuickJSContext of the QuickJS Java binding (com.github.tvbox.quickjs, not served):
 * one script scope, run by Mozilla Rhino (ES5 with part of ES6; no ES modules or classes).
 */
public class QuickJSContext {
    ScriptableObject scope;

    public static QuickJSContext create() {
        QuickJSContext context = new QuickJSContext();
        Context cx = enter();
        try {
            context.scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
        return context;
    }

    static Context enter() {
        Context cx = Context.enter();
        cx.setLanguageVersion(Context.VERSION_ES6);
        // Android has no class generation: interpret.
        cx.setOptimizationLevel(-1);
        return cx;
    }

    public void destroyContext() {
        // Here this only drops the scope and frees nothing, whereas the binding's destroyContext
        // frees the native QuickJS context.
        scope = null;
    }

    public Object evaluate(String script) {
        return evaluate(script, "script");
    }

    /** Runs the script that JSModule's loader gives for the name, as a plain script. */
    public Object evaluateModule(String moduleName) {
        return evaluate(JSModule.loader.getModuleScript(moduleName), moduleName);
    }

    Object evaluate(String script, String name) {
        Context cx = enter();
        try {
            return toJava(cx.evaluateString(scope, script, name, 1, null), scope);
        } finally {
            Context.exit();
        }
    }

    public JSObject getGlobalObject() {
        return new JSObject(this, scope);
    }

    public JSObject createNewJSObject() {
        Context cx = enter();
        try {
            return new JSObject(this, cx.newObject(scope));
        } finally {
            Context.exit();
        }
    }

    public JSArray createNewJSArray() {
        Context cx = enter();
        try {
            return new JSArray(this, cx.newArray(scope, 0));
        } finally {
            Context.exit();
        }
    }

    public String stringify(JSObject object) {
        Context cx = enter();
        try {
            Object json = NativeJSON.stringify(cx, scope, object.value, null, null);
            return Undefined.isUndefined(json) ? null : json.toString();
        } finally {
            Context.exit();
        }
    }

    Object toJava(Object value, Scriptable owner) {
        if (value == null || Undefined.isUndefined(value) || value == Scriptable.NOT_FOUND) {
            return null;
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Wrapper) {
            return ((Wrapper) value).unwrap();
        }
        if (value instanceof Function) {
            return new JSFunction(this, (Function) value, owner);
        }
        if (value instanceof NativeArray) {
            return new JSArray(this, (Scriptable) value);
        }
        if (value instanceof Scriptable) {
            return new JSObject(this, (Scriptable) value);
        }
        return value;
    }

    Object toJs(Object value) {
        if (value instanceof JSObject) {
            return ((JSObject) value).value;
        }
        if (value instanceof JSCallFunction) {
            HostFunction function = new HostFunction(this, (JSCallFunction) value);
            ScriptRuntime.setFunctionProtoAndParent(function, scope);
            return function;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        return Context.javaToJS(value, scope);
    }

    /** A Java host function seen from scripts. */
    static final class HostFunction extends BaseFunction {
        final QuickJSContext context;
        final JSCallFunction function;

        HostFunction(QuickJSContext context, JSCallFunction function) {
            this.context = context;
            this.function = function;
        }

        @Override
        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            Object[] javaArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                javaArgs[i] = context.toJava(args[i], null);
            }
            return context.toJs(function.call(javaArgs));
        }
    }
}
