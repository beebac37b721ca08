package com.github.tvbox.quickjs;

/** Stands in for the QuickJS binding's JSModule (not served): where QuickJSContext.evaluateModule gets script text. */
public class JSModule {
    static Loader loader;

    public static void setModuleLoader(Loader moduleLoader) {
        loader = moduleLoader;
    }

    public interface Loader {
        String getModuleScript(String moduleName);
    }
}
