/*
 * Exposes a COM automation class to Java through Jawin: each method packs its arguments into an
 * Object array and calls the COM member of the same name through invokeN; the class keeps no
 * fields, so any state lives in the COM object.
 */
package com.norbevia.ep.jobexecutor;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

/** JawinDispatchPtr implementation for com.norbevia.ep.jobexecutor.Executor */
public class Executor extends DispatchPtr {
	public Executor() throws COMException {
		super("JobExecutor_83.Executor");
	}

	public Executor(COMPtr ptr) throws COMException {
		super(ptr);
	}

	// Automation member Sub Initialise
	public void Initialise(Variant con, int run, String dataDir, String portal,
			String password, String application) throws COMException {
		// The int is boxed because the argument array holds objects, and the array order gives the
		// COM argument order.
		final Object[] REFS = new Object[] { con, new Integer(run), dataDir,
				portal, password, application };
		invokeN("Initialise", REFS);
	}

	// Automation member Sub Terminate
	public void Terminate() throws COMException {
		invokeN("Terminate", new Object[0]);
	}

	// Automation member Function StartNextJobItem
	public String StartNextJobItem() throws COMException {
		final Object[] REFS = new Object[] {};
		return (java.lang.String) invokeN("StartNextJobItem", REFS);
	}
}
