/*
 * Forwards two String-to-String operations on a URI to a COM automation object by name. The object
 * is created by ProgID or wrapped from an existing COMPtr.
 */
package com.norbevia.ep.macroutilities;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class PADHelper extends DispatchPtr {

	public PADHelper() throws COMException {
		super("MacroUtilities_83.PADHelper");
	}

	public PADHelper(COMPtr comptr) throws COMException {
		super(comptr);
	}

	public String RemovePADInformationFromPADURI(String padUri) throws COMException {
		// Casting the reply to String throws ClassCastException if the dispatch method returns
		// another type.
		return (String) invokeN("RemovePADInformationFromPADURI", new Object[] { padUri });
	}

	public String ConnectionDocumentFromPADURI(String padUri) throws COMException {
		return (String) invokeN("ConnectionDocumentFromPADURI", new Object[] { padUri });
	}
}
