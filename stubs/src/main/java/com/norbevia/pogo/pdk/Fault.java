// Stand-in for the BI dispatcher's SOAP fault that a handler sets on the message context instead of a
// response.
package com.norbevia.pogo.pdk;

public class Fault extends Exception
{
	private static final long serialVersionUID = 1L;

	public Fault(String message)
	{
		super(message);
	}

	public Fault(String message, Exception cause)
	{
		super(message, cause);
	}
}
