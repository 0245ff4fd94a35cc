/*
 * Gathers the marked items of one link's data dimension. It has each item process itself, then
 * turns them into a two-level static hierarchy. Level1 holds each distinct target plus an extra
 * member. Level2 holds one member per item and target, keyed by the item's matched name, and each
 * Level2 member joins to the Level1 member with the same target. The case-sensitivity and
 * subcolumn settings must be set before process, since matchValue reads them while the Level2
 * members are built. The hierarchy fields stay null until process has run.
 */
package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.sdk.SDKConnection;
import com.norbevia.ep.dataimportservice.utilities.Utility;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchy;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevel;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelAttributeKey;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelParentRelationship;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelStaticMember;

import java.util.ArrayList;
import java.util.List;

/**
 * The marked data of a link: source items whose values are delivered to the contextTarget column,
 * each item's name being mapped to the target items of the targetField column. The name mapping
 * is a two-level static hierarchy: Level1 holds each target once, Level2 holds the matched form of
 * each marked item's name (the same trim/upper/substr that DmXmlBuilder derives from the name)
 * with its target.
 */
public class DataDimension
{
	/**
	 * Also names the hierarchy, cut to its first 32 characters.
	 */
	private String targetField;
	private String contextTarget;
	/**
	 * Raw list that holds only MarkedDataDimension objects; their order gives the order of the
	 * Level2 members and of the first-seen targets in Level1.
	 */
	private List markedDataDimensions = new ArrayList();
	/**
	 * False by default, so names are upper-cased before they are matched.
	 */
	private boolean isCaseSensitiveOnMatching;
	/**
	 * One-based start and length, set only by setSourceSubcolumn; a length of 0 (the default)
	 * means the whole name is used.
	 */
	private int sourceSubcolumnStart;
	private int sourceSubcolumnLength;
	
	/**
	 * These five fields are set only by buildHierarchy, so each getter returns null before
	 * process.
	 */
	private DmHierarchy hierarchy;
	private String hierarchyId;
	private String hierarchyKeyId;
	private String hierarchyAtt;
	private String hierarchyAggregateLevel;
	
	public DataDimension(String targetField, String contextTarget)
	{
		this.targetField = targetField;
		this.contextTarget = contextTarget;
	}
	
	public void addMarkedDataDimension(MarkedDataDimension markedDataDimension)
	{
		markedDataDimensions.add(markedDataDimension);
	}
	
	/**
	 * Each marked item is processed, in list order, before buildHierarchy reads their field names
	 * and target items.
	 */
	public void process(SDKConnection conn, String searchPath)
	{
		Utility.logMessage("Begin processing data dimension", 3, "ModeledDataImport", "DataDimension", "process");
		
		for (int i = 0; i < markedDataDimensions.size(); i++)
		{
			((MarkedDataDimension) markedDataDimensions.get(i)).process(conn, searchPath);
		}
		// Runs on every call to process; a second call draws new ids from Utility and replaces the
		// hierarchy and its ids.
		buildHierarchy();
		
		Utility.logMessage("End processing data dimension", 3, "ModeledDataImport", "DataDimension", "process");
	}
	
	private void buildHierarchy()
	{
		// Nine id calls are made here in a fixed order, before any member is created.
		hierarchyId = "HIERARCHY0" + Utility.getNextHierarchyId();
		String level1Id = "LEVEL0" + Utility.getNextLevelId();
		String level2Id = "LEVEL0" + Utility.getNextLevelId();
		String level1Att = "ATT0" + Utility.getNextAttributeId();
		String level2SourceAtt = "ATT0" + Utility.getNextAttributeId();
		String level2TargetAtt = "ATT0" + Utility.getNextAttributeId();
		String level1Key = "ATTKEY0" + Utility.getNextAttributeKeyId();
		String level2Key = "ATTKEY0" + Utility.getNextAttributeKeyId();
		String level2TargetKey = "ATTKEY0" + Utility.getNextAttributeKeyId();
		
		DmHierarchyLevel level1 = new DmHierarchyLevel(level1Id, "Level1");
		DmHierarchyLevel level2 = new DmHierarchyLevel(level2Id, "Level2");
		
		// Targets in first-seen order across all items; each one becomes exactly one Level1
		// member.
		List uniqueTargets = new ArrayList();
		for (int i = 0; i < markedDataDimensions.size(); i++)
		{
			MarkedDataDimension md = (MarkedDataDimension) markedDataDimensions.get(i);
			// The match form is made first and special characters are replaced after it. With
			// subcolumn "2,5" (start 3, length 3), matchValue asks Utility.substringValue for
			// positions 2 to 5 of the name before upper-casing and trimming.
			String source = Utility.replaceSpecialChars(matchValue(md.getFieldName()));
			List targets = md.getTargetAllocationItems();
			// Reset for each item, so a target repeated within one item gives one Level2 member.
			// The same target on two different items gives one member for each item.
			List seen = new ArrayList();
			for (int j = 0; j < targets.size(); j++)
			{
				String target = (String) targets.get(j);
				if (seen.contains(target))
					continue;
				seen.add(target);
				// One member per source and target pair: an item mapped to A and B gives two
				// Level2 members with the same source value.
				DmHierarchyLevelStaticMember member = new DmHierarchyLevelStaticMember(level2SourceAtt, source);
				member.addValue(level2TargetAtt, target);
				level2.addStaticMember(member);
				if (!uniqueTargets.contains(target))
					uniqueTargets.add(target);
			}
		}
		for (int i = 0; i < uniqueTargets.size(); i++)
		{
			level1.addStaticMember(new DmHierarchyLevelStaticMember(level1Att, (String) uniqueTargets.get(i)));
		}
		// Added after all the targets, so Level1 has this member even when there are no marked
		// items.
		level1.addStaticMember(new DmHierarchyLevelStaticMember(level1Att, "UnmatchedParent", true));
		
		level1.addAttribute(level1Att, "Level1 Target");
		DmHierarchyLevelAttributeKey key1 = new DmHierarchyLevelAttributeKey(level1Key, true);
		key1.addBusinessKey(level1Att);
		level1.addAttributeKey(key1);
		
		level2.addAttribute(level2SourceAtt, "Level2 Source");
		level2.addAttribute(level2TargetAtt, "Level2 Target");
		DmHierarchyLevelAttributeKey key2 = new DmHierarchyLevelAttributeKey(level2Key, true);
		key2.addBusinessKey(level2SourceAtt);
		level2.addAttributeKey(key2);
		// Level2 has two keys: the source key, built with true, and the target key, built with
		// false.
		DmHierarchyLevelAttributeKey targetKey2 = new DmHierarchyLevelAttributeKey(level2TargetKey, false);
		targetKey2.addBusinessKey(level2TargetAtt);
		level2.addAttributeKey(targetKey2);
		
		// The parent join matches a Level2 member's target attribute to the Level1 target
		// attribute.
		DmHierarchyLevelParentRelationship relationship = new DmHierarchyLevelParentRelationship(level2Key, level1Key);
		relationship.addAttributeJoin(level2TargetAtt, level1Att);
		level2.addParentRelationship(relationship);
		
		// A 40-character field name gives a hierarchy named by its first 32 characters; 32 or
		// fewer are kept whole.
		String name = (targetField.length() <= 32) ? targetField : targetField.substring(0, 32);
		hierarchy = new DmHierarchy(hierarchyId, name);
		hierarchy.addLevel(level1);
		hierarchy.addLevel(level2);
		
		// Later code gets these values through the getters: the Level2 source attribute, the
		// Level2 key and the Level1 id.
		hierarchyAtt = level2SourceAtt;
		hierarchyKeyId = level2Key;
		hierarchyAggregateLevel = level1Id;
	}
	
	/**
	 * The item name as the derivation in DmXmlBuilder gives it: substr (1-based start, length)
	 * when a subcolumn is set, upper unless matching is case sensitive, then trim.
	 */
	private String matchValue(String name)
	{
		// A zero length skips the cut; subtracting one turns the stored one-based start back into
		// the zero-based offset.
		if (sourceSubcolumnLength > 0)
		{
			name = Utility.substringValue(name, sourceSubcolumnStart - 1, sourceSubcolumnStart - 1 + sourceSubcolumnLength);
		}
		if (!isCaseSensitiveOnMatching)
		{
			name = name.toUpperCase();
		}
		// Trimming comes last, so "  ab " becomes "AB" when matching ignores case.
		return name.trim();
	}
	
	/**
	 * Same "start,end" form as MatchedDimension.setSourceSubcolumn: zero-based start, exclusive
	 * end; "2,5" gives start 3 and length 3, "0,0" means no subcolumn.
	 */
	public void setSourceSubcolumn(String sourceSubcolumn)
	{
		// A null argument leaves the current settings. Anything but two comma-separated integers
		// makes split or parseInt throw.
		if (sourceSubcolumn == null) return;
		String[] parts = sourceSubcolumn.split(",");
		int start = Integer.parseInt(parts[0]);
		int end = Integer.parseInt(parts[1]);
		// "0,0" returns without touching the fields; "3,3" or "5,2" throws because the end is not
		// after the start.
		if (start == 0 && end == 0)
			return;
		if (end <= start)
			throw new RuntimeException("Data dimension sourcesubcolumn of " + sourceSubcolumn + " is invalid");
		// For "2,5": length 5 - 2 = 3 and start 2 + 1 = 3.
		sourceSubcolumnLength = end - start;
		sourceSubcolumnStart = start + 1;
	}
	
	/**
	 * True when some marked item is mapped to more than one distinct target.
	 */
	public boolean isOneToManyMapping()
	{
		for (int i = 0; i < markedDataDimensions.size(); i++)
		{
			List targets = ((MarkedDataDimension) markedDataDimensions.get(i)).getTargetAllocationItems();
			// Each later target is compared with the first by equals, so ["A","A"] gives false and
			// ["A","B"] gives true; items with zero or one target never give true.
			for (int j = 1; j < targets.size(); j++)
			{
				if (!targets.get(j).equals(targets.get(0)))
					return true;
			}
		}
		return false;
	}
	
	public boolean isContainingNonMeasureMarkedDataDimensions()
	{
		// Returns at the first item whose isMeasure is false; with no items the answer is false.
		for (int i = 0; i < markedDataDimensions.size(); i++)
		{
			if (!((MarkedDataDimension) markedDataDimensions.get(i)).isMeasure())
				return true;
		}
		return false;
	}
	
	/**
	 * Returns the live list, so items added through it are also processed and put into the
	 * hierarchy.
	 */
	public List getMarkedDataDimensions()
	{
		return markedDataDimensions;
	}
	
	public String getTargetField()
	{
		return targetField;
	}
	
	public String getContextTarget()
	{
		return contextTarget;
	}
	
	public boolean isCaseSensitiveOnMatching()
	{
		return isCaseSensitiveOnMatching;
	}
	
	public void setCaseSensitiveOnMatching(boolean isCaseSensitiveOnMatching)
	{
		this.isCaseSensitiveOnMatching = isCaseSensitiveOnMatching;
	}
	
	public int getSourceSubcolumnStart()
	{
		return sourceSubcolumnStart;
	}
	
	public int getSourceSubcolumnLength()
	{
		return sourceSubcolumnLength;
	}
	
	public DmHierarchy getHierarchy()
	{
		return hierarchy;
	}
	
	public String getHierarchyId()
	{
		return hierarchyId;
	}
	
	public String getHierarchyKeyId()
	{
		return hierarchyKeyId;
	}
	
	public String getHierarchyAtt()
	{
		return hierarchyAtt;
	}
	
	public String getHierarchyAggregateLevel()
	{
		return hierarchyAggregateLevel;
	}
}
