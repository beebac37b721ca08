/*
 * Starts the application: it publishes itself as a static instance, registers an activity
 * lifecycle tracker and runs five startup tasks, blocking onCreate until they finish. On
 * termination it tears down the JavaScript engines kept by AsyncCallSupport, stopping each
 * engine's thread and destroying its QuickJS context.
 */
package com.github.tvbox.osc.base;

import androidx.multidex.MultiDexApplication;

import com.lorretec.AsyncCallSupport;
import com.lorretec.StartupConfig;
import com.lorretec.StartupManager;
import com.lorretec.ActivityLifecycleTracker;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.startup.DatabaseTask;
import com.github.tvbox.osc.startup.HawkTask;
import com.github.tvbox.osc.startup.PlayerTask;
import com.github.tvbox.osc.startup.ServerTask;
import com.github.tvbox.osc.startup.UITask;
import com.github.tvbox.quickjs.QuickJSContext;

import java.util.Set;

public final class App extends MultiDexApplication {
    /**
     * Set in onCreate before any startup task is added, so code that runs later during startup can
     * reach the application through it.
     */
    public static App instance;
    public boolean started;
    public VodInfo currentVod;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The tracker is registered before the startup tasks run, so activities created from then
        // on are reported to it.
        ActivityLifecycleTracker tracker = (ActivityLifecycleTracker) StartupConfig.trackerLazy.getValue();
        this.registerActivityLifecycleCallbacks(tracker);
        StartupManager.Builder builder = new StartupManager.Builder();
        builder.addStartup(new UITask());
        builder.addStartup(new HawkTask());
        builder.addStartup(new DatabaseTask());
        builder.addStartup(new ServerTask());
        builder.addStartup(new PlayerTask());
        StartupManager manager = builder.build(this);
        // start launches the tasks and await blocks onCreate until they finish, so no activity is
        // created before startup work is done.
        manager.start();
        manager.await();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Each holder pairs an engine thread with its QuickJS context, keyed by a string name.
        AsyncCallSupport instance = AsyncCallSupport.getInstance();
        Set keys = instance.holders.keySet();
        for (Object obj : keys) {
            String key = (String) obj;
            AsyncCallSupport.JsEngineHolder holder = instance.holders.get(key);
            if (holder != null) {
                Thread thread = holder.thread;
                if (thread != null) {
                    thread.interrupt();
                }
            }
            QuickJSContext context = holder.context;
            if (context != null) {
                context.destroyContext();
            }
        }
        // Clearing the map after the loop drops every holder, including those whose context was
        // destroyed, so none can be reused.
        instance.holders.clear();
    }
}
