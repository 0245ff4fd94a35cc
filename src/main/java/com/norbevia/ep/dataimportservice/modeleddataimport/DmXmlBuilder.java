/*
 * Builds the dimensional-model apply specification from the link parameters held in a LinkInfo and
 * returns it as XML. buildDmXml is the entry point: it creates the package, an optional database
 * connection, the template table, a v5 data source, the data source mapping, the data stream and
 * its mapping, the model and a FactDeliveryBuilder, all held in fields. It then calls the process
 * methods in a fixed order, and each one appends matching entries to those shared objects. The
 * filter expressions gathered by the allocation and source correspondence steps are attached
 * before target correspondences and data dimensions are processed. Text-file (analyst) delivery
 * takes its own matched-dimension path and raises a RuntimeException if allocations, target
 * correspondences or a data dimension are present.
 */
package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.sdk.SDKEnv;
import com.norbevia.ep.dataimportservice.utilities.Utility;
import com.norbevia.ep.dataimportservice.xmltemplates.DmConnection;
import com.norbevia.ep.dataimportservice.xmltemplates.DmDataSourceMapping;
import com.norbevia.ep.dataimportservice.xmltemplates.DmDataStream;
import com.norbevia.ep.dataimportservice.xmltemplates.DmDataStreamMapping;
import com.norbevia.ep.dataimportservice.xmltemplates.DmDetailFilter;
import com.norbevia.ep.dataimportservice.xmltemplates.DmFactBuild;
import com.norbevia.ep.dataimportservice.xmltemplates.DmFactDelivery;
import com.norbevia.ep.dataimportservice.xmltemplates.DmModel;
import com.norbevia.ep.dataimportservice.xmltemplates.DmPackage;
import com.norbevia.ep.dataimportservice.xmltemplates.DmPivot;
import com.norbevia.ep.dataimportservice.xmltemplates.DmReferenceData;
import com.norbevia.ep.dataimportservice.xmltemplates.DmSpecification;
import com.norbevia.ep.dataimportservice.xmltemplates.DmTemplateTable;
import com.norbevia.ep.dataimportservice.xmltemplates.DmV5DataSource;
import com.norbevia.ep.dataimportservice.xmltemplates.DmV5DataSourceBusParmsItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Build the DM Xml.
 */
public class DmXmlBuilder {

    /**
     * Used in the single-delivery path as the model dimension id, its name, the data stream column
     * name and the selector of the import value case expression.
     */
    private static final String SOURCE_MEASURE_COLUMN = "SourceMeasure";

    /**
     * Prefix only; a value from Utility.getNextElementId is appended, so counter 4 gives "ELEM04".
     */
    private static final String SOURCE_MEASURE_ELEMENT_ID = "ELEM0";
    
    /**
     * Prefix for dimension ids in processMatchedDimensions; a counter from
     * Utility.getNextDimensionId is appended.
     */
    private static final String SOURCE_MEASURE_DIMENSION_REF = "Dimension0";
    
    private static final String IMPORT_VALUE_ELEMENT_ID = "ELEM0";
    
    private static final String IMPORT_VALUE_ATTRIBUTE = "ImportValue";
    
    /**
     * Prefix for data stream column refs; a value from Utility.getNextDataStreamColId is appended.
     */
    private static final String DATA_STREAM_COL_REF = "DataStrmCol0";

    private static final String SOURCE_MEASURE_NAME_COLUMN = "SourceMeasureName";
    
    private static final String PIVOT_DMREF = "Dimension0";
    
    private static final String PIVOT_ELEMENT_ID = "ELEM0";
    
    private List lookups;
    
	/**
	 * Every process method adds the hierarchy of each reference it builds, and buildDmXml hands
	 * the accumulated list to the package at the end.
	 */
	private List hierarchies = new ArrayList();  // Used to build property hierarchies element in the DM Xml
		
	/**
	 * Kept in a field so that the process methods can read the link parameters without taking them
	 * as arguments.
	 */
	private LinkInfo linkInfo;
	/**
	 * Collects delivery elements and table deliveries from the process methods; buildDmXml reads
	 * them back when it assembles the fact build.
	 */
	private FactDeliveryBuilder factDeliveryBuilder;
	private DmPackage pack;
	private DmV5DataSource v5Source;
	private DmDataSourceMapping dataSourceMap;
	private DmDataStream dataStream;
	private DmDataStreamMapping dataStreamMapping;
	private DmModel model;
	private DmTemplateTable templateTable;
	/**
	 * Copied from LinkInfo at the start of buildDmXml; when true, the text-file branches are taken
	 * and the steps that need a database target throw.
	 */
	private boolean isAnalystFileDelivery;

    /**
     * Ref of the single template table; every table fact delivery created for data dimensions
     * targets it.
     */
    private static final String TEMPLATE_TABLE_REF = "ImportTable";
	/**
	 * Stays empty unless the environment asks for rejected rows to be written; it is passed to the
	 * fact build either way.
	 */
	private String rejectedRowsFile = "";
	
	
	/**
	 * Both flags start false and are only set to true by the deliveryMode switch, so a mode other
	 * than 0, 1 or 2 adds no database or test deliveries in the non-text path.
	 */
	private boolean deliverTestData; 
	private boolean deliverImportData;
	
	/**
	 * Because processSourceCorrespondences creates the list when it is null, the list is non-null
	 * when buildDmXml checks it, and a detail filter is attached even if no expression was added.
	 */
	private List filterExpressions;  // Set if coming from source correspondences or allocation corrspondences
	/**
	 * Left at the int default of 0 when no connection is built (text-file delivery), and passed to
	 * the template table constructor in both cases.
	 */
	private int connectionType;
	
	/**
	 * Held so that the data dimension steps can read the fact delivery commit interval.
	 */
	private SDKEnv env;

	/**
	 * Build the DM Xml.
	 * 
	 * @param lInfo contains all the model import link parameters defined on the
	 *           UI by user.
	 * 
	 * @return the Dimensional Model as XML for a DMapply.
	 */
	public StringBuffer buildDmXml(LinkInfo lInfo, int deliveryMode, String testDeliveryLocation, SDKEnv env) {

		Utility
			.logMessage("Begin processing DM xml", 3, "ModeledDataImport", "DmXmlBuilder", "buildDmXml");
		
	
		// Colons are replaced so the timestamp can be part of file names; the same stamp is used
		// for the rejected-rows file and the test delivery files.
		String dateTimeStr = (new Date()).toString().replaceAll(":", "_");
		
		// The path is the temp location, then "dmrejected_", the output base name, "_", the stamp
		// and ".txt", so base name "sales" gives a file named dmrejected_sales_<stamp>.txt.
		if (env.getWriteRejectedRowsToFile()){
			rejectedRowsFile = env.getTempFileLocation() + "dmrejected_" + env.getOutputFileBaseName() + "_" + dateTimeStr + ".txt";
		}
		
	    // The same data source ref names both the v5 source and, through Utility.determineName,
	    // the data source mapping.
	    String  dataSrcRef = "DS01";
		String  modelId = "";
		
        linkInfo = lInfo;
        this.env = env;

		// find out if the intended target is our text file delivery
        isAnalystFileDelivery = LinkInfo.isAnalystFileDelivery();
		
		// Mode 0 sets only import delivery, mode 1 sets import and test delivery, and mode 2 sets
		// only test delivery.
		switch (deliveryMode){
			case 0: // import only
				deliverImportData=true;
				break;
			case 1: // import with test delivery
				deliverImportData=true;
				deliverTestData=true;
				break;
			case 2: // test delivery only
				deliverTestData=true;
				break;
		}

		// The specification is named after the link and wraps the package; its XML is the result
		// of this method.
		DmSpecification spec = new DmSpecification(lInfo.getLinkName()); // dimensional model name
		
		pack = new DmPackage();
		
		// A database connection is only built for non-text delivery, and its connection type is
		// passed on to the template table.
		if (!isAnalystFileDelivery){
            DmConnection con = new DmConnection(linkInfo.getDbConnectionId(), linkInfo.getDbConnectionName(), linkInfo
                    .getDbDriver(), linkInfo.getDbUserId(), linkInfo.getDbPassword(), linkInfo.getDbTrustedConnection(),
                    linkInfo.getDbName(), // partition name
                    linkInfo.getDbServer()); // data server
            connectionType = con.getConnectionType();
            pack.addConnection(con); 
		}
		
		// The fact build receives the rejected-rows path even when it is empty, and takes the link
		// name.
		DmFactBuild build = new DmFactBuild();
		build.setRejectedRowsFile(rejectedRowsFile);
		build.setName(lInfo.getLinkName());

		dataStream = new DmDataStream();
		dataStreamMapping = new DmDataStreamMapping();
		
        // The template table is created in both modes, but only the non-text steps add columns to
        // it.
        templateTable = new DmTemplateTable(TEMPLATE_TABLE_REF, linkInfo.getDbTargetTableName(), connectionType,
                linkInfo.getDbName()); 
       
		pack.addTemplateTable(templateTable);
		v5Source = new DmV5DataSource(dataSrcRef);
		// The v5 source is configured to exclude auto summaries and to use the model search path
		// from LinkInfo.
		v5Source.setExcludeAutoSummary(true);
		v5Source.setModelPath(LinkInfo.getModelSearchPath());

		dataSourceMap 	  = new DmDataSourceMapping(Utility.determineName(dataSrcRef));
		model 			  	 	  = new DmModel(modelId);		
		
		// The builder is keyed by the database connection id; the process methods add one delivery
		// element per model element they produce.
		factDeliveryBuilder = new FactDeliveryBuilder(linkInfo.getDbConnectionId()); 
		
		
		// Text-file delivery uses the variant that aggregates measures and adds reference data
		// only where required.
		if (isAnalystFileDelivery){
		    processMatchedDimensionsForAnalyst();
		} else {
		    processMatchedDimensions();		    
		}

		// Allocations and source correspondences must run before the filter block below, because
		// they fill filterExpressions; running them later would leave their filters off the v5
		// source.
		processDimensionAllocations();
		processSourceCorrespondences();    
		
		// Each collected expression is added to the detail filter with the "required" option.
		if (filterExpressions != null) {
		    DmDetailFilter detailFilter = new DmDetailFilter(); 
		    for (int i = 0; i < filterExpressions.size(); i++) {
		    	String expression = (String) filterExpressions.get(i);
		        detailFilter.addFilterExpression(expression, "required");
		    }
		    v5Source.setFilter(detailFilter);
		}
		
		// Target correspondences and data dimensions come after the filter is set; they add
		// further columns, dimensions and deliveries.
		processTargetCorrespondences();
		processDataDimensions();

		//
		// Build the dmapply from all the template based objects created so far
		//
		
		dataStream.setV5DataSource(v5Source);
		// All the template objects filled by the process methods are attached to the data stream
		// and the fact build here.
		dataStream.setDataSourceMapping(dataSourceMap);
		build.setDataStream(dataStream);
		build.setDataStreamMapping(dataStreamMapping);
		build.setModel(model);
		
		if (isAnalystFileDelivery) {
		    // The text delivery is created in the builder first, so the list read on the next line
		    // includes it.
		    factDeliveryBuilder.createTextFactDelivery("AnalystFile",lInfo.getTargetFile());
		    build.setFactDeliveries(factDeliveryBuilder.getFactDeliveries());            
		} else {
	        // Import delivery attaches the builder's deliveries; in mode 2 this is skipped and
	        // only the text copies below are added.
	        if (deliverImportData) {
	            build.setFactDeliveries(factDeliveryBuilder.getFactDeliveries());
	        }
	        
	        /* 
	         * For test data delivery, we take each data store delivery and duplicate the definition but use a 
	         * text file as the target
	         */
	        if (deliverTestData) {
	            // Each data store delivery is copied as a text delivery under the test location,
	            // named with the link name and the timestamp, and appended to the fact build.
	            List factDeliveries = factDeliveryBuilder.duplicateFactDeliveriesAsTextDeliveries(testDeliveryLocation, lInfo.getLinkName(), dateTimeStr);
	            for (int i = 0; i < factDeliveries.size(); i++) {
	                DmFactDelivery del = (DmFactDelivery) factDeliveries.get(i);
	                build.addFactDelivery(del);
	            }
	        }
		}

		// The fact build, the lookups and the collected hierarchies go into the package, and the
		// package goes into the specification.
		pack.setFactBuild(build);
		pack.setLookups(lookups);
		pack.setHierarchies(hierarchies);
		spec.setPackage(pack);

		Utility
			.logMessage("End processing DM xml", 3, "ModeledDataImport", "DmXmlBuilder", "buildDmXml");

		return spec.getXML();
	}
	

	/**
	 * For every matched dimension it adds one entry to each structure in the same sequence: a v5
	 * data item, a source-to-stream mapping, a stream column, a stream-to-element mapping, a model
	 * dimension with reference data, a fact delivery element and a template table column.
	 */
	private void processMatchedDimensions()
	{
	   String dimensionId;

	   List matchedDimensions = linkInfo.getMatchedDimensions();
	   
	   for (int i = 0; i < matchedDimensions.size(); i++){
			MatchedDimension matchedDimension = (MatchedDimension) matchedDimensions.get(i);
			String dimension = matchedDimension.getFieldNameForRefs();
			String elementId = matchedDimension.getElementId();
			// Counter value 3 from Utility.getNextDimensionId gives "Dimension03".
			dimensionId      = SOURCE_MEASURE_DIMENSION_REF+Utility.getNextDimensionId(); // Get an unique ID for the dimension
			
			// The reference data links the element to its hierarchy at the hierarchy's aggregate
			// level, and the hierarchy itself is recorded for the package.
			DmReferenceData refData = new DmReferenceData();
			
			refData.setReferenceItemRef(matchedDimension.getHierarchyId());
			refData.setAttributeKeyRef(matchedDimension.getHierarchyKeyId());
			refData.setAttributeRef(matchedDimension.getHierarchyAtt());
			refData.setAggregated(true);
			refData.setElementRef(matchedDimension.getElementId());
			refData.setAggregateLevel(matchedDimension.getHierarchyAggregateLevel());
			hierarchies.add(matchedDimension.getHierarchy());
			
			//
			// Build v5 data source
			//  
			v5Source.addDataItemName(dimension);
			v5Source.addDataItemPath(matchedDimension.getV5QueryPath());
			v5Source.addDataItemRef(dimension);
			// In the database path, matched dimensions are never aggregated; only the text-file
			// path uses "total" for measures.
			v5Source.addDataItemAggregationType("none");
			v5Source.addDataSourceCols(matchedDimension.getDataSourceColumnRef());   
			//
			//  Build DataItem to Stream Mapping 
			//
			dataSourceMap.addDataSourceItemRef(matchedDimension.getDataSourceColumnRef());
			dataSourceMap.addDataStreamColumnRef(matchedDimension.getDataStreamColumnRef());
			
			//
			//  Build DataStream definition
			//
			dataStream.addDataStreamColumn(matchedDimension.getDataStreamColumnRef(), dimension);
			
			//
			// Build Data stream to model mapping
			//
			
			if (LinkInfo.getConformanceRefIndicator() == LinkInfo.USESCONFORMANCEREFIND_NO){
				//
				// Add a derivation whose individual item is converted to a reference.
				//

				String newDataStreamColumnRef = DATA_STREAM_COL_REF + Utility.getNextDataStreamColId();
				// When conformance references are not used, a calculated derivation named
				// "derivationValue" plus the next id is built from the dimension's calculation
				// buffer under a fresh stream column ref.
				dataStream.addCalculatedDerivation(newDataStreamColumnRef, 
				"derivationValue"+Utility.getNextId(), matchedDimension.getDerivationCalculationBuffer().toString());  

				//
				// Note that we use newDataStreamColumnRef to subvert the the original data stream in favour of dervation
				// element that was added to a data stream column.
				//
				
				dataStreamMapping.addElement(newDataStreamColumnRef, elementId);
				
			} else {
				// With conformance references, the element maps straight from the dimension's own
				// stream column.
				dataStreamMapping.addElement(matchedDimension.getDataStreamColumnRef(), elementId);
			}
	   
			//
			//  Build the model
			//
			model.addDimension(dimensionId, elementId, matchedDimension.getFieldNameForRefs(), refData);

			//
			//  Build fact delivery definition
			//
			String columnRef = "TC0"+Utility.getNextTemplateColumnId();

			// The fact delivery element and the template column share the ref "TC0" plus the next
			// template column id, so id 5 gives "TC05" on both sides.
			factDeliveryBuilder.addFactDeliveryElement(matchedDimension.getElementId(),columnRef);

			if (!isAnalystFileDelivery) templateTable.addColumns(columnRef,
			matchedDimension.getTargetColumn());

	   }
	}
	
	
	/**
	 * Mirrors processMatchedDimensions for a text-file target, but uses the plain field name, sums
	 * measures, adds reference data only when the dimension requires it, and adds no template
	 * table columns.
	 */
	private void processMatchedDimensionsForAnalyst()
	{
	   String dimensionId;
	   List matchedDimensions = linkInfo.getMatchedDimensions();
	   for (int i = 0; i < matchedDimensions.size(); i++){
			MatchedDimension matchedDimension = (MatchedDimension) matchedDimensions.get(i);
			String dimension = matchedDimension.getFieldName();
			dimensionId      = "Dimension0"+Utility.getNextDimensionId(); // Get an unique ID for the dimension
			
			//
			// Build v5 data source
			//  
			v5Source.addDataItemName(dimension);
			v5Source.addDataItemPath(matchedDimension.getV5QueryPath());
			v5Source.addDataItemRef(dimension);
			// Measures are summed ("total"); every other item is left unaggregated.
			if (matchedDimension.isMeasure){
			    v5Source.addDataItemAggregationType("total"); 
			} else {
			    v5Source.addDataItemAggregationType("none"); 
			}
			v5Source.addDataSourceCols(matchedDimension.getDataSourceColumnRef());
			
			//
			//  Build DataItem to Stream Mapping 
			//
			dataSourceMap.addDataSourceItemRef(matchedDimension.getDataSourceColumnRef());
			dataSourceMap.addDataStreamColumnRef(matchedDimension.getDataStreamColumnRef());
			
			//
			//  Build DataStream definition
			//
			dataStream.addDataStreamColumn(matchedDimension.getDataStreamColumnRef(), dimension);
			
			//
			// Build Data stream to model mapping
			//
    						
			dataStreamMapping.addElement(matchedDimension.getDataStreamColumnRef(), matchedDimension.getElementId());
	        
			// Only dimensions that need a reference get reference data and a recorded hierarchy;
			// the others become plain model dimensions.
			if (matchedDimension.isReferenceRequired){
				DmReferenceData refData = null; 
				refData = new DmReferenceData();
				refData.setReferenceItemRef(matchedDimension.getHierarchyId());
				refData.setAttributeKeyRef(matchedDimension.getHierarchyKeyId());
				refData.setAttributeRef(matchedDimension.getHierarchyAtt());
				refData.setAggregated(true);
				refData.setElementRef(matchedDimension.getElementId());
				refData.setAggregateLevel(matchedDimension.getHierarchyAggregateLevel());
				hierarchies.add(matchedDimension.getHierarchy()); 
				refData.setElementRef(matchedDimension.getElementId());
				model.addDimension(dimensionId, matchedDimension.getElementId(), matchedDimension.getFieldName(), refData);
			} else {
				model.addDimension(dimensionId, matchedDimension.getElementId(), matchedDimension.getFieldName());
			}
			
			//
			//  Build fact delivery definition
			//
			String columnRef = "TC0"+Utility.getNextTemplateColumnId();

			// No template column is added because the text delivery writes to the target file and
			// not to the table.
			factDeliveryBuilder.addFactDeliveryElement(matchedDimension.getElementId(),columnRef);

		}			
			
		
	}
	
	
	/**
	 * Process dimension allocation definitions
	 */
	private void processDimensionAllocations(){
		
		DimensionAllocation allocation;
		// Text-file delivery accepts no allocations: an empty list returns at once, and any entry
		// throws a RuntimeException.
		if (isAnalystFileDelivery){
		    List objs = linkInfo.getDimensionAllocations();
		    if (objs.size() > 0){
		        throw new RuntimeException("Encountered one or more Dimension Allocation objects in a text file delivery.  This is not expected and can't be handled.");
		    }
		    return;
		}
		
		List dimensionAllocations = linkInfo.getDimensionAllocations();
		for (int i = 0; i < dimensionAllocations.size(); i++){
 	 	     String columnRef;
 	 	     String dimension;
 	 	     DmReferenceData refData;		
  	 	     allocation = (DimensionAllocation) dimensionAllocations.get(i);

  	 	     /*
  	 	      * Setup filter expression on v5 data source to ensure we only get those rows that match.
  	 	      */
  	 	     if (filterExpressions == null){
  	 	         // The list is created on first use; every allocation adds its expression without
  	 	         // a null or empty check, while processSourceCorrespondences skips null or empty
  	 	         // ones.
  	 	         filterExpressions = new ArrayList();
  	 	     }
  	 	     
  	 	     filterExpressions.add(allocation.getFilterExpression());  
  	 	     
  	 	 	DmV5DataSourceBusParmsItem dataSourceBusParms = allocation.getBusParmsItem();
  	 		
  	 		// Business parameters are added to the v5 source only when the allocation has them.
  	 		if (dataSourceBusParms != null){
  	 		    v5Source.addBusParameters(dataSourceBusParms);        
  	 		}
  	 	    
            refData = new DmReferenceData();  
			
			refData.setReferenceItemRef(allocation.getHierarchyId());
			refData.setAttributeKeyRef(allocation.getHierarchyKeyId());
			refData.setAttributeRef(allocation.getHierarchyAtt());
			refData.setAggregated(true);
			refData.setAggregateLevel(allocation.getHierarchyAggregateLevel());
			hierarchies.add(allocation.getHierarchy());
			
			String tempName = allocation.getFieldNameForRefs();
			
			//
			// Build v5 data source
			//  
			v5Source.addDataItemName(tempName);
			v5Source.addDataItemPath(allocation.getV5QueryPath());
			v5Source.addDataItemRef(tempName);
			v5Source.addDataItemAggregationType("none");
			v5Source.addDataSourceCols(allocation.getDataSourceColumnRef());
			
			//
			//  Build DataItem to Stream Mapping 
			//
			dataSourceMap.addDataSourceItemRef(allocation.getDataSourceColumnRef());
			dataSourceMap.addDataStreamColumnRef(allocation.getDataStreamColumnRef());
			
			//
			//  Build DataStream definition
			//
			dataStream.addDataStreamColumn(allocation.getDataStreamColumnRef(), tempName);
			
			//
			//  Build dimension definition
			//
			dataStreamMapping.addElement(allocation.getDataStreamColumnRef(), allocation.getElementId());			
			
			// Each allocation takes new template column and dimension ids from the shared Utility
			// counters, so ids stay unique across all the process methods.
			columnRef = "TC0"+Utility.getNextTemplateColumnId();
			dimension = "Dimension0"+Utility.getNextDimensionId();
			
			// The element ref is set here, once the element id is known for the dimension being
			// added.
			refData.setElementRef(allocation.getElementId());
			model.addDimension(dimension, allocation.getElementId(), allocation.getFieldNameForRefs(), refData);
			factDeliveryBuilder.addFactDeliveryElement(allocation.getElementId(), columnRef);
			
			// The template column pairs the allocation's delivery element with its target column
			// through the same columnRef.
			templateTable.addColumns(columnRef, allocation.getTargetColumn());			

		}
	
	}
	
	/**
	 * Source correspondences only add filter expressions and business parameters; they create no
	 * columns, dimensions or deliveries.
	 */
	private void processSourceCorrespondences()
	{
	    SourceCorrespondence sourceCorrespondence;
	    
	    // The list is created here if no allocation created it, which is why buildDmXml always
	    // finds it non-null.
	    if (filterExpressions == null){
        	    filterExpressions = new java.util.ArrayList();
	    }

		 
		List sourceCorrespondences = linkInfo.getSourceCorrespondences();

		for (int i = 0; i < sourceCorrespondences.size(); i++)
		{

		    sourceCorrespondence = (SourceCorrespondence) sourceCorrespondences.get(i);

			String filterExpression = sourceCorrespondence.getFilterExpression();
			// Null or empty expressions are skipped.
			if (filterExpression != null && filterExpression.length() > 0){
			   
				 filterExpressions.add(sourceCorrespondence.getFilterExpression());     
			}
					
			DmV5DataSourceBusParmsItem dataSourceBusParms = sourceCorrespondence.getBusParmsItem();
		
			if (dataSourceBusParms != null){
				v5Source.addBusParameters(dataSourceBusParms);		 
			}

		}



	}
	
	private void processTargetCorrespondences()
	{
	    TargetCorrespondence targetCorr;
	    // Text-file delivery accepts no target correspondences: an empty list returns, and any
	    // entry throws.
	    if (isAnalystFileDelivery){
		    List objs = linkInfo.getTargetCorrespondences();
		    if (objs.size() > 0){
		        throw new RuntimeException("Encountered one or more Target Correspondence objects in a text file delivery.  This is not expected and can't be handled.");
		    }
		    return;
		}

	
		 
		List targetCorrespondences = linkInfo.getTargetCorrespondences();
	
		for (int i = 0; i < targetCorrespondences.size(); i++)
		{		 
			targetCorr  = (TargetCorrespondence) targetCorrespondences.get(i);
						
			// Each correspondence gets its own fresh stream column, since it has no source item of
			// its own.
			String dataStreamColRef = "DataStrmCol0"+Utility.getNextDataStreamColId();  
			// The derivation returns the derivation id as a quoted literal, so id "X" gives
			// "return 'X'", which supplies a constant value for every row.
			String derivationStatement = "return '" + targetCorr.getDerivationId() + "'";
			
			//
			// Build v5 data source
			//  
			
			v5Source.addDataSourceDerivation(targetCorr.getDerivationId(),derivationStatement);
			
			//
			//  Build DataItem to Stream Mapping 
			//

			dataSourceMap.addDataSourceItemRef(targetCorr.getDerivationId());
			// The derivation id acts as the source item and is routed into the new stream column.
			dataSourceMap.addDataStreamColumnRef(dataStreamColRef);
			
			//
			//  Build DataStream definition
			//
			dataStream.addDataStreamColumn(dataStreamColRef, targetCorr.getTargetColumn());
			
			//
			//  Build dimension definition
			//
			dataStreamMapping.addElement(dataStreamColRef, targetCorr.getElementId());			
			
			// The reference data ties the correspondence's element to its hierarchy, and the
			// hierarchy is recorded for the package.
			DmReferenceData refData = new DmReferenceData();
			refData.setReferenceItemRef(targetCorr.getHierarchyId());
			refData.setAttributeKeyRef(targetCorr.getHierarchyKeyId());
			refData.setAttributeRef(targetCorr.getHierarchyAtt());
			refData.setAggregated(true);
			refData.setAggregateLevel(targetCorr.getHierarchyAggregateLevel());
			refData.setElementRef(targetCorr.getElementId());
			hierarchies.add(targetCorr.getHierarchy());

			String dimension = "Dimension0"+Utility.getNextDimensionId();
			model.addDimension(dimension, targetCorr.getElementId(), targetCorr.getDerivationId(), refData);
			
			// Each correspondence adds one delivery element and a matching template column for its
			// target column.
			String columnRef = "TC0"+Utility.getNextTemplateColumnId();
			factDeliveryBuilder.addFactDeliveryElement(targetCorr.getElementId(),columnRef);
			templateTable.addColumns(columnRef, targetCorr.getTargetColumn());		
			
			
		}

	}
	
	
	/**
	 * Without a data dimension there is nothing to do; with one, text-file delivery throws.
	 */
	private void processDataDimensions(){
		/*
		 * if there is no data dimensions then return
		 */
	    if (linkInfo.getDataDimension() == null){
			return;
		}
		if (isAnalystFileDelivery){
		    throw new RuntimeException("Encountered one or more Data Dimension objects in a text file delivery.  This is not expected and can't be handled.");
		}
	    // If any marked data dimension is not a measure, one delivery per marked dimension is
	    // built; otherwise all measures are pivoted into a single delivery.
	    if (linkInfo.getDataDimension().isContainingNonMeasureMarkedDataDimensions()){
	        processDataDimensionsMultipleDeliveries();
	    } else {
	        processDataDimensionsSingleDelivery();
	    }
	}
	
	/**
	 * Builds one table fact delivery per marked data dimension, each writing to the same two
	 * template columns: the context target and the target field. The reference data built before
	 * the loop is shared, and its element ref is reset on each pass before it is passed to the
	 * derived dimension.
	 */
	private void processDataDimensionsMultipleDeliveries()
	{
	    // The FM model path of the offending marked dimension is appended to this message.
	    final String ABORTMSG = "Execution of this link is being aborted because the link contains a one-to-many mapping of the Marked Data dimensions where at least one non-numeric item exists.  This is not supported in the current release of Norbevia Planning.  The first non-numeric item detected is ";
	    DataDimension dataDim  = linkInfo.getDataDimension();

		DmReferenceData refData = new DmReferenceData();		
		refData.setReferenceItemRef(dataDim.getHierarchyId());
		refData.setAttributeKeyRef(dataDim.getHierarchyKeyId());
		refData.setAttributeRef(dataDim.getHierarchyAtt());
		refData.setAggregated(true);
		refData.setAggregateLevel(dataDim.getHierarchyAggregateLevel());

		hierarchies.add(dataDim.getHierarchy());
		
		// Both template columns are created once and reused by every delivery built in the loop.
		String columnRef = "TC0"+Utility.getNextTemplateColumnId();
		String columnRef2 = "TC0"+Utility.getNextTemplateColumnId();
		
		templateTable.addColumns(columnRef, dataDim.getContextTarget());
		templateTable.addColumns(columnRef2, dataDim.getTargetField());
		
	    List markedDataDimensions = dataDim.getMarkedDataDimensions();
	    
	    MarkedDataDimension markedDataDim;  
	    String dimensionId;
	    
	    for (int i = 0; i < markedDataDimensions.size(); i++)
	    {
	        markedDataDim = (MarkedDataDimension) markedDataDimensions.get(i);
	        String dimension = markedDataDim.getFieldNameForRefs();
	        // Each pass takes three dimension ids: this one for the marked dimension, dimensionId2
	        // for the derived dimension, and dimensionId3 for the target-level dimension in the
	        // reference case.
	        dimensionId      = "Dimension0"+Utility.getNextDimensionId(); // Get an unique ID for the dimension
	        
	        
	        String dimensionId2 = "Dimension0"+Utility.getNextDimensionId();
	        String derivationName = "derived dimension for "+ dataDim.getTargetField();
	        
	        refData.setElementRef(markedDataDim.getDerivationElementId());
	        DmReferenceData refData2 = null;
	        // refData2 stays null for dimensions without a reference, and it is only used in the
	        // reference branch below.
	        if (markedDataDim.isReferenceRequired){
	            refData2 = null;
	            refData2 = new DmReferenceData();
	            refData2.setReferenceItemRef(markedDataDim.getLookupHierarchyId());
	            refData2.setAttributeKeyRef(markedDataDim.getLookupHierarchyKeyId());
	            refData2.setAttributeRef(markedDataDim.getLookupHierarchyAtt());
	            refData2.setAggregated(true);
	            refData2.setElementRef(markedDataDim.getElementId());
	            refData2.setAggregateLevel(markedDataDim.getLookupHierarchyAggregateLevel());
	            hierarchies.add(markedDataDim.getLookupHierarchy());
	            refData2.setElementRef(markedDataDim.getElementId());
	        } 
		    
	        
	        //
	        // Build v5 data source
	        //  

			v5Source.addDataItemName(dimension);
			v5Source.addDataItemPath(markedDataDim.getV5QueryPath());
			v5Source.addDataItemRef(dimension);
			
			if (markedDataDim.isMeasure){
			    v5Source.addDataItemAggregationType("total");
			} else {
			    v5Source.addDataItemAggregationType("none");
			}
			
			v5Source.addDataSourceCols(markedDataDim.getDataSourceColumnRef());
			// For a reference dimension with id "Dimension07" this becomes
			// "Dimension07.Level1.Level1_Target", which is used as the level ref of dimensionId3.
			StringBuffer level1Ref = new StringBuffer(dimensionId);
			if (markedDataDim.isReferenceRequired()){
			 	level1Ref.append(".Level1.Level1_Target");
			}
			
			StringBuffer derivation = new StringBuffer();
	         
			// With field name Sales, subcolumn start 1 and length 3, and case-insensitive
			// matching, the steps below give trim(upper(substr('Sales',1,3))); with no subcolumn
			// and case-sensitive matching they give trim('Sales').
			if (dataDim.getSourceSubcolumnLength() > 0){
			    derivation=	new StringBuffer("substr('");
			    derivation.append(Utility.doubleUpSpecialChars(markedDataDim.getFieldName())).append("',").append(dataDim.getSourceSubcolumnStart()).append(",").append(dataDim.getSourceSubcolumnLength()).append(")");
			} else {
			    derivation=	new StringBuffer("'");
			    derivation.append(Utility.doubleUpSpecialChars(markedDataDim.getFieldName())).append("'");   
			}
			
	    	 if (!dataDim.isCaseSensitiveOnMatching()){
	    	     derivation.insert(0,"upper(");
	    	     derivation.append(")");
	    	 }
			
	    	 // trim is always the outermost call, so it is inserted after any upper wrapper.
	    	 derivation.insert(0, "trim(");
	    	 derivation.append(")");
	    
	    	 // The expression is registered under the marked dimension's derivation id and is
	    	 // mapped below to its own stream column.
	    	 v5Source.addDataSourceDerivation(markedDataDim.getDerivationId(), derivation.toString());
	    	 
			
			//
			//  Build DataItem to Stream Mapping 
			//
			dataSourceMap.addDataSourceItemRef(markedDataDim.getDataSourceColumnRef());
			dataSourceMap.addDataStreamColumnRef(markedDataDim.getDataStreamColumnRef());
			
			dataStream.addDataStreamColumn(markedDataDim.getDataStreamColumnRef(), dimension);
			dataStreamMapping.addElement(markedDataDim.getDataStreamColumnRef(), markedDataDim.getElementId());
									
			dataSourceMap.addDataSourceItemRef(markedDataDim.getDerivationId());
			dataSourceMap.addDataStreamColumnRef(markedDataDim.getDerivationDataStreamColumnRef());
			
			// The derivation's stream column is named by its derivation id plus " - " plus the
			// target field.
			dataStream.addDataStreamColumn(markedDataDim.getDerivationDataStreamColumnRef(), markedDataDim.getDerivationId() + " - " + dataDim.getTargetField());
			dataStreamMapping.addElement(markedDataDim.getDerivationDataStreamColumnRef(), markedDataDim.getDerivationElementId());
	
			String dimensionId3 = "Dimension0" + Utility.getNextDimensionId();
			
		
			// This fresh element is only used in the reference branch, as the derived dimension's
			// element and as the delivered value.
			String elementId    = "ELEM0" + Utility.getNextElementId(); // dimension element id 
			String description = "Derived Dimension for " + markedDataDim.getFieldName();
			
			//
			// Build dimension
			//
	
			if (markedDataDim.isReferenceRequired()){
			    // A reference dimension under a one-to-many mapping aborts the run.
			    if (dataDim.isOneToManyMapping()){ 
			        throw new RuntimeException(ABORTMSG + markedDataDim.getFmModelPath());
			    }
			    
			    model.addDimension(dimensionId, markedDataDim.getElementId(), markedDataDim.getFieldNameForRefs(), refData2);
			    model.addDimension(dimensionId3, elementId, description, null, level1Ref.toString());
			} else {
			    // A measure is added with its regular aggregate on its own dimension id.
			    if (markedDataDim.isMeasure){
			        model.addMeasure(markedDataDim.getElementId(), dimensionId, markedDataDim.getRegularAggregate());
			    } else {
			        // A non-measure under a one-to-many mapping aborts; otherwise it becomes a
			        // "last non-null" attribute with a measure.
			        if (dataDim.isOneToManyMapping()){ 
     			        throw new RuntimeException(ABORTMSG + markedDataDim.getFmModelPath()); 
			        }
			        
			        // The attribute id is the dimension id plus "a", so "Dimension07" gives
			        // "Dimension07a".
			        String attributeId = dimensionId + "a";
			        model.addAttribute(markedDataDim.getElementId(), attributeId, "last non-null");
			        // The marked dimension's element id is replaced on the LinkInfo object: the
			        // old id keeps the attribute and the new id holds the measure, so later calls
			        // to getElementId, including the delivery below, return the new id.
			        markedDataDim.setElementId("ELEM0" + Utility.getNextElementId()); // dimension element id
			        model.addMeasure(markedDataDim.getElementId(), dimensionId, attributeId, true, "last non-null");
			    }
			}
			
		    // Every marked dimension also gets the derived dimension, which uses the shared
		    // reference data whose element ref was set at the top of this pass.
		    model.addDimension(dimensionId2, markedDataDim.getDerivationElementId(), derivationName, refData);
	
		    // create a fact delivery for each marked data dimension
	    
		    if (markedDataDim.isReferenceRequired()){ 
		        // Reference dimensions deliver the target-level element; the others deliver their
		        // own element, which for a non-measure is the replacement id.
		        factDeliveryBuilder.createTableFactDelivery(markedDataDim.getFieldName() + "Delivery", elementId, columnRef, markedDataDim.getDerivationElementId(), columnRef2, 
		            TEMPLATE_TABLE_REF, env.getFactDeliveryCommitInterval());	
		    } else {
		        factDeliveryBuilder.createTableFactDelivery(markedDataDim.getFieldName() + "Delivery", markedDataDim.getElementId(), columnRef, markedDataDim.getDerivationElementId(), columnRef2, 
		            TEMPLATE_TABLE_REF, env.getFactDeliveryCommitInterval());	
		        
		    }
	    }
	}
	
	
	/**
	 * Pivots all marked measures onto one source measure column and writes them through a single
	 * table delivery. The import value is chosen per row by matching the measure name against each
	 * measure's dimension.
	 */
	private void processDataDimensionsSingleDelivery(){
	    DataDimension dataDim  = linkInfo.getDataDimension();
	    
		DmReferenceData refData = new DmReferenceData();
		
		refData.setReferenceItemRef(dataDim.getHierarchyId());
		refData.setAttributeKeyRef(dataDim.getHierarchyKeyId());
		refData.setAttributeRef(dataDim.getHierarchyAtt());
		refData.setAggregated(true);
		refData.setAggregateLevel(dataDim.getHierarchyAggregateLevel());
		hierarchies.add(dataDim.getHierarchy());
		
		
		String columnRef = "TC0"+Utility.getNextTemplateColumnId();
		String columnRef2 = "TC0"+Utility.getNextTemplateColumnId();
		// This single stream column receives every pivot derivation, so each pivoted row carries
		// the name of the measure it came from.
		String dataStrmColRef = "DataStrmCol0"+Utility.getNextDataStreamColId();
		
		// Both constants are "ELEM0", so the two ids differ only by counter, for example "ELEM04"
		// and "ELEM05".
		String dataStrmElem_SourceMeasure = SOURCE_MEASURE_ELEMENT_ID + Utility.getNextElementId(); 
		String dataStrmElem_ImportValue = IMPORT_VALUE_ELEMENT_ID + Utility.getNextElementId();
		
        List derivationNames = new ArrayList();
        List derivationRefs = new ArrayList();
		
		String pivotDataStrmColRef = DATA_STREAM_COL_REF + Utility.getNextDataStreamColId();
		
        // The pivot writes to its own stream column, which is later named SourceMeasureName and
        // mapped to pivotElementId.
        DmPivot dmPivot = new DmPivot(pivotDataStrmColRef);
        String pivotDMRef = PIVOT_DMREF + Utility.getNextDimensionId();
        String pivotElementId = PIVOT_ELEMENT_ID + Utility.getNextElementId() ; 
		
        List markedDataDimensions = dataDim.getMarkedDataDimensions();
        
        String dataStreamColRef = null;
        MarkedDataDimension markedDataDim;  
        String otherDimensionId;
        

        /*
         * The goal is to pivot all the different measures for this client on to 
         * common source measure element id.  The field name of each measure is 
         * stored on the pivoted measure dimension. We filter using this dimension so
         * that only one measure is selected from each row delivered to the client.
         * 
         * To do this, we have to create a pivot and define all the derivations that make
         * up the pivot in the data source as well as a measure dimension element on the model to
         * reflect the pivoted element. Also, we will set things up so that we can deliver the
         * pivoted element to the target table plus the source measure name. 
         */
        for (int i = 0; i < markedDataDimensions.size(); i++)
        {
            markedDataDim = (MarkedDataDimension) markedDataDimensions.get(i);
            String dimension = markedDataDim.getFieldNameForRefs();
            otherDimensionId = "Dimension0"+Utility.getNextDimensionId();
            
			//
			// Build v5 data source
			//  
			
			v5Source.addDataItemName(dimension);
			v5Source.addDataItemPath(markedDataDim.getV5QueryPath());
			v5Source.addDataItemRef(dimension);
			
			if (markedDataDim.isMeasure){
			    v5Source.addDataItemAggregationType("total");
			} else {
			    v5Source.addDataItemAggregationType("none"); 
			}
			
			v5Source.addDataSourceCols(markedDataDim.getDataSourceColumnRef());
			        
			String derivationName = markedDataDim.getFieldName();
			// Every pass points at the same shared column, which is the column the pivot fills.
			dataStreamColRef = dataStrmColRef;
			
			// The derivation returns the literal field name, so each pivoted row carries the name
			// of the measure it came from; a quote inside the name is doubled within the literal.
			v5Source.addDataSourceDerivation(markedDataDim.getDerivationId(), "return '"+Utility.doubleUpSpecialChars(derivationName)+"'");
			// The pivot entry links the derivation to the shared column under the measure's field
			// name.
			dmPivot.addDataSourceItemref(markedDataDim.getDerivationId(), dataStreamColRef, derivationName);

						
			//
			//  Build DataItem to Stream Mapping 
			//
			dataSourceMap.addDataSourceItemRef(markedDataDim.getDataSourceColumnRef());
			dataSourceMap.addDataStreamColumnRef(markedDataDim.getDataStreamColumnRef());
			dataStream.addDataStreamColumn(markedDataDim.getDataStreamColumnRef(), dimension);
			dataStreamMapping.addElement(markedDataDim.getDataStreamColumnRef(), markedDataDim.getElementId());

			// Each measure sits on its own dimension id, and that id is what the case expression
			// returns for the measure.
			model.addMeasure(markedDataDim.getElementId(), otherDimensionId, markedDataDim.getRegularAggregate());
		
			// Names and dimension ids are added in pairs, so buildImportValueCalculation can match
			// them by index.
			derivationNames.add(derivationName);
			derivationRefs.add(otherDimensionId);
        }

        
        // The pivot is attached only after all marked dimensions have added their items.
        dataSourceMap.addPivot(dmPivot);
		
		StringBuffer derivation = new StringBuffer();
        
		// With subcolumn start 2, length 4 and case-insensitive matching this gives
		// trim(upper(substr(SourceMeasure,2,4))); otherwise it gives trim(SourceMeasure). The
		// column name is not quoted, so the expression reads the column and not a literal.
		if (dataDim.getSourceSubcolumnLength() > 0){
		    derivation=	new StringBuffer("substr(");
		    derivation.append(SOURCE_MEASURE_COLUMN).append(",").append(dataDim.getSourceSubcolumnStart()).append(",").append(dataDim.getSourceSubcolumnLength()).append(")");
		} else {
		    derivation.append(SOURCE_MEASURE_COLUMN);
		}
		
    	 if (!dataDim.isCaseSensitiveOnMatching()){
    	     derivation.insert(0,"upper(");
    	     derivation.append(")");
    	 }
		
    	 derivation.insert(0, "trim(");
    	 derivation.append(")");	    	 
				
		dataStream.addDataStreamColumn(dataStrmColRef, SOURCE_MEASURE_COLUMN);
		dataStreamMapping.addElement(dataStrmColRef, dataStrmElem_SourceMeasure);
		
		// The constant serves as both the dimension id and its name.
		model.addDimension(SOURCE_MEASURE_COLUMN, dataStrmElem_SourceMeasure, SOURCE_MEASURE_COLUMN);
		
		dataStream.addDataStreamColumn(pivotDataStrmColRef, SOURCE_MEASURE_NAME_COLUMN);
		dataStreamMapping.addElement(pivotDataStrmColRef, pivotElementId);
		
		refData.setElementRef(pivotElementId);
		// The measure-name dimension carries the hierarchy reference and the trim/upper/substr
		// expression built above.
		model.addDimension(pivotDMRef, pivotElementId, SOURCE_MEASURE_NAME_COLUMN, refData, derivation.toString());


		// The measure name is delivered to columnRef2 and the import value to columnRef, which
		// match the target field and context target columns added at the end.
		factDeliveryBuilder.addFactDeliveryElement(pivotElementId,columnRef2);
		
		// Builds the case expression that picks the measure value matching the row's source
		// measure.
		String attribute = buildImportValueCalculation(SOURCE_MEASURE_COLUMN, derivationNames, derivationRefs);
        
        model.addAttribute(dataStrmElem_ImportValue, IMPORT_VALUE_ATTRIBUTE, attribute, false);
		
		factDeliveryBuilder.addFactDeliveryElement(dataStrmElem_ImportValue, columnRef);
		// One table delivery named AllDelivery targets the template table with the configured
		// commit interval.
		factDeliveryBuilder.createTableFactDelivery("AllDelivery", TEMPLATE_TABLE_REF, 
		env.getFactDeliveryCommitInterval());

		templateTable.addColumns(columnRef, dataDim.getContextTarget());
		templateTable.addColumns(columnRef2, dataDim.getTargetField());
	}
	
	
	 /**
	  * Builds a case expression over the source measure column, with one branch per measure name
	  * that returns that measure's dimension. For example, names Sales and Cost with refs
	  * Dimension03 and Dimension04 give: case SourceMeasure of begin 'Sales': begin return
	  * Dimension03; end 'Cost': begin return Dimension04; end default: begin return 'no value';
	  * end end.
	  */
	 private String buildImportValueCalculation(String sourceMeasureColumn, List derivationNames, List derivationRefs){
	     StringBuffer importValue = new StringBuffer("case ");
	     
	     importValue.append(sourceMeasureColumn).append(" of begin ");
	     // The loop is bounded by the size of derivationRefs and reads derivationNames at the same
	     // index, so the two lists must be the same length. With empty lists, only the default
	     // branch remains.
	     for (int i = 0; i < derivationRefs.size(); i++){
	         importValue.append("'").append(Utility.doubleUpSpecialChars((String) derivationNames.get(i))).append("'").append(": begin return ").append(derivationRefs.get(i)).append("; end ");
	     }
	     
	     // A row whose measure name matches no branch yields the string 'no value'.
	     importValue.append("default: begin return 'no value'; end end");  
	     
	     return importValue.toString();
	 }
}
