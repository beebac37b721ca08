/*
 * Resolves named child loggers. A blank name returns this logger. Otherwise the name is prefixed
 * with this logger's name, unless this logger's name is blank or it is the root, and then looked
 * up in the shared LogManager map. On a miss, a new ConsoleLogger is made with this logger's
 * settings and registered.
 */
package com.lorretec;

import java.util.Collections;
import java.util.concurrent.ConcurrentMap;

public abstract class AbstractNamespace implements Logger3 {
    public static boolean isBlank(String string) {
        if (string == null)
            return true;
        int len = string.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(string.charAt(i)))
                return false;
        }
        return true;
    }

    @Override
    public final Logger3 getLogger(String str) {
        if (isBlank(str))
            return this;
        // Every subclass is assumed to be a ConsoleLogger; any other subclass fails here with
        // ClassCastException.
        ConsoleLogger logger = (ConsoleLogger) this;
        String parentName = logger.name;
        if (!isBlank(parentName)) {
            LogManager.initialize();
            if (LogManager.rootLogger != this) {
                // For example, parent "app" and child "net" give the key "app.net".
                str = TextBuilder.concat(parentName, ".", str);
            }
        }
        ConcurrentMap<String, Logger3> loggers = LogManager.loggers;
        Logger3 _child = Collections.unmodifiableMap(loggers).get(str);
        if (_child == null) {
            ConsoleLogger newLogger = new ConsoleLogger(str);
            _child = newLogger;
            // the child inherits this logger's settings
            newLogger.printLongNames = logger.printLongNames;
            newLogger.printSource = logger.printSource;
            newLogger.stderr = logger.stderr;
            int level = logger.level;
            // The level is copied only when it differs from configuredLevel; otherwise the child
            // keeps the level its constructor set.
            if (level != logger.configuredLevel)
                newLogger.level = level;
            // putIfAbsent keeps whichever logger was registered first, so every caller for one
            // name receives the same instance.
            Logger3 concurrentPut = loggers.putIfAbsent(str, _child);
            if (concurrentPut != null) // race condition
                _child = concurrentPut;
        }
        return _child;
    }
}
