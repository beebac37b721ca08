/*
 * Exposes an HTML parse call to the JavaScript engine. The first three arguments are stringified
 * and the second is trimmed. Any failure, including fewer than three arguments, is printed and
 * yields an empty string.
 */
package com.lorretec;

import com.github.tvbox.quickjs.JSCallFunction;

public class TextConvertFunction implements JSCallFunction {
    public TextConvertFunction(AsyncCallSupport.JsEngineHolder scope) {
    }

    @Override
    public Object call(Object... objArr) {
        String str = "";
        try {
            str = HtmlParser.parse(objArr[0].toString(),
                    objArr[1].toString().trim(),
                    objArr[2].toString());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return str;
    }
}
