/*
 * Wraps a COM dispatch object that is either created from the "ADODB.ADO" ProgID or adopted from
 * an existing pointer, and exposes its Properties collection as a typed wrapper.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class ADO
	extends DispatchPtr
{
	public ADO() throws COMException
	{
		super("ADODB.ADO");
	}
	
	public ADO(COMPtr com) throws COMException
	{
		super(com);
	}

	public Properties getProperties() throws COMException
	{
		Properties properties = new Properties();
		// The property value must come back as a DispatchPtr or the cast throws
		// ClassCastException; stealUnknown then hands that interface to the new Properties
		// wrapper.
		DispatchPtr ptr = (DispatchPtr) get("Properties");
		properties.stealUnknown(ptr);
		return properties;
	}
}
