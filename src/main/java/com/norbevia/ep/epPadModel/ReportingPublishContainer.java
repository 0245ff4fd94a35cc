/*
 * Wraps a COM automation object through Jawin's late-bound dispatch, where each accessor names a
 * property or method as a string that the COM server resolves at call time.
 */
package com.norbevia.ep.epPadModel;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;

public class ReportingPublishContainer extends DispatchPtr
{

	public ReportingPublishContainer() throws COMException
	{
		// The no-argument form creates a new instance by this fixed ProgID, while the other
		// constructors bind to a caller-chosen ProgID, CLSID or existing pointer.
		super("PadModel_83.ReportingPublishContainer");

	}

	public ReportingPublishContainer(String progId) throws COMException
	{
		super(progId);

	}

	public ReportingPublishContainer(GUID clsid) throws COMException
	{
		super(clsid);
	}

	public ReportingPublishContainer(COMPtr ptr) throws COMException
	{
		super(ptr);
	}

	public void Clear() throws COMException
	{
		this.invokeN("Clear", new Object[] {});
	}

	public String getName() throws COMException
	{
		return (String) this.get("Name");
	}

	/**
	 * The array itself is the value handed to put, so callers pass the name wrapped in an array.
	 */
	public void setName(String[] rhs) throws COMException
	{
		this.put("Name", rhs);
	}

	public String getID() throws COMException
	{
		return (String) this.get("ID");
	}

	public void setID(String[] rhs) throws COMException
	{
		this.put("ID", rhs);
	}

	public DispatchPtr getParentObject() throws COMException
	{
		return (DispatchPtr) this.get("ParentObject");
	}

	public int getObjectType() throws COMException
	{
		// The returned value is cast to Integer and unboxed, so a non-integer or null result fails
		// here with a Java runtime exception rather than a COMException.
		return ((Integer) this.get("ObjectType")).intValue();
	}

	public int getPopulated() throws COMException
	{
		return ((Integer) this.get("Populated")).intValue();
	}

	public void setPopulated(int[] rhs) throws COMException
	{
		this.put("Populated", rhs);
	}

	/**
	 * Properties, Operations and RelatedObjects come back as untyped dispatch pointers, and their
	 * members are reached by further named calls on them.
	 */
	public DispatchPtr getProperties() throws COMException
	{
		return (DispatchPtr) this.get("Properties");
	}

	public DispatchPtr getOperations() throws COMException
	{
		return (DispatchPtr) this.get("Operations");
	}

	public DispatchPtr getRelatedObjects() throws COMException
	{
		return (DispatchPtr) this.get("RelatedObjects");
	}

}
