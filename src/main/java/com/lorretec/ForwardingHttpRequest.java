/*
 * Wraps an HttpRequest2 and answers each method here by casting the delegate inherited from
 * RequestWrapper back to HttpRequest2 and calling the same method with the same arguments. A
 * subclass can override one getter and let the rest pass through unchanged.
 */
package com.lorretec;

public class ForwardingHttpRequest extends RequestWrapper implements HttpRequest2 {
   /**
    * The request becomes the RequestWrapper delegate, and the casts below rely on it being an
    * HttpRequest2.
    */
   public ForwardingHttpRequest(HttpRequest2 request) {
      super(request);
   }

   @Override
   public String getAuthType() {
      return ((HttpRequest2)this.delegate).getAuthType();
   }

   @Override
   public Cookie[] getCookies() {
      return ((HttpRequest2)this.delegate).getCookies();
   }

   @Override
   public String getPathInfo() {
      return ((HttpRequest2)this.delegate).getPathInfo();
   }

   @Override
   public String getContextPath() {
      return ((HttpRequest2)this.delegate).getContextPath();
   }

   @Override
   public StringBuffer getRequestURL() {
      return ((HttpRequest2)this.delegate).getRequestURL();
   }

   @Override
   public Session getSession(boolean create) {
      return ((HttpRequest2)this.delegate).getSession(create);
   }

   @Override
   public String getQueryString() {
      return ((HttpRequest2)this.delegate).getQueryString();
   }

   @Override
   public String getRequestURI() {
      return ((HttpRequest2)this.delegate).getRequestURI();
   }

   @Override
   public String getServletPath() {
      return ((HttpRequest2)this.delegate).getServletPath();
   }

   @Override
   public String getMethod() {
      return ((HttpRequest2)this.delegate).getMethod();
   }
}
