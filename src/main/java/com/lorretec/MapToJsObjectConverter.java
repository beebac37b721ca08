/*
 * Converts a fixed map of string pairs into a new QuickJS object whose properties are the map's
 * keys and values.
 */
package com.lorretec;

import com.github.tvbox.quickjs.JSObject;
import com.github.tvbox.quickjs.QuickJSContext;

import java.util.HashMap;

public final class MapToJsObjectConverter implements AsyncCallSupport.ValueConverter {
    public final HashMap<String, String> properties;

    public MapToJsObjectConverter(HashMap<String, String> properties) {
        this.properties = properties;
    }

    @Override
    public Object convert(QuickJSContext qjsContext, JSObject obj) {
        HashMap<String, String> headers = properties;
        JSObject jsObject = qjsContext.createNewJSObject();

        if (headers != null) {
            for (String key : headers.keySet()) {
                jsObject.setProperty(key, headers.get(key));
            }
        }

        return jsObject;
    }
}
