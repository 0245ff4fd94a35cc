/*
 * Binds a second COM automation class the same way: each call boxes its int arguments, invokes the
 * COM member by name and unboxes the Boolean result.
 */
package com.norbevia.ep.jobexecutor;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

/**
 * JawinDispatchPtr implementation for
 * com.norbevia.ep.jobexecutor.StatelessExecutor
 */
public class StatelessExecutor extends DispatchPtr {
	public StatelessExecutor() throws COMException {
		// Creates a new COM instance from its ProgID; the overload below wraps an existing pointer
		// instead.
		super("JobExecutor_83.StatelessExecutor");
	}

	public StatelessExecutor(COMPtr ptr) throws COMException {
		super(ptr);
	}

	// Automation member Function ExecuteBatch
	public boolean ExecuteBatch(Variant con, int id, String first, String second,
			int flag) throws COMException {
		final Object[] REFS = new Object[] { con, new Integer(id), first, second,
				new Integer(flag) };
		// A null or non-Boolean result fails here with a NullPointerException or
		// ClassCastException rather than returning false.
		return ((java.lang.Boolean) invokeN("ExecuteBatch", REFS))
				.booleanValue();
	}

	// Automation member Function WaitForJobCompletion
	public boolean WaitForJobCompletion(String pRsbus, int pInterval,
			String password, String cmLocation, int pTimeOut, int execute)
			throws COMException {
		final Object[] REFS = new Object[] { pRsbus, new Integer(pInterval),
				password, cmLocation, new Integer(pTimeOut),
				new Integer(execute) };
		return ((java.lang.Boolean) invokeN("WaitForJobCompletion", REFS))
				.booleanValue();
	}
}
