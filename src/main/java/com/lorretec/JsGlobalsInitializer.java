/*
 * Sets up the host API of a QuickJS context. It creates the console and local objects, then binds
 * Java callbacks to console.log, to the globals req, joinUrl, pdfh, pdfa and pd, and to local.get,
 * local.set and local.delete.
 */
package com.lorretec;

import com.github.tvbox.quickjs.JSObject;
import com.github.tvbox.quickjs.QuickJSContext;

public final class JsGlobalsInitializer implements AsyncCallSupport.EngineInitializer {
    public final AsyncCallSupport.JsEngineHolder engineHolder;

    public JsGlobalsInitializer(AsyncCallSupport.JsEngineHolder engineHolder) {
        this.engineHolder = engineHolder;
    }

    @Override
    public final Object initialize(QuickJSContext jsContext, JSObject globalObject) {
        AsyncCallSupport.JsEngineHolder engineHolder = this.engineHolder;
        // This script must run first, because the next line casts the console object it creates,
        // and that object would not exist otherwise.
        engineHolder.context.evaluate("var console = {};");
        ((JSObject) engineHolder.context.getGlobalObject().getProperty("console")).setProperty("log", new JsLogCallback(engineHolder));
        engineHolder.context.getGlobalObject().setProperty("req", new JsHttpFunction(engineHolder));
        engineHolder.context.getGlobalObject().setProperty("joinUrl", new JoinUrlFunction(engineHolder));
        engineHolder.context.getGlobalObject().setProperty("pdfh", new JsStringFunction(engineHolder));
        engineHolder.context.getGlobalObject().setProperty("pdfa", new JsArrayFunction(engineHolder));
        engineHolder.context.getGlobalObject().setProperty("pd", new TextConvertFunction(engineHolder));
        // The same order rule applies to local: the script creates the object before the three
        // storage callbacks are attached to it.
        engineHolder.context.evaluate("var local = {};");
        JSObject localJsObject = ((JSObject) engineHolder.context.getGlobalObject().getProperty("local"));
        localJsObject.setProperty("get", new JsStorageFunction(engineHolder));
        localJsObject.setProperty("set", new JsPrefsCallFunction(engineHolder));
        localJsObject.setProperty("delete", new ClearJsPrefsFunction(engineHolder));
        // The initializer returns null; all its work is in the side effects on the context.
        return null;
    }
}
