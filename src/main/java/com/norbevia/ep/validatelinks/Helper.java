/*
 * Wraps a COM object through late-bound IDispatch calls: each method invokes the member of the
 * same name by string and casts its result to String.
 */
package com.norbevia.ep.validatelinks;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class Helper extends DispatchPtr {
	public Helper() throws COMException {
		super("ValidateLinks_83.Helper");
	}

	public Helper(COMPtr src) throws COMException {
		super(src);
	}

	public String Version() throws COMException {
		return (String) invokeN("Version", new Object[] { });
	}

	public String CreateValidateLinksJob() throws COMException {
		return (String) invokeN("CreateValidateLinksJob", new Object[] { });
	}

	/**
	 * The GUID string is passed through unchanged as the only call argument.
	 */
	public String CreateValidateLinksJobUsingGUIDs(String rsGUIDs) throws COMException {
		return (String) invokeN("CreateValidateLinksJobUsingGUIDs", new Object[] { rsGUIDs });
	}
}
