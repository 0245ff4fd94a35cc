/*
 * Wraps a COM error-logging object through Jawin's IDispatch support, forwarding a log call with
 * boxed arguments and reading two properties back by name.
 */
package com.norbevia.ep.eperrorlogger;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class ErrorLogger extends DispatchPtr
{
	public ErrorLogger() throws COMException
	{
		// Creates the COM object from this ProgID; creation failures surface as COMException.
		super("epErrorLogger_83.ErrorLogger");
	}
	
	public ErrorLogger(COMPtr obj) throws COMException
	{
		super(obj);
	}
	
	public void log(String eventSource, int eventType, String eventCategory, int eventCode, String message, String logOptions,
				   String productname, String source, String scope,
				   boolean doRaise, boolean showGUI) throws COMException
	{ 
		// Dispatch arguments are positional, so this array order must match the COM method's
		// parameter order.
		this.invokeN("log", new Object[] { eventSource, new Integer(eventType), eventCategory, new Integer(eventCode), message, logOptions,
										   productname, source, scope,
										   new Boolean(doRaise), new Boolean(showGUI) }  );
	}
	
	public boolean getreRaised() throws COMException 
	{ 
		// The property arrives as an Object; the cast assumes a Boolean.
		return ((Boolean)this.get("reRaised")).booleanValue();
	}
	
	public String getlogFileName() throws COMException 
	{
		return (String)this.get("logFileName"); 
	}
}
