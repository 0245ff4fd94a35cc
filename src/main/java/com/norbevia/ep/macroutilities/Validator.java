/*
 * Forwards validation calls by name to a COM automation object. Every Validate method passes its
 * errors argument straight through and returns nothing to Java, while
 * SerialiseValidationErrorsInCollection turns an errors object into a String.
 */
package com.norbevia.ep.macroutilities;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class Validator extends DispatchPtr {

	public Validator() throws COMException {
		super("MacroUtilities_83.Validator");
	}

	public Validator(COMPtr comptr) throws COMException {
		super(comptr);
	}

	public String SerialiseValidationErrorsInCollection(DispatchPtr errors) throws COMException {
		// The reply is cast to String, so a reply of another type throws ClassCastException.
		return (String) invokeN("SerialiseValidationErrorsInCollection", new Object[] { errors });
	}

	public DispatchPtr HydrateValidationErrorsIntoCollection(DispatchPtr errors, String serialised) throws COMException {
		return null;
	}

	public void ValidateApplicationURIContent(DispatchPtr value, DispatchPtr errors, DispatchPtr context) throws COMException {
		invokeN("ValidateApplicationURIContent", new Object[] { value, errors, context });
	}

	public void ValidatePADURIContent(DispatchPtr value, DispatchPtr errors, DispatchPtr context, int options) throws COMException {
		// The options value is boxed to Integer and sent after value, errors and context.
		invokeN("ValidatePADURIContent", new Object[] { value, errors, context, new Integer(options) });
	}

	public void ValidatePADURIStructure(DispatchPtr value, DispatchPtr errors) throws COMException {
		invokeN("ValidatePADURIStructure", new Object[] { value, errors });
	}

	public void ValidateFolderPathContent(DispatchPtr value, DispatchPtr errors) throws COMException {
		invokeN("ValidateFolderPathContent", new Object[] { value, errors });
	}

	public void ValidateFilePathContent(DispatchPtr value, DispatchPtr errors) throws COMException {
		invokeN("ValidateFilePathContent", new Object[] { value, errors });
	}

	public void ValidateISODateTimeValueStructure(DispatchPtr value, DispatchPtr errors) throws COMException {
		invokeN("ValidateISODateTimeValueStructure", new Object[] { value, errors });
	}

	public void ValidateISODateTimeValueContent(DispatchPtr value, DispatchPtr errors, boolean firstFlag, boolean secondFlag) throws COMException {
		// Both flags are boxed as Booleans and sent in the declared order. Because they share one
		// type, swapping firstFlag and secondFlag at a call site still compiles and changes the
		// call.
		invokeN("ValidateISODateTimeValueContent", new Object[] { value, errors, new Boolean(firstFlag), new Boolean(secondFlag) });
	}

	public void ValidateLongValueStructure(DispatchPtr value, DispatchPtr errors, boolean flag) throws COMException {
		// The single boolean is boxed like the date-time flags and placed after value and errors.
		invokeN("ValidateLongValueStructure", new Object[] { value, errors, new Boolean(flag) });
	}
}
