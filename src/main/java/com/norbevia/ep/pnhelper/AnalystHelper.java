/*
 * Wraps a COM object for late-bound calls: the constructor creates it from the ProgID given to
 * DispatchPtr, and both methods pack their arguments in parameter order and forward them by name
 * with invokeN.
 */
package com.norbevia.ep.pnhelper;

import org.jawin.COMException;
import org.jawin.DispatchPtr;

/**
 * Dispatch wrapper for the PNHelper_83.AnalystHelper COM object.
 * 
 */
public class AnalystHelper extends DispatchPtr
{
    public AnalystHelper() throws COMException
    {
	super("PNHelper_83.AnalystHelper");
    }
    
    public void
    LogonToAnalystUsingTicket(
	    DispatchPtr objSrcContentMgr,
	    String bstrTicket)
	    throws COMException
    {
	invokeN("LogonToAnalystUsingTicket", new Object[]{objSrcContentMgr, bstrTicket});
    }
    
    public String
    ConnectAnalystLibrary(
	    DispatchPtr objDestContentMgr,
	    String bstrStudioLibraryId,
	    String bstrDataSecurity,
	    String bstrApplicationName)
	    throws COMException
    {
	// The reply is cast to String, so a reply of another type throws ClassCastException, while a
	// null reply is returned as null.
	return (String)invokeN("ConnectAnalystLibrary", new Object[]
		{objDestContentMgr, bstrStudioLibraryId,
		bstrDataSecurity, bstrApplicationName});
    }
}
