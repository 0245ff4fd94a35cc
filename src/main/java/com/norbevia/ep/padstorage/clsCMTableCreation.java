/*
 * Exposes a COM automation object through late-bound IDispatch calls, with each Java method
 * forwarding by name to the COM method of the same name and casting its result. One method reports
 * whether tables exist, one returns script text and one builds a datastore.
 */
package com.norbevia.ep.padstorage;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class clsCMTableCreation extends DispatchPtr {
	/**
	 * Creates a new COM instance from the ProgID string; construction throws COMException if the
	 * class cannot be created.
	 */
	public clsCMTableCreation() throws COMException {
		super("PADStorage_83.clsCMTableCreation");
	}

	/**
	 * Wraps a COM pointer that has already been obtained instead of creating a new instance.
	 */
	public clsCMTableCreation(COMPtr ptr) throws COMException {
		super(ptr);
	}

	public boolean DoCMTablesExist() throws COMException {
		Object result = invokeN("DoCMTablesExist", new Object[0]);
		// If the COM call returns null, the unboxing throws NullPointerException; a result that is
		// not a Boolean throws ClassCastException.
		return ((Boolean) result).booleanValue();
	}

	public String GetGeneratedScripts() throws COMException {
		Object result = invokeN("GetGeneratedScripts", new Object[0]);
		return (String) result;
	}

	public void CreatePADDatastore() throws COMException {
		invokeN("CreatePADDatastore", new Object[0]);
	}
}
