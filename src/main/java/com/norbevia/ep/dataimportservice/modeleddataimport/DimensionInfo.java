/*
 * Describes one mapped model item and resolves its model metadata through SDK metadata requests.
 * Every request is built with searchPath as its scope and goes through retrieveMetaDataForRequest.
 * determineDimensionRef fills the item's refs, class type, data type, usage and decoded
 * aggregation. determineIfConformanceRefOrNot sets the link-wide conformance indicator kept in
 * LinkInfo: it climbs from the item's parent to its hierarchy and scans that hierarchy's levels
 * for a business-key item with a ref. Filter expressions are built either inline from quoted
 * values or through a generated parameter whose values travel in a bus-parameter item. conn and
 * searchPath are not assigned in this class and must be set before any metadata method runs.
 */
package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.sdk.MetaDataItem;
import com.norbevia.ep.dataimportservice.sdk.MetaDataParser;
import com.norbevia.ep.dataimportservice.sdk.MetaDataRequestBuilder;
import com.norbevia.ep.dataimportservice.sdk.PropertiesContainer;
import com.norbevia.ep.dataimportservice.sdk.SDKConnection;
import com.norbevia.ep.dataimportservice.sdk.SDKMetaData;
import com.norbevia.ep.dataimportservice.utilities.Utility;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchy;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevel;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelStaticMember;
import com.norbevia.ep.dataimportservice.xmltemplates.DmV5DataSourceBusParmsItem;

import java.util.List;

public abstract class DimensionInfo {
	protected String id;
	/**
	 * Holds the path after Utility.replaceSpecialChars; the metadata requests for this item and
	 * its parent use this form.
	 */
	protected String fmModelPath;
	protected String fmModelRef;
	/**
	 * Filled by determineDimensionRef, and overwritten by determineIfConformanceRefOrNot when it
	 * checks the parent's key item or the hierarchy levels.
	 */
	protected String conformanceRef;
	protected String parentFmModelRef;
	protected String parentFmModelPath;
	protected String dimensionKeyPath;
	/**
	 * Scope passed as the first argument of every metadata request built here; it is not assigned
	 * in this class.
	 */
	protected String searchPath;
	protected String itemType;
	protected String dataType;
	protected String usage;
	protected String v5QueryRef;
	protected String fieldName;
	protected String fieldNameForRefs;
	protected String elementId;
	protected String filterRef;
	protected String filterExpression;
	protected boolean isMeasure;
	protected SDKConnection conn;
	
	protected List selectedItemValues;
	protected List filterValues;
	protected DmHierarchy hierarchy;
	
	/**
	 * Set by determineDimensionRef to the name from decodeAggregation, or null when the reported
	 * name is not one that method lists.
	 */
	private String regularAggregate;
	/**
	 * busParmsItem and parameterName are replaced on each createFilterExpressionWithBusParmsItem
	 * call, so only the latest parameter is kept.
	 */
	private DmV5DataSourceBusParmsItem busParmsItem;
	private String parameterName;
	protected FilterItemConverter filterItemConverter;
		
	public DimensionInfo(String id, String fmModelPath) {
		this.id = id;
		this.fmModelPath = Utility.replaceSpecialChars(fmModelPath);
		
		// The field name comes from the raw path argument, not the sanitized one. fieldNameForRefs
		// appends a space, a zero and the next id: field Region with id 7 gives Region 07.
		fieldName = Utility.determineName(fmModelPath);
		
		fieldNameForRefs = fieldName + " 0" + Utility.getNextId();
		
	}
	
	/**
	 * Uses the query-subjects-only property list; the int argument goes to the request builder
	 * unchanged, and the first parsed item is returned.
	 */
	protected MetaDataItem retrieveMetaDataQuerySubjects(String fmModelPathForSearch, int hierarchy) {
		String metaDataQuery = 
			MetaDataRequestBuilder.buildMetaDataRequestWithPath(searchPath, fmModelPathForSearch,
					hierarchy, MetaDataRequestBuilder.PROPERTY_LIST_QUERYSUBJECTS_ONLY);
		return retrieveMetaDataForRequest(metaDataQuery);
	}
	
	protected MetaDataItem retrieveMetaDataItem(String fmModelPathForSearch, int hierarchy) {
		String metaDataQuery = 
			MetaDataRequestBuilder.buildMetaDataRequestWithPath(searchPath, fmModelPathForSearch,
					hierarchy, MetaDataRequestBuilder.PROPERTY_LIST_REGULAR);
		return retrieveMetaDataForRequest(metaDataQuery);
	}
	
	/**
	 * Returns the first child whose role name is _businessKey, or null when no child has that
	 * role; any exception while reading the children is rethrown unchecked.
	 */
	protected MetaDataItem retrieveKeyItem(String fmModelPathForSearch, int hierarchy) {
		String metaDataQuery = 
			MetaDataRequestBuilder.buildMetaDataRequestWithPath(searchPath, fmModelPathForSearch, 
					hierarchy, MetaDataRequestBuilder.PROPERTY_LIST_ROLE);
		MetaDataItem item = retrieveMetaDataForRequest(metaDataQuery);
		
		try {
			MetaDataItem[] children = (MetaDataItem[]) item.getChildren();
			for (int i = 0; i < children.length; i++) {
				if (children[i].getRoleName().equals("_businessKey")) {
					return children[i];
				}
			}
		
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return null;
		
	}
	
	/**
	 * Requests the parent properties of this item's own sanitized path, with 1 as the builder's
	 * int argument.
	 */
	protected MetaDataItem retrieveParentMetaDataItem() {
		String parentMetaDataRequest = 
			MetaDataRequestBuilder.buildMetaDataRequestWithPath(searchPath, fmModelPath, 1,
					MetaDataRequestBuilder.PROPERTY_LIST_PARENT);
		Utility.logMessage("Parent metadata request: " + parentMetaDataRequest, 4,
				"ModeledDataImport", "DimensionInfo", "retrieveParentMetaDataItem");
		return retrieveMetaDataForRequest(parentMetaDataRequest);
	}

	/**
	 * Climbs one parent at a time until a Hierarchy is returned. A MetaDataFolder parent aborts
	 * with an error; any other class type repeats the lookup from that parent's start-at path.
	 */
	protected MetaDataItem retrieveParentHierarchyMetaDataItem(String searchPathForParent) {
		String parentMetaDataRequest = 
			MetaDataRequestBuilder.buildMetaDataRequestWithPath(searchPath, searchPathForParent, 1,
					MetaDataRequestBuilder.PROPERTY_LIST_PARENT);
		Utility.logMessage("Parent metadata request: " + parentMetaDataRequest, 4,
				"ModeledDataImport", "DimensionInfo", "retrieveParentMetaDataItem");
		MetaDataItem parentItem = retrieveMetaDataForRequest(parentMetaDataRequest);
		
		if (parentItem == null) {
			throw new RuntimeException("Search for parent of " + searchPathForParent + " failed.");
		}
		
		if (parentItem.getClassType().equals("Hierarchy")) {
			return parentItem;
		}
		else if (parentItem.getClassType().equals("MetaDataFolder")) {
			String errorMessage = "Execution of this link is being aborted because the hierarchy for query item " + 
				fmModelPath + "could not be found.  If this query item is a measure from the Key_Figures section, be " +
				"aware that measures are not supported as manually mapped dimensions or " +
				"as an unmatched dimension.  Verify the model in FM.";
			throw new RuntimeException(errorMessage);
		}
		else {
			// keep walking up until a hierarchy is reached
			return retrieveParentHierarchyMetaDataItem(parentItem.getStartAtPath());
		}
	}
	
	
	/**
	 * The errors for an empty reply and an empty parse are thrown inside the try, caught by the
	 * generic catch below and rewrapped with the request text, so callers see the failed query in
	 * the message. Only an interruption is wrapped without it.
	 */
	protected MetaDataItem retrieveMetaDataForRequest(String metaDataQuery) {
		SDKMetaData smd = new SDKMetaData();
        String metaData = null;
        MetaDataItem requestedItem = null;
        
		try {
			metaData = smd.getMetadataRequest(conn, metaDataQuery);
			
			// retry once when the first request comes back empty
			if (metaData == null || metaData.length() < 1) {
				metaData = smd.getMetadataRequest(conn, metaDataQuery);
				
				// A second empty reply ends the request with an error instead of returning null.
				if (metaData == null || metaData.length() < 1) {
					throw new RuntimeException("Metadata query failed to find any results.");
				}
			}
			
			System.out.println("metaData: " + metaData);
			Utility.logMessage("Parent metadata reply: " + metaData, 4,
					"ModeledDataImport", "DimensionInfo", "retrieveMetaDataForRequest");	
			
	
			PropertiesContainer rootContainer = new PropertiesContainer();
			MetaDataItem mdItem = new MetaDataItem(rootContainer);
	
			// The parser fills a fresh root container at property depth 1.
			MetaDataParser mdp = new MetaDataParser(mdItem, MetaDataParser.PROPERTY_DEPTH_1);
			MetaDataItem[] matchingItems = mdp.parse(metaData);
			
			if (matchingItems == null || matchingItems.length <= 0) {
				throw new RuntimeException("Parsing of metaData results failed to produce any metadata items.");
			}
			
			// Only the first matching item is returned; any further matches are dropped.
			requestedItem = matchingItems[0];
		
		}
        catch (InterruptedException ie) {
			throw new RuntimeException(ie);
		}
        catch (Exception e) {
			throw new RuntimeException("Failed in executing metadata query for request: " + metaDataQuery, e);
		}
		
		return requestedItem;
	}
	
	
	/**
	 * Finds the hierarchy above startPath, then searches that hierarchy's subtree for a
	 * conformance ref, skipping the level whose path is startPath itself.
	 */
	public String findConformanceRefInLevels(String startPath) {
		MetaDataItem hierarchyItem = retrieveParentHierarchyMetaDataItem(startPath);
		return findLevels(hierarchyItem.getStartAtPath(), startPath);
	}
		
		/**
		 * Depth-first walk. Each Level child other than originalPath is checked for a business-key
		 * item with a non-empty conformance ref, and every non-Level child is searched
		 * recursively. The first ref found wins and null means none was found; Level children are
		 * never descended into.
		 */
		public  String findLevels(String fmModelPath, String originalPath) {
			
			MetaDataItem item = retrieveMetaDataItem(fmModelPath, 2);
			
			MetaDataItem[] children = (MetaDataItem[]) item.getChildren();
			
			for (int i = 0; i < children.length; i++) {
				if (children[i].getClassType().equals("Level")) {
					
					if (!children[i].getStartAtPath().equals(originalPath)) {
						MetaDataItem levelChild = retrieveKeyItem(children[i].getStartAtPath(), 3);
						
						if (levelChild != null) {
							String conformanceRef = levelChild.getConformanceRef();
							if (conformanceRef != null && conformanceRef.length() > 0) {
							
								return conformanceRef;
							}
						}
					}
					
				}		
				else {
					String foundRef = findLevels(children[i].getStartAtPath(), originalPath);
					if (foundRef != null) {
						return foundRef;
					}
				}
			}
			
			return null;
		}
		

	/**
	 * Returns the sanitized path, the same value as getFmModelPath.
	 */
	public String getOriginalPath() {
		return fmModelPath;
	}

	/**
	 * @return the fieldNameForRefs
	 */
	public String getFieldNameForRefs() {
		return fieldNameForRefs;
	}

	/**
	 * @return the isMeasure
	 */
	public boolean isMeasure() {
		return isMeasure;
	}

	/**
	 * @return the dimensionKeyPath
	 */
	public String getDimensionKeyPath() {
		return dimensionKeyPath;
	}

	
	/**
	 * Fills the refs, class type, data type, usage and decoded aggregation from one
	 * regular-property request for this item's path.
	 */
	protected void determineDimensionRef() {
		
		String metaDataQuery = 
			MetaDataRequestBuilder.buildMetaDataRequestWithPath(searchPath, fmModelPath, 1,
					MetaDataRequestBuilder.PROPERTY_LIST_REGULAR);
		
		MetaDataItem item = retrieveMetaDataForRequest(metaDataQuery);
		
		if (item == null) {
			throw new RuntimeException("Failed to successfully get the metadata for this item: " + fmModelPath);
		}
		
		fmModelRef = item.getStartAtRef();
		conformanceRef = item.getConformanceRef();
	
		// Only moves the shared indicator from UNKNOWN to YES; this method never sets NO and never
		// overrides a value another item already decided.
		if (LinkInfo.getConformanceRefIndicator() == LinkInfo.USESCONFORMANCEREFIND_UNKNOWN) {
			if (conformanceRef != null && conformanceRef.length() > 0) {
				LinkInfo.setConformanceRefIndicator(LinkInfo.USESCONFORMANCEREFIND_YES);
			}
		}
		itemType = item.getClassType();
		regularAggregate = decodeAggregation(item.getRegularAggregate());
		dataType = item.getDataType();
		usage = item.getUsage();
	}

	/**
	 * Folds the less common aggregation names into sum and passes the other listed names through,
	 * some shortened: firstperiod gives first, countDistinct gives sum. Any unlisted name gives
	 * null.
	 */
	private String decodeAggregation(String aggregationType) {
		String decodedAggregateValue = null;
		
		if (aggregationType.equals("sum") ||
			aggregationType.equals("unsupported") ||
			aggregationType.equals("unknown") ||
			aggregationType.equals("calculated") ||
			aggregationType.equals("median") ||
			aggregationType.equals("automatic") ||
			aggregationType.equals("countDistinct") ||
			aggregationType.equals("variance") ||
			aggregationType.equals("averageNonZero") ||
			aggregationType.equals("currentperiod") ||
			aggregationType.equals("external") ||
			aggregationType.equals("countNonZero")) {
			decodedAggregateValue = "sum";
		}
		else if (aggregationType.equals("avg")) {
			decodedAggregateValue = "avg";
		}
		else if (aggregationType.equals("max")) {
			decodedAggregateValue = "max";
		}
		
		else if (aggregationType.equals("min")) {
			decodedAggregateValue = "min";
		}
		else if (aggregationType.equals("standardDeviation")) {
			decodedAggregateValue = "sttdev";
		}
		else if (aggregationType.equals("firstperiod")) {
			decodedAggregateValue = "first";
		}
		else if (aggregationType.equals("any")) {
			decodedAggregateValue = "any";
		}
		else if (aggregationType.equals("lastperiod")) {
			decodedAggregateValue = "last";
		}
		
		return decodedAggregateValue;
	}

	/**
	 * Sets the shared LinkInfo indicator in this order. The item's own conformance ref gives YES
	 * and a QuerySubject parent gives NO. Otherwise a ref from the parent's business-key item,
	 * then from the hierarchy levels, gives YES, and if none is found the result is NO. Each
	 * branch returns right after setting the indicator.
	 */
	protected void determineIfConformanceRefOrNot(SDKConnection conn) {
		
		MetaDataItem item = retrieveMetaDataItem(fmModelPath, 1);
		
		if (item.getConformanceRef() != null && item.getConformanceRef().length() > 0) {
			LinkInfo.setConformanceRefIndicator(LinkInfo.USESCONFORMANCEREFIND_YES);
			Utility.logMessage("Determined link is using conformanceRef attribute for query item " +
					fmModelPath, 4,"ModeledDataImport", "DimensionInfo", "determineIfConformanceRefOrNot");
			return;
		}
		
		MetaDataItem parentItem = retrieveParentMetaDataItem();
		
		if (parentItem != null) {
			if (parentItem.getClassType().equals("QuerySubject")) {
				LinkInfo.setConformanceRefIndicator(LinkInfo.USESCONFORMANCEREFIND_NO);
				Utility.logMessage("Determined link is not using conformanceRef attribute  for query item " +
						fmModelPath, 4,"ModeledDataImport", "DimensionInfo", "determineIfConformanceRefOrNot");
				return;
			}
			else {
				MetaDataItem keyItem = retrieveKeyItem(parentItem.getStartAtPath(), 3);
				if (keyItem != null) {
					// The field is overwritten here even when the key item carries no ref.
					conformanceRef = keyItem.getConformanceRef();
					
					if (conformanceRef != null && conformanceRef.length() > 0) {
						LinkInfo.setConformanceRefIndicator(LinkInfo.USESCONFORMANCEREFIND_YES);
						Utility.logMessage("Determined link is using conformanceRef attribute  for query item " +
								fmModelPath, 4,"ModeledDataImport", "DimensionInfo", "determineIfConformanceRefOrNot");
						return;
					}
					
					conformanceRef = findConformanceRefInLevels(parentItem.getStartAtPath());

					if (conformanceRef != null && conformanceRef.length() > 0) {
						LinkInfo.setConformanceRefIndicator(LinkInfo.USESCONFORMANCEREFIND_YES);
						Utility.logMessage("Determined link is using conformanceRef attribute for query item " +
								fmModelPath, 4,"ModeledDataImport", "DimensionInfo", "determineIfConformanceRefOrNot");
						return;
					}
				}
				else if (conformanceRef != null && conformanceRef.length() > 0) {
					conformanceRef = findConformanceRefInLevels(parentItem.getStartAtPath());
					LinkInfo.setConformanceRefIndicator(LinkInfo.USESCONFORMANCEREFIND_YES);
					Utility.logMessage("Determined link is using conformanceRef attribute for query item " +
							fmModelPath, 4,"ModeledDataImport", "DimensionInfo", "determineIfConformanceRefOrNot");
					return;
				}
			}
		}
		
		// Fallback when there is no parent, when a key item exists but no ref is found there or in
		// the levels, or when there is no key item and no earlier ref.
		LinkInfo.setConformanceRefIndicator(LinkInfo.USESCONFORMANCEREFIND_NO);
		Utility.logMessage("Determined link is not using conformanceRef attribute for query item " +
				fmModelPath, 4,"ModeledDataImport", "DimensionInfo", "determineIfConformanceRefOrNot");
		
	}

	
	/**
	 * Builds the filter from quoted values, with the quotes written as &apos;. For no values it
	 * gives an equality with an empty string, for one value an equality, and for more values "in"
	 * lists joined by " or ". A null list gives "".
	 */
	protected String createFilterExpression(String columnName, List selectedItemValues) { 
		
		StringBuffer filterExpression = new StringBuffer();
		
		if (selectedItemValues != null) {
			int itemsCount = selectedItemValues.size();
			if (itemsCount == 0) {
				// TODO:  Check if this will work with target models that other than dimension value db
				filterExpression.append(columnName).append(" = &apos;&apos;");
			}
			else if (itemsCount == 1) {
				filterExpression.append(columnName).append(" = &apos;");
				// A single value keeps a trailing space after its closing quote.
				filterExpression.append((String) selectedItemValues.get(0)).append("&apos; ");
			}
			else if (itemsCount > 1) {
				filterExpression.append(columnName);
				filterExpression.append(" in (&apos;");
				filterExpression.append((String) selectedItemValues.get(0)).append("&apos;");
				// inCount counts the values added since the last list start, not counting the
				// first value written before the loop. So the first list holds 501 values and each
				// later list 500; 1200 values give lists of 501, 500 and 199.
				int inCount = 0;
				// start a new "in" list once this many values have been added
				int MAXINVALUES = 500;
				for (int i = 1; i < itemsCount; i++) {
					if (inCount >= MAXINVALUES) {
						filterExpression.append(") or ").append(columnName).append(" in (&apos;");
						inCount = 0;
					}
					else {
						filterExpression.append(",&apos;");	
					}
					filterExpression.append((String) selectedItemValues.get(i)).append("&apos;");
					inCount += 1;
				}
				filterExpression.append(")");
			}
		}
		
		return filterExpression.toString();
	}
	
	/**
	 * Produces the column name followed directly by in(?name?), with the parameter name between
	 * question marks instead of inline values.
	 */
	protected String createFilterExpressionForParameter(String columnName, String parameterName) { 
		
		StringBuffer filterExpression = new StringBuffer();
		
		filterExpression.append(columnName);
		filterExpression.append("in(?");
		filterExpression.append(parameterName).append("?)");
		
		
		return filterExpression.toString();
	}
	
	/**
	 * filterItemConverter is not assigned in this class and must be set before this is called;
	 * conn is passed along with the values.
	 */
	protected List convertFilterItemValues(List filterItemValues) {
		return filterItemConverter.convertFilterItems(conn, filterItemValues);
	}


	/**
	 * @return the elementId
	 */
	public String getElementId() {
		return elementId;
	}

	/**
	 * @param elementId the elementId to set
	 */
	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	/**
	 * @return the v5QueryRef
	 */
	public String getV5QueryPath() {
		return v5QueryRef;
	}

	/**
	 * @return the fmModelPath
	 */
	public String getFmModelPath() {
		return fmModelPath;
	}

	/**
	 * @return the fmModelRef
	 */
	public String getFmModelRef() {
		return fmModelRef;
	}

	/**
	 * @return the conformanceRef
	 */
	public String getConformanceRef() {
		return conformanceRef;
	}
	
	public String getItemType() {
		return itemType;
	}

	/**
	 * @return the hierarchy
	 */
	public DmHierarchy getHierarchy() {
		return hierarchy;
	}

	/**
	 * @return the regularAggregate
	 */
	public String getRegularAggregate() {
		return regularAggregate;
	}

	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Generates a fresh Parameter name from Utility.getNextParameterId and keeps the values in a
	 * new bus-parameter item, exposed by getBusParmsItem. It returns the parameter filter instead
	 * of listing the values inline.
	 */
	protected String createFilterExpressionWithBusParmsItem(String columnName, List selectedItemValues) {
		parameterName = "Parameter" + Utility.getNextParameterId();
		busParmsItem = new DmV5DataSourceBusParmsItem(parameterName, 0);
		busParmsItem.setParameterItemValues(selectedItemValues);
		
		return createFilterExpressionForParameter(columnName, parameterName);
	}

	public DmV5DataSourceBusParmsItem getBusParmsItem() {
		return busParmsItem;
	}

	/**
	 * @return the searchPath
	 */
	public String getSearchPath() {
		return searchPath;
	}
	
	public String getParentFmModelRef() {
		return parentFmModelRef;
	}
	
	public void setParentFmModelRef(String parentFmModelRef) {
		this.parentFmModelRef = parentFmModelRef;
	}

	public String getParentFmModelPath() {
		return parentFmModelPath;
	}
	
	
	/**
	 * Aborts the link when this item is flagged as a measure; isMeasure is not set in this class.
	 */
	protected void checkForMeasure() {
		if (isMeasure) {
			String errorMessage = 
				"Execution of this link is being aborted because the link contains at least one measure " +
				"that has been mapped to a dimension (outside of measures in the Marked Data).  This is not " +
				"supported in the current release of Norbevia Planning.  The measure found is " + getFmModelPath();
			throw new RuntimeException(errorMessage);
		}
	}
	
	/**
	 * Adds a static member with the given name to the level, passing UnmatchedParent and true as
	 * its other two arguments.
	 */
	protected void addFosterStaticMemberToLevel(DmHierarchyLevel level, String fosterParentName) {
		DmHierarchyLevelStaticMember fosterParent = new DmHierarchyLevelStaticMember(fosterParentName, "UnmatchedParent", true);
		level.addStaticMember(fosterParent);
	}
	
}
