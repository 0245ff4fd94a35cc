/*
 * Typed COM interface pointer whose class initialisation registers its GUID with Jawin's
 * IdentityManager. getIIDToken hands back the token from that registration. The constructors build
 * an empty pointer, create an object that answers this interface, or adopt an existing pointer.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.GUID;
import org.jawin.IdentityManager;

public class ADOConnectionConstruction
	extends COMPtr
{
	public final static GUID IID = new GUID("{00000551-0000-0010-8000-00AA006D2EA4}");
	static Class cachedClass;
	/**
	 * Depends on IID being declared first; cachedClass is null at this point, so the class is
	 * loaded by name.
	 */
	public final static int IID_TOKEN = IdentityManager.registerProxy(IID, cachedClass == null ? (cachedClass = loadClass("com.norbevia.ep.adodb.ADOConnectionConstruction")) : cachedClass);
	
	public ADOConnectionConstruction()
	{
		super();
	}
	
	public ADOConnectionConstruction(String clsId) throws COMException
	{
		super(clsId, IID);
	}
	
	public ADOConnectionConstruction(GUID classGuid) throws COMException
	{
		super(classGuid, IID);
	}
	
	public ADOConnectionConstruction(COMPtr com) throws COMException
	{
		super(com);
	}

	public int getIIDToken()
	{
		return IID_TOKEN;
	}

	/**
	 * Converts ClassNotFoundException into the unchecked NoClassDefFoundError so the static
	 * initialiser can use it.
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
