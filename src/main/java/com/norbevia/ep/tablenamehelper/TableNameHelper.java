/*
 * Wraps a COM automation object, reached through the Jawin bridge, in a Java class whose getters
 * each read one dispatch property by name and return it as a String. An instance is either created
 * fresh from a registered ProgID or built around an existing COM pointer. After that, every getter
 * goes through the inherited get call, so all reads share the one underlying dispatch interface.
 * No state is kept on the Java side, and once construction has succeeded the getters can be called
 * in any order.
 */
package com.norbevia.ep.tablenamehelper;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * Extends DispatchPtr so that property reads use late-bound IDispatch lookup by name rather than a
 * compiled interface. A property name that the COM object does not expose fails only at call time,
 * with a COMException.
 */
public class TableNameHelper extends DispatchPtr 
{
	/**
	 * Asks COM to create a new object from the ProgID passed to super. If that class is not
	 * registered or cannot be activated on this machine, the COMException propagates and no
	 * instance is constructed.
	 */
	public TableNameHelper() throws COMException {
		super("TableNameHelper_83.TableNameHelper"); 
	}

	/**
	 * Wraps an object that was already obtained elsewhere, such as one returned from another COM
	 * call, instead of creating a new one. The pointer is handed unchanged to DispatchPtr.
	 */
	public TableNameHelper(COMPtr comPtr)  throws COMException {
		super(comPtr);
	}

	/**
	 * Every getter below follows this pattern: get resolves the quoted name on the dispatch
	 * interface and reads the property, and the result is cast to String. A property that yields a
	 * non-string value therefore raises ClassCastException rather than COMException.
	 */
	public String getPAD()  throws COMException{
		return (String)get("PAD");
	}
	
	public String getApplicationColumn() throws COMException {
		return (String)get("ApplicationColumn");
	}	

	public String getAppColumnType() throws COMException {
		return (String)get("AppColumnType");
	}	
	
	public String getApplicationObject() throws COMException {
		return (String)get("ApplicationObject"); 
	}		
	
	public String getAppObjectType() throws COMException {
		return (String)get("AppObjectType"); 
	}	
	
	public String getAdminEvent() throws COMException {
		return (String)get("AdminEvent"); 
	}		

	public String getAdminHistory() throws COMException {
		return (String)get("AdminHistory"); 
	}

	public String getContainerOption() throws COMException {
		return (String)get("ContainerOption");
	}		
	
	public String getObjectLock() throws COMException {
		return (String)get("ObjectLock");
	}
	
	public String getMacroCredentials() throws COMException {
		return (String)get("MacroCredentials");
	}
	/**
	 * As with the getters above, the quoted string, not the Java method name, is what the COM
	 * object receives. Renaming the method is harmless, but editing the string changes which
	 * property is read.
	 */
	public String getJob() throws COMException {
		return (String)get("Job"); 
	}
	public String getJobItem() throws COMException {
		return (String)get("JobItem"); 
	}
	public String getJobItemStateType() throws COMException {
		return (String)get("JobItemStateType"); 
	}
	public String getJobStateType() throws COMException {
		return (String)get("JobStateType"); 
	}
	public String getJobTask() throws COMException {
		return (String)get("JobTask"); 
	}
	public String getJobType() throws COMException {
		return (String)get("JobType"); 
	}
	public String getInterAppLink() throws COMException {
		return (String)get("InterAppLink"); 
	}
	public String getInterAppLinkStep() throws COMException {
		return (String)get("InterAppLinkStep"); 
	}
	public String getMacro() throws COMException {
		return (String)get("Macro"); 
	}
	public String getMacroStep() throws COMException {
		return (String)get("MacroStep"); 
	}
	public String getMacroStepProgress() throws COMException {
		return (String)get("MacroStepProgress"); 
	}
	public String getMEditStateType() throws COMException {
		return (String)get("MEditStateType"); 
	}
	public String getMRunStateType() throws COMException {
		return (String)get("MRunStateType"); 
	}
	public String getMSEditStateType() throws COMException {
		return (String)get("MSEditStateType"); 
	}
	public String getMSRunStateType() throws COMException {
		return (String)get("MSRunStateType"); 
	}
	public String getMSStateType() throws COMException {
		return (String)get("MSStateType"); 
	}
	public String getAnnotationUser() throws COMException {
		return (String)get("AnnotationUser"); 
	}
	public String getAnnotationObject() throws COMException {
		return (String)get("AnnotationObject"); 
	}
	public String getAppStateCopy() throws COMException {
		return (String)get("AppStateCopy"); 
	}
	public String getDimensionFormats() throws COMException {
		return (String)get("DimensionFormats"); 
	}
	public String getPublishParameters() throws COMException {
		return (String)get("PublishParameters"); 
	}
	public String getAdminOption() throws COMException {
		return (String)get("AdminOption"); 
	}
	public String getSystemOptions() throws COMException {
		return (String)get("SystemOptions"); 
	}
	public String getApplicationState() throws COMException {
		return (String)get("ApplicationState"); 
	}
	public String getApplicationStateType() throws COMException {
		return (String)get("ApplicationStateType"); 
	}
	public String getHistory() throws COMException {
		return (String)get("History"); 
	}
	public String getLanguage() throws COMException {
		return (String)get("Language"); 
	}
	public String getNodeSetLangGUID() throws COMException {
		return (String)get("NodeSetLangGUID"); 
	}
	public String getNodeSetModel() throws COMException {
		return (String)get("NodeSetModel"); 
	}
	public String getNodeState() throws COMException {
		return (String)get("NodeState"); 
	}
	public String getExportClient() throws COMException {
		return (String)get("ExportClient"); 
	}
	public String getExportClientNode() throws COMException {
		return (String)get("ExportClientNode"); 
	}
	public String getExportNodeCopy() throws COMException {
		return (String)get("ExportNodeCopy"); 
	}
	public String getExportClientCopy() throws COMException {
		return (String)get("ExportClientCopy"); 
	}
	public String getExportSelection() throws COMException {
		return (String)get("ExportSelection"); 
	}
	public String getExtension() throws COMException {
		return (String)get("Extension"); 
	}
	public String getExtIntersection() throws COMException {
		return (String)get("ExtIntersection"); 
	}
	public String getExtType() throws COMException {
		return (String)get("ExtType"); 
	}
	public String getDevelopmentItems() throws COMException {
		return (String)get("DevelopmentItems"); 
	}
	public String getImportQueue() throws COMException {
		return (String)get("ImportQueue"); 
	}
	/**
	 * The quoted name is passed as written to the dispatch lookup, so its spelling must match the
	 * property exposed by the COM object. Changing it independently of the COM side breaks the
	 * read at run time, and the compiler gives no warning.
	 */
	public String getContatinerConn() throws COMException {
		return (String)get("ContatinerConn"); 
	}
	public String getNodeLanguageModel() throws COMException {
		return (String)get("NodeLanguageModel"); 
	}
	public String getPNRequest() throws COMException {
		return (String)get("PNRequest"); 
	}
	public String getPNRequestProgress() throws COMException {
		return (String)get("PNRequestProgress"); 
	}
	public String getNodeStateCopy() throws COMException {
		return (String)get("NodeStateCopy"); 
	}
	public String getNodeStateCopyQ() throws COMException {
		return (String)get("NodeStateCopyQ"); 
	}
	public String getNodeStateCopyQSeq() throws COMException {
		return (String)get("NodeStateCopyQSeq"); 
	}
	public String getNodeStateCopyQSeqHead() throws COMException {
		return (String)get("NodeStateCopyQSeqHead"); 
	}
	public String getNodeStateCopyStateLookup() throws COMException {
		return (String)get("NodeStateCopyStateLookup"); 
	}
	public String getReferencedCAMObject() throws COMException {
		return (String)get("ReferencedCAMObject"); 
	}
	public String getDeclaredAccessRightType() throws COMException {
		return (String)get("DeclaredAccessRightType"); 
	}
	public String getDevelopmentRight() throws COMException {
		return (String)get("DevelopmentRight"); 
	}
	public String getProductionRight() throws COMException {
		return (String)get("ProductionRight"); 
	}
	public String getDevelopmentEList() throws COMException {
		return (String)get("DevelopmentEList"); 
	}
	public String getProductionEList() throws COMException {
		return (String)get("ProductionEList"); 
	}
	public String getAttachedDocument() throws COMException {
		return (String)get("AttachedDocument"); 
	}
	public String getWorkflowStateEnum() throws COMException {
		return (String)get("WorkflowStateEnum"); 
	}
	/**
	 * Like every getter here, this performs a fresh property read through the dispatch interface
	 * on each call. Nothing is cached in this class, so a caller that needs the value repeatedly
	 * can keep the returned String instead of calling again.
	 */
	public String getPublishedAppModelInfo() throws COMException {
		return (String)get("PublishedAppModelInfo"); 
	}

}
