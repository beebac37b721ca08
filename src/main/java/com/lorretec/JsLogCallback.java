/*
 * Logging function for scripts: it joins all arguments with no separator, writes null arguments as
 * "null", prints the result to standard output and returns null; ("a", null, 3) prints "JSEngine
 * >>> anull3".
 */
package com.lorretec;

import com.github.tvbox.quickjs.JSCallFunction;

public class JsLogCallback implements JSCallFunction {
    public JsLogCallback(AsyncCallSupport.JsEngineHolder console) {
    }

    @Override
    public Object call(Object... args) {
        StringBuilder logBuilder = new StringBuilder();
        for (Object arg : args) {
            logBuilder.append(arg == null ? "null" : arg.toString());
        }
        System.out.println("JSEngine >>> " + logBuilder);
        return null;
    }
}
