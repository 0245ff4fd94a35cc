/*
 * Exposes a COM helper's methods to Java by name. The constructor creates the COM object from its
 * ProgID. Each method boxes any primitive arguments, calls invokeN, or invoke when there are no
 * arguments, and casts the reply to the declared Java type.
 */
package com.norbevia.ep.pnhelper;

import org.jawin.COMException;
import org.jawin.DispatchPtr;

/**
 * Dispatch wrapper for the PNHelper_83.CAMHelper COM object.
 * 
 */
public class CAMHelper extends DispatchPtr
{
    public CAMHelper() throws COMException
    {
	super("PNHelper_83.CAMHelper");
    }
    
    public String
    GetExtensionSecurityForApplication(
	    DispatchPtr objCM)
	    throws COMException
    {
	// A null reply comes back as null, since the cast to String accepts null.
	return (String)invokeN("GetExtensionSecurityForApplication", new Object[]
		{objCM});
    }
    
    public void
    SetPassportIdForThread(
	    String bstrPP)
	    throws COMException
    {
	invokeN("SetPassportIdForThread", new Object[]
		{bstrPP});
    }
    
    public void
    SetServerExecutionContextFlag()
	    throws COMException
    {
	// Uses invoke rather than invokeN because no arguments are sent.
	invoke("SetServerExecutionContextFlag");
    }
    
    public String
    GetUserListForApplication(
	    DispatchPtr objCM,
	    String bstrNamespaceId,
	    String bstrUserNameFilter,
	    String bstrOptions)
	    throws COMException
    {
	return (String)invokeN("GetUserListForApplication", new Object[]
		{objCM, bstrNamespaceId, bstrUserNameFilter,
		bstrOptions});
    }
    
    public String
    GetUserNamesForCAMIDs(
	    String bstrUserIDs,
	    String bstrNamespaceID)
	    throws COMException
    {
	return (String)invokeN("GetUserNamesForCAMIDs", new Object[]
		{bstrUserIDs, bstrNamespaceID});
    }
    
    public String
    GetNamespaceInfoForCAMIDs(
	    String bstrNamespaceID,
	    String bstrNamespaceProperty)
	    throws COMException
    {
	return (String)invokeN("GetNamespaceInfoForCAMIDs", new Object[]
		{bstrNamespaceID, bstrNamespaceProperty});
    }
    
    public void
    ApplyCAMObjectMappingToApplication(
	    DispatchPtr objCM,
	    String bstrSourceOriginalId,
	    String bstrMappingSource,
	    String bstrMappingTarget,
	    String bstrMappingValues)
	    throws COMException
    {
	invokeN("ApplyCAMObjectMappingToApplication", new Object[]
		{objCM, bstrSourceOriginalId, bstrMappingSource,
		bstrMappingTarget, bstrMappingValues});
    }
    
    public int
    DeDupeExtensionSettings(
	    DispatchPtr objCM)
	    throws COMException
    {
	// The reply is cast to Integer and unboxed, so a null reply throws NullPointerException here
	// instead of giving 0.
	return ((Integer)invokeN("DeDupeExtensionSettings", new Object[]
		{objCM})).intValue();
    }
    
    public void
    SetReferencedCAMObjectInformation(
	    String bstrUniqueId,
	    String bstrSearchPath,
	    DispatchPtr objModelObject,
	    boolean bConfirmed)
	    throws COMException
    {
	// bConfirmed is boxed as a Boolean because the argument array holds only objects; it goes
	// last, matching the parameter order.
	invokeN("SetReferencedCAMObjectInformation", new Object[]
		{bstrUniqueId, bstrSearchPath, objModelObject,
		new Boolean(bConfirmed)});
    }
}
