/*
 * Wraps a COM automation object through Jawin so Java code can call its methods by name. One
 * constructor creates the object from its ProgID, and the other adopts an existing COM pointer.
 * The implemented methods put their arguments into an Object array and pass it, with the method
 * name, to invokeN.
 */
package com.norbevia.ep.adohelper;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class ADOHelper extends DispatchPtr
{
	public ADOHelper() throws COMException
	{
		super("ADOHelper_83.ADOHelper");
	}
	
	public ADOHelper(COMPtr cp) throws COMException
	{
		super(cp);
	}

	public DispatchPtr OpenConnection(String cs) throws COMException
	{
		//TODO what are these types?
		return null;
	}

	public DispatchPtr OpenConnectionWithTimeout(String cs, int connectTO, int cmdTO) throws COMException
	{
		//TODO what are these types?
		return null;
	}

	public DispatchPtr ADOExec(String cs, String sql, boolean trans) throws COMException
	{
		//TODO what are these types?
		return null;
	}

	public DispatchPtr ADOExecUsingConnection(DispatchPtr conn, String sql, boolean trans) throws COMException
	{
		//TODO what are these types?
		return null;
	}

	public String SerialiseConnectionProperties(DispatchPtr conn) throws COMException
	{
		// If the reply is not a string, the cast fails with a ClassCastException rather than a
		// COMException.
		return (String)this.invokeN("SerialiseConnectionProperties", new Object[]{conn});
	}

	public String SerialiseADOErrorsCollection(DispatchPtr errors) throws COMException
	{
		return (String)this.invokeN("SerialiseADOErrorsCollection", new Object[]{errors});
	}

	public void SplitConnect(String cs, String[] keys, boolean[] encryptPW, String[] names, String[] values) throws COMException
	{
		this.invokeN("SplitConnect", new Object[]{cs, keys, encryptPW, names, values});
	}
	
}
