/*
 * Typed COM interface pointer that registers itself with Jawin's IdentityManager under its
 * interface GUID while the class initialises, which links that interface to this proxy class. The
 * constructors either leave the pointer empty, create an object from a class ID or GUID and
 * request this interface, or wrap an existing pointer.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.GUID;
import org.jawin.IUnknown;
import org.jawin.IdentityManager;

public class ADOCommandConstruction
	extends COMPtr
{
	public final static GUID IID = new GUID("{00000517-0000-0010-8000-00AA006D2EA4}");
	static Class cachedClass;
	/**
	 * Static fields initialise in textual order, so IID is already set here; cachedClass still
	 * holds its default null, so loadClass resolves this class by name once.
	 */
	public final static int IID_TOKEN = IdentityManager.registerProxy(IID, cachedClass == null ? (cachedClass = loadClass("com.norbevia.ep.adodb.ADOCommandConstruction")) : cachedClass);
	
	public ADOCommandConstruction()
	{
		super();
	}
	
	public ADOCommandConstruction(String clsId) throws COMException
	{
		super(clsId, IID);
	}
	
	public ADOCommandConstruction(GUID classGuid) throws COMException
	{
		super(classGuid, IID);
	}
	
	public ADOCommandConstruction(COMPtr com) throws COMException
	{
		super(com);
	}
	
	public int getIIDToken()
	{
		return IID_TOKEN;
	}

	public int OLEDBCommand(IUnknown cmd[]) throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	public int OLEDBCommand(IUnknown cmd) throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * A missing class becomes NoClassDefFoundError, an unchecked error, because a static
	 * initialiser cannot throw the checked ClassNotFoundException.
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
