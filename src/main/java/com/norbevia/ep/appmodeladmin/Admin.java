package com.norbevia.ep.appmodeladmin;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

/**
 * Thin wrapper over the COM automation object with ProgID "AppModelAdmin_83.Admin". Each method
 * forwards its arguments, in declared order, to IDispatch by member name through invokeN, so the
 * Java parameter order must match the COM signature shown in the comment above each method. Errors
 * raised by the COM side come back as COMException.
 */
public class Admin extends DispatchPtr {

	/**
	 * Creates a new instance of the registered COM class. This fails with COMException if the
	 * ProgID is not registered on the machine.
	 */
	public Admin() throws COMException {
		super("AppModelAdmin_83.Admin");
	}

	/**
	 * Wraps an existing COM pointer, for example one returned from another call, instead of
	 * creating a new object.
	 */
	public Admin(COMPtr c) throws COMException {
		super(c);
	}

	//void InterAppLinkWriteValidationErrors( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argErrorsXML,  String argWarningsXML) 
	public void InterAppLinkWriteValidationErrors(String argAppStateGUID , int argAppStateType , String argConnection , String argErrorsXML , String argWarningsXML ) throws COMException
	{
		// Primitive ints are boxed explicitly so the dispatch layer receives an Integer and
		// marshals it as a VARIANT integer. Swapping the boxing or the argument order would send a
		// mistyped or misplaced parameter.
		invokeN("InterAppLinkWriteValidationErrors",new Object[] {argAppStateGUID, new Integer (argAppStateType ),argConnection, argErrorsXML, argWarningsXML});

	}

	//BSTR InterAppLinkReadValidationErrors( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argLanguage) 
	public String InterAppLinkReadValidationErrors(String argAppStateGUID , int argAppStateType , String argConnection , String argLanguage )throws COMException
	{
		return (String)invokeN("InterAppLinkReadValidationErrors",new Object[] {argAppStateGUID, new Integer(argAppStateType),argConnection, argLanguage});

	}

	//void InterAppLinkWrite( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argData) ;
	public void InterAppLinkWrite(String argAppStateGUID , int argAppStateType , String argConnection , String argData ) throws COMException
	{
		invokeN("InterAppLinkWrite",new Object[] {argAppStateGUID, new Integer(argAppStateType),argConnection, argData});

	}

	//SAFEARRAY InterAppLinkRead( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argMap);
	public Object[] InterAppLinkRead(String argAppStateGUID , int argAppStateType , String argConnection , String argMap ) throws COMException 
	{
		// The COM method returns a SAFEARRAY, which is cast to Object[]. If the server returns
		// something other than a one-dimensional array, this cast fails with ClassCastException
		// rather than COMException.
		return (Object[])invokeN("InterAppLinkRead",new Object []{argAppStateGUID, new Integer(argAppStateType),argConnection, argMap});

	}

	//VARIANT TablespaceOptionsRead( String argAppStateGUID,  int argAppStateType,  String argAppStateTitle) ;
	public Object TablespaceOptionsRead( String argAppStateGUID , int argAppStateType , String argAppStateTitle )throws COMException 
	{
		// The raw VARIANT result is returned uncast, so callers must check its runtime type
		// themselves.
		return invokeN("TablespaceOptionsRead",  new Object[] {argAppStateGUID, new Integer(argAppStateType), argAppStateTitle});

	}

	//VARIANT PublishSelectionRead( String argAppStateGUID,  int argAppStateType,  String argAppStateTitle);
	public Object PublishSelectionRead( String argAppStateGUID , int argAppStateType , String argAppStateTitle ) throws COMException
	{

		return invokeN("PublishSelectionRead", new Object[] {argAppStateGUID, new Integer(argAppStateType), argAppStateTitle});

	}

	//void PublishSelectionWrite( String argAppStateGUID,  int argAppStateType,  String argAppStateTitle,  String argPublishSelectionXML) 
	public void PublishSelectionWrite( String argAppStateGUID , int argAppStateType , String argAppStateTitle , String argPublishSelectionXML )throws COMException
	{

		invokeN("PublishSelectionWrite", new Object[] {argAppStateGUID, new Integer(argAppStateType), argAppStateTitle, argPublishSelectionXML});

	}

	//void SetDevelopmentDefinitionToProduction( SAFEARRAY archivedPackageBlobs,  String argAppStateGUID,  int argAppStateType,  String argAppStateTitle);
	public void SetDevelopmentDefinitionToProduction(Object archivedPackageBlobs[][] , String argAppStateGUID , int argAppStateType , String argAppStateTitle )throws COMException

	{
		// The two-dimensional Java array is passed as one argument for the SAFEARRAY parameter.
		// Its shape must match what the COM method expects.
		invokeN("SetDevelopmentDefinitionToProduction", new Object[] { archivedPackageBlobs, argAppStateGUID, new Integer(argAppStateType), argAppStateTitle});
	}

	//void UpdateWebClientBarrier( String argGUID,  String argReportName,  String argBarrierOid,  boolean argUnknownParm)
	public void UpdateWebClientBarrier(String argGUID , String argReportName , String argBarrierOid , boolean argUnknownParm ) throws COMException {

		// The last flag is boxed to Boolean so it travels as a VARIANT boolean.
		invokeN("UpdateWebClientBarrier", new Object[] {argGUID, argReportName, argBarrierOid, new Boolean(argUnknownParm)});

	}

	//boolean WebClientBarrierEnabled( String argGUID,  String argReportName,  String argBarrierOid)
	public boolean WebClientBarrierEnabled(String argGUID , String argReportName , String argBarrierOid )throws COMException 
	{

		// Unboxing the returned Boolean throws NullPointerException if the call yields no value,
		// and ClassCastException if the result is not a Boolean.
		return (Boolean) invokeN("WebClientBarrierEnabled", new Object[] {argGUID, argReportName, argBarrierOid});

	}

	//BSTR MostRecentAppDefnGUIDForDataRecGUID( String argAppStateGUID,  String DataRecGUID,  SAFEARRAY * OtherDataRecGUIDs)
	public String MostRecentAppDefnGUIDForDataRecGUID(String argAppStateGUID , String DataRecGUID , String[] OtherDataRecGUIDs ) throws COMException 
	{

		// The String[] fills a SAFEARRAY* parameter, but only the returned string is read here.
		// Any values the server writes back into that array are not picked up by this method.
		return (String) invokeN("MostRecentAppDefnGUIDForDataRecGUID", new Object[] {argAppStateGUID, DataRecGUID, OtherDataRecGUIDs});

	}

	// VARIANT * ApplicationStateReadDefinitionByGUID( String argGUID,  String OidString,  String AdminHistStateId)
	public Object ApplicationStateReadDefinitionByGUID(String argGUID , String OidString , String AdminHistStateId ) throws COMException 
	{

		return invokeN("ApplicationStateReadDefinitionByGUID", new Object[] { argGUID, OidString, AdminHistStateId});

	}

	//VARIANT * NodeStateReadData( String GUID,  String Connection,  String NodestateXMLProps)
	public Object NodeStateReadData(String GUID , String Connection , String NodestateXMLProps ) throws COMException 
	{
		return invokeN("NodeStateReadData", new Object[] {GUID, Connection, NodestateXMLProps});
	}

	// void ApplicationStateInsertBlankDevelopmentRowUsingConnection( IDispatch * Connection,  String ReconcileGUID)
	public void ApplicationStateInsertBlankDevelopmentRowUsingConnection(DispatchPtr Connection,  String ReconcileGUID ) throws COMException 
	{
		// Connection is an existing dispatch pointer that is passed through, so the COM side
		// operates on the caller's connection object.
		invokeN("ApplicationStateInsertBlankDevelopmentRowUsingConnection", new Object[] {Connection, ReconcileGUID});
	}

	//BSTR ApplicationStateInsertBlankDevelopmentRow(String GUID,  String OidString,  boolean CreateDevRowOnly)
	public String ApplicationStateInsertBlankDevelopmentRow(String GUID , String OidString , boolean CreateDevRowOnly )throws COMException 
	{
		return (String) invokeN("ApplicationStateInsertBlankDevelopmentRow", new Object[] {GUID, OidString, new Boolean(CreateDevRowOnly)});
	}

	//void AdminHistoryWrite(String GUID,  String NotUsed,  String AdminHistStateID,  String OperationXML)
	public void AdminHistoryWrite(String GUID , String NotUsed , String AdminHistStateID , String OperationXML ) throws COMException 
	{
		invokeN("AdminHistoryWrite", new Object[] {GUID, NotUsed, AdminHistStateID, OperationXML});
	}

	// VARIANT* ApplicationStateReadDefinition(   String GUID,  String Connection,  String EditorSession)
	public Object ApplicationStateReadDefinition(String GUID , String Connection , String EditorSession ) throws COMException 
	{
		return invokeN("ApplicationStateReadDefinition", new Object[] {GUID, Connection, EditorSession});
	}

	//BSTR ApplicationStateWriteDevelopmentDefinitionUsingConnection(IDispatch * ConfigurationConnection,  String GUID, int mode
	// , String Connection,  VARIANT * LanguageModel)
	public String ApplicationStateWriteDevelopmentDefinitionUsingConnection(DispatchPtr ConfigurationConnection ,  
																			String GUID, int mode,  String Connection , 
																			Variant LanguageModel[] ) throws COMException 
	{

		// LanguageModel is a Variant array standing in for a VARIANT* out-parameter. Whatever the
		// server fills in is read from that array after the call.
		return (String) invokeN("ApplicationStateWriteDevelopmentDefinitionUsingConnection", 
				new Object[] {ConfigurationConnection, GUID, new Integer(mode), Connection, LanguageModel});
	}

	//BSTR ApplicationStateWriteDefinition(SAFEARRAY ArchivedPackageBlobs,  String PackageDefn,  int mode
	// , String Connection,  VARIANT * LanguageModel,  boolean CreateNewVersion)
	public String ApplicationStateWriteDefinition(Object ArchivedPackageBlobs[][] ,   String PackageDefn ,  int mode
											   ,String Connection,  Variant LanguageModel[] ,  boolean CreateNewVersion) throws COMException 
	{

		// Arguments are ArchivedPackageBlobs, PackageDefn, mode, Connection, LanguageModel and
		// CreateNewVersion. The two primitives are boxed in their slots, and the order must match
		// the dispatch signature exactly.
		return (String) invokeN("ApplicationStateWriteDefinition", new Object[] {ArchivedPackageBlobs, PackageDefn, 
																new Integer(mode),Connection, LanguageModel, 
																new Boolean(CreateNewVersion)});

	}

	// BSTR ApplicationStateReadGUID(  String Connection,  String OidString,  String AdminHistStateId)
	public String ApplicationStateReadGUID(  String Connection , String OidString , String AdminHistStateId ) throws COMException 
	{
		return (String) invokeN("ApplicationStateReadGUID", new Object[] {Connection, OidString, AdminHistStateId});
	}

	//BSTR ApplicationStateReadTypeIDFromGUID(  String Connection,  int argAppStateType,  String argAppStateTitle, String GUID)
	public String ApplicationStateReadTypeIDFromGUID(String  Connection, int argAppStateType, String argAppStateTitle, String GUID) throws COMException 
	{
		return (String) invokeN("ApplicationStateReadTypeIDFromGUID", new Object[] { Connection, new Integer(argAppStateType), argAppStateTitle, GUID});

	}

	//VARIANT NodeStateReadStateId(String GUID,  String NodeTitle)
	public Object NodeStateReadStateId(String GUID , String NodeTitle ) throws COMException 
	{
		return invokeN("NodeStateReadStateId", new Object[] {GUID, NodeTitle});

	}

	// VARIANT NodeStateReadState(String GUID, String NodeTitle, String UseNewGUID)
	public Object NodeStateReadState(String GUID , String NodeTitle, String UseNewGUID ) throws COMException 
	{
		return invokeN("NodeStateReadState", new Object[] {GUID, NodeTitle, UseNewGUID});
	}

	// VARIANT NodeStateReadDataReconcilliationGUID(String GUID, String NodeTitle, String Connection);
	public Object NodeStateReadDataReconcilliationGUID( String GUID , String NodeTitle, String Connection ) throws COMException 
	{
		return invokeN("NodeStateReadDataReconcilliationGUID", new Object[] {GUID, NodeTitle, Connection});
	}

	//BSTR WriteNodeLanguageModel(String GUID,  int NodeStateID,  String DataSource,  String LibraryUCID,  String LanguageModel, String NewState,  VARIANT * ReconciliationState)
	public String WriteNodeLanguageModel(String GUID,  int NodeStateID,  String DataSource,  String LibraryUCID,  String LanguageModel, String NewState,  Variant ReconciliationState[] ) throws COMException 
	{
		// ReconciliationState is a Variant array standing in for the VARIANT* out-parameter, as
		// with LanguageModel in the write-definition methods.
		return (String) invokeN("WriteNodeLanguageModel", new Object[] { GUID, new Integer(NodeStateID), DataSource, LibraryUCID, LanguageModel, NewState, ReconciliationState });
	}

	//BSTR ConnectionRead(String GUID, int ConnectionType, String AdminHistStateId,  String ConnectionTitle)
	public String ConnectionRead(String GUID, int ConnectionType,  String AdminHistStateId,  String ConnectionTitle  ) throws COMException 
	{
		return (String) invokeN("ConnectionRead", new Object[] { GUID, new Integer(ConnectionType), AdminHistStateId, ConnectionTitle});
	}

	// VARIANT * ConnectionReadAll(String GUID,  int ConnectionType,  String AdminHistStateId)
	public Object ConnectionReadAll(String GUID,  int ConnectionType,  String AdminHistStateId) throws COMException 
	{
		return invokeN("ConnectionReadAll", new Object[] { GUID, new Integer(ConnectionType), AdminHistStateId});
	}

	// boolean ConnectionExists(String GUID,  int ConnectionType,  String AdminHistStateId,  String ConnectionTitle)
	public boolean ConnectionExists(String GUID,  int ConnectionType,  String AdminHistStateId,  String ConnectionTitle) throws COMException 
	{
		// The returned VARIANT is unboxed to boolean, so a null result throws
		// NullPointerException.
		return (Boolean) invokeN("ConnectionExists", new Object[] {GUID, new Integer(ConnectionType), AdminHistStateId, ConnectionTitle });
	}

	//VARIANT * ConnectionDelete(String GUID, int ConnectionType,  String AdminHistStateId,  String ConnectionTitle)
	public Object ConnectionDelete(String GUID,  int ConnectionType,  String AdminHistStateId,  String ConnectionTitle) throws COMException 
	{
		return invokeN("ConnectionDelete", new Object[] {GUID, new Integer(ConnectionType), AdminHistStateId, ConnectionTitle});
	}

	// VARIANT * ConnectionWrite(String GUID,  int ConnectionType,  String AdminHistStateId,  String ConnectionXML,  String NewSignonCMDBUcid)
	public Object ConnectionWrite(String GUID,  int ConnectionType,  String AdminHistStateId,  String ConnectionXML,  String NewSignonCMDBUcid) throws COMException 
	{
		return invokeN("ConnectionWrite", new Object[] {GUID, new Integer(ConnectionType), AdminHistStateId, ConnectionXML, NewSignonCMDBUcid});
	}

	// boolean UnreconciledNodesExist(String GUID,  int DataTransType,  String DataTransUcid) 
	public boolean UnreconciledNodesExist(String GUID,  int DataTransType,  String DataTransUcid) throws COMException 
	{
		// This also unboxes a Boolean; a null or non-boolean result fails on the Java side.
		return (Boolean) invokeN("UnreconciledNodesExist", new Object[] {GUID, new Integer(DataTransType), DataTransUcid});
	}

	//VARIANT * UnreconciledNodesInformation(String GUID,  int DataTransType,  String DataTransUcid)
	public Object UnreconciledNodesInformation(String GUID,  int DataTransType,  String DataTransUcid) throws COMException 
	{
		return invokeN("UnreconciledNodesInformation", new Object[] {GUID, new Integer(DataTransType), DataTransUcid});
	}

	//void AppStateCopyWriteDefinition(String GUID,  int ModuleType,  String SourceConnection,  String TargetConnection,  String Mode, String FolderName, String argParam0)
	public void AppStateCopyWriteDefinition(String GUID,  int ModuleType,  String SourceConnection,  String TargetConnection,  String Mode, String FolderName, String argParam0) throws COMException
	{
		invokeN("AppStateCopyWriteDefinition", new Object[] {GUID, new Integer(ModuleType), SourceConnection, TargetConnection, Mode, FolderName, argParam0});
	}

	//BSTR AppStateCopyReadDefinition(String GUID,  int ModuleType,  String Connection, String ReportTitle)
	public String AppStateCopyReadDefinition(String GUID,  int ModuleType,  String Connection, String ReportTitle) throws COMException
	{
		return (String) invokeN("AppStateCopyReadDefinition", new Object[] {GUID, new Integer(ModuleType), Connection, ReportTitle});
	}

	//void ApplicationLockTake(String GUID,  int ModuleType,  String Connection,  String TitleOrHistoryId, String LockType,  String LockUcid)
	public void ApplicationLockTake(String GUID,  int ModuleType,  String Connection,  String TitleOrHistoryId, String LockType,  String LockUcid) throws COMException 
	{
		invokeN("ApplicationLockTake", new Object[] {GUID, new Integer(ModuleType), Connection, TitleOrHistoryId, LockType, LockUcid});
	}

	//void ApplicationLockRelease(String GUID,  int ModuleType,  String Connection,  String NameOrHistoryId)
	public void ApplicationLockRelease(String GUID,  int ModuleType,  String Connection,  String NameOrHistoryId) throws COMException 
	{
		invokeN("ApplicationLockRelease", new Object [] {GUID, new Integer(ModuleType), Connection, NameOrHistoryId});
	}

	//VARIANT * ApplicationLockInfo(String GUID,  int ModuleType,  String Connection)
	public Object ApplicationLockInfo(String GUID,  int ModuleType,  String Connection) throws COMException 
	{
		return invokeN("ApplicationLockInfo", new Object[] {GUID, new Integer(ModuleType), Connection});
	}

	// boolean DoPackagesDiffer(String GUID,  int ModuleType,  String Connection,  String TitleOrHistoryId, String  argIgnoreReportVersionRefs)
	public boolean DoPackagesDiffer(String GUID,  int ModuleType,  String Connection 
							,  String TitleOrHistoryId,String  argIgnoreReportVersionRefs) throws COMException 
	{
		// argIgnoreReportVersionRefs is passed as a String, exactly as the COM signature declares
		// it, not as a boolean.
		return (Boolean) invokeN("DoPackagesDiffer", new Object[] {GUID, new Integer(ModuleType), Connection, TitleOrHistoryId ,argIgnoreReportVersionRefs});

	}

	// void InterAppLinkWriteDetails(String argAppStateGUID, int argAppStateType, String argConnection, String argData, int argRetainGroupsAndProducts);
	public void InterAppLinkWriteDetails(String argAppStateGUID, int argAppStateType, String argConnection, String argData, int argRetainGroupsAndProducts) throws COMException{
		// From here on, ints are autoboxed instead of wrapped with new Integer. The value still
		// reaches invokeN as an Integer.
		invokeN("InterAppLinkWriteDetails", new Object[] {argAppStateGUID, argAppStateType, argConnection, argData, argRetainGroupsAndProducts });
	}

	// void InterAppLinkUpdate(String argAppStateGUID ,  int argAppStateType,  String argConnection,  String argData, Variant argTimeout) 
	public void InterAppLinkUpdate(String argAppStateGUID ,  int argAppStateType,  String argConnection,  String argData, Variant argTimeout) throws COMException
	{
		// argTimeout is a prebuilt Variant, so the caller controls its VARIANT type.
		invokeN("InterAppLinkUpdate", new Object[] {argAppStateGUID, argAppStateType, argConnection, argData, argTimeout });
	}

	//void InterAppLinkDelete(String argAppStateGUID ,  int argAppStateType,  String argConnection,  String argData) 
	public void InterAppLinkDelete(String argAppStateGUID ,  int argAppStateType,  String argConnection,  String argData) throws COMException
	{
		invokeN("InterAppLinkDelete", new Object[] {argAppStateGUID, argAppStateType, argConnection, argData});
	}

	// void InterAppLinkStepDelete(String argAppStateGUID ,  int argAppStateType,  String argConnection,  String argData) 
	public void InterAppLinkStepDelete(String argAppStateGUID ,  int argAppStateType,  String argConnection,  String argData) throws COMException
	{
		invokeN("InterAppLinkStepDelete", new Object[] {argAppStateGUID, argAppStateType, argConnection, argData});
	}

	//  int InterAppLinkUpdateStatus(String argAppStateGUID ,  int argAppStateType,  String argConnection,  String argData) 
	public int InterAppLinkUpdateStatus(String argAppStateGUID ,  int argAppStateType,  String argConnection,  String argData) throws COMException
	{
		// The result is unboxed as Integer, so a null or non-integer result throws on the Java
		// side.
		return (Integer)invokeN("InterAppLinkUpdateStatus", new Object []{argAppStateGUID, argAppStateType, argConnection, argData});
	}

	// VARIANT * ReportingPublishParamDocRead(String argAppStateGUID ,  int argAppStateType,  String argAppStateTitle)
	public Object ReportingPublishParamDocRead(String argAppStateGUID ,  int argAppStateType,  String argAppStateTitle) throws COMException
	{
		return invokeN("ReportingPublishParamDocRead", new Object[] {argAppStateGUID, argAppStateType, argAppStateTitle});
	}

	//void ReportingPublishParamDocWrite(String argAppStateGUID ,  int argAppStateType,  String argAppStateTitle,  String argXMLParamDoc) 
	public void ReportingPublishParamDocWrite(String argAppStateGUID ,  int argAppStateType,  String argAppStateTitle,  String argXMLParamDoc) throws COMException
	{
		invokeN("ReportingPublishParamDocWrite", new Object []{argAppStateGUID, argAppStateType, argAppStateTitle, argXMLParamDoc});
	}

	// VARIANT * ReportingPublishLastPublishDefnRead(String argAppStateGUID ,  int argAppStateType,  String argAppStateTitle) 
	public Object ReportingPublishLastPublishDefnRead(String argAppStateGUID ,  int argAppStateType,  String argAppStateTitle) throws COMException
	{
		return invokeN("ReportingPublishLastPublishDefnRead", new Object []{argAppStateGUID, argAppStateType, argAppStateTitle});
	}

	//  void ReportingPublishLastPublishDefnWrite(String argAppStateGUID ,  int argAppStateType,  String argAppStateTitle,  String argXMLLastPublishDefinition) 
	public void ReportingPublishLastPublishDefnWrite(String argAppStateGUID ,  int argAppStateType,  String argAppStateTitle,  String argXMLLastPublishDefinition) throws COMException
	{
		invokeN("ReportingPublishLastPublishDefnWrite", new Object[] {argAppStateGUID, argAppStateType, argAppStateTitle, argXMLLastPublishDefinition});	
	}

	// VARIANT * ReportingPublishCanTrickleRunRead(String argAppStateGUID ,  int argAppStateType,  String argAppStateTitle)
	public Object ReportingPublishCanTrickleRunRead(String argAppStateGUID ,  int argAppStateType,  String argAppStateTitle) throws COMException
	{
		return invokeN("ReportingPublishCanTrickleRunRead", new Object[] {argAppStateGUID, argAppStateType, argAppStateTitle});

	}

	//void ReportingPublishCanTrickleRunWrite(String argAppStateGUID ,  int argAppStateType,  String argAppStateTitle,  boolean bCanTrickleRun) 
	public void ReportingPublishCanTrickleRunWrite(String argAppStateGUID ,  int argAppStateType,  String argAppStateTitle,  boolean bCanTrickleRun) throws COMException
	{
		// bCanTrickleRun is boxed to Boolean to match the VARIANT boolean parameter.
		invokeN("ReportingPublishCanTrickleRunWrite", new Object[] {argAppStateGUID, argAppStateType, argAppStateTitle, new Boolean(bCanTrickleRun) });
	}

	// void InterAppLinkUpdateNameAndDescription(String argAppStateGUID ,  int argAppStateType,  String argConnection,  String argName,  String argDescription) 
	public void InterAppLinkUpdateNameAndDescription(String argAppStateGUID ,  int argAppStateType,  String argConnection,  String argName,  String argDescription) throws COMException
	{
		invokeN("InterAppLinkUpdateNameAndDescription", new Object[] {argAppStateGUID, argAppStateType, argConnection, argName,argDescription });
	}

	//  void InterAppLinkUpdateLastRunDetails(String argAppStateGUID ,  int argAppStateType,  String argConnection,  int argLastState,  String argLastRunOnUTC,  String argLastRunByUcid) 
	public void InterAppLinkUpdateLastRunDetails(String argAppStateGUID ,  int argAppStateType,  String argConnection,  int argLastState,  String argLastRunOnUTC,  String argLastRunByUcid) throws COMException
	{
		// argLastRunOnUTC is sent as a String; any formatting of the timestamp is up to the
		// caller.
		invokeN("InterAppLinkUpdateLastRunDetails", new Object[] {argAppStateGUID, argAppStateType, argConnection, new Integer(argLastState),argLastRunOnUTC, argLastRunByUcid });
	}

}
