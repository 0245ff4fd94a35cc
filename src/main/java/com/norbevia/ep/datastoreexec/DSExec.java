/*
 * Wraps a COM automation object through Jawin's DispatchPtr and forwards three data-store calls to
 * it by method name with invokeN. An instance comes either from the registered ProgID or from an
 * existing COM pointer. Each call packs its arguments into an Object array, boxing primitives, and
 * COM failures surface as COMException.
 */
package com.norbevia.ep.datastoreexec;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class DSExec extends DispatchPtr
{
	public DSExec() throws COMException
    {
		super("DataStoreExec_83.DSExec");
    }

	/**
	 * Wraps a pointer the caller already holds instead of creating a new COM object.
	 */
	public DSExec(COMPtr ptr) throws COMException
	{
		super(ptr);
	}
	
	public void DataStoreExec (String dataStore, int mode, int rowId, String sql) throws COMException 
	{
        invokeN("DataStoreExec", new Object[] {dataStore, new Integer(mode), new Integer(rowId), sql});
	}
	
	public Object DataStoreRows (String dataStore, int mode, int rowId, String sql, boolean convertMillis) throws COMException
	{
		// The COM result is returned as an untyped Object, so callers must cast it themselves.
		return invokeN("DataStoreRows", new Object[] {dataStore, new Integer(mode), new Integer(rowId), sql, new Boolean(convertMillis)});
	}

	public void DataStoreBlobUpdate (String dataStore, int mode, int rowId,
									String sTableName, String sBlobFieldName,
									String sSQL, String sFileNameDataSource,
									String sEmptyValue, 
									String sSeperatorRowId, String[] sArrRowID,
									String[] sArrInsertStatements,
									String[] sArrUpdateStatements) throws COMException
	{
        // invokeN passes arguments by position, so this order must match the COM method's
        // parameter list.
        invokeN("DataStoreBlobUpdate",
                new Object[] { dataStore, new Integer(mode), new Integer(rowId), sTableName,
                		sBlobFieldName, sSQL, sFileNameDataSource, sEmptyValue,
        				sSeperatorRowId, sArrRowID, sArrInsertStatements,
        				sArrUpdateStatements});	    
	}
}
