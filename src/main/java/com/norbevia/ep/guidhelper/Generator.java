/*
 * Wraps the COM GUID generator object, reading its NullGUID property and calling GuidGetString
 * through Jawin dispatch calls.
 */
package com.norbevia.ep.guidhelper;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class Generator
		extends DispatchPtr
{
	public Generator() throws COMException
	{
		super("GUIDHelper_83.Generator");
	}

	public Generator(COMPtr ptr) throws COMException
	{
		super(ptr);
	}

	public String getNullGUID() throws COMException
	{
		// Uses get because NullGUID is read as a property rather than invoked as a method.
		return (String) this.get("NullGUID");
	}

	// Always returns null; the COM object is not called.
	public Object[] GuidGetByte() throws COMException
	{
		return null;
	}

	public String GuidGetString() throws COMException
	{
		// The empty argument array matches a method taking no parameters.
		return (String) this.invokeN("GuidGetString", new Object[] {});
	}
}
