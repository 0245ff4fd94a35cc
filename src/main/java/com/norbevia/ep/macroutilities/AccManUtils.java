/*
 * Java wrapper over a COM automation object for an ID lookup and two access checks, created from
 * its ProgID or from an existing COMPtr.
 */
package com.norbevia.ep.macroutilities;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class AccManUtils extends DispatchPtr {

	public AccManUtils() throws COMException {
		super("MacroUtilities_83.AccManUtils");
	}

	public AccManUtils(COMPtr comptr) throws COMException {
		super(comptr);
	}

	public String GetPassportID() throws COMException {
		// The cast throws ClassCastException for any reply that is not a String, while a null
		// reply passes through.
		return (String) invokeN("GetPassportID", new Object[0]);
	}

	public void CheckOperationAllowed(DispatchPtr target, String operation, int mode) throws COMException {
		invokeN("CheckOperationAllowed", new Object[] { target, operation, new Integer(mode) });
	}

	public void CheckPADObjectAccess(DispatchPtr target, String objectPath) throws COMException {
		invokeN("CheckPADObjectAccess", new Object[] { target, objectPath });
	}
}
