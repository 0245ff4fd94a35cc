/*
 * Typed COM interface pointer that registers its interface GUID with Jawin's IdentityManager
 * during class initialisation and reports the resulting token through getIIDToken. Instances start
 * empty, are created from a class ID string or GUID while requesting this interface, or adopt an
 * existing COMPtr.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.GUID;
import org.jawin.IUnknown;
import org.jawin.IdentityManager;

public class ADOConnectionConstruction15
	extends COMPtr
{
	public final static GUID IID = new GUID("{00000516-0000-0010-8000-00AA006D2EA4}");
	static Class cachedClass;
	/**
	 * Must follow IID in the source, since static fields initialise top to bottom; the null check
	 * on cachedClass succeeds here, so loadClass runs and its result is cached.
	 */
	public final static int IID_TOKEN = IdentityManager.registerProxy(IID, cachedClass == null ? (cachedClass = loadClass("com.norbevia.ep.adodb.ADOConnectionConstruction15")) : cachedClass);
	
	public ADOConnectionConstruction15()
	{
		super();
	}
	
	/**
	 * Creates the COM object named by clsId and asks it for the IID interface; a failure surfaces
	 * as COMException.
	 */
	public ADOConnectionConstruction15(String clsId) throws COMException
	{
		super(clsId, IID);
	}
	
	public ADOConnectionConstruction15(GUID classGuid) throws COMException
	{
		super(classGuid, IID);
	}
	
	public ADOConnectionConstruction15(COMPtr com) throws COMException
	{
		super(com);
	}
	
	public int getIIDToken()
	{
		return IID_TOKEN;
	}

	public int DSO(IUnknown dso[]) throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	public int Session(IUnknown session[]) throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	public int WrapDSOandSession(IUnknown dso, IUnknown session) throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, which a static initialiser may throw.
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
