/*
 * Servlet configuration view: init parameters by name, their names, the servlet context object and
 * the servlet's name.
 */
package com.lorretec;

import java.util.Enumeration;

public interface ServletConfigInfo {
	public String getInitParameter(String name);

	public Enumeration<String> getInitParameterNames();

	public Logger2 getServletContext();

	public String getServletName();
}
