/*
 * Typed COM interface pointer registered with Jawin's IdentityManager under its interface GUID
 * while the class initialises, so the registration token exists before any instance does. It is
 * built empty, from a class ID or GUID together with this interface, or around an existing
 * pointer.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.GUID;
import org.jawin.IUnknown;
import org.jawin.IdentityManager;

public class ADORecordConstruction
	extends COMPtr
{
	public final static GUID IID = new GUID("{00000567-0000-0010-8000-00AA006D2EA4}");
	static Class cachedClass;
	/**
	 * Uses IID, which is initialised just above; cachedClass is still null, so this class is
	 * loaded once by name and stored.
	 */
	public final static int IID_TOKEN = IdentityManager.registerProxy(IID, cachedClass == null ? (cachedClass = loadClass("com.norbevia.ep.adodb.ADORecordConstruction")) : cachedClass);
	
	/**
	 * Leaves the pointer empty, for a caller to fill later.
	 */
	public ADORecordConstruction()
	{
		super();
	}

	public ADORecordConstruction(String clsId) throws COMException
	{
		super(clsId, IID);
	}
	
	public ADORecordConstruction(GUID classGuid) throws COMException
	{
		super(classGuid, IID);
	}
	
	public ADORecordConstruction(COMPtr com) throws COMException
	{
		super(com);
	}
	
	public int getIIDToken()
	{
		return IID_TOKEN;
	}

	public int Row(IUnknown row[]) throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	public int Row(IUnknown row) throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	public int ParentRow(IUnknown row) throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Rethrows a missing class as NoClassDefFoundError, an unchecked error usable in a static
	 * initialiser.
	 */
	static Class loadClass( String s )
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException _e)
		{
			throw new NoClassDefFoundError(_e.getMessage());
		}
	}
}
