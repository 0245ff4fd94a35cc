/*
 * Wraps the SQLHelper COM object and forwards its string and number formatting calls to it by name
 * through invokeN, casting each reply to String.
 */
package com.norbevia.ep.adohelper;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class SQLHelper extends DispatchPtr
{
	public SQLHelper() throws COMException
	{
		super("ADOHelper_83.SQLHelper");
	}
	
	public SQLHelper(COMPtr cp) throws COMException
	{
		super(cp);
	}

	public String DataInsertString(String s) throws COMException
	{
		return  (String)this.invokeN("DataInsertString", new Object[]{s});
	}

	public String WhereClauseString(String filter) throws COMException
	{
		return  (String)this.invokeN("WhereClauseString", new Object[]{filter});
	}

	public String FormatNumberForDatastoreDouble(double d, int max_decimal_places) throws COMException
	{
		// The primitives are boxed to Double and Integer so they fit invokeN's Object array.
		return  (String)this.invokeN("FormatNumberForDatastoreDouble", new Object[]{new Double(d), new Integer(max_decimal_places)});
	}
	
}
