/*
 * Declares a servlet-style view of an incoming request. It exposes the auth type, cookies, header
 * names and values (including date headers), path, query and URI parts, the method, and session
 * access that can create a session on demand.
 */
package com.lorretec;

import java.util.Enumeration;

/***
 * 请求
 */
public interface HttpRequest2 extends BaseRequest {

	public String 	getAuthType();
	public RequestCookie[] 	getCookies();

	public Enumeration<String> getHeaderNames();
	public Enumeration<String> getHeaders(String name);
	/**
	 * 路径
	 */
	public String getPathInfo() ;
	public String getContextPath() ;
	public String getQueryString();
	
	public String getRequestURI();
	public StringBuffer getRequestURL();
	
	public String getServletPath();
	public long getDateHeader(String name);
	public String getHeader(String name);
	public String getMethod();

	public Session getSession(boolean create);
	
}
