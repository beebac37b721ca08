/*
 * Serializable qualified XML name made of a namespace URI, a local part and a prefix. The
 * constructors turn a null namespace or prefix into the empty string and reject a null local part.
 * valueOf parses the braced namespace form, equals and hashCode compare only the namespace and the
 * local part, and toString prints the braced form when a namespace is set.
 */
package com.lorretec;

import java.io.Serializable;

public class QName implements Serializable {
   private String localPart;
   private String namespaceURI;
   private String prefix;

   public QName(String localPart) {
      this("", localPart);
   }

   public QName(String namespaceURI, String localPart) {
      this(namespaceURI, localPart, "");
   }

   /**
    * Only the local part is required, and empty strings are accepted for every part.
    */
   public QName(String namespaceURI, String localPart, String prefix) {
      if (localPart == null) {
         throw new IllegalArgumentException("Local part not allowed to be null");
      } else {
         if (prefix == null) {
            prefix = "";
         }

         if (namespaceURI == null) {
            namespaceURI = "";
         }

         this.namespaceURI = namespaceURI;
         this.localPart = localPart;
         this.prefix = prefix;
      }
   }

   /**
    * Null or empty input throws. A string starting with an opening brace must have its end marker
    * before the last character: the text between becomes the namespace and the rest the local
    * part, so a marker at the very end throws. Any other string becomes a local part with no
    * namespace, and the prefix is always empty.
    */
   public static QName valueOf(String qNameAsString) {
      if (qNameAsString != null && !qNameAsString.equals("")) {
         if (qNameAsString.charAt(0) == '{') {
            int endOfNamespaceURI = qNameAsString.indexOf(125);
            if (endOfNamespaceURI == -1) {
               throw new IllegalArgumentException("invalid QName literal");
            } else if (endOfNamespaceURI == qNameAsString.length() - 1) {
               throw new IllegalArgumentException("invalid QName literal");
            } else {
               String namespaceURI = qNameAsString.substring(1, endOfNamespaceURI);
               String localpart = qNameAsString.substring(endOfNamespaceURI + 1);
               return new QName(namespaceURI, localpart);
            }
         } else {
            return new QName(qNameAsString);
         }
      } else {
         throw new IllegalArgumentException("invalid QName literal");
      }
   }

   /**
    * The prefix is ignored, so names that differ only in prefix are equal; hashCode stays
    * consistent by using the same two fields.
    */
   public final boolean equals(Object objectToTest) {
      if (objectToTest == null) {
         return false;
      } else if (!(objectToTest instanceof QName)) {
         return false;
      } else {
         QName qNameobject = (QName)objectToTest;
         return this.localPart.equals(qNameobject.localPart) && this.namespaceURI.equals(qNameobject.namespaceURI);
      }
   }

   public String getLocalPart() {
      return this.localPart;
   }

   public String getNamespaceURI() {
      return this.namespaceURI;
   }

   public String getPrefix() {
      return this.prefix;
   }

   public final int hashCode() {
      return this.namespaceURI.hashCode() ^ this.localPart.hashCode();
   }

   public String toString() {
      // With an empty namespace only the local part prints; otherwise namespace "urn:a" and local
      // "b" print as {urn:a}b. The prefix never appears.
      return this.namespaceURI.equals("")?this.localPart:TextBuilder.builderOf("{").append(this.namespaceURI).append("}").append(this.localPart).toString();
   }
}
