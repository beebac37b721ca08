/*
 * Checked exception for XML parsing failures, with the usual constructors plus one that turns a
 * SAXParseException into a message prefixed by its position.
 */
package com.lorretec;

import org.xml.sax.SAXParseException;

public class XmlParseException extends Exception {
    public XmlParseException() {
        super();

    }
    public XmlParseException(String detailMessage) {
        super(detailMessage);
    }

    public XmlParseException(String message, Throwable cause) {
        super(message,cause);
    }

    public XmlParseException(Throwable cause) {
        super(cause);
    }
    public XmlParseException(SAXParseException e){
        super("(Line/Column: "+ e.getLineNumber()+":"+e.getColumnNumber()+") "+e.getMessage());
    }
}
