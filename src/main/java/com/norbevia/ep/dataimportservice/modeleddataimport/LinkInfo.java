/*
 * Collects one link's model, database and lookup connection settings, plus ordered lists of
 * matched dimensions, allocations, source and target correspondences and an optional data
 * dimension. Setters fill an instance, and processLinkInfo then runs each collected item's process
 * step against one SDKConnection, passing the static model search path. In database mode,
 * processLinkInfo needs dbTrustedConnection to be set. When that value is "0", cacXmlFileContents
 * must also hold a connection element for the password step.
 */
package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.sdk.SDKConnection;
import com.norbevia.ep.dataimportservice.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the settings for one link and passes its dimensions and correspondences to processing. The
 * delivery flag, the conformance indicator and the model search path are static, so they are
 * shared by every instance; a new instance clears the delivery flag, and processing a link sets
 * it again from that link's own target file.
 */
public class LinkInfo {
	/**
	 * Values for the static conformance indicator, which starts as UNKNOWN. This class only stores
	 * and returns the indicator and never branches on it.
	 */
	public static final int USESCONFORMANCEREFIND_NO = 0;
	public static final int USESCONFORMANCEREFIND_YES = 1;
	public static final int USESCONFORMANCEREFIND_UNKNOWN = 2;
	

	/**
	 * Becomes true when an instance is given a target file; each new link starts as false.
	 */
	private static boolean isAnalystFileDelivery = false;
	/**
	 * Shared by all instances and, unlike the delivery flag, not reset by the constructor.
	 */
	private static int usesConformanceRefIndicator = USESCONFORMANCEREFIND_UNKNOWN;
	
	private String stateType;
	private String linkName;
	private String modelName;

	/**
	 * Static but written through an instance setter, so the most recent call applies to every
	 * link's process calls.
	 */
	private static String modelSearchPath;
	
	private String dlinkGuid;
	private String modelGuid;

	private String dbDriver;
	private String dbConnectionName;		// e.g. Import Table
	private String dbConnectionId;

	private String dbProvider;
	private String dbServer;
	private String dbName;
	private String dbTrustedConnection;
	private String dbUserId;
	private String dbPassword;
	private String dbVersion;
	private String dbTargetTableName;
	/**
	 * Each list is processed in insertion order by processLinkInfo.
	 */
	private List matchedDimensions = new ArrayList();		// List of MatchedDimension objects
	private List dimensionAllocations = new ArrayList(); 	// List of DimensionAllocation objects
	private List sourceCorrespondences = new ArrayList();	// List of SourceCorrespondence objects
	private List targetCorrespondences = new ArrayList();	// List of TargetCorrespondence objects
	private DataDimension dataDimension;
	
	private String lookupConnectionName;	// e.g. Lookup Connection
	private String lookupConnectionId;
	
	/**
	 * Set to true when any matched dimension requires a reference and never set back to false, so
	 * it stays true across repeated processLinkInfo calls.
	 */
	private boolean isLookupConnectionRequired;
	
	private String targetFile;
	/**
	 * Per-instance record of setTargetFile. processLinkInfo copies it back into the static flag,
	 * because another instance's constructor may have cleared that flag in the meantime.
	 */
	private boolean hasTargetFile;

	private String cacXmlFileContents;
	
	/**
	 * The two ids come from separate Utility.getNextId calls, prefixed ImportTable0 and CON, while
	 * the connection names are fixed.
	 */
	public LinkInfo() {
		isAnalystFileDelivery = false;
		dbConnectionId = "ImportTable0" + Utility.getNextId();
		dbConnectionName = "Import Table";
		
		lookupConnectionId = "CON" + Utility.getNextId();
		lookupConnectionName = "Lookup Connection";
	}
	
	public boolean isLookupConnectionRequired() {
		return this.isLookupConnectionRequired;
	}
	
	/**
	 * Reflects the most recent constructor, setTargetFile or processLinkInfo call on any instance,
	 * not necessarily this one.
	 */
	public static boolean isAnalystFileDelivery() {
		return isAnalystFileDelivery;
	}
	
	public void setModelName(String modelName) {
		// Stored after Utility.replaceGreaterAndLessThan, so getModelName returns the converted
		// form.
		this.modelName = Utility.replaceGreaterAndLessThan(modelName);
	}

	public void setDbDriver(String dbDriver) {
		this.dbDriver = dbDriver;
	}
	
	public void setDbName(String dbName) {
		this.dbName = dbName;
	}
	
	public void setDbProvider(String dbProvider) {
		this.dbProvider = dbProvider;
	}
	
	public void setDbServer(String dbServer) {
		this.dbServer = dbServer;
	}
	
	public void setDbTargetTableName(String dbTargetTableName) {
		this.dbTargetTableName = dbTargetTableName;
	}
	
	public void setDbVersion(String dbVersion) {
		this.dbVersion = dbVersion;
	}
	
	public void setStateType(String stateType) {
		this.stateType = stateType;
	}
	
	public void addMatchedDimension(MatchedDimension md) {
		this.matchedDimensions.add(md);
	}
	
	public void addDimensionAllocation(DimensionAllocation da) {
		this.dimensionAllocations.add(da);
	}
	
	public void addSourceCorrespondence(SourceCorrespondence sc) {
		this.sourceCorrespondences.add(sc);
	}

	public void addTargetCorrespondence(TargetCorrespondence tc) {
		this.targetCorrespondences.add(tc);
	}
	
	public void setModelGuid(String modelGuid) {
		this.modelGuid = modelGuid;
	}
	
	public void setDlinkGuid(String dlinkGuid) {
		this.dlinkGuid = dlinkGuid;
	}
	
	public String getModelGuid() {
		return this.modelGuid;
	}
	
	public String getModelName() {
		return this.modelName;
	}
	
	public String getDbDriver() {
		return this.dbDriver;
	}
	
	public String getDbName() {
		return this.dbName;
	}
	
	public String getDbProvider() {
		return this.dbProvider;
	}
	
	public String getDbServer() {
		return this.dbServer;
	}
	
	public String getDbTargetTableName() {
		return this.dbTargetTableName;
	}
	
	public String getDbVersion() {
		return this.dbVersion;
	}
	
	public String getDlinkGuid() {
		return this.dlinkGuid;
	}
	
	public List getMatchedDimensions() {
		return this.matchedDimensions;
	}
	
	public List getDimensionAllocations() {
		return this.dimensionAllocations;
	}
	
	public List getSourceCorrespondences() {
		return this.sourceCorrespondences;
	}
	
	public String getStateType() {
		return this.stateType;
	}
	
	public List getTargetCorrespondences() {
		return this.targetCorrespondences;
	}
	
	/**
	 * The steps run in this order: restore the delivery flag, handle the password, then matched
	 * dimensions and source correspondences in every mode. Allocations, target correspondences and
	 * the data dimension run only when there is no target file.
	 */
	public void processLinkInfo(SDKConnection conn) {
		isAnalystFileDelivery = hasTargetFile;
		// Because && short-circuits, dbTrustedConnection is not read in file delivery. In database
		// mode it must be non-null, or equals throws NullPointerException.
		if (isAnalystFileDelivery == false && dbTrustedConnection.equals("0")) {
			// Replaces any value given to setDbPassword, and must come before the encryption on
			// the next line, which uses the value it produces.
			deOffuscateDbPassword();
			// Encrypt the password
			this.dbPassword = Utility.encryptPassword(dbPassword);
		}

		for (int j = 0; j < matchedDimensions.size(); j++) {
			MatchedDimension md = (MatchedDimension)matchedDimensions.get(j);

			md.process(conn, modelSearchPath);

			// One requiring dimension is enough to require the lookup connection.
			if (md.isReferenceRequired()) {
				this.isLookupConnectionRequired = true;
			}
		}
		
		if (isAnalystFileDelivery == false) {
			for (int j = 0; j < this.dimensionAllocations.size(); j++) {
				DimensionAllocation da = (DimensionAllocation)dimensionAllocations.get(j);
				da.process(conn, modelSearchPath);
			}
		}
		
		for (int j = 0; j < sourceCorrespondences.size(); j++) {
			SourceCorrespondence sc = (SourceCorrespondence)sourceCorrespondences.get(j);
			sc.process(conn, modelSearchPath);
		}
		
		if (isAnalystFileDelivery == false) {
			for (int j = 0; j < this.targetCorrespondences.size(); j++) {
				TargetCorrespondence tc = (TargetCorrespondence)targetCorrespondences.get(j);
				// Target correspondences are processed without the connection or the model search
				// path.
				tc.process();
			}
		}
		
		// The data dimension is optional and is skipped when it was never set.
		if (isAnalystFileDelivery == false && dataDimension != null) {
			dataDimension.process(conn, modelSearchPath);
		}
	}
	
	/**
	 * Passes the text from the start of the opening connection tag through the end of the closing
	 * tag, tags included, to Utility.deOffuscatePassword. For x`<connection>`abc`</connection>`,
	 * startIdx is 1 and endIdx is 16 + 13 = 29. If the opening tag is absent, substring throws
	 * StringIndexOutOfBoundsException.
	 */
	private void deOffuscateDbPassword() {
		String beginPasswordTag = "<connection>";
		String endPasswordTag   = "</connection>";
		
		int startIdx = cacXmlFileContents.indexOf(beginPasswordTag);
		int endIdx = cacXmlFileContents.indexOf(endPasswordTag);
		endIdx += endPasswordTag.length();
		String offuscatedPassword = cacXmlFileContents.substring(startIdx, endIdx);
		
		this.dbPassword = Utility.deOffuscatePassword(offuscatedPassword);
	}
	
	public String getDbConnectionName() {
		return this.dbConnectionName;
	}
	
	public String getDbConnectionId() {
		return this.dbConnectionId;
	}
	
	public String getLookupConnectionId() {
		return this.lookupConnectionId;
	}
	
	public String getLookupConnectionName() {
		return this.lookupConnectionName;
	}
	
	public String getDbTrustedConnection() {
		return this.dbTrustedConnection;
	}
	
	public void setDbTrustedConnection(String dbTrustedConnection) {
		this.dbTrustedConnection = dbTrustedConnection;
	}
	
	public String getDbPassword() {
		return this.dbPassword;
	}
	
	public void setDbPassword(String dbPassword) {
		this.dbPassword = dbPassword;
	}

	public String getDbUserId() {
		return this.dbUserId;
	}
	
	public void setDbUserId(String dbUserId) {
		this.dbUserId = dbUserId;
	}
	
	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		// Names of 32 characters or fewer are not trimmed. A 40-character name is cut to 32 and
		// then trimmed, so trailing spaces can make it shorter. The special-character replacement
		// then runs on the result, so the stored length can still change.
		if (linkName.length() > 32) {
			// Truncate the name to 32 characters
			linkName = linkName.substring(0, 32);
			linkName = linkName.trim();
		}
		
		this.linkName = Utility.replaceSpecialCharsForNames(linkName);

	}
	
	public void setCacXmlFileContents(String cacXmlFileContents) {
		this.cacXmlFileContents = cacXmlFileContents;
	}
	
	/**
	 * Static, so one indicator value applies to every link.
	 */
	public static void setConformanceRefIndicator(int usesInd) {
		usesConformanceRefIndicator = usesInd;
	}
	
	public static int getConformanceRefIndicator() {
		return usesConformanceRefIndicator;
	}
	
	public DataDimension getDataDimension() {
		return this.dataDimension;
	}
	
	public void setDataDimension(DataDimension dataDimension) {
		this.dataDimension = dataDimension;
	}

	public String getTargetFile() {
		return targetFile;
	}

	/**
	 * Setting a target file switches the link to file delivery, which skips the password,
	 * allocation, target and data dimension steps.
	 */
	public void setTargetFile(String targetFile) {
		isAnalystFileDelivery = true;
		this.hasTargetFile = true;
		this.targetFile = targetFile;
	}

	public void setModelSearchPath(String modelSearchPath) {
		// Stored after Utility.replaceSpecialChars, and because the field is static it changes the
		// path for every instance.
		LinkInfo.modelSearchPath = Utility.replaceSpecialChars(modelSearchPath);
	}

	public static String getModelSearchPath() {
		return modelSearchPath;
	}	
}
