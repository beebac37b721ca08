/*
 * Decorator for HttpResponseSink that forwards every call, including writer and output stream
 * access, to the wrapped delegate unchanged. A subclass can override only the methods it needs to
 * change.
 */
package com.lorretec;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public class ResponseWrapper2 implements HttpResponseSink {
	
	/**
	 * A null response is rejected, so delegate starts out non-null. Because the field is public
	 * and not final, it can still be reassigned later.
	 */
	public ResponseWrapper2(HttpResponseSink response) {
		if(response==null) {
			throw new IllegalArgumentException("Response cannot be null");
		}
		delegate = response;
	}

	public HttpResponseSink delegate;
	
	@Override
	public void flushBuffer() {
		delegate.flushBuffer();
	}

	@Override
	public void setContentType(String contentType) {
		delegate.setContentType(contentType);
	}

	@Override
	public AbstractWriter getOutputStream() {
		return delegate.getOutputStream();
	}

	@Override
	public PrintWriter getWriter() throws UnsupportedEncodingException {
		return delegate.getWriter();
	}

	@Override
	public String getCharacterEncoding() {
		return delegate.getCharacterEncoding();
	}

	@Override
	public void setStatus(int statusCode) {
		delegate.setStatus(statusCode);
	}

	@Override
	public boolean isCommitted() {
		return delegate.isCommitted();
	}

}
