/*
 * Models a dimension whose values are derived from marked data, mapping marked source values to
 * target values. addAllocationItem collects cleaned source/target pairs into inherited lists.
 * process runs the inherited processPaths, draws fresh derivation ids from Utility's counters and,
 * when isReferenceRequired is set, builds a two-level lookup hierarchy. The getters expose those
 * generated ids and hierarchy pieces, so they return null until process has run; the lookup
 * getters also stay null after a run without the reference flag.
 */
package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.sdk.SDKConnection;
import com.norbevia.ep.dataimportservice.utilities.Utility;
import com.norbevia.ep.dataimportservice.xmltemplates.DmDataStream;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchy;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevel;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelAttributeKey;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelParentRelationship;
import com.norbevia.ep.dataimportservice.xmltemplates.DmV5DataSource;

/*
 * Dimension which is derived from marked data
 */
public class MarkedDataDimension extends DimensionAllocation {
		
	//The context target value is what the marked source value will map to
	private String contextTarget;
	
    /*
     * The source name of the column to derive.
     */
    private String sourceName;
    
    /*
     * Generated id of the derivation.
     */
    private String derivationId;
    
    /*
     * Generated data stream column id referring to the derivation.
     */
    private String derivationDataStreamColumnRef;

    /*
     * Generated id of the element which has this column as data item
     */
    private String derivationElementId;
    
    //For the lookup option, a sub hierarchy will be created 
    private DmHierarchy lookupHierarchy;
    
    /**
     * These four are set together at the end of buildLookupHierarchy; they stay null when process
     * runs without the reference flag, so readers must check for null.
     */
    private String lookupHierarchyId;
    private String lookupHierarchyKeyId;
    private String lookupHierarchyAtt;
    private String lookupHierarchyAggregateLevel;
    
	public MarkedDataDimension(String dimensionId, String autoRefName,
			String dimensionName) {
		super(dimensionId, autoRefName, dimensionName);
	}
      
    public void process(SDKConnection sdkConn, String modelRef) {
    	
    	Utility.logMessage("Begin processing data dimension", 3, "ModeledDataImport", "MarkedDataDimension", "process");
    	
        processPaths(sdkConn, modelRef);
        
        // Each id is a fixed prefix, a literal 0 and the next counter value, so a counter of 12
        // gives "DERIV012"; calling process again draws new ids and overwrites the old ones.
        derivationId = new StringBuffer().append("DERIV0").append(Utility.getNextDerivationId()).toString();
        
        derivationDataStreamColumnRef = new StringBuffer().append("DataStrmCol0").append(Utility.getNextDataStreamColId()).toString();
        derivationElementId = new StringBuffer().append("ELEM0").append(Utility.getNextElementId()).toString();
                
        // Only dimensions flagged as needing a reference get the lookup hierarchy; otherwise the
        // lookup fields and getters remain null.
        if (isReferenceRequired) {
        	this.buildLookupHierarchy();
        }
        
        Utility.logMessage("End processing data dimension", 3, "ModeledDataImport", "MarkedDataDimension", "process");
    }
    
    /**
     * Build the sub hierarchy based to support the lookup option
     */
    private void buildLookupHierarchy() {
    	
    	//Build the lookup hierarchy
        //Level1: target values
        //Level2: source values, joined to Level1 by target value
        
        lookupHierarchyId = new StringBuffer().append("HIERARCHY0").append(Utility.getNextHierarchyId()).toString();
        
        // Ids are drawn in a fixed order, so each build consumes one hierarchy, two level, three
        // attribute and three attribute key counter values.
        String level1Id = new StringBuffer().append("LEVEL0").append(Utility.getNextLevelId()).toString();
        String level2Id = new StringBuffer().append("LEVEL0").append(Utility.getNextLevelId()).toString();
        
        //Attributes
        String level1AttId = new StringBuffer().append("ATT0").append(Utility.getNextAttributeId()).toString();
        String level2AttId1 = new StringBuffer().append("ATT0").append(Utility.getNextAttributeId()).toString();
        String level2AttId2 = new StringBuffer().append("ATT0").append(Utility.getNextAttributeId()).toString();
        
        //Attribute Keys
        String level1AttKeyId = new StringBuffer().append("ATTKEY0").append(Utility.getNextAttributeKeyId()).toString();
        String level2AttKeyId1 = new StringBuffer().append("ATTKEY0").append(Utility.getNextAttributeKeyId()).toString();
        String level2AttKeyId2 = new StringBuffer().append("ATTKEY0").append(Utility.getNextAttributeKeyId()).toString();
        
        DmHierarchyLevel l1 = new DmHierarchyLevel(level1Id, "Level1");
        DmHierarchyLevel l2 = new DmHierarchyLevel(level2Id, "Level2");
        
        l1.setDataStream(this.buildDataStreamForLevel1(lookupHierarchyId, fmModelRef));
        l1.addAttribute(level1AttId, "Level1_Target");
        
        // Level1 has a single key, built with true, over its only attribute, the target value.
        DmHierarchyLevelAttributeKey attKey1_1 = new DmHierarchyLevelAttributeKey(level1AttKeyId, true);
        attKey1_1.addBusinessKey(level1AttId);
        l1.addAttributeKey(attKey1_1);

        l2.setDataStream(this.buildDataStreamForLookup(lookupHierarchyId));
        l2.addAttribute(level2AttId1,  "Level2_Source");
        l2.addAttribute(level2AttId2,  "Level2_Target");

        // Level2 gets two keys: the one built with true covers the source attribute and is
        // published as lookupHierarchyKeyId, while the one built with false covers the target
        // attribute.
        DmHierarchyLevelAttributeKey attKey2_1 = new DmHierarchyLevelAttributeKey(level2AttKeyId1, true);
        attKey2_1.addBusinessKey(level2AttId1);
        l2.addAttributeKey(attKey2_1);

        DmHierarchyLevelAttributeKey attKey2_2 = new DmHierarchyLevelAttributeKey(level2AttKeyId2, false);
        attKey2_2.addBusinessKey(level2AttId2);
        l2.addAttributeKey(attKey2_2);
        
        // The Level2 source key points to the Level1 key, and the join matches Level2_Target to
        // Level1_Target, so each source value sits under the target it maps to.
        DmHierarchyLevelParentRelationship rp = new DmHierarchyLevelParentRelationship(level2AttKeyId1, level1AttKeyId);
        rp.addAttributeJoin(level2AttId2, level1AttId);
        l2.addParentRelationship(rp);

        //Hierarchy name is limited to 32 characters
        String hierarchyNameTest = new StringBuffer().append("LUPHier_").append(this.fieldNameForRefs).toString();
        // The prefix is 8 characters, so a field name longer than 24 characters is cut; a
        // 30-character name gives 38 characters, trimmed to 32, and two long names sharing their
        // first 24 characters end up with the same hierarchy name.
        if (hierarchyNameTest.length() > 32) {
        	hierarchyNameTest = hierarchyNameTest.substring(0, 32);
        }
        
        lookupHierarchy = new DmHierarchy(lookupHierarchyId, hierarchyNameTest);
        lookupHierarchy.addLevel(l1);
        lookupHierarchy.addLevel(l2);
        
        // Lookups go through the Level2 source attribute and its key, while aggregation happens at
        // Level1, the target values.
        lookupHierarchyAtt = level2AttId1;
        lookupHierarchyKeyId = level2AttKeyId1;
        lookupHierarchyAggregateLevel = level1Id;
        
    }
 
    /**
     * Builds Level1's stream over one column named value, with aggregation type none and auto
     * summary excluded. The source id is the hierarchy id plus LVL1DS, so HIERARCHY03 gives
     * HIERARCHY03LVL1DS. It is called with fmModelRef as elementId, and both elementId and
     * getFmModelRef() are appended as path entries.
     */
    private DmDataStream buildDataStreamForLevel1(String hierarchyId, String elementId) {

        DmDataStream ds = new DmDataStream();
        
        String dataSrcColId = new StringBuffer().append("DataSrcCol0").append(Utility.getNextDataSourceColId()).toString();

        String dataSrcColName = "value";
        
        // Shares the counter that process uses for derivationDataStreamColumnRef, so ids from both
        // places come from one sequence.
        String dataStreamColId = new StringBuffer().append("DataStrmCol0").append(Utility.getNextDataStreamColId()).toString();
        String dataItemRef = "value";
        
        DmV5DataSource v5Ds = new DmV5DataSource(new StringBuffer().append(hierarchyId).append("LVL1DS").toString());
        v5Ds.setModelPath(this.searchPath);
        v5Ds.addDataItemName(dataSrcColName);
        v5Ds.addDataItemAggregationType("none");
        
        v5Ds.addDataItemPath(elementId);
        v5Ds.addDataItemPath(this.getFmModelRef());
        
        v5Ds.addDataItemRef(dataItemRef);
        v5Ds.addDataSourceCols(dataSrcColId);
        v5Ds.setExcludeAutoSummary(true);
        
        ds.setV5DataSource(v5Ds);
        ds.addDataStreamColumn(dataStreamColId, dataItemRef);
        
        return ds;
	}

    public String getContextTarget() {
    	return contextTarget;
    }
    
    /*
     * Get the measure type string (NUMERIC, STRING)
     */
    public String getMeasureType() {
    	// Measures are reported as numeric; anything not flagged as a measure is reported as
    	// string.
    	if (this.isMeasure)  {
    		return "NUMERIC";
    	} else {
    		return "STRING";
    	}
    }
    
    /*
     * Get the name of the column to derive the data from
     */
    public String getSourceName() {
        return sourceName;
    }
    
    /**
     * Stored as given, without the special-character replacement that addAllocationItem applies.
     */
    public void setSourceName(String dsSourceName) {
        this.sourceName = dsSourceName;
    }

    /*
     * Generated derivation id
     */
    public String getDerivationId() {
        return derivationId;
    }
    
    /*
     * Generated data stream column id for the derivation
     */
    public String getDerivationDataStreamColumnRef() {
        return derivationDataStreamColumnRef;
    }
    
    /*
     * Generated element id for the derivation
     */
    public String getDerivationElementId() {
        return derivationElementId;
    }
 
    /*
     * Add the source/target values for the table column
     */
	public void addAllocationItem (String sourceItem, String targetItem) {
		// Both names are cleaned before storage. Each call appends to the source and target lists
		// together, so position i in the two lists forms one pair. Duplicate sources are kept.
		String sourceName = Utility.replaceSpecialChars(sourceItem);
		this.sourceAllocationItems.add(sourceName);
		
		String targetName = Utility.replaceSpecialChars(targetItem);
		this.targetAllocationItems.add(targetName);
		
    	// The Level1 value list keeps each cleaned target once, in first-seen order; pairs (a,X),
    	// (b,X), (c,Y) give X, Y.
    	if (!uniqueHierarchyLevel1Values.contains(targetName)) {
		    this.uniqueHierarchyLevel1Values.add(targetName);
		}
	}
	
	/**
	 * Get the typed lookup hierarchy for this marked data dimension
	 */
	public DmHierarchy getLookupHierarchy() {
		// Null until process has run with the reference flag set.
		return lookupHierarchy;
	}
	
	public String getLookupHierarchyAggregateLevel() {
		return lookupHierarchyAggregateLevel;
	}

	public String getLookupHierarchyAtt() {
		return lookupHierarchyAtt;
	}
	
	public String getLookupHierarchyId() {
		return lookupHierarchyId;
	}

	public String getLookupHierarchyKeyId() {
		return lookupHierarchyKeyId;
	}
	
}
