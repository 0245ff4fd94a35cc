/*
 * Forwards Java calls to a COM helper object through late-bound dispatch. The constructor creates
 * the COM object from its ProgID. Each method then puts its arguments into an Object array in
 * parameter order, boxing int, long, double and boolean values. It calls invokeN with its own name
 * and casts the reply to String, Boolean or Integer where it returns a value. Most methods pass a
 * DispatchPtr first, and the class declares no fields of its own.
 */
package com.norbevia.ep.pnhelper;

import com.norbevia.ep.sqlddlobjects.SQLDDLColumn;
import com.norbevia.ep.sqlddlobjects.SQLDDLTable;

import org.jawin.COMException;
import org.jawin.DispatchPtr;

/**
 * Dispatch wrapper for the PNHelper_83.Helper COM object.
 * 
 */
public class Helper extends DispatchPtr
{
    public Helper() throws COMException
    {
	// The COM object is created in the DispatchPtr constructor; a creation failure surfaces as the
	// COMException declared here.
	super("PNHelper_83.Helper");
    }
    
    public void
    UpdateRequestStatus(
	    DispatchPtr objCM,
	    String bstrRequestId,
	    String bstrCurrentState)
	    throws COMException
    {
	invokeN("UpdateRequestStatus", new Object[]
		{objCM, bstrRequestId, bstrCurrentState});
    }
    
    public void
    PlanningNetworkScan(
	    DispatchPtr objCM,
	    String bstrPath,
	    String bstrContext)
	    throws COMException
    {
	invokeN("PlanningNetworkScan", new Object[]
		{objCM, bstrPath, bstrContext});
    }
    
    public void
    Export(
	    DispatchPtr objCM,
	    String bstrRequestId)
	    throws COMException
    {
	invokeN("Export", new Object[]
		{objCM, bstrRequestId});
    }
    
    public void
    Import(
	    DispatchPtr objCM,
	    String bstrRequestId)
	    throws COMException
    {
	// Sends the same two arguments as Export and differs only in the method name dispatched.
	invokeN("Import", new Object[]
		{objCM, bstrRequestId});
    }
    
    public void
    RequestWrite(
	    DispatchPtr objCM,
	    String bstrRequestId,
	    String bstrContent)
	    throws COMException
    {
	invokeN("RequestWrite", new Object[]
		{objCM, bstrRequestId, bstrContent});
    }
    
    public Object
    RequestRead(
	    DispatchPtr objCM,
	    String bstrRequestId)
	    throws COMException
    {
	// Returns the raw reply without a cast, leaving the type check to the caller, unlike
	// RequestReadContent, which casts to String.
	return invokeN("RequestRead", new Object[]
		{objCM, bstrRequestId});
    }
    
    public String
    RequestReadContent(
	    DispatchPtr objCM,
	    String bstrRequestId)
	    throws COMException
    {
	return (String)invokeN("RequestReadContent", new Object[]
		{objCM, bstrRequestId});
    }
    
    public Object
    ProgressGet(
	    DispatchPtr objCAM,
	    String bstrProgressId)
	    throws COMException
    {
	// Like RequestRead, returns the reply uncast; ProgressGetSerialized casts its reply to String
	// instead.
	return invokeN("ProgressGet", new Object[]
		{objCAM, bstrProgressId});
    }
    
    public String
    ProgressGetSerialized(
	    DispatchPtr objCAM,
	    String bstrProgressId)
	    throws COMException
    {
	return (String)invokeN("ProgressGetSerialized", new Object[]
		{objCAM, bstrProgressId});
    }
    
    public void
    ProgressAdd(
	    DispatchPtr objCAM,
	    String bstrProgressId,
	    String bstrOwningObjectID,
	    String bstrLogString,
	    String bstrStatus,
	    double dSessionPercentage,
	    int dwAdditionalWeight,
	    String bstrDetailsArchiveID,
	    String bstrStatusTextResourceKey,
	    String bstrStatusTextResourceDLLPath)
	    throws COMException
    {
	// dSessionPercentage and dwAdditionalWeight are boxed as Double and Integer; the ten arguments
	// must stay in this order because they are passed by position.
	invokeN("ProgressAdd", new Object[]
		{objCAM, bstrProgressId, bstrOwningObjectID,
		bstrLogString, bstrStatus, new Double(dSessionPercentage),
		new Integer(dwAdditionalWeight), bstrDetailsArchiveID, bstrStatusTextResourceKey,
		bstrStatusTextResourceDLLPath});
    }
    
    public void
    ApplyLimitedUpdateToAppState(
	    DispatchPtr objCM,
	    String bstrPADSearchPath,
	    String bstrLUA,
	    SQLDDLTable objTable,
	    String bstrImportRequestID)
	    throws COMException
    {
	invokeN("ApplyLimitedUpdateToAppState", new Object[]
		{objCM, bstrPADSearchPath, bstrLUA,
		objTable, bstrImportRequestID});
    }
    
    public void
    UpdateModelObjectCaptionIfRequired(
	    DispatchPtr objTable,
	    String bstrExportName,
	    String bstrStagingName)
	    throws COMException
    {
	invokeN("UpdateModelObjectCaptionIfRequired", new Object[]
		{objTable, bstrExportName, bstrStagingName});
    }
    
    public void
    AppendRequestFailureNote(
	    DispatchPtr objCM,
	    String bstrRequestId,
	    String bstrFailureNote)
	    throws COMException
    {
	invokeN("AppendRequestFailureNote", new Object[]
		{objCM, bstrRequestId, bstrFailureNote});
    }
    
    public void
    NoteActivityInAdminHistory(
	    DispatchPtr objCM,
	    String bstrFullCode,
	    String bstrUniqueID,
	    String bstrProgramName,
	    String bstrProgramVersion)
	    throws COMException
    {
	invokeN("NoteActivityInAdminHistory", new Object[]
		{objCM, bstrFullCode, bstrUniqueID,
		bstrProgramName, bstrProgramVersion});
    }
    
    public boolean
    PathContainsRequest(
	    String bstrPath)
	    throws COMException
    {
	// The reply is unboxed from Boolean, so a null or non-Boolean reply throws rather than giving
	// false.
	return ((Boolean)invokeN("PathContainsRequest", new Object[]
		{bstrPath})).booleanValue();
    }
    
    public String
    GetDeploymentPath()
	    throws COMException
    {
	// An empty array, not null as in CMHelper.GetCMConnectionDocument, is sent when there are no
	// arguments.
	return (String)invokeN("GetDeploymentPath", new Object[]
		{});
    }
    
    public String
    GetExistingDeploymentNames()
	    throws COMException
    {
	return (String)invokeN("GetExistingDeploymentNames", new Object[]
		{});
    }
    
    public boolean
    EnsureApplicationContainerExists(
	    DispatchPtr objCM,
	    String bstrPADSearchPath,
	    String bstrAppName,
	    String bstrStaging,
	    String bstrHSDiscriminator,
	    String bstrHSRequestIDIdentifier,
	    SQLDDLTable objTable,
	    String bstrImportRequestID)
	    throws COMException
    {
	// Unboxes the Boolean reply; as with PathContainsRequest, a null reply throws
	// NullPointerException.
	return ((Boolean)invokeN("EnsureApplicationContainerExists", new Object[]
		{objCM, bstrPADSearchPath, bstrAppName,
		bstrStaging, bstrHSDiscriminator, bstrHSRequestIDIdentifier,
		objTable, bstrImportRequestID})).booleanValue();
    }
    
    public void
    UpdateDevelopmentLanguages(
	    DispatchPtr objCM,
	    String bstrPADSearchPath,
	    String bstrAppName,
	    String bstrStaging,
	    SQLDDLTable objTable)
	    throws COMException
    {
	invokeN("UpdateDevelopmentLanguages", new Object[]
		{objCM, bstrPADSearchPath, bstrAppName,
		bstrStaging, objTable});
    }
    
    public void
    GTPLimitedApplication(
	    DispatchPtr objCM,
	    String bstrStaging,
	    String bstrHSDiscriminator,
	    String bstrHSRequestIDIdentifier)
	    throws COMException
    {
	invokeN("GTPLimitedApplication", new Object[]
		{objCM, bstrStaging, bstrHSDiscriminator,
		bstrHSRequestIDIdentifier});
    }
    
    public int
    MinimumLogLevelForRequest(
	    DispatchPtr objCM,
	    String bstrRequest)
	    throws COMException
    {
	// The reply is held in a variable first so that a null reply can be mapped to 0 instead of
	// failing on unboxing.
	Object obj = invokeN("MinimumLogLevelForRequest", new Object[]
		{objCM, bstrRequest});
	if (obj == null) {
	    return 0;
	} else {
	    // A non-null reply that is not an Integer throws ClassCastException.
	    return ((Integer)obj).intValue();
	}
    }
    
    public void
    SetTextAdminOption(
	    DispatchPtr objCM,
	    String bstrName,
	    String bstrValue)
	    throws COMException
    {
	invokeN("SetTextAdminOption", new Object[]
		{objCM, bstrName, bstrValue});
    }
    
    public String
    PNResourceItem(
	    String bstrResourceKey)
	    throws COMException
    {
	// The reply is cast to String; a null reply passes through unchanged.
	return (String)invokeN("PNResourceItem", new Object[]
		{bstrResourceKey});
    }
    
    public int
    ImportMethodForPackage(
	    String bstrPackageSearchPath)
	    throws COMException
    {
	// No null check here, unlike MinimumLogLevelForRequest: a null reply throws
	// NullPointerException on intValue.
	return ((Integer)invokeN("ImportMethodForPackage", new Object[]
		{bstrPackageSearchPath})).intValue();
    }
    
    public void
    RepairSystemLinks(
	    SQLDDLTable objTable,
	    SQLDDLColumn objCM,
	    long lErrorCount,
	    String bstrPADSearchPath,
	    String bstrHSRequestIDIdentifier,
	    String bstrHSDiscriminator,
	    String bstrReportDataTitle,
	    String bstrDataSource,
	    String bstrTargetFolder)
	    throws COMException
    {
	// lErrorCount is boxed as a Long, the only long argument sent by these wrappers.
	invokeN("RepairSystemLinks", new Object[]
		{objTable, objCM, new Long(lErrorCount),
		bstrPADSearchPath, bstrHSRequestIDIdentifier, bstrHSDiscriminator, bstrReportDataTitle,
		bstrDataSource, bstrTargetFolder});
    }
}
