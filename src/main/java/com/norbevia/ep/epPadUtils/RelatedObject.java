/*
 * Wraps one COM object's dispatch interface and exposes five string properties, each read with get
 * and written with put under the same name. RelatedObjects.getItem builds these around the
 * dispatch pointer it receives.
 */
package com.norbevia.ep.epPadUtils;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;

public class RelatedObject extends DispatchPtr
{

	public RelatedObject()
	{
	}

	public RelatedObject(String progid) throws COMException
	{
		super(progid);
	}

	public RelatedObject(GUID rclsid) throws COMException
	{
		super(rclsid);
	}

	public RelatedObject(COMPtr unknown) throws COMException
	{
		super(unknown);
	}

	public void setObjectTypeID(String value) throws COMException
	{
		put("ObjectTypeID", value);
	}

	/**
	 * Each getter here casts the reply to String, so a non-string value in the COM property raises
	 * ClassCastException.
	 */
	public String getObjectTypeID() throws COMException
	{
		return (String) get("ObjectTypeID");
	}

	public void setGUID(String value) throws COMException
	{
		put("GUID", value);
	}

	public String getGUID() throws COMException
	{
		return (String) get("GUID");
	}

	public void setParentName(String value) throws COMException
	{
		put("ParentName", value);
	}

	public String getParentName() throws COMException
	{
		return (String) get("ParentName");
	}

	public void setDisplayName(String value) throws COMException
	{
		put("DisplayName", value);
	}

	public String getDisplayName() throws COMException
	{
		return (String) get("DisplayName");
	}

	public void setScope(String value) throws COMException
	{
		put("Scope", value);
	}

	public String getScope() throws COMException
	{
		return (String) get("Scope");
	}
}
