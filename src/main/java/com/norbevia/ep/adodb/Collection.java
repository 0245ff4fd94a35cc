/*
 * Wraps a COM dispatch collection, created from the "ADODB.Collection" ProgID or adopted from a
 * pointer, and forwards Count and Refresh to it by name.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;

public class Collection
	extends DispatchPtr
{
	public Collection() throws COMException
	{
		super("ADODB.Collection");
	}
	
	public Collection(COMPtr com) throws COMException
	{
		super(com);
	}

	public int getCount() throws COMException
	{
		// Count must come back as an Integer; a null or a value of another type fails the cast or
		// the unboxing.
		return ((Integer) get("Count")).intValue();
	}
	
	public IUnknown _NewEnum() throws COMException
	{
		return null;
	}
	
	public void Refresh() throws COMException
	{
		invokeN("Refresh", new Object[0]);
	}
}
