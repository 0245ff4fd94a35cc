/*
 * Binds to a COM object by ProgID and forwards three calls. Attach takes no arguments, Query sends
 * one string and returns a string, and Update sends two strings and returns a Boolean that is
 * unboxed to a primitive.
 */
package com.norbevia.ep.padstorage;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class clsMacroCredentialAccess extends DispatchPtr {
	public clsMacroCredentialAccess() throws COMException {
		super("PADStorage_83.clsMacroCredentialAccess");
	}

	public clsMacroCredentialAccess(COMPtr ptr) throws COMException {
		super(ptr);
	}

	public void Attach() throws COMException {
		invokeN("Attach", new Object[0]);
	}

	public String Query(String arg) throws COMException {
		Object result = invokeN("Query", new Object[] { arg });
		return (String) result;
	}

	public boolean Update(String arg1, String arg2) throws COMException {
		Object result = invokeN("Update", new Object[] { arg1, arg2 });
		// A null result makes the unboxing throw NullPointerException, so a missing return value
		// surfaces as an exception rather than as false.
		return ((Boolean) result).booleanValue();
	}
}
