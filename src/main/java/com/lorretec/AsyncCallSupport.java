package com.lorretec;

import com.github.tvbox.quickjs.JSModule;
import com.github.tvbox.quickjs.JSObject;
import com.github.tvbox.quickjs.QuickJSContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The JS engines: one thread and one script context per key (a JS site). Work for a key runs on
 * its thread, in order; callers wait for the result.
 */
public class AsyncCallSupport {
    public static final String HTTP_TAG = "js_okhttp_tag";
    private static volatile AsyncCallSupport instance;

    public final Map<String, JsEngineHolder> holders = new ConcurrentHashMap<>();

    public AsyncCallSupport() {
        JSModule.setModuleLoader(new ScriptModuleLoader(this));
    }

    public static AsyncCallSupport getInstance() {
        if (instance == null) {
            synchronized (AsyncCallSupport.class) {
                if (instance == null) {
                    instance = new AsyncCallSupport();
                }
            }
        }
        return instance;
    }

    /** The key's engine; the first call starts its thread, makes its context and puts in the host functions. */
    public synchronized JsEngineHolder getHolder(String key) {
        JsEngineHolder holder = holders.get(key);
        if (holder == null) {
            holder = new JsEngineHolder(key);
            holders.put(key, holder);
            Object[] lock = new Object[2];
            holder.execute(new QuickJsInitTask(lock));
            synchronized (lock) {
                while (lock[1] == null) {
                    await(lock);
                }
            }
            holder.context = (QuickJSContext) lock[0];
            final JsEngineHolder engineHolder = holder;
            run(holder, (context, global) -> new JsGlobalsInitializer(engineHolder).initialize(context, global));
        }
        return holder;
    }

    /** Runs the callback on the holder's thread and waits for it; its exception is thrown here. */
    public void run(JsEngineHolder holder, EngineCallback callback) {
        RuntimeException[] errors = new RuntimeException[1];
        Object[] locks = new Object[2];
        CallbackRunner runner = new CallbackRunner(holder, callback, errors, true, locks);
        if (Thread.currentThread() == holder.thread) {
            runner.run();
        } else {
            holder.execute(runner);
            synchronized (locks) {
                while (locks[1] == null) {
                    await(locks);
                }
            }
        }
        if (errors[0] != null) {
            throw errors[0];
        }
    }

    /** Calls the invoker on the holder's thread with (holder.args, holder.createArgs()) and returns its result. */
    public Object call(JsEngineHolder holder, Invoker invoker) {
        Object[] result = new Object[2];
        RuntimeException[] errors = new RuntimeException[1];
        SyncResultRunnable runnable = new SyncResultRunnable(holder, result, invoker, errors);
        if (Thread.currentThread() == holder.thread) {
            runnable.run();
        } else {
            holder.execute(runnable);
            synchronized (result) {
                while (result[1] == null) {
                    await(result);
                }
            }
        }
        if (errors[0] != null) {
            throw errors[0];
        }
        return result[0];
    }

    private static void await(Object lock) {
        try {
            lock.wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new CancellationException("interrupted");
        }
    }

    /** Cancels the scripts' HTTP calls and drops the work not yet started; its callers get a CancellationException. */
    public void cancelAll() {
        for (OkHttpClient client : new OkHttpClient[]{DnsOverHttpsHelper.client, DnsOverHttpsHelper.dohClient}) {
            if (client == null) {
                continue;
            }
            ArrayList<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
            calls.addAll(client.dispatcher().runningCalls());
            for (Call call : calls) {
                if (HTTP_TAG.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
        for (JsEngineHolder holder : holders.values()) {
            ArrayList<Runnable> dropped = new ArrayList<>();
            holder.jobs.drainTo(dropped);
            for (Runnable job : dropped) {
                abandon(job, new CancellationException("cancelled"));
            }
        }
    }

    /** Wakes whoever waits for a job that will not run to its end. */
    static void abandon(Runnable job, RuntimeException error) {
        if (job instanceof SyncResultRunnable) {
            SyncResultRunnable runnable = (SyncResultRunnable) job;
            runnable.errors[0] = error;
            synchronized (runnable.result) {
                runnable.result[1] = true;
                runnable.result.notifyAll();
            }
        } else if (job instanceof CallbackRunner) {
            CallbackRunner runner = (CallbackRunner) job;
            runner.errors[0] = error;
            synchronized (runner.lock) {
                runner.lock[1] = Boolean.TRUE;
                runner.lock.notifyAll();
            }
        } else if (job instanceof QuickJsInitTask) {
            // getHolder waits for the start task; it goes on without a context.
            Object[] lock = ((QuickJsInitTask) job).holder;
            synchronized (lock) {
                lock[1] = Boolean.TRUE;
                lock.notifyAll();
            }
        }
    }

    /**
     * The text of a script: fetched for an http(s) URL, read for a file path (file:// or plain).
     */
    public static String loadModuleScript(String name) {
        try {
            if (name.startsWith("http://") || name.startsWith("https://")) {
                Request request = new Request.Builder().url(name).tag(HTTP_TAG).build();
                try (Response response = DnsOverHttpsHelper.client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + name);
                    }
                    return response.body().string();
                }
            }
            String path = name.startsWith("file://") ? name.substring("file://".length()) : name;
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("cannot load script " + name, e);
        }
    }

    /** One key's engine: its thread, its context and the queue of work for that thread. */
    public static final class JsEngineHolder {
        public final String key;
        public final Thread thread;
        public volatile QuickJSContext context;
        /** The script object calls go to (a JS spider's functions). */
        public volatile Object args;
        final LinkedBlockingQueue<Runnable> jobs = new LinkedBlockingQueue<>();

        JsEngineHolder(String key) {
            this.key = key;
            this.thread = new Thread(this::loop, "js-" + key);
            this.thread.setDaemon(true);
            this.thread.start();
        }

        void execute(Runnable job) {
            jobs.add(job);
        }

        private void loop() {
            while (true) {
                Runnable job;
                try {
                    job = jobs.take();
                } catch (InterruptedException e) {
                    return;
                }
                try {
                    job.run();
                } catch (Throwable t) {
                    abandon(job, new RuntimeException(t));
                }
            }
        }

        /** What an Invoker gets besides the target: the context and its global object. */
        public Object[] createArgs() {
            return new Object[]{context, getValue()};
        }

        public JSObject getValue() {
            return context.getGlobalObject();
        }
    }

    public interface EngineInitializer {
        Object initialize(QuickJSContext context, JSObject globalObject);
    }

    public interface ValueConverter {
        Object convert(QuickJSContext context, JSObject globalObject);
    }

    public interface EngineCallback {
        void invoke(QuickJSContext context, JSObject globalObject);
    }

    public interface Invoker {
        Object invoke(Object target, Object[] args);
    }
}
