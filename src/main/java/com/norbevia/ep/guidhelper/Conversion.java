/*
 * Wraps a COM automation object through Jawin's dispatch pointer, converting GUIDs between string,
 * byte-array and base-36 forms by calling its methods by name.
 */
package com.norbevia.ep.guidhelper;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class Conversion
		extends DispatchPtr
{
	public Conversion() throws COMException
	{
		// Creates a new instance of the COM class registered under this ProgID; creation failure
		// surfaces as COMException.
		super("GUIDHelper_83.Conversion");
	}

	public Conversion(COMPtr ptr) throws COMException
	{
		// Wraps an already obtained interface pointer instead of creating a new object.
		super(ptr);
	}

	// Always returns null; the COM object is not called.
	public Object[] GuidByteFromString(String GUID) throws COMException
	{
		return null;
	}

	public String GuidStringFromByte(Object[] GUID) throws COMException
	{
		// The whole array is passed as one argument, and the result is cast to String.
		return (String) this.invokeN("GuidStringFromByte", new Object[] { GUID });
	}

	public String GUIDToBase36(String GUID) throws COMException
	{
		return (String) this.invokeN("GUIDToBase36", new Object[] { GUID });
	}
}
