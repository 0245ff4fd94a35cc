/*
 * Exposes a COM automation object's library and macro operations to Java through calls made by
 * name. The object is either created from its ProgID or wrapped from an existing COMPtr.
 */
package com.norbevia.ep.macroutilities;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class AFWHelper extends DispatchPtr {

	public AFWHelper() throws COMException {
		super("MacroUtilities_83.AFWHelper");
	}

	public AFWHelper(COMPtr comptr) throws COMException {
		super(comptr);
	}

	public void ReportAFWError(int errorCode, String[] arguments) throws COMException {
		// The int code is boxed into an Integer so it travels as an automation argument alongside
		// the String array.
		invokeN("ReportAFWError", new Object[] { new Integer(errorCode), arguments });
	}

	public Object GetLibraryNames() throws COMException {
		return invokeN("GetLibraryNames", new Object[0]);
	}

	public Object GetMacroNames(String libraryName) throws COMException {
		return invokeN("GetMacroNames", new Object[] { libraryName });
	}

	public Object ExecuteMacro(String libraryName, String macroName) throws COMException {
		return invokeN("ExecuteMacro", new Object[] { libraryName, macroName });
	}
}
