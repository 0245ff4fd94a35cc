/*
 * Forwards two COM calls that take Object arrays: GetPAD reads with one array and returns a
 * string, and StorePAD writes with two arrays and returns a Boolean.
 */
package com.norbevia.ep.padstorage;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class clsModifyPADStructure extends DispatchPtr {
	public clsModifyPADStructure() throws COMException {
		super("PADStorage_83.clsModifyPADStructure");
	}

	public clsModifyPADStructure(COMPtr ptr) throws COMException {
		super(ptr);
	}

	public String GetPAD(Object[] values) throws COMException {
		// Wrapping the array in a new Object[] makes it a single argument to the COM method
		// instead of spreading its elements as separate arguments.
		Object result = invokeN("GetPAD", new Object[] { values });
		return (String) result;
	}

	public boolean StorePAD(Object[] values1, Object[] values2) throws COMException {
		// Each array likewise becomes one positional argument, so the COM method receives exactly
		// two.
		Object result = invokeN("StorePAD", new Object[] { values1, values2 });
		return ((Boolean) result).booleanValue();
	}
}
