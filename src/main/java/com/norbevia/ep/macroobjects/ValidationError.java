package com.norbevia.ep.macroobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * A validation error: the parameter that has the problem and a description of it.
 */
public class ValidationError extends DispatchPtr {
    /**
     * Creates an instance of the COM object. This is the usual way of creating a
     * wrapper for a COM object.
     * 
     */
    public ValidationError() throws COMException {
        // Requires the MacroObjects_83.ValidationError class to be registered or the constructor
        // throws.
        super("MacroObjects_83.ValidationError");
    }

    /**
     * Creates a wrapper from an ptr to a com object.
     */
    public ValidationError(COMPtr ptr) throws COMException {
        super(ptr);
    }

	/**
	 * the parameter that contains the problem
	 */
    public _Parameter getoParameter() throws COMException {
        // Returns the _Parameter source interface, not a Parameter, so only ValueChanged and
        // ParameterChanged are callable on it.
        _Parameter retVal = new _Parameter();
        // The returned pointer is handed over to the new wrapper.
        retVal.stealUnknown((DispatchPtr) get("oParameter"));
        return retVal;
    }

	/**
	 * the problem description
	 */
	public String getProblemDescription() throws COMException {
		return (String) get("ProblemDescription");
	}

	/**
	 * the problem description
	 */
	public void setProblemDescription(String newVal) throws COMException {
		put("ProblemDescription", newVal);
	}

}
