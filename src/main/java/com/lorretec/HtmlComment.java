/*
 * Holds comment text in value and writes it as <!--text--> with nothing in the tail. toString and
 * clone reuse the outerHtml and cloneNode paths of HtmlElement.
 */
package com.lorretec;

import java.io.IOException;

public class HtmlComment extends HtmlElement {
  public HtmlComment(String str) {
    this.value = str;
  }

  @Override
  public HtmlNode cloneNode() {
    return (HtmlComment) super.cloneNode();
  }

  @Override
  public void outerHtmlHead(Appendable accum, int depth, ParsedDocument.OutputSettings out) throws IOException {
    // When pretty-printing, only a comment that is the first child of a block-formatted document
    // parent is indented.
    if (out.prettyPrint && siblingIndex == 0 && (parentNode instanceof HtmlDocument) && ((HtmlDocument) parentNode).tag.formatAsBlock) {
      // indent the first child of a block parent when pretty-printing
      indent(accum, depth, out);
    }
    accum.append("<!--").append(getData()).append("-->");
  }

  @Override
  public void outerHtmlTail(Appendable accum, int depth, ParsedDocument.OutputSettings out) {}

  @Override
  public String nodeName() {
    return "#comment";
  }

  @Override
  public Object clone() {
    return (HtmlComment) super.cloneNode();
  }

  @Override
  public String toString() {
    return outerHtml();
  }
}
