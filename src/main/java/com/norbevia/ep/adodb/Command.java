/*
 * Wraps a COM command object created from the "ADODB.Command" ProgID or adopted from a pointer.
 * Each scalar accessor maps onto a dispatch property of the same name through get or put, casting
 * the result to Integer, Boolean or String. Methods that yield objects (Properties,
 * ActiveConnection, Parameters, Execute, CreateParameter) share one pattern: build an empty typed
 * wrapper, fetch or invoke, cast the result to DispatchPtr, and hand it over with stealUnknown.
 * Any dispatch failure surfaces as COMException.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class Command
	extends DispatchPtr
{
	public Command() throws COMException
	{
		super("ADODB.Command");
	}
	
	public Command(COMPtr com) throws COMException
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
		// The wrapper is built before the read and receives the interface only after get succeeds;
		// if get throws, the wrapper is simply dropped.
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
	
	public Recordset Execute(Variant RecordsAffected[], Variant Parameters[], int options) throws COMException
	{
		Recordset recordset = new Recordset();
		// Both arrays go into the argument array unchanged and options is boxed to Integer; the
		// dispatch result must be a DispatchPtr for the cast to succeed.
		DispatchPtr ptr = (DispatchPtr) invokeN("Execute", new Object[]{RecordsAffected, Parameters, new java.lang.Integer(options)});
		recordset.stealUnknown(ptr);
		return recordset;
	}

	public Parameter CreateParameter(String name, int direction, int type, int size, Variant value) throws COMException
	{
		Parameter parameter = new Parameter();
		// Java callers give direction before type, but the dispatch receives type before
		// direction: CreateParameter("id", 1, 3, 4, v) sends "id", 3, 1, 4, v.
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
		// Boxes explicitly to Integer, whereas setCommandTimeout passes the int straight to put.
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
	
	public int getState() throws COMException
	{
		// State must arrive as an Integer; null triggers NullPointerException on unboxing and any
		// other type triggers ClassCastException.
		return ((java.lang.Integer) get("State")).intValue();
	}

	public void Cancel() throws COMException
	{
		invokeN("Cancel", new Object[0]);
	}

	public Object getCommandStream() throws COMException
	{
		// Returns the raw dispatch value without a cast, so callers must check its runtime type.
		return get("CommandStream");
	}
	
	public void setDialect(String s) throws COMException
	{
		put("Dialect", s);
	}
	
	public String getDialect() throws COMException
	{
		return (String) get("Dialect");
	}

	public void setNamedParameters(boolean b) throws COMException
	{
		put("NamedParameters", b);
	}
	
	public boolean getNamedParameters() throws COMException
	{
		return ((java.lang.Boolean) get("NamedParameters")).booleanValue();
	}
}
