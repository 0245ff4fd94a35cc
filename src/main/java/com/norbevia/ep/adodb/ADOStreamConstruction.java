/*
 * Typed COM interface pointer whose class initialisation registers its interface GUID and class
 * with Jawin's IdentityManager. Instances are empty, created from a class ID or GUID with this
 * interface requested, or wrapped around an existing COMPtr.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.GUID;
import org.jawin.IUnknown;
import org.jawin.IdentityManager;

public class ADOStreamConstruction
	extends COMPtr
{
	public final static GUID IID = new GUID("{00000568-0000-0010-8000-00AA006D2EA4}");
	static Class cachedClass;
	/**
	 * Relies on IID being set above; because cachedClass is null at this point, the class is
	 * loaded by name and remembered.
	 */
	public final static int IID_TOKEN = IdentityManager.registerProxy(IID, cachedClass == null ? (cachedClass = loadClass("com.norbevia.ep.adodb.ADOStreamConstruction")) : cachedClass);
	
	public ADOStreamConstruction()
	{
		super();
	}

	public ADOStreamConstruction(String clsId) throws COMException
	{
		super(clsId, IID);
	}
		
	public ADOStreamConstruction(GUID classGuid) throws COMException
	{
		super(classGuid, IID);
	}
	
	public ADOStreamConstruction(COMPtr com) throws COMException
	{
		super(com);
	}

	public int getIIDToken()
	{
		return IID_TOKEN;
	}

	public int Stream(IUnknown stream[]) throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	public int Stream(IUnknown stream) throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, which a static initialiser is
	 * allowed to throw.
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
