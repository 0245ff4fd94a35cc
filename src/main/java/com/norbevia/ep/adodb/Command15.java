/*
 * Wraps a COM object created from the same "ADODB.Command" ProgID as Command, with the same
 * property accessors, Execute and CreateParameter, but without State, Cancel, CommandStream,
 * Dialect or NamedParameters. Scalar properties pass through get and put with Integer, Boolean or
 * String casts. Object results are fetched as DispatchPtr and handed to a fresh typed wrapper with
 * stealUnknown.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class Command15
	extends DispatchPtr
{
	public Command15() throws COMException
	{
		super("ADODB.Command");
	}
	
	public Command15(COMPtr com) throws COMException
	{
		super(com);
	}

	public Properties getProperties() throws COMException
	{
		Properties properties = new Properties();
		DispatchPtr ptr = (DispatchPtr) get("Properties");
		properties.stealUnknown(ptr);
		return properties;
	}

	public Connection getActiveConnection() throws COMException
	{
		// Builds an empty Connection wrapper and gives it the interface from the ActiveConnection
		// property only after get returns.
		Connection connection = new Connection();
		DispatchPtr ptr = (DispatchPtr) get("ActiveConnection");
		connection.stealUnknown(ptr);
		return connection;
	}
	
	public void setActiveConnection(Variant newConn) throws COMException
	{
		put("ActiveConnection", newConn);
	}
	
	public String getCommandText() throws COMException
	{
		return (String) get("CommandText");
	}
	
	public void setCommandText(String newText) throws COMException
	{
		put("CommandText", newText);
	}
	
	public int getCommandTimeout() throws COMException
	{
		return ((java.lang.Integer) get("CommandTimeout")).intValue();
	}
	
	public void setCommandTimeout(int a) throws COMException
	{
		put("CommandTimeout", a);
	}
	
	public boolean getPrepared() throws COMException
	{
		return ((Boolean) get("Prepared")).booleanValue();
	}
	
	public void setPrepared(boolean a) throws COMException
	{
		put("Prepared", a);
	}
	
	public Recordset Execute(Variant recordsAffected[], Variant parameters[], int options) throws COMException
	{
		Recordset recordset = new Recordset();
		// The two arrays travel as given, with options boxed as the third argument; a
		// non-DispatchPtr result fails the cast before the Recordset wrapper is filled.
		DispatchPtr ptr = (DispatchPtr) invokeN("Execute", new Object[]{recordsAffected, parameters, new java.lang.Integer(options)});
		recordset.stealUnknown(ptr);
		return recordset;
	}

	/**
	 * The argument order is name, type, direction, size, value, and it must match the dispatch
	 * signature.
	 */
	public Parameter CreateParameter(String name, int direction, int type, int size, Variant value) throws COMException
	{
		Parameter parameter = new Parameter();
		// Example: CreateParameter("qty", 1, 3, 4, v) dispatches "qty", 3, 1, 4, v, so the second
		// and third Java arguments trade places.
		DispatchPtr ptr= (DispatchPtr) invokeN("CreateParameter", new Object[]{name, new java.lang.Integer(type), new java.lang.Integer(direction), new java.lang.Integer(size), value});
		parameter.stealUnknown(ptr);
		return parameter;
	}

	public Parameters getParameters() throws COMException
	{
		Parameters parameters = new Parameters();
		DispatchPtr ptr = (DispatchPtr) get("Parameters");
		parameters.stealUnknown(ptr);
		return parameters;
	}

	public void setCommandType(int a) throws COMException
	{
		// Boxes to Integer before put; getCommandType unboxes the same property back to int.
		put("CommandType", new java.lang.Integer(a));
	}
	
	public int getCommandType() throws COMException
	{
		return ((java.lang.Integer) get("CommandType")).intValue();
	}
	
	public String getName() throws COMException
	{
		return (String) get("Name");
	}

	public void setName(String newName) throws COMException
	{
		put("Name", newName);
	}
}
