/*
 * Wraps the RecordsetHelper COM object, created from its ProgID or adopted from an existing
 * pointer, and forwards each query call to it by name through invokeN. Results come back as plain
 * Object, so callers must cast them to whatever the COM method returned.
 */
package com.norbevia.ep.adohelper;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class RecordsetHelper extends DispatchPtr
{
	public RecordsetHelper() throws COMException
	{
		super("ADOHelper_83.RecordsetHelper");
	}
	
	public RecordsetHelper(COMPtr cp) throws COMException
	{
		super(cp);
	}

	
	public Object GetRowsUsingConnection(DispatchPtr conn, String sql, boolean col_names) throws COMException
	{
		// The flag is boxed into a Boolean because invokeN takes an Object array.
		return  this.invokeN("GetRowsUsingConnection", new Object[]{conn, sql, new Boolean(col_names)});
	}

	public Object GetSingleCell(String cs, String sql) throws COMException
	{
		return  this.invokeN("GetSingleCell", new Object[]{cs, sql});
	}

	public Object GetRows(String cs, String sql, boolean col_names) throws COMException
	{
		return  this.invokeN("GetRows", new Object[]{cs, sql, new Boolean(col_names)});
	}

	public Object GetFirstCell(String cs, String sql) throws COMException
	{
		return  this.invokeN("GetFirstCell", new Object[]{cs, sql});
	}
	
}
