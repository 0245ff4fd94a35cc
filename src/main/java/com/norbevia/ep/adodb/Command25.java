/*
 * Wraps a COM object created from the "ADODB.Command" ProgID, offering the same accessors, Execute
 * and CreateParameter as Command15, plus State and Cancel. Every property is reached by name
 * through get and put, and results are cast to the expected Java type. Object-valued results
 * become typed wrappers: the code creates the wrapper, casts the dispatch result to DispatchPtr
 * and hands it over with stealUnknown.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class Command25
	extends DispatchPtr
{
	public Command25() throws COMException
	{
		super("ADODB.Command");
	}
	
	public Command25(COMPtr com) throws COMException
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
		// RecordsAffected and parameters are passed as arrays inside the argument list and options
		// is boxed; the result must be a DispatchPtr or the cast throws.
		DispatchPtr ptr = (DispatchPtr) invokeN("Execute", new Object[]{recordsAffected, parameters, new java.lang.Integer(options)});
		recordset.stealUnknown(ptr);
		return recordset;
	}

	/**
	 * The arguments are boxed in the order name, type, direction, size, value.
	 */
	public Parameter CreateParameter(String name, int direction, int type, int size, Variant value) throws COMException
	{
		Parameter parameter = new Parameter();
		// Example of the reorder: CreateParameter("name", 1, 200, 50, v) dispatches "name", 200,
		// 1, 50, v.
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
	
	/**
	 * The value must be an Integer; a null fails when intValue is called and any other type fails
	 * the cast.
	 */
	public int getState() throws COMException
	{
		return ((java.lang.Integer) get("State")).intValue();
	}

	public void Cancel() throws COMException
	{
		// Passes an empty argument array because Cancel takes no arguments.
		invokeN("Cancel", new Object[0]);
	}

}
