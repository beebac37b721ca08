/*
 * Log record that pairs a name read from a TokenReader with a message text; toString renders it as
 * "<name>: message".
 */
package com.lorretec;

public class LogEntry {
    public String name;
    public String message;

    public LogEntry(TokenReader tokenizer, String message) {
        // Both constructors advance the reader past whitespace and then past the name, so building
        // an entry consumes input from the shared tokenizer.
        tokenizer.skipWhitespace();
        name = tokenizer.readName();
        this.message = message;
    }

    public LogEntry(TokenReader tokenizer, String message, Object... args) {
        tokenizer.skipWhitespace();
        name = tokenizer.readName();
        // The message is treated as a String.format pattern, so a "%" in it must match an
        // argument.
        this.message = String.format(message, args);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("<").append(name).append(">: ").append(message).toString();
    }
}
