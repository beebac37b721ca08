/*
 * EventObject that carries a ServletRequest. The Logger2 passed as servletContext becomes the
 * event source, and getServletContext casts it back.
 */
package com.lorretec;

import java.util.EventObject;

public class ServletRequestEvent extends EventObject {

	private ServletRequest request;

	public ServletRequestEvent(Logger2 servletContext, ServletRequest request) {
		super(servletContext);
		this.request = request;
	}

	public Logger2 getServletContext() {
		return (Logger2)super.getSource();
	}

	public ServletRequest getServletRequest() { return request; }	

}
