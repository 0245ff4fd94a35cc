// Stand-in for the BI dispatcher's checked exception of handler composition.
package com.norbevia.pogo.pdk;

public class PogoException extends Exception
{
	private static final long serialVersionUID = 1L;

	public PogoException(String message)
	{
		super(message);
	}
}
