/*
 * Exposes HtmlParser.parse as a QuickJS-callable function of two arguments, and the constructor
 * ignores its engine holder.
 */
package com.lorretec;

import com.github.tvbox.quickjs.JSCallFunction;

public class JsStringFunction implements JSCallFunction {

    public JsStringFunction(AsyncCallSupport.JsEngineHolder instance) {
    }

    @Override
    public Object call(Object... args) {
        String result = "";
        try {
            // Fewer than two arguments, or a null one, throws inside the try, so the call returns
            // the empty string.
            result = HtmlParser.parse(args[0].toString(), args[1].toString().trim(), "");
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return result;
    }
}
