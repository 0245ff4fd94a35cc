package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.GUID;
import org.jawin.IdentityManager;
import org.jawin.Variant;

public class RecordsetEventsVt extends COMPtr
{
	/**
	 * This GUID must match the event interface, otherwise proxy lookup for this class fails.
	 */
	public static final GUID IID = new GUID("{00000403-0000-0010-8000-00AA006D2EA4}");
	public static final int IID_TOKEN;

	static 
	{
		// Registers the proxy once at class load; the cached Class field avoids a repeated lookup
		// through reflection.
		IID_TOKEN = IdentityManager.registerProxy(IID, RecordsetEventsVt.recordsetEventsVtClass == null ? RecordsetEventsVt.recordsetEventsVtClass = classForName("com.norbevia.ep.adodb.RecordsetEventsVt") : RecordsetEventsVt.recordsetEventsVtClass);
	}


	public int getIIDToken() 
	{
	    return IID_TOKEN;
	}

    
	static Class recordsetEventsVtClass;

	/**
	 * The no-argument form leaves the pointer unbound until a caller attaches an interface.
	 */
	public RecordsetEventsVt()
	{
	}

	public RecordsetEventsVt(String p)
		throws COMException
	{
		super(p, IID);
	}

	public RecordsetEventsVt(GUID g)
		throws COMException
	{
		super(g, IID);
	}
	
	public RecordsetEventsVt(COMPtr p) throws COMException {
		super( p );
	}


	/**
	 * Indicates that one or more fields are about to be changed.
	 */	
	public int WillChangeField(int cFields, Variant Fields, int[] adStatus, Object[] pRecordset)
		throws COMException
	{
		// Event callbacks are not dispatched through this vtable proxy; every method here throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}


	/**
	 * Indicates that the field or fields changed successfully.
	 */	
	public int FieldChangeComplete(int cFields, Variant Fields, Object[] pError, int[] adStatus, Object[] pRecordset)
		throws COMException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Indicates that one or more records are about to be changed.
	 */	
	public int WillChangeRecord(int adReason, int cRecords, int[] adStatus, Object[] pRecordset)
		throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Indicates that the records changed successfully.
	 */	
	public int RecordChangeComplete(int adReason, int cRecords, Object[] pError, int[] adStatus, Object[] pRecordset)
		throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Indicates that the Recordset is about to change.
	 */	
	public int WillChangeRecordset(int adReason, int[] adStatus, Object[] pRecordset)
		throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Indicates that the Recordset changed successfully.
	 */	
	public int RecordsetChangeComplete(int adReason, Object[] pError, int[] adStatus, Object[] pRecordset)
		throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Indicates that the current position in the Recordset is about to change.
	 */	
	public int WillMove(int adReason, int[] adStatus, Object[] pRecordset)
		throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Indicates that the current position in the Recordset has changed.
	 */	
	public int MoveComplete(int adReason, Object[] pError, int[] adStatus, Object[] pRecordset)
		throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Signals that the EndOfFile property has been set to True.
	 */	
	public int EndOfRecordset(boolean[] fMoreData, int[] adStatus, Object[] pRecordset)
		throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Helps determine where a lengthy adAsyncFetch operation has progressed
	 */	
	public int FetchProgress(int Progress, int MaxProgress, int[] adStatus, Object[] pRecordset)
		throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Indicates that a fetch asynchronously retrieved all rows of the query results.
	 */	
	public int FetchComplete(Object[] pError, int[] adStatus, Object[] pRecordset)
		throws COMException
	{
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * Loads the named class, turning a missing class into a NoClassDefFoundError.
	 */
	static Class classForName( String c )
	{
		try
		{
			return Class.forName( c );
		}
		catch( ClassNotFoundException e )
		{
			// Rethrown as an Error so the failure can surface from a static initializer, where a
			// checked exception cannot be thrown.
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
