/*
 * Wraps a COM object for system options. Attach takes no arguments, SetOptions sends three Variant
 * values and returns a Boolean, GetOptionType sends an int array, and GetOptions sends a string,
 * each forwarded by name through invokeN.
 */
package com.norbevia.ep.padstorage;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class clsSystemOptionsTable extends DispatchPtr {
	public clsSystemOptionsTable() throws COMException {
		super("PADStorage_83.clsSystemOptionsTable");
	}

	public clsSystemOptionsTable(COMPtr ptr) throws COMException {
		super(ptr);
	}

	public void Attach() throws COMException {
		invokeN("Attach", new Object[0]);
	}

	public boolean SetOptions(Variant variant1, Variant variant2, Variant variant3) throws COMException {
		// The Variant objects go into the argument array as given, so the caller chooses their
		// value types.
		Object result = invokeN("SetOptions", new Object[] { variant1, variant2, variant3 });
		return ((Boolean) result).booleanValue();
	}

	public String GetOptionType(int[] values) throws COMException {
		// The int array is wrapped as one argument, not spread into separate integers.
		Object result = invokeN("GetOptionType", new Object[] { values });
		return (String) result;
	}

	public String GetOptions(String arg) throws COMException {
		// The cast throws ClassCastException if the COM method returns anything other than a
		// string.
		Object result = invokeN("GetOptions", new Object[] { arg });
		return (String) result;
	}
}
