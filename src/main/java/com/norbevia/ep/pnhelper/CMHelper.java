/*
 * Forwards calls to a COM helper object through late-bound dispatch. One method wraps the returned
 * dispatch pointer in a Document; the others pass strings, boxed integers and table objects
 * straight to invokeN.
 */
package com.norbevia.ep.pnhelper;

import com.norbevia.ep.connectiondocument.Document;
import com.norbevia.ep.sqlddlobjects.SQLDDLTable;

import org.jawin.COMException;
import org.jawin.DispatchPtr;

/**
 * Dispatch wrapper for the PNHelper_83.CMHelper COM object.
 * 
 */
public class CMHelper extends DispatchPtr
{
    public CMHelper() throws COMException
    {
	super("PNHelper_83.CMHelper");
    }
    
    public Document
    GetCMConnectionDocument()
	    throws COMException
    {
	// A null argument array is passed, since no arguments are sent.
	DispatchPtr rval = (DispatchPtr)invokeN("GetCMConnectionDocument", null);
	// Wraps the raw dispatch pointer in a Document so callers get the typed wrapper; a null reply
	// is handed to the Document constructor unchecked.
	return new Document(rval);
    }
    
    public String
    AddObjectToPAD(
	    String bstrPADSearchPath,
	    String bstrSearchPath,
	    String bstrDDLGuid,
	    int nDeploymentFlags)
	    throws COMException
    {
	// nDeploymentFlags is boxed as an Integer so it fits the Object argument array.
	return (String)invokeN("AddObjectToPAD", new Object[]
		{bstrPADSearchPath, bstrSearchPath, bstrDDLGuid,
		new Integer(nDeploymentFlags)});
    }
    
    public void
    ApplyRightsToPADObject(
	    String bstrPADSearchPath,
	    String bstrSearchPath,
	    String bstrAccessDescriptor,
	    String bstrCMGen,
	    String bstrPolys)
	    throws COMException
    {
	invokeN("ApplyRightsToPADObject", new Object[]
		{bstrPADSearchPath, bstrSearchPath, bstrAccessDescriptor,
		bstrCMGen, bstrPolys});
    }
    
    public String
    AddApplicationToPAD(
	    DispatchPtr objPN,
	    String bstrSearchPath,
	    String bstrAppName,
	    String bstrAppVersion,
	    String bstrContext)
	    throws COMException
    {
	return (String)invokeN("AddApplicationToPAD", new Object[]
		{objPN, bstrSearchPath, bstrAppName,
		bstrAppVersion, bstrContext});
    }
    
    public void
    PublishMacroToNorbeviaConnection(
	    SQLDDLTable objHelperTable)
	    throws COMException
    {
	invokeN("PublishMacroToNorbeviaConnection", new Object[]
		{objHelperTable});
    }
}
