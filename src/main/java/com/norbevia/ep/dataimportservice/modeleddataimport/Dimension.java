package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.sdk.MetaDataItem;
import com.norbevia.ep.dataimportservice.sdk.SDKConnection;
import com.norbevia.ep.dataimportservice.utilities.Utility;
import com.norbevia.ep.dataimportservice.xmltemplates.DmDetailFilter;
import com.norbevia.ep.dataimportservice.xmltemplates.DmMultiDataSourceDataStream;
import com.norbevia.ep.dataimportservice.xmltemplates.DmV5DataSource;

import java.util.List;

/**
 * Super class containing methods used in classes that represent dimension
 * items specified in a DFS export spec.  During processing a domain
 * that contains numerous dimension items, there will be one object
 * of a class extending this class for each dimension item processed.
 */
public abstract class Dimension extends DimensionInfo
{		
	// Fields
	
	/**
	 * The target column name for this dimension item
	 */
	protected String targetColumn;
	
	/**
	 * This dimension item's data source column reference.
	 */
	protected String dataSourceColumnRef;
	
	/**
	 * This dimension item's data stream column reference.
	 */
	protected String dataStreamColumnRef;
	
	/**
	 * Whether or not a reference is required to this dimension item.
	 */
	protected boolean isReferenceRequired;
	
	
	/**
	 * Constructor.  
	 * 
	 * @param fmModelPath			Model path for this dimension item
	 * @param fmModelRef			Model ref for this dimension item
	 * @param tgtColName			Target column name for this dimension item
	 */
	public Dimension ( String fmModelPath, String fmModelRef, String tgtColName )
	{
		super( fmModelPath, fmModelRef );
		targetColumn = tgtColName;
		
		// Each new instance takes fresh ids from Utility's counters, so construction order decides
		// the generated names.
		dataSourceColumnRef = "DataSrcCol0" + Utility.getNextDataSourceColId();
		dataStreamColumnRef = "DataStrmCol0" + Utility.getNextDataStreamColId();
		elementId = "ELEM0" + Utility.getNextElementId();
	}
	
	
	/**
	 * Process paths for this dimension item
	 * 
	 * @param norbeviaSDK			The sdk connection
	 * @param modelPath			The model path for this dimension item
	 */
	public void processPaths( SDKConnection norbeviaSDK, String modelPath )
	{
		this.conn = norbeviaSDK;
		this.searchPath = modelPath;		

		determineDimensionRef();

		// If requested, determine whether a conformance ref is to be used for this dimension item
		if ( LinkInfo.getConformanceRefIndicator() == LinkInfo.USESCONFORMANCEREFIND_UNKNOWN )
		{
			determineIfConformanceRefOrNot( norbeviaSDK );
		}
		
		// Indicator 0 uses the model ref directly. Any other value needs a parent item and a
		// conformanceRef, and the method throws if either cannot be found.
		if ( LinkInfo.getConformanceRefIndicator() == LinkInfo.USESCONFORMANCEREFIND_NO )
		{
			v5QueryRef = fmModelRef;
			MetaDataItem fmMetaDataItem = retrieveMetaDataItem( fmModelPath, 1 );
			// Usage "fact" marks the item as a measure. A missing item is left as a non-measure.
			if ( fmMetaDataItem != null && fmMetaDataItem.getUsage().equals( "fact" ) )
			{
				isMeasure = true;
			}
		}
		else
		{
			MetaDataItem rootLevelMetaDataItem = retrieveParentMetaDataItem();
			if ( rootLevelMetaDataItem == null )
			{
				// The parent of this query item couldn't be found
				String errorMessage = "Failed to find the metadata parent to item " + fmModelPath + 
						" during search for the item's conformanceRef" + 
						" attribute.  Verify the model for this item in FM.";
			
				throw new RuntimeException( errorMessage );
			}
			parentFmModelPath = rootLevelMetaDataItem.getStartAtPath();
			parentFmModelRef = rootLevelMetaDataItem.getStartAtRef();
	
			// Need to determine whether this dimension item is part of the measures or not.
			if ( rootLevelMetaDataItem.getClassType().equals( "QuerySubject" ) )
			{						
				// If the dimension item is directly under the measures than the v5ref is the fmRef
				v5QueryRef = fmModelRef;
				
				// Check to see if this is the detail fact level
				MetaDataItem fmMetaDataItem = retrieveMetaDataItem( fmModelPath, 1 );
				if ( fmMetaDataItem != null )
				{
					if ( fmMetaDataItem.getUsage().equals( "fact" ) )
					{
						isMeasure = true;
					}

					// The conformanceRef attribute must be populated for the query item, otherwise give an error.
					String conformanceRef = fmMetaDataItem.getConformanceRef();
					if ( conformanceRef == null || conformanceRef.length() < 1 )
					{					
						String errorMessage = "Processing of this link has been aborted because the link contains a mixture of query items" +
								" with and without the metadata conformanceRef attribute.  The conformanceRef" + 
								" attribute for query item " + fmModelPath + 
								" can not be determined.  This link will have to be run using a package that doesn't contain the Detailed Fact" +
								" Query Subject (also known as Detailed_Key_Figures).";
					
						throw new RuntimeException( errorMessage );
					}
				}
			}
			else if ( itemType != null && itemType.equalsIgnoreCase( "Measure" ) )
			{
				// Its one of the custom measures
				v5QueryRef = this.conformanceRef;
				isReferenceRequired = false;
				isMeasure  = true;
			}
			else
			{							
				// Find the business_key for the level that this query item belongs to.
				MetaDataItem keyItem = retrieveKeyItem( rootLevelMetaDataItem.getStartAtPath(), 3 );
					
				if ( keyItem == null )
				{
					// There wasn't a business_key listed under the level, so the
					// conformanceRef attribute can't be obtained.
					String errorMessage = "Failed to find a metadata item with a role of 'business_key' within the level of Query Item " +
							fmModelPath + ".  Failed therefore to find the metadata conformanceRef attribute.  " + 
														"Verify the model for this item in FM.";
												
					throw new RuntimeException( errorMessage );
				}

				// An existing non-empty conformanceRef takes precedence over the key's value.
				if ( this.conformanceRef == null || this.conformanceRef.length() == 0 )
				{
					// No conformanceRef yet, so try the business key of the level.
					this.conformanceRef = keyItem.getConformanceRef(); 
					if ( this.conformanceRef != null && this.conformanceRef.length() > 0 )
					{
						dimensionKeyPath = keyItem.getStartAtRef();
						isMeasure = false;						
						isReferenceRequired = true;
						v5QueryRef = this.conformanceRef; 
					}
					else
					{
						// Otherwise search the levels for a conformanceRef
						this.conformanceRef = findConformanceRefInLevels( rootLevelMetaDataItem.getStartAtPath() );
						if ( this.conformanceRef != null && this.conformanceRef.length() > 0 )
						{
							dimensionKeyPath = keyItem.getStartAtRef();
							isMeasure = false;						
							isReferenceRequired = true;
							v5QueryRef = this.conformanceRef; 
						}						
						else
						{
							// Couldn't obtain a conformanceRef for this query item.  
							String errorMessage = "Processing of this link has been aborted because the link contains a mixture of query items" +
									" with and without the metadata conformanceRef attribute.  The conformanceRef" + 
									" attribute for query item " + fmModelPath + 
									" can not be determined.  This link will have to be run using a package that doesn't contain the Detailed Fact" +
									" Query Subject (also known as Detailed_Key_Figures).";
						
							throw new RuntimeException( errorMessage );
						}
					}
				}
				else
				{	
					dimensionKeyPath = keyItem.getStartAtRef();
					isMeasure = false;
					isReferenceRequired = true;
					v5QueryRef = this.conformanceRef;	
				}
			}
		}
	}
	
	
	/**
	 * Build the data stream for the v5DataSources used to populate dimension lookup
	 * 
	 * @param keyword		Prefix for the names of the data sources
	 * 
	 * @return	The multi data source data stream for this accessor
	 */
	protected DmMultiDataSourceDataStream buildDataStreamForLookup( String keyword )
	{
		LevelInfoContainer levelInfoContainer = new LevelInfoContainer();
		obtainLevelInfo( levelInfoContainer );
		
		DmMultiDataSourceDataStream multiDataSourceDataStream = new DmMultiDataSourceDataStream();
		
		String key = "key";
		String value = "value";
		
		// The column ids are drawn once for the whole stream. Each data source gets distinct
		// column names by appending its own id, for example DataSrcCol05 plus 12 gives
		// DataSrcCol0512.
		String dataSourceColId1 = "DataSrcCol0" + Utility.getNextDataSourceColId();
		String dataSourceColId2 = "DataSrcCol0" + Utility.getNextDataSourceColId();
		String dataStreamColId1 = "DataStrmCol0" + Utility.getNextDataStreamColId();
		String dataStreamColId2 = "DataStrmCol0" + Utility.getNextDataStreamColId();			
		
		// Rows where either key or value is null are filtered out of the combined stream.
		String rejectedFilter = "key is not null and value is not null";		
		
		// Build a data source for each business key collected for the hierarchy, beginning
		// with the level that this dimension item is included in.
		for ( String businessKeyRef : (List<String>) levelInfoContainer.getLevelFmModelBusinessKeyRefs() )
		{					
			String nextDataSourceId = Utility.getNextId();
			
			String dataSourceName = keyword + "DS" + nextDataSourceId;
			
			DmV5DataSource v5DataSource = new DmV5DataSource( dataSourceName );
			v5DataSource.setModelPath( LinkInfo.getModelSearchPath() );
			v5DataSource.addDataItemName( key );
			v5DataSource.addDataItemAggregationType( "none" );
			v5DataSource.addDataItemName( value );			
			v5DataSource.addDataItemAggregationType( "none" );			
			v5DataSource.addDataItemPath( businessKeyRef );
			v5DataSource.addDataItemPath( getFmModelRef() );				
			v5DataSource.addDataItemRef( key );				
			v5DataSource.addDataItemRef( value );			
			v5DataSource.addDataSourceCols( dataSourceColId1 + nextDataSourceId );//Need to do this for every data item used in the data source			
			v5DataSource.addDataSourceCols( dataSourceColId2 + nextDataSourceId );//Need to do this for every data item used in the data source			
			v5DataSource.setExcludeAutoSummary( true );
			multiDataSourceDataStream.addV5DataSource( v5DataSource );
		}
			
		multiDataSourceDataStream.setDataStreamFilter( rejectedFilter );
		multiDataSourceDataStream.addDataStreamColumn( dataStreamColId1, key );
		multiDataSourceDataStream.addDataStreamColumn( dataStreamColId2, value );
		
		return multiDataSourceDataStream;
	}
	
	
	/**
	 * Build the data stream for the v5DataSources used to populate dimension lookup
	 * 
	 * @param keyword			Prefix for the names of the data sources
	 * @param useFilter			Whether or not the filter should be included (set indicator)
	 * 
	 * @return	The multi data source data stream for this accessor
	 */
	protected DmMultiDataSourceDataStream buildDataStreamForLookup( String keyword, boolean useFilter )
	{
		LevelInfoContainer levelInfoContainer = new LevelInfoContainer();
		obtainLevelInfo( levelInfoContainer );
		
		DmMultiDataSourceDataStream multiDataSourceDataStream = new DmMultiDataSourceDataStream();
		
		String key = "key";
		String value = "value";
		
		String dataSourceColId1 = "DataSrcCol0" + Utility.getNextDataSourceColId();
		String dataSourceColId2 = "DataSrcCol0" + Utility.getNextDataSourceColId();
		String dataStreamColId1 = "DataStrmCol0" + Utility.getNextDataStreamColId();
		String dataStreamColId2 = "DataStrmCol0" + Utility.getNextDataStreamColId();
		
		String rejectedFilter = "key is not null and value is not null";
		
		// Build a data source for each business key collected for the hierarchy, beginning
		// with the level that this dimension item is included in.
		for ( String businessKeyRef : (List<String>) levelInfoContainer.getLevelFmModelBusinessKeyRefs() )
		{					
			String nextDataSourceId = Utility.getNextId();
			
			String dataSourceName = keyword + "DS" + nextDataSourceId;
			DmV5DataSource v5DataSource = new DmV5DataSource( dataSourceName );
			v5DataSource.setModelPath( LinkInfo.getModelSearchPath() );
			v5DataSource.addDataItemName( key );
			v5DataSource.addDataItemAggregationType( "none" );
			v5DataSource.addDataItemName( value );			
			v5DataSource.addDataItemAggregationType( "none" );			
			v5DataSource.addDataItemPath( businessKeyRef );
			v5DataSource.addDataItemPath( getFmModelRef() );				
			v5DataSource.addDataItemRef( key );				
			v5DataSource.addDataItemRef( value );			
			v5DataSource.addDataSourceCols( dataSourceColId1 + nextDataSourceId );//Need to do this for every data item used in the data source			
			v5DataSource.addDataSourceCols( dataSourceColId2 + nextDataSourceId );//Need to do this for every data item used in the data source			
			v5DataSource.setExcludeAutoSummary( true );
			if ( useFilter )
			{
				// Create the data source filter
				String rejectedFilterExpression = createFilterExpression( businessKeyRef, filterValues );
		
				DmDetailFilter dataSourceFilter = new DmDetailFilter();
				dataSourceFilter.addFilterExpression( rejectedFilterExpression, "required" );								
				v5DataSource.setFilter( dataSourceFilter );
			}
			multiDataSourceDataStream.addV5DataSource( v5DataSource );			
		}
			
		multiDataSourceDataStream.setDataStreamFilter( rejectedFilter );
		multiDataSourceDataStream.addDataStreamColumn( dataStreamColId1, key );
		multiDataSourceDataStream.addDataStreamColumn( dataStreamColId2, value );
		
		return multiDataSourceDataStream;
	}
		
	
	// Obtain info for all dimension items up to and including the parent level of this dimension item
	private void obtainLevelInfo ( LevelInfoContainer levelInfoContainer )
	{					
		// Find the level that this dimension item is included in
		MetaDataItem qsMetaDataItem = retrieveParentHierarchyMetaDataItem( getParentFmModelPath() );
		findLevels( qsMetaDataItem.getStartAtPath(), levelInfoContainer );
	}
	
	
	// Recursively find all of the levels that this dimension belongs to, including this dimension's
	// level.
	private void findLevels( String qsPath, LevelInfoContainer levelInfoContainer )
	{
		int counter = 0;
		
		boolean foundLevel = false;
		
		MetaDataItem qsItem = retrieveMetaDataItem( qsPath, 2 );

		
		MetaDataItem[] items = (MetaDataItem[]) qsItem.getChildren();
		
		while ( counter < items.length )
		{			
			if ( items[ counter ].getClassType().equals( "Level" ) )
			{				
				// levelNumber must parse as an integer, or NumberFormatException is thrown.
				int currentLevelNumber = Integer.parseInt( items[counter].getLevelNumber() );
			
				// foundLevel is local to one call, so only levels in the same container as this
				// item's parent level are collected. Levels before the parent level in child order
				// are skipped.
				if ( parentFmModelPath.equals( items[ counter ].getStartAtPath() ) )
				{
					levelInfoContainer.setSelectedLevelNumber( currentLevelNumber );
					foundLevel = true;
				}
			
				// Add the business key of the current level to the list of business keys for the hierarchy
				// once the level that the initial item is included in has been reached and the
				// current level is at or beyond it.
			
				if ( foundLevel )
				{
					if ( currentLevelNumber >= levelInfoContainer.getSelectedLevelNumber() )
					{
						// Every collected level must have a business_key item, otherwise this
						// throws NullPointerException.
						levelInfoContainer.addLevelFmModelRef( retrieveKeyItem( items[ counter ].getStartAtPath(), 3 ).getStartAtRef() );
					}
				}					
			}				
			else			
			{
				findLevels( items[ counter ].getStartAtPath(), levelInfoContainer );
			}
		
			counter++;
		}	
	}
	
	
	/**
	 * Obtain this object's target column name
	 * 
	 * @return A string containing this object's target column name
	 */
	public String getTargetColumn()
	{
		return targetColumn;
	}


	/**
	 * Set this item's target column name
	 * 
	 * @param targetColumn		A string containing this object's target column name
	 */
	public void setTargetColumn( String targetColumn )
	{
		this.targetColumn = targetColumn;
	}


	/**
	 * Obtain the data source column ref for this dimension
	 * 
	 * @return	A string containing this dimension's data source column reference
	 */
	public String getDataSourceColumnRef()
	{
		return dataSourceColumnRef;
	}


	/**
	 * Obtain the data stream column ref for this dimension
	 * 
	 * @return	A string containing this dimension's data stream column reference
	 */
	public String getDataStreamColumnRef()
	{
		return dataStreamColumnRef;
	}

	
	/**
	 * Obtain the indicator that identifies if references to this object need to exist
	 * 
	 * @return	A boolean denoting whether or not a reference is required to this object (true) or not (false)
	 */
	public boolean isReferenceRequired()
	{
		return isReferenceRequired;
	}

}
