package com.lorretec;

import android.content.Context;

import com.github.catvod.crawler.Spider;
import com.github.tvbox.quickjs.JSFunction;
import com.github.tvbox.quickjs.JSObject;
import com.github.tvbox.quickjs.QuickJSContext;

import java.util.HashMap;
import java.util.List;

/**
 * The spider of a JS site: runs the site's script in the site key's engine and calls its
 * functions init(ext), home(filter), category(tid, pg, filter, extend), detail(id),
 * search(wd, quick), play(flag, id, vipFlags) and extResult(key, value). They are read from the
 * script's __JS_SPIDER__ object, or else from its globals; each reply is a JSON string (an object
 * is turned into one). A missing function gives "".
 */
public class JsSpider extends Spider {
    public final String key;
    public final String api;
    public AsyncCallSupport.JsEngineHolder holder;

    public JsSpider(String key, String api) {
        this.key = key;
        this.api = api;
    }

    @Override
    public void init(Context context, String extend) {
        holder = AsyncCallSupport.getInstance().getHolder(key);
        final AsyncCallSupport.JsEngineHolder engineHolder = holder;
        AsyncCallSupport.getInstance().run(engineHolder, (jsContext, global) -> {
            jsContext.evaluateModule(api);
            Object spider = global.getProperty("__JS_SPIDER__");
            engineHolder.args = spider instanceof JSObject ? spider : global;
        });
        call("init", extend);
    }

    @Override
    public String homeContent(boolean filter) {
        return call("home", filter);
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        return call("category", tid, pg, filter, new MapToJsObjectConverter(extend));
    }

    @Override
    public String detailContent(List<String> ids) {
        return call("detail", ids.get(0));
    }

    @Override
    public String searchContent(String key, boolean quick) {
        return call("search", key, quick);
    }

    @Override
    public String playerContent(String id, String flag, List<String> vipFlags) {
        return call("play", flag, id, new ListToJsArrayConverter(vipFlags));
    }

    @Override
    public String extResult(String key, String value) {
        return call("extResult", key, value);
    }

    /** Calls the script function on the engine's thread; ValueConverter arguments are converted there. */
    private String call(final String name, final Object... args) {
        Object result = AsyncCallSupport.getInstance().call(holder, (target, env) -> {
            Object function = ((JSObject) target).getProperty(name);
            if (!(function instanceof JSFunction)) {
                return "";
            }
            QuickJSContext context = (QuickJSContext) env[0];
            Object[] jsArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                jsArgs[i] = args[i] instanceof AsyncCallSupport.ValueConverter
                        ? ((AsyncCallSupport.ValueConverter) args[i]).convert(context, (JSObject) env[1]) : args[i];
            }
            Object reply = ((JSFunction) function).call(jsArgs);
            return reply instanceof JSObject ? context.stringify((JSObject) reply) : reply;
        });
        return result == null ? "" : result.toString();
    }
}
