package com.lorretec;

/**
 * 分发类型
 */
public enum DispatcherType {
	
	/**
	 * Forward
	 */
	FORWARD,
	/**
	 * Include
	 */
	INCLUDE,
	/**
	 * Request
	 */
	REQUEST,
	/**
	 * Async
	 */
	ASYNC,
	/**
	 * Error
	 */
	ERROR;
	
}
