/*
 * A HashMap from prefix to namespace URI that answers forward lookups. A null prefix throws, an
 * empty prefix goes to the subclass default, and an unmapped prefix yields "". The reverse lookups
 * return null.
 */
package com.lorretec;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PrefixNamespaceMap extends HashMap<String, String> implements NamespaceResolver {
   public abstract String getDefaultNamespaceURI();

   public String getNamespaceURI(String prefix) {
      if (prefix == null) {
         throw new IllegalArgumentException("No prefix provided!");
      } else if (prefix.equals("")) {
         return this.getDefaultNamespaceURI();
      } else {
         // Missing prefixes map to "" rather than null.
         return this.get(prefix) != null ? this.get(prefix) : "";
      }
   }

   public String getPrefix(String namespaceURI) {
      return null;
   }

   public Iterator getPrefixes(String namespaceURI) {
      return null;
   }
}
