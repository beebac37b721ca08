/*
 * Error that can carry a nested Exception alongside its own message or instead of one;
 * getException returns that exception and getMessage falls back to it.
 */
package com.lorretec;

public class WrappedError extends Error 
{	
	public Exception nested;
	
	public WrappedError() 
	{}

	public WrappedError(Exception nested) 
	{
		this.nested = nested;
	}

	public WrappedError(String message,Exception nested) 
	{
		super(message);
		this.nested = nested;
	}

	public WrappedError(Exception nested,String message) 
	{
		super(message);
		this.nested = nested;
	}

	public WrappedError(String string)
	{
		super(string);
	}

	public Exception getException() 
	{
		return nested;
	}

	/**
	 * Returns the error's own message if it is non-null, otherwise the nested message, otherwise
	 * the nested class's toString such as "class java.io.IOException". With no message and no
	 * nested exception, it returns null.
	 */
	@Override
	public String getMessage()
	{
		String string = super.getMessage();
        if (string != null)
        {
        	return string;
        }
        
        if (nested != null) 
        {
        	string = nested.getMessage();
        	if(string == null)
        	{ 
        		string = nested.getClass().toString();
        	}
        }
        
        return string;
	}
	
}
