/*
 * Error subclass with only a no-argument constructor, so it has no message or cause.
 */
package com.lorretec;

public class EmptyError extends Error
{
	  
	public EmptyError()
	{
		super();
	}
	
}
