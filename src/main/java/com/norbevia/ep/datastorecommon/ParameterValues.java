/*
 * Wraps a COM object through Jawin's DispatchPtr: the no-argument constructor creates one by its
 * ProgID, the other wraps an existing COM pointer.
 */
package com.norbevia.ep.datastorecommon;

// Class ParameterValues from type library DataStoreCommon_83
public class ParameterValues extends org.jawin.DispatchPtr
{
public ParameterValues() throws org.jawin.COMException
	{
		super("DataStoreCommon_83.ParameterValues");
	}

	public ParameterValues(org.jawin.COMPtr objPtr) throws org.jawin.COMException
	{
		super(objPtr);
	}
}
