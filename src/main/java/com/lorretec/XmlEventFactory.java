/*
 * An abstract factory with one creation method per XML event kind. These cover document start
 * (plain, with encoding, or with version), document end, start and end elements, characters,
 * CDATA, comments, processing instructions, entity references, attributes, namespaces and the
 * default namespace. Each method returns one of the program's own event types, so subclasses
 * decide the concrete objects. No shared state or call order is imposed.
 */
package com.lorretec;

import java.util.Iterator;

public abstract class XmlEventFactory {
    public abstract SourceLoader createCData(String str, String str2, boolean z);

    public abstract ContentListener createCharacters(String str);

    public abstract Comment createComment(String str);

    public abstract NamedItem createDefaultNamespace(String str);

    public abstract SourceLoader createEndDocument();

    /**
     * The three strings and the iterator are passed straight to the implementation.
     */
    public abstract SimpleListener createEndElement(String str, String str2, String str3, Iterator it);

    public abstract Listener createEntityReference(String str, EntityDeclaration entityDeclaration);

    public abstract SourceMarker createProcessingInstruction(String str, String str2);

    public abstract SourceListener createStartDocument();

    public abstract SourceLoader createStartDocumentWithEncoding(String str);

    public abstract SourceLoader createStartDocumentWithVersion(String str, String str2);

    /**
     * Takes three strings plus two iterators, one more than createEndElement.
     */
    public abstract StartElement createStartElement(String str, String str2, String str3, Iterator it, Iterator it2);

    public abstract NamedItem createAttribute(String str);

    public abstract NamedItem createNamespace(String str);
}
