/*
 * Wraps a COM automation object so Java code can call its dispatch methods by name. The
 * no-argument constructor creates a new instance from its ProgID, and the COMPtr constructor wraps
 * an existing pointer.
 */
package com.norbevia.ep.macroutilities;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class ACE2Helper extends DispatchPtr {

	public ACE2Helper() throws COMException {
		super("MacroUtilities_83.ACE2Helper");
	}

	public ACE2Helper(COMPtr comptr) throws COMException {
		super(comptr);
	}

	public DispatchPtr LongListToUnsignedList(DispatchPtr longListArray) throws COMException {
		return null;
	}

	public DispatchPtr ResolveCubeNamesToGUIDs(DispatchPtr cubeNames, String libraryName, String version, boolean strict) throws COMException {
		return null;
	}

	public DispatchPtr ResolveEListItemNamesToGUIDs(DispatchPtr entryNames, String libraryName, String version, boolean strict) throws COMException {
		return null;
	}

	public DispatchPtr MaskGUIDList(DispatchPtr guidList, DispatchPtr listEntries) throws COMException {
		return null;
	}

	public int CountEntriesThatArentMinusOne(DispatchPtr longListArray) throws COMException {
		// The reply is cast to Integer and unboxed, so a result of another type throws
		// ClassCastException and a null result throws NullPointerException.
		return ((Integer) invokeN("CountEntriesThatArentMinusOne", new Object[] { longListArray })).intValue();
	}

	public void CheckForDuplicates(DispatchPtr longListArray) throws COMException {
		invokeN("CheckForDuplicates", new Object[] { longListArray });
	}
}
