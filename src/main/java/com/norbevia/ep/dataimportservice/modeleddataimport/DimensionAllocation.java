package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.sdk.SDKConnection;
import com.norbevia.ep.dataimportservice.utilities.Utility;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchy;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevel;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelAttributeKey;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelParentRelationship;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelStaticMember;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Allocation dimension that maps source values onto target values and builds a two-level hierarchy
 * (targets above sources), or three levels when a conformance reference is in use.
 */
public class DimensionAllocation extends Dimension
{					
	/**
	 * Kept in step with targetAllocationItems: entry i here pairs with entry i there, because
	 * addAllocationItem always appends to both.
	 */
	protected List sourceAllocationItems = new ArrayList();
	
	protected List targetAllocationItems = new ArrayList();
	
	/**
	 * Distinct target values in first-seen order; these become the static members of the top
	 * level.
	 */
	protected List uniqueHierarchyLevel1Values  = new ArrayList();
	
	/**
	 * Same length and order as hierarchyLevel2TargetValues, which the build methods read together
	 * by index.
	 */
	private List hierarchyLevel2SourceValues = new ArrayList();
	
	private List hierarchyLevel2TargetValues = new ArrayList();
	
	/**Name of the dimension allocation hierarchy
	*/
	private String hierarchyId;
		
	/**The id of the attribute key for the lowest level of the allocation
	 * 	hierarchy
	 */
	private String hierarchyKeyId;
			
	/**The attribute used for the lowest level of the allocation hierarchy
	*/
	private String hierarchyAtt;
	
	/** The id of the top level for the hierarchy*/
	private String hierarchyAggregateLevel;
		
	/**
	 * Starts a fresh filter value list so each instance collects only its own values.
	 */
	public DimensionAllocation(String newDimensionName, 
								String newFieldNameForRefs, String newDataType)
	{
		super(newDimensionName, newFieldNameForRefs, newDataType);
		
		filterValues = new ArrayList();
		
		filterItemConverter = new FilterItemConverter(this);
	}
	
	
	/** Adds source and target values from a translation column 
	 *	for a Dimension Allocation
	 */
	public void process(SDKConnection sdkConnection, String namespaceToUse)
	{
		Utility.logMessage("Begin processing dimension allocations", 3, 
					"ModeledDataImport", "DimensionAllocation", "process");
		
		// Paths are processed before any values are read, and checkForMeasure runs after that but
		// still before the source and target lists are used.
		processPaths(sdkConnection, namespaceToUse);
				
		checkForMeasure();
		
		//handle source and target values for allocation

		Iterator sourceIterator = sourceAllocationItems.iterator();
		String tempSourceString;
		while(sourceIterator.hasNext())
		{
			// If process runs twice on the same object, the level 2 lists and the unique target
			// list gain a second copy of every entry.
			tempSourceString = (String)sourceIterator.next();
			
			// Filter values get doubleUpSpecialChars before replaceSpecialChars, while the level 2
			// members below get only replaceSpecialChars. The two forms can therefore differ for
			// the same source value.
			String filterValue = 
				Utility.replaceSpecialChars(
					Utility.doubleUpSpecialChars(tempSourceString));
						
			// Duplicate sources add only one filter value, but every pair still adds its own level
			// 2 member.
			if(!filterValues.contains(filterValue))
				filterValues.add(filterValue);
				
			// This reassignment happens after the filter value is taken, so the datetime 'T'
			// replacement below changes only the hierarchy member and never the filter value.
			tempSourceString = Utility.replaceSpecialChars(tempSourceString);
			
			//datetime values need the 'T' separator replaced with a space
			
			if(dataType.equals("datetime"))
				tempSourceString = tempSourceString.replace('T', ' ');
			
			// One entry is added per source item, so this list stays the same length as
			// hierarchyLevel2TargetValues filled in the next loop.
			hierarchyLevel2SourceValues.add(tempSourceString);
		}
		
		Iterator targetIterator = targetAllocationItems.iterator();
		String tempTargetString;
		while(targetIterator.hasNext())
		{
			tempTargetString = (String)targetIterator.next();
			
			tempTargetString = 
				Utility.replaceSpecialChars(tempTargetString);
			
			hierarchyLevel2TargetValues.add(tempTargetString);
			
			// Level 2 keeps every target, including repeats; only the level 1 list is
			// deduplicated.
			if(!uniqueHierarchyLevel1Values.contains(tempTargetString))
				uniqueHierarchyLevel1Values.add(tempTargetString);						
		}

		// see if we are using a conformance reference to define
		//the set of lookups
		if(LinkInfo.getConformanceRefIndicator() == LinkInfo.USESCONFORMANCEREFIND_YES)
		{
			//process filter values
			filterValues = convertFilterItemValues(filterValues); 
			
			// Filter values are converted before the hierarchy is built. The three-level hierarchy
			// does not read filterValues itself.
			buildHierarchyForConformanceRef();
		}
		else
		{
			buildHierarchyWithoutConformanceRef();
		}
		
		//define filter reference
		filterRef = v5QueryRef;
		
		
		//define filter expression
		if(dataType.equals("datetime"))
			filterExpression = createFilterExpressionWithBusParmsItem(
				filterRef, filterValues);
		else
			filterExpression = createFilterExpression(filterRef, filterValues);
		
		Utility.logMessage("End processing dimension allocations", 3, 
					"ModeledDataImport", "DimensionAllocation", "process");
	}
	
	
	 /** Create a dimension allocation hierarchy that does not reference a
	  * 	LinkingInfo table
	  */
	 protected void buildHierarchyWithoutConformanceRef()
	 {					 	
	 	//define ids
	 	hierarchyId = new StringBuffer("HIERARCHY0").append(
	 					Utility.getNextHierarchyId()).toString();
		
	 	//create unique ids for the levels
	 	String level1Id = new StringBuffer("LEVEL0").append(
	 					Utility.getNextLevelId()).toString();
	 	// Every getNext*Id call uses up an id, so the order of these calls fixes which number each
	 	// level, attribute and key gets. For example, if the next level id is 5, level1Id becomes
	 	// LEVEL05 and level2Id becomes LEVEL06.
	 	String level2Id = new StringBuffer("LEVEL0").append(
						Utility.getNextLevelId()).toString();
	 	
	 	//create unique ids for the atts
	 	String level1TargetAttId = new StringBuffer("ATT0").append(
	 					Utility.getNextAttributeId()).toString();
	 	String level2SourceAttId = new StringBuffer("ATT0").append(
	 					Utility.getNextAttributeId()).toString();
	 	String level2TargetAttId = new StringBuffer("ATT0").append(
	 					Utility.getNextAttributeId()).toString();	
	 	
	 	//create unique ids for the keys
	 	String level1BusinessKeyId = new StringBuffer("ATTKEY0").append(
	 			Utility.getNextAttributeKeyId()).toString();
	 	String level2GenericKeyId = new StringBuffer("ATTKEY0").append(
	 			Utility.getNextAttributeKeyId()).toString();
	 	String level2BusinessKeyId = new StringBuffer("ATTKEY0").append(
	 			Utility.getNextAttributeKeyId()).toString();
	 	
	 	//create hierarchylevels
		DmHierarchyLevel level1Object = new DmHierarchyLevel(
				level1Id, "Level1");
		DmHierarchyLevel level2Object = new DmHierarchyLevel(
				level2Id, "Level2");
		
		//add static members to the first level
		for (int i = 0; i < uniqueHierarchyLevel1Values.size(); i++)
		{
			String tempTargetValue = 
				(String)uniqueHierarchyLevel1Values.get(i);
			
			DmHierarchyLevelStaticMember targetMember = 
				new DmHierarchyLevelStaticMember(
						level1TargetAttId, tempTargetValue);
				
			level1Object.addStaticMember(targetMember);
		}
		
		// Added after the real targets, so the foster member comes last among the level 1 members.
		addFosterStaticMemberToLevel(level1Object, level1TargetAttId);
					
		//load up static members for the second level
		for (int i = 0; i < hierarchyLevel2SourceValues.size(); i++)
		{
			String tempSourceValue = (String)hierarchyLevel2SourceValues.get(i);
			// This relies on both level 2 lists having the same length; a mismatch would throw
			// IndexOutOfBoundsException.
			String tempTargetValue = (String)hierarchyLevel2TargetValues.get(i);			
														
			DmHierarchyLevelStaticMember sourceMember = 
				new DmHierarchyLevelStaticMember(
						level2SourceAttId, tempSourceValue);
			
			// The target value stored on each source member is what the parent join below matches
			// against the level 1 target attribute.
			sourceMember.addValue(level2TargetAttId, tempTargetValue);					
									
			level2Object.addStaticMember(sourceMember);							
		}
		
		//define the attribute and key of the first level
		level1Object.addAttribute(level1TargetAttId, "Level1 Target");
		
		DmHierarchyLevelAttributeKey targetKey = 
			new DmHierarchyLevelAttributeKey(level1BusinessKeyId, true);
		targetKey.addBusinessKey(level1TargetAttId);
		
		level1Object.addAttributeKey(targetKey);		
		
		//now make join to first level
		
		level2Object.addAttribute(level2SourceAttId, "Level2 Source");
		level2Object.addAttribute(level2TargetAttId, "Level2 Target");
		
		DmHierarchyLevelAttributeKey level2GenericKey = 
			new DmHierarchyLevelAttributeKey(level2GenericKeyId, true);
		level2GenericKey.addBusinessKey(level2SourceAttId);		
		level2Object.addAttributeKey(level2GenericKey);
		
		DmHierarchyLevelAttributeKey level2BusinessKey = 
			new DmHierarchyLevelAttributeKey(level2BusinessKeyId, false);
		level2BusinessKey.addBusinessKey(level2TargetAttId);		
		level2Object.addAttributeKey(level2BusinessKey);					
		
		// Level 2 reaches its parent through its generic key (built on the source attribute) and
		// level 1's business key. The join condition is level 2's target equal to level 1's
		// target.
		DmHierarchyLevelParentRelationship jointLevel2 = 
			new DmHierarchyLevelParentRelationship(
					level2GenericKeyId, level1BusinessKeyId);
		
		jointLevel2.addAttributeJoin(level2TargetAttId, level1TargetAttId);
		level2Object.addParentRelationship(jointLevel2);	
		
		//create an instance of DmHierarchy object
		String hierarchyDefaultMemberName = fieldNameForRefs;
		
		// The default member name is cut to at most 32 characters. A 40-character field name keeps
		// only its first 32; shorter names stay unchanged.
		if(fieldNameForRefs.length() > 32)
			hierarchyDefaultMemberName = 
				fieldNameForRefs.substring(0, 32);
		
		hierarchy = new DmHierarchy(hierarchyId, hierarchyDefaultMemberName);
		
		//add levels to the dm hierarchy object 			 								
		hierarchy.addLevel(level1Object);		
		
		// Levels are added from top to bottom, and level 1 is recorded below as the aggregate
		// level.
		hierarchy.addLevel(level2Object);
		
		// The getters expose the lowest level here: level 2 in this layout, level 3 in the
		// conformance layout.
		hierarchyAtt = level2SourceAttId;
		
		hierarchyKeyId = level2GenericKeyId;
		
		hierarchyAggregateLevel = level1Id;
	}
	
	
	/** Create a dimension allocation hierarchy that references a 
	 * 	LinkingInfo table
	 */
	protected void buildHierarchyForConformanceRef()
	{
		//define ids
	 	hierarchyId = new StringBuffer("HIERARCHY0").append(
	 					Utility.getNextHierarchyId()).toString();
		
	 	//create unique ids for the levels
		String level1Id = new StringBuffer("LEVEL0").append(
				Utility.getNextLevelId()).toString();
	 	String level2Id = new StringBuffer("LEVEL0").append(
	 			Utility.getNextLevelId()).toString();
	 	// Consumes one more level, attribute and key id than the layout without a conformance
	 	// reference, so later ids are shifted by those extra calls.
	 	String level3Id = new StringBuffer("LEVEL0").append(
 				Utility.getNextLevelId()).toString();
	 	
	 	//create unique ids for the atts for the dimension allocation
	 	//hierarchy
	 	String level1TargetAttId = new StringBuffer("ATT0").append(
	 					Utility.getNextAttributeId()).toString();
	 	String level2SourceAttId = new StringBuffer("ATT0").append(
	 					Utility.getNextAttributeId()).toString();
	 	String level2TargetAttId = new StringBuffer("ATT0").append(
	 					Utility.getNextAttributeId()).toString();
	 	String level3SourceAttId = new StringBuffer("ATT0").append(
	 					Utility.getNextAttributeId()).toString();
	 	String level3TargetAttId = new StringBuffer("ATT0").append(
	 					Utility.getNextAttributeId()).toString();	 		
	 		
	 	
	 	//create unique ids for the keys
	 	String level1BusinessKeyId = new StringBuffer("ATTKEY0").append(
	 				Utility.getNextAttributeKeyId()).toString();
	 	String level2GenericKeyId = new StringBuffer("ATTKEY0").append(
	 				Utility.getNextAttributeKeyId()).toString();
	 	String level2BusinessKeyId = new StringBuffer("ATTKEY0").append(
	 				Utility.getNextAttributeKeyId()).toString();
	 	String level3GenericKeyId = new StringBuffer("ATTKEY0").append(
	 				Utility.getNextAttributeKeyId()).toString();
	 	String level3BusinessKeyId = new StringBuffer("ATTKEY0").append(
	 				Utility.getNextAttributeKeyId()).toString();
	 	
	 	//create hierarchylevels
		DmHierarchyLevel level1Object = new DmHierarchyLevel(
				level1Id, "Level1");
		DmHierarchyLevel level2Object = new DmHierarchyLevel(
				level2Id, "Level2");
		DmHierarchyLevel level3Object = new DmHierarchyLevel(
				level3Id, "Level3");
		
		//add static members to the first level
		for (int i = 0; i < uniqueHierarchyLevel1Values.size(); i++)
		{
			String tempTargetValue = 
				(String)uniqueHierarchyLevel1Values.get(i);
			
			DmHierarchyLevelStaticMember targetMember = 
				new DmHierarchyLevelStaticMember(level1TargetAttId, 
						tempTargetValue);
				
			level1Object.addStaticMember(targetMember);
		}
		
		addFosterStaticMemberToLevel(level1Object, level1TargetAttId);
					
		//load up static members for the second level
		for (int i = 0; i < hierarchyLevel2SourceValues.size(); i++)
		{
			String tempSourceValue = (String)hierarchyLevel2SourceValues.get(i);
			String tempTargetValue = (String)hierarchyLevel2TargetValues.get(i);			
														
			DmHierarchyLevelStaticMember sourceMember = 
				new DmHierarchyLevelStaticMember(level2SourceAttId, 
						tempSourceValue);
			
			sourceMember.addValue(level2TargetAttId, tempTargetValue);					
									
			level2Object.addStaticMember(sourceMember);							
		}
		
		//add the lookup data stream to the third level
		level3Object.setDataStream(buildDataStreamForLookup(hierarchyId));
		
		//define the attribute and key of the first level
		level1Object.addAttribute(level1TargetAttId, "Level1 Target");
		
		DmHierarchyLevelAttributeKey targetKey = 
			new DmHierarchyLevelAttributeKey(level1BusinessKeyId, true);
		targetKey.addBusinessKey(level1TargetAttId);
		
		level1Object.addAttributeKey(targetKey);		
		
		//now make join to first level
		level2Object.addAttribute(level2SourceAttId, "Level2 Source");
		level2Object.addAttribute(level2TargetAttId, "Level2 Target");
		
		DmHierarchyLevelAttributeKey level2GenericKey = 
			new DmHierarchyLevelAttributeKey(level2GenericKeyId, true);
		level2GenericKey.addBusinessKey(level2SourceAttId);		
		level2Object.addAttributeKey(level2GenericKey);
		
		DmHierarchyLevelAttributeKey level2BusinessKey = 
			new DmHierarchyLevelAttributeKey(level2BusinessKeyId, false);
		level2BusinessKey.addBusinessKey(level2TargetAttId);		
		level2Object.addAttributeKey(level2BusinessKey);					
		
		DmHierarchyLevelParentRelationship jointLevel2 = 
			new DmHierarchyLevelParentRelationship(
					level2GenericKeyId, level1BusinessKeyId);
		
		jointLevel2.addAttributeJoin(level2TargetAttId, level1TargetAttId);
		level2Object.addParentRelationship(jointLevel2);
		
		//now make join to second level
		
		level3Object.addAttribute(level3SourceAttId, "Level3_Source");
		level3Object.addAttribute(level3TargetAttId, "Level3_Target");
		
		DmHierarchyLevelAttributeKey level3GenericKey = 
			new DmHierarchyLevelAttributeKey(level3GenericKeyId, true);
		level3GenericKey.addBusinessKey(level3SourceAttId);		
		level3Object.addAttributeKey(level3GenericKey);
		
		DmHierarchyLevelAttributeKey level3BusinessKey = 
			new DmHierarchyLevelAttributeKey(level3BusinessKeyId, false);
		level3BusinessKey.addBusinessKey(level3TargetAttId);		
		level3Object.addAttributeKey(level3BusinessKey);					
		
		// Level 3 joins to level 2's generic key, and its target attribute is matched to level 2's
		// source attribute.
		DmHierarchyLevelParentRelationship jointLevel3 = 
			new DmHierarchyLevelParentRelationship(
					level3GenericKeyId, level2GenericKeyId);
		
		jointLevel3.addAttributeJoin(level3TargetAttId, level2SourceAttId);
		level3Object.addParentRelationship(jointLevel3);					 	
		
		//create an instance of DmHierarchy object
		String hierarchyDefaultMemberName = fieldNameForRefs;
		
		if(fieldNameForRefs.length() > 32)
			hierarchyDefaultMemberName = 
				fieldNameForRefs.substring(0, 32);
		
		hierarchy = new DmHierarchy(hierarchyId, hierarchyDefaultMemberName);
		
		//add levels to the dm hierarchy object 			 								
		hierarchy.addLevel(level1Object);		
		
		hierarchy.addLevel(level2Object);
		
		hierarchy.addLevel(level3Object);
		
		// The lowest level is level 3 here, so its source attribute and generic key are published
		// instead of level 2's.
		hierarchyAtt = level3SourceAttId;
		
		hierarchyKeyId = level3GenericKeyId;
		
		hierarchyAggregateLevel = level1Id;
			
	}
	
	public String getTargetColumn()
	{
		return targetColumn;
	}
			
	/** Add an item to the allocation dimension
	 * @param sourceTemp source object
	 * @param targetTemp target object
	 */
	public void addAllocationItem(String sourceTemp, String targetTemp)	
	{
		sourceAllocationItems.add(sourceTemp);
		targetAllocationItems.add(targetTemp);
	}
	
	/** Returns the filter expression for the dimension allocation
	 * @return the filter expression definition
	 */
	public String getFilterExpression()
	{
		return filterExpression;
	}
	
	/** Returns the dimension allocation hierarchy name
	 * @return name of the hierarchy
	 */
	public String getHierarchyId()
	{
		return hierarchyId;
	}	
	
	/** Returns the id of the attribute key that is used in the lowest
	 * 	level of the allocation hierarchy
	 * @return unique id of the attribute key
	 */
	public String getHierarchyKeyId()
	{
		return hierarchyKeyId;
	}	
	
	/** Returns the id of the attribute that is used in the lowest
	 * 	level of the allocation hierarchy
	 * @return unique id of the attribute
	 */
	public String getHierarchyAtt()
	{
		return hierarchyAtt;
	}
	
	/**
	 * This overwrites the key id set by the last build; a later process call sets it again.
	 */
	public void setHierarchyKeyId(String levelId)
	{
		hierarchyKeyId = levelId;
	}
	
	/** Returns the id of the top level of the hierarchy*/
	public String getHierarchyAggregateLevel()
	{
		return hierarchyAggregateLevel;
	}
	
	/**
	 * Returns the live list, so changes made by the caller affect the next process call.
	 */
	public List getSourceAllocationItems(){
		return sourceAllocationItems;
	}
	
	public List getTargetAllocationItems(){
		return targetAllocationItems;
	}
}
