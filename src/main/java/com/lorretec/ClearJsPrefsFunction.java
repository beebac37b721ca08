/*
 * Exposes a script-callable function that deletes one key from a per-engine preferences file and
 * commits the change synchronously.
 */
package com.lorretec;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.quickjs.JSCallFunction;

public class ClearJsPrefsFunction implements JSCallFunction {
    public ClearJsPrefsFunction(AsyncCallSupport.JsEngineHolder holder) {
    }

    @Override // com.github.tvbox.quickjs.JSCallFunction
    public Object call(Object... args) {
        // args[0] selects the file js_engine_ plus its string form, args[1] is the key, and mode 0
        // keeps the file private to the app.
        App.instance.getSharedPreferences("js_engine_" + args[0].toString(), 0).edit().remove(args[1].toString()).commit();
        return null;
    }
}
