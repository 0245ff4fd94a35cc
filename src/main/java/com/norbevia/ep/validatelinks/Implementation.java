/*
 * Exposes a COM component's properties and methods to Java through late-bound dispatch. Each
 * getter reads and each setter writes the named property through get and put, and the three void
 * methods call the named method with no arguments. All state lives in the COM object itself: this
 * class keeps no fields, so set values are read back only through the same dispatch calls.
 */
package com.norbevia.ep.validatelinks;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class Implementation extends DispatchPtr {

	/**
	 *            Constructor
	 */
	public Implementation() throws COMException {
		// COM resolves this ProgID string to create a new component instance.
		super("ValidateLinks_83.Implementation");
	}

	/**
	 *            Wraps an existing COM pointer.
	 */
	public Implementation(COMPtr src) throws COMException {
		// Reuses an existing interface pointer instead of creating a new instance.
		super(src);
	}

	/**
	 *             Parameters
	 */
	public Object getData() throws COMException {
		// Returned uncast as Object, unlike the String properties, so callers must inspect the
		// actual type themselves.
		return get("Data");
	}

	public void setData(Variant[] v) throws COMException {
		put("Data", v);
	}

	public String getIdentifier() throws COMException {
		return (String) get("Identifier");
	}

	public void setIdentifier(String identifier) throws COMException {
		put("Identifier", identifier);
	}

	/**
	 * Connection Properties
	 */
	public String getConnectionString() throws COMException {
		return (String) get("ConnectionString");
	}

	public void setConnectionString(String connString) throws COMException {
		put("ConnectionString", connString);
	}

	public String getNameQualifier() throws COMException {
		return (String) get("NameQualifier");
	}

	public void setNameQualifier(String qualifier) throws COMException {
		put("NameQualifier", qualifier);
	}

	public int getProvider() throws COMException {
		// The cast unboxes the result, so a null value throws NullPointerException and a
		// non-Integer value throws ClassCastException.
		return (Integer) get("Provider");
	}

	public void setProvider(int provider) throws COMException {
		// Boxed to Integer because put takes an object value.
		put("Provider", new Integer(provider));
	}

	public Object getParentData() throws COMException {
		return get("ParentData");
	}

	public void setParentData(Variant[] vs) throws COMException {
		put("ParentData", vs);
	}

	/**
	 * Context Related Parameters
	 */
	public String getJobItemGUID() throws COMException {
		return (String) get("JobItemGUID");
	}

	public void setJobItemGUID(String guid) throws COMException {
		put("JobItemGUID", guid);
	}

	public String getJobGUID() throws COMException {
		return (String) get("JobGUID");
	}

	public void setJobGUID(String guid) throws COMException {
		put("JobGUID", guid);
	}

	public String getJobTaskGUID() throws COMException {
		return (String) get("JobTaskGUID");
	}

	public void setJobTaskGUID(String guid) throws COMException {
		put("JobTaskGUID", guid);
	}

	public String getApplicationStateGUID() throws COMException {
		return (String) get("ApplicationStateGUID");
	}

	public void setApplicationStateGUID(String guid) throws COMException {
		put("ApplicationStateGUID", guid);
	}

	//Methods

	public void JobEnd() throws COMException {
		// These calls ignore any return value from the dispatched method; only a COMException
		// signals failure.
		invokeN("JobEnd", new Object[] { });
	}

	public void JobBegin() throws COMException {
		invokeN("JobBegin", new Object[] { });
	}

	public void Execute() throws COMException {
		invokeN("Execute", new Object[] { });
	}
}
