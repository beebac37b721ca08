/*
 * JS-callable function that stores a string preference. args[0] selects the preferences file
 * "js_engine_" plus args[0], args[1] is the key, and args[2] is the value. commit writes
 * synchronously, and the function returns null.
 */
package com.lorretec;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.quickjs.JSCallFunction;

public class JsPrefsCallFunction implements JSCallFunction {

    public JsPrefsCallFunction(AsyncCallSupport.JsEngineHolder engine) {
    }

    @Override
    public Object call(Object... args) {
        App.instance.getSharedPreferences("js_engine_" + args[0].toString(), 0).edit()
                .putString(args[1].toString(), args[2].toString())
                .commit();
        return null;
    }
}
