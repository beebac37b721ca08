/*
 * Wraps another ServletRequest and forwards every method it overrides to that delegate unchanged,
 * returning whatever the delegate returns. A subclass can override single calls and inherit plain
 * forwarding for the rest.
 */
package com.lorretec;

public class RequestWrapper implements ServletRequest {
    /**
     * Public and not final, so code holding the wrapper can replace the target after construction;
     * the null check in the constructor does not cover such later assignments.
     */
    public ServletRequest delegate;

    /**
     * Rejects a null request at construction with IllegalArgumentException, so the forwarding
     * methods start with a real target.
     */
    public RequestWrapper(ServletRequest servletRequest) {
        if (servletRequest != null) {
            this.delegate = servletRequest;
            return;
        }
        throw new IllegalArgumentException("Request cannot be null");
    }

    @Override
    public boolean isSecure() {
        return this.delegate.isSecure();
    }

    @Override
    public void setAttribute(String name, Object value) {
        this.delegate.setAttribute(name, value);
    }

    @Override
    public String getMethod() {
        return this.delegate.getMethod();
    }

    @Override
    public EmptyMarker getPart(String name) {
        return this.delegate.getPart(name);
    }

    @Override
    public ByteBufferInputStream getInputStream() {
        return this.delegate.getInputStream();
    }

    @Override
    public String getProtocol() {
        return this.delegate.getProtocol();
    }

    @Override
    public boolean isAsyncStarted() {
        return this.delegate.isAsyncStarted();
    }

    @Override
    public MarkerInterface2 getRequestContext() {
        return this.delegate.getRequestContext();
    }

    @Override
    public String getQueryString() {
        return this.delegate.getQueryString();
    }

    @Override
    public String getPathInfo() {
        return this.delegate.getPathInfo();
    }

    @Override
    public MarkerInterface2 getResponseContext() {
        return this.delegate.getResponseContext();
    }

    @Override
    public Object getAttribute(String name) {
        return this.delegate.getAttribute(name);
    }

    @Override
    public String getContentType() {
        return this.delegate.getContentType();
    }

    @Override
    public String getParameter(String name) {
        return this.delegate.getParameter(name);
    }

    @Override
    public Logger2 getServletContext() {
        return this.delegate.getServletContext();
    }
}
