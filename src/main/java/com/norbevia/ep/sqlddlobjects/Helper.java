package com.norbevia.ep.sqlddlobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * Helper object.
 *
 */

public class Helper extends DispatchPtr {

	/**
	 * The prog ID names the registered COM class that the no-argument constructor instantiates, so
	 * it must match the name registered on the machine.
	 */
	public static final String progId = "SQLDDLObjects_83.Helper";

	/**
	* Default constructor, new instance is created.
	*/    
	public Helper() throws COMException {
		super(progId);
	}

	/**
	* Constructor, from existing instance.
	*
	* @param obj the COM object that is an instance of the interface
	*/    
	public Helper(COMPtr obj) throws COMException {
		super(obj);
	}

	/**
	* Creates a unique meaningless identifier for an application. The prefix is applied to the beginning of the name.
	*
	* @param prefix A string that represents a prefix to use
	* @return A string that represents an identifier
	*/
	public String GetUniqueMeaninglessObjectName(String prefix) throws COMException {
		Object[]  param = {prefix};	

		// The COM method returns a VARIANT, and the cast assumes it holds a string; any other type
		// fails here with a ClassCastException.
		return (String)invokeN("GetUniqueMeaninglessObjectName", param);
	}
}
