/*
 * A QuickJS module loader that asks the static AsyncCallSupport.loadModuleScript for each module's
 * source by name. The manager passed to the constructor is not kept.
 */
package com.lorretec;

import com.github.tvbox.quickjs.JSModule;

public class ScriptModuleLoader implements JSModule.Loader {

    public ScriptModuleLoader(AsyncCallSupport manager) { }

    @Override
    public String getModuleScript(String moduleName) {
        return AsyncCallSupport.loadModuleScript(moduleName);
    }
}
