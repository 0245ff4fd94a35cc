/*
 * Forwards lock take and release calls by name to a COM automation object. Each call boxes the int
 * lock type into an Integer.
 */
package com.norbevia.ep.macroutilities;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class AppLock extends DispatchPtr {

	public AppLock() throws COMException {
		super("MacroUtilities_83.AppLock");
	}

	public AppLock(COMPtr comptr) throws COMException {
		super(comptr);
	}

	public String ApplicationLockTake(String application, int lockType, String owner) throws COMException {
		// The reply is cast to String, so a result of another type throws ClassCastException.
		return (String) invokeN("ApplicationLockTake", new Object[] { application, new Integer(lockType), owner });
	}

	public void ApplicationLockRelease(String application, int lockType, String owner, String lockId) throws COMException {
		invokeN("ApplicationLockRelease", new Object[] { application, new Integer(lockType), owner, lockId });
	}
}
