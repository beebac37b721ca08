/*
 * Script-callable read from per-namespace SharedPreferences: args[0] picks the file
 * "js_engine_<arg>", args[1] picks the key, and a missing key returns an empty string.
 */
package com.lorretec;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.quickjs.JSCallFunction;

public class JsStorageFunction implements JSCallFunction {
    public JsStorageFunction(AsyncCallSupport.JsEngineHolder jsEngineHolder) {
    }

    @Override
    public Object call(Object... args) {
        SharedPreferences sharedPreferences = App.instance.getSharedPreferences("js_engine_"+args[0].toString(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(args[1].toString(), "");
    }
}
