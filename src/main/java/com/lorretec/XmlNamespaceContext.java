/*
 * Resolves namespace prefixes to URIs and URIs back to prefixes through two maps, one for each
 * direction. Both maps start with the reserved xml and xmlns bindings.
 */
package com.lorretec;

public class XmlNamespaceContext implements NamespaceResolver {

    public NamespaceMap prefixToUri;
    public NamespaceMap uriToPrefix;

    public XmlNamespaceContext() {
        // Any binding added later must go into both maps, or the two lookups will disagree.
        prefixToUri = new NamespaceMap();
        uriToPrefix = new NamespaceMap();
        // 预定义 xml 和 xmlns 前缀
        prefixToUri.put("xml", "http://www.w3.org/XML/1998/namespace");
        uriToPrefix.put("http://www.w3.org/XML/1998/namespace", "xml");
        prefixToUri.put("xmlns", "http://www.w3.org/2000/xmlns/");
        uriToPrefix.put("http://www.w3.org/2000/xmlns/", "xmlns");
    }

    /**
     * 根据命名空间前缀获取命名空间 URI
     */
    public String getNamespaceUri(String prefix) {
        return prefixToUri.get(prefix);
    }

    /**
     * 根据命名空间 URI 获取命名空间前缀
     */
    public String getPrefix(String uri) {
        return uriToPrefix.get(uri);
    }
}
