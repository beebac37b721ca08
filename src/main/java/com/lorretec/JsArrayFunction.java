package com.lorretec;

import com.github.tvbox.quickjs.JSCallFunction;

/** pdfa(html, rule): the HTML of each element the rule matches, as a script array. */
public class JsArrayFunction implements JSCallFunction {
    public final AsyncCallSupport.JsEngineHolder holder;

    public JsArrayFunction(AsyncCallSupport.JsEngineHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object call(Object... args) {
        return new ListToJsArrayConverter(HtmlParser.parseArray(args[0].toString(), args[1].toString().trim()))
                .convert(holder.context, null);
    }
}
