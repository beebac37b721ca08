/*
 * Script function joinUrl, which resolves a possibly relative address against a base with jsoup.
 */
package com.lorretec;

import com.github.tvbox.quickjs.JSCallFunction;

import org.jsoup.internal.StringUtil;

/** joinUrl(base, url): url resolved against base. */
public class JoinUrlFunction implements JSCallFunction {
    public JoinUrlFunction(AsyncCallSupport.JsEngineHolder holder) {
    }

    @Override
    public Object call(Object... args) {
        return StringUtil.resolve(args[0].toString(), args[1].toString());
    }
}
