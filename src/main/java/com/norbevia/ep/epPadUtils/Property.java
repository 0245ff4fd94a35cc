/*
 * Wraps one COM object's dispatch interface and exposes four properties as typed getters and
 * setters, each forwarding to put or get by name. Properties.getItem builds these around the
 * dispatch pointer it receives.
 */
package com.norbevia.ep.epPadUtils;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;

public class Property extends DispatchPtr
{

	public Property()
	{
	}

	public Property(String progid) throws COMException
	{
		super(progid);
	}

	public Property(GUID rclsid) throws COMException
	{
		super(rclsid);
	}

	public Property(COMPtr unknown) throws COMException
	{
		super(unknown);
	}

	public void setPropTypeID(String value) throws COMException
	{
		put("PropTypeID", value);
	}

	public String getPropTypeID() throws COMException
	{
		return (String) get("PropTypeID");
	}

	public void setGUID(String value) throws COMException
	{
		put("GUID", value);
	}

	public String getGUID() throws COMException
	{
		return (String) get("GUID");
	}

	public void setValue(String value) throws COMException
	{
		put("Value", value);
	}

	public String getValue() throws COMException
	{
		return (String) get("Value");
	}

	/**
	 * The flag is boxed for put. getIsOptional casts the reply to Boolean, so the COM property
	 * must return a Boolean.
	 */
	public void setIsOptional(boolean value) throws COMException
	{
		put("IsOptional", Boolean.valueOf(value));
	}

	public boolean getIsOptional() throws COMException
	{
		return ((Boolean) get("IsOptional")).booleanValue();
	}
}
