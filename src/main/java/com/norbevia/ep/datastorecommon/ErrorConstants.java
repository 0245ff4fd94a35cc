/*
 * Wraps a COM object through Jawin's DispatchPtr: the no-argument constructor creates one by its
 * ProgID, the other wraps an existing COM pointer.
 */
package com.norbevia.ep.datastorecommon;

// Class ErrorConstants from type library DataStoreCommon_83
public class ErrorConstants extends org.jawin.DispatchPtr
{
public ErrorConstants() throws org.jawin.COMException
	{
		super("DataStoreCommon_83.ErrorConstants");
	}

	public ErrorConstants(org.jawin.COMPtr objPtr) throws org.jawin.COMException
	{
		super(objPtr);
	}
}
