/*
 * Gives Java callers late-bound access to a COM object that reads and updates named object
 * properties and lists job server URIs and connection strings. Every method builds an argument
 * array in parameter order and calls invokeN with the method name. Methods declared as returning
 * Object pass the COM result through unconverted, while the others cast it to String or Boolean.
 */
package com.norbevia.ep.padstorage;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class clsJobAccess extends DispatchPtr {
	public clsJobAccess() throws COMException {
		super("PADStorage_83.clsJobAccess");
	}

	public clsJobAccess(COMPtr ptr) throws COMException {
		super(ptr);
	}

	public boolean UpdateObjectProperty(String arg1, String arg2, String arg3)
			throws COMException {
		// Arguments are sent by position, so swapping them changes which value the COM method
		// reads as which parameter.
		Object result = invokeN("UpdateObjectProperty",
				new Object[] { arg1, arg2, arg3 });
		return ((Boolean) result).booleanValue();
	}

	public String QueryObjectProperty(String arg1, String arg2) throws COMException {
		Object result = invokeN("QueryObjectProperty", new Object[] { arg1, arg2 });
		return (String) result;
	}

	public String GetObjectIDFromObjectName(String objectName) throws COMException {
		Object result = invokeN("GetObjectIDFromObjectName", new Object[] { objectName });
		return (String) result;
	}

	public Object GetProprertiesFromRelatedObjects(String arg1, String arg2, String arg3)
			throws COMException {
		// The method name string must match the COM member exactly, because invokeN resolves
		// members by name at call time.
		Object result = invokeN("GetProprertiesFromRelatedObjects",
				new Object[] { arg1, arg2, arg3 });
		return result;
	}

	public Object GetAllJobServerURIs() throws COMException {
		// No cast is attempted here, so the caller decides how to interpret the returned object.
		Object result = invokeN("GetAllJobServerURIs", new Object[0]);
		return result;
	}

	public Object GetAllDbConnectionStrings() throws COMException {
		Object result = invokeN("GetAllDbConnectionStrings", new Object[0]);
		return result;
	}
}
