/*
 * Forwards a single wait call to a COM automation object, created by ProgID or wrapped from an
 * existing COMPtr.
 */
package com.norbevia.ep.macroutilities;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class JobUtils extends DispatchPtr {

	public JobUtils() throws COMException {
		super("MacroUtilities_83.JobUtils");
	}

	public JobUtils(COMPtr comptr) throws COMException {
		super(comptr);
	}

	public void WaitForJobToComplete(DispatchPtr job, String jobName, float interval, float timeout, int firstOption, int secondOption, DispatchPtr log) throws COMException {
		// The floats and ints are boxed in the declared order, which must match the dispatch
		// method's parameter positions.
		invokeN("WaitForJobToComplete", new Object[] { job, jobName, new Float(interval), new Float(timeout), new Integer(firstOption), new Integer(secondOption), log });
	}
}
