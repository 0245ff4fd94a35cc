/*
 * Typed COM interface pointer that binds its interface GUID to this class in Jawin's
 * IdentityManager during class initialisation and returns the token from that binding through
 * getIIDToken. The constructors cover three cases: an empty pointer, a new object created from a
 * class ID or GUID with this interface requested, and adoption of an existing pointer.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.GUID;
import org.jawin.IUnknown;
import org.jawin.IdentityManager;

public class ADORecordsetConstruction
	extends COMPtr
{
	public final static GUID IID = new GUID("{00000283-0000-0010-8000-00AA006D2EA4}");
	static Class cachedClass;
	/**
	 * IID is declared first because static initialisers run in order; cachedClass defaults to
	 * null, so the ternary takes the loadClass branch and caches the result.
	 */
	public final static int IID_TOKEN = IdentityManager.registerProxy(IID, cachedClass == null ? (cachedClass = loadClass("com.norbevia.ep.adodb.ADORecordsetConstruction")) : cachedClass);
	
	public ADORecordsetConstruction()
	{
		super();
	}

	/**
	 * Asks the object created from clsId for the IID interface; creation or interface failures
	 * raise COMException.
	 */
	public ADORecordsetConstruction(String clsId) throws COMException
	{
		super(clsId, IID);
	}
	
	public ADORecordsetConstruction(GUID classGuid) throws COMException
	{
		super(classGuid, IID);
	}
	
	public ADORecordsetConstruction(COMPtr com) throws COMException
	{
		super(com);
	}
	
	/**
	 * Returns the token that registerProxy issued when the class initialised.
	 */
	public int getIIDToken()
	{
		return IID_TOKEN;
	}

	public int Rowset(IUnknown rowset[]) throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	public int Rowset(IUnknown rowset) throws COMException
	{
		throw new UnsupportedOperationException();
	}

	public int Chapter(int retChap[]) throws COMException
	{
		throw new UnsupportedOperationException();
	}

	public int Chapter(int retChap) throws COMException
	{
		throw new UnsupportedOperationException();
	}

	public int RowPosition(IUnknown rowPos[]) throws COMException
	{
		throw new UnsupportedOperationException();
	}

	public int RowPosition(IUnknown rowPos) throws COMException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Converts ClassNotFoundException to NoClassDefFoundError so the static field initialiser
	 * stays free of checked exceptions.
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
