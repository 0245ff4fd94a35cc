/*
 * Wraps a COM object for job-task records. Attach takes no arguments, while the query, create and
 * delete calls pass their string arguments by name through invokeN. QueryJobTask returns the raw
 * result without converting it, so its type depends on the COM side.
 */
package com.norbevia.ep.padstorage;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class clsGetDataFromDB extends DispatchPtr {
	public clsGetDataFromDB() throws COMException {
		super("PADStorage_83.clsGetDataFromDB");
	}

	public clsGetDataFromDB(COMPtr ptr) throws COMException {
		super(ptr);
	}

	public void Attach() throws COMException {
		invokeN("Attach", new Object[0]);
	}

	public Object QueryJobTask(String arg) throws COMException {
		Object result = invokeN("QueryJobTask", new Object[] { arg });
		// The result is handed back as is, so callers must inspect or cast it themselves.
		return result;
	}

	public String CreateJobTask(String arg1, String arg2) throws COMException {
		Object result = invokeN("CreateJobTask", new Object[] { arg1, arg2 });
		// The cast throws ClassCastException if the COM method returns anything other than a
		// string.
		return (String) result;
	}

	public boolean DeleteJobTask(String arg) throws COMException {
		Object result = invokeN("DeleteJobTask", new Object[] { arg });
		return ((Boolean) result).booleanValue();
	}
}
