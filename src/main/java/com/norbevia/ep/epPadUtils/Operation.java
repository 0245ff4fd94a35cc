/*
 * Wraps one COM object's dispatch interface and exposes four of its properties as typed Java
 * getters and setters, each forwarding to put or get by property name. Instances are usually made
 * by Operations.getItem, which wraps the returned dispatch pointer through the COMPtr constructor.
 */
package com.norbevia.ep.epPadUtils;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;

public class Operation extends DispatchPtr
{

	public Operation()
	{
	}

	public Operation(String progid) throws COMException
	{
		super(progid);
	}

	public Operation(GUID rclsid) throws COMException
	{
		super(rclsid);
	}

	public Operation(COMPtr unknown) throws COMException
	{
		super(unknown);
	}

	public void setOperationTypeID(String value) throws COMException
	{
		put("OperationTypeID", value);
	}

	public String getOperationTypeID() throws COMException
	{
		return (String) get("OperationTypeID");
	}

	public void setGUID(String value) throws COMException
	{
		put("GUID", value);
	}

	public String getGUID() throws COMException
	{
		return (String) get("GUID");
	}

	public void setName(String value) throws COMException
	{
		put("Name", value);
	}

	public String getName() throws COMException
	{
		return (String) get("Name");
	}

	/**
	 * The flag is boxed because put takes an Object, and getPermissionExists casts the reply back
	 * to Boolean, so the COM property must come back as a Boolean.
	 */
	public void setPermissionExists(boolean value) throws COMException
	{
		put("PermissionExists", Boolean.valueOf(value));
	}

	public boolean getPermissionExists() throws COMException
	{
		return ((Boolean) get("PermissionExists")).booleanValue();
	}
}
