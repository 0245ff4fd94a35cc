/*
 * Java wrapper whose four export calls each forward by name to a COM automation object and discard
 * whatever the call returns.
 */
package com.norbevia.ep.macroutilities;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class MacroHelper extends DispatchPtr {

	public MacroHelper() throws COMException {
		super("MacroUtilities_83.MacroHelper");
	}

	public MacroHelper(COMPtr comptr) throws COMException {
		super(comptr);
	}

	public void ExportMacrosAndRemoveExistingWithoutLogging(String source, String destination) throws COMException {
		// Unlike the other three exports, this variant takes two Strings and no context or log
		// objects.
		invokeN("ExportMacrosAndRemoveExistingWithoutLogging", new Object[] { source, destination });
	}

	public void ExportMacrosAndRemoveExisting(DispatchPtr context, String destination, DispatchPtr log) throws COMException {
		// The three logged variants share one argument shape (context, destination, log) and
		// differ only in the dispatch name they invoke.
		invokeN("ExportMacrosAndRemoveExisting", new Object[] { context, destination, log });
	}

	public void ExportMacrosAndLeaveExisting(DispatchPtr context, String destination, DispatchPtr log) throws COMException {
		invokeN("ExportMacrosAndLeaveExisting", new Object[] { context, destination, log });
	}

	public void ExportMacrosAndArchiveExisting(DispatchPtr context, String destination, DispatchPtr log) throws COMException {
		invokeN("ExportMacrosAndArchiveExisting", new Object[] { context, destination, log });
	}
}
