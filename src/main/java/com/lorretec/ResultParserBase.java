/*
 * Parser contract. A `Reader`, `InputStream` or XML transform `Source` yields an `ItemIterator` or
 * an `ExtensionMarker`, and every parse call may throw `ParseException2`. `setAttribute` takes a
 * name-value pair.
 */
package com.lorretec;

import java.io.InputStream;
import java.io.Reader;

import javax.xml.transform.Source;

public abstract class ResultParserBase {

    public abstract ItemIterator parseReader(Reader reader) throws ParseException2;

    public abstract ExtensionMarker parseReaderDocument(Reader reader) throws ParseException2;

    public abstract ItemIterator parseInputStream(InputStream stream) throws ParseException2;

    public abstract ExtensionMarker parseStreamDocument(InputStream stream) throws ParseException2;

    public abstract ExtensionMarker parseSource(Source source) throws ParseException2;

    public abstract void setAttribute(String name, Object value);
}
