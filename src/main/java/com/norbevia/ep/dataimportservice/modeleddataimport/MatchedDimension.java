/*
 * Turns a list of target allocation items into a static mapping hierarchy for a matched dimension,
 * and builds a text expression that derives each incoming row's match value. Callers set the
 * subcolumn ranges, the case flag and the items, then call process. It runs the inherited path
 * processing, normalises the items into three parallel lists, builds the derivation expression,
 * and picks one of three hierarchy builders from LinkInfo's analyst-delivery flag and
 * conformance-ref indicator. Each builder fills the inherited hierarchy field and records the
 * hierarchy id, the matching key and attribute, and the top level id, which the getters expose
 * afterwards.
 */
package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.sdk.SDKConnection;
import com.norbevia.ep.dataimportservice.utilities.Utility;
import com.norbevia.ep.dataimportservice.xmltemplates.DmDataStream;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchy;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevel;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelAttributeKey;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelDataStreamMapping;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelParentRelationship;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelStaticMember;
import com.norbevia.ep.dataimportservice.xmltemplates.DmV5DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses inherited state it does not declare here (fieldNameForRefs, dataType, fmModelRef,
 * searchPath, hierarchy, isReferenceRequired), so those must hold their values before process
 * runs.
 */
public class MatchedDimension extends Dimension
{
    //============================ Member Fields ============================

    private String hierarchyId;
    /**
     * Key used to match incoming rows: the level 2 source key in the analyst and two-level builds,
     * and the level 3 source key in the conformance-ref build; null until a builder runs.
     */
    private String hierarchyKeyId;
    /**
     * Attribute that pairs with hierarchyKeyId, chosen the same way per builder; null until a
     * builder runs.
     */
    private String hierarchyAtt;
    /**
     * Id of Level1, the level holding the distinct target values, in every builder.
     */
    private String hierarchyAggregateLevel;
    /**
     * Start offset written into the derivation's Substr call; setSourceSubcolumn stores the given
     * start plus one.
     */
    private int sourceSubcolumnStart;
    /**
     * Characters taken from the source value; 0 (the default, or a "0,0" range) means the
     * derivation trims the whole value instead of a slice.
     */
    private int sourceSubcolumnLength;    
    /**
     * Raw target start as given to setTargetSubcolumn, passed unchanged to Utility.substringValue.
     */
    private int targetSubcolumnStart;
    /**
     * Raw target end; 0 makes process use the whole target item as the match key.
     */
    private int targetSubcolumnEnd;    
    /**
     * Derivation expression text built by process on the non-analyst path; null before that and on
     * the analyst path.
     */
    private StringBuffer derivationCalculationBuffer;
    /**
     * Match keys, one per target allocation item, at the same index as the item's entry in
     * cleanedTargetAllocationItems; the build loops pair the two lists by index.
     */
    private List hierarchyLevel2SourceValues = new ArrayList();
    /**
     * Items in the order they were added, duplicates kept; process reads them, so every add must
     * come before process.
     */
    private List targetAllocationItems = new ArrayList();
    /**
     * Defaults to false, so unless set, match keys and the derivation are upper-cased.
     */
    private boolean isCaseSensitiveOnMatching;
    /**
     * Cleaned items in first-seen order with duplicates dropped; each becomes one Level1 static
     * member.
     */
    private List uniqueTargetAllocationItems = new ArrayList();
    /**
     * Cleaned full items in original case, recreated by each process call; entry i is the target
     * value of Level2 member i.
     */
    private List cleanedTargetAllocationItems;
    
    //============================= Constructors ============================
    
    public MatchedDimension(String dimensionName, String dimensionType,
            String fieldNameForRefs)
    {
        super(dimensionName, dimensionType, fieldNameForRefs);
    }

    //======================= Section - Processing ==============================
        
    public void process(SDKConnection connection, String searchPath)
    {       
        // Reads the subcolumn fields, the case flag and the items, so the setters and
        // addTargetAllocationItem must be called first; processPaths runs before anything below.
        Utility.logMessage("Begin processing matched dimension",
            3, "ModeledDataImport", 
            "MatchedDimension", "process");
        //Process the paths for this dimension
        this.processPaths(connection, searchPath);
        
        //Check whether a measure needs to be included
        if (!LinkInfo.isAnalystFileDelivery())
        {
            // Skipped for analyst file delivery, where no measure check is made.
            this.checkForMeasure();
        }
        
        // Non-analyst path: normalise the items, build the derivation, then build a static-member
        // hierarchy from the normalised lists.
        if(!LinkInfo.isAnalystFileDelivery()) 
        {
            // A target end of 0 (unset, null or a "0,0" range) means the whole item is the match
            // key; otherwise only a slice of it is.
            if ( targetSubcolumnEnd == 0 )
            {
                cleanedTargetAllocationItems = new ArrayList();
                for ( int i = 0; i < targetAllocationItems.size(); i++ )
                {
                    String targetAllocationItem = ( String )  
                        targetAllocationItems.get( i );
                    // Kept so the target value below is cleaned from the original text, not from
                    // the upper-cased copy.
                    String unmodifiedTargetAllocationItem = 
                        targetAllocationItem;               
                    
                    // Only the match key is upper-cased; the target value keeps its case, so a key
                    // "EAST" can map to the target "East".
                    if ( isCaseSensitiveOnMatching == false )
                    {
                        targetAllocationItem = targetAllocationItem.toUpperCase();
                    }
                        
                    targetAllocationItem = 
                        Utility.replaceSpecialChars(
                            targetAllocationItem);
                    
                    // One key is appended per item, duplicates included, which keeps this list
                    // aligned by index with cleanedTargetAllocationItems.
                    hierarchyLevel2SourceValues.add(targetAllocationItem);

                    targetAllocationItem = 
                        Utility.replaceSpecialChars(
                            unmodifiedTargetAllocationItem);
                    
                    cleanedTargetAllocationItems.add(
                            targetAllocationItem);
                    
                    // Uniqueness is checked on the case-preserved cleaned value, so "East" and
                    // "east" give two Level1 members while both of their Level2 keys are the
                    // cleaned form of "EAST".
                    if ( uniqueTargetAllocationItems.contains( 
                        targetAllocationItem) == false )
                    {
                        uniqueTargetAllocationItems.add(
                            targetAllocationItem);    
                    }
                }
            }
            else
            {
                cleanedTargetAllocationItems = new ArrayList();
                for ( int i = 0; i < targetAllocationItems.size(); i++ )
                {
                    String targetAllocationItem = ( String )  
                        targetAllocationItems.get( i );
                    
                    // The slice from Utility.substringValue becomes the match key, but the full
                    // item is still used as the target value below.
                    String leafItem = Utility.substringValue(targetAllocationItem,
                        targetSubcolumnStart, targetSubcolumnEnd); 
                    
                    if ( isCaseSensitiveOnMatching == false )
                    {
                        leafItem = leafItem.toUpperCase();
                    }
                    
                    leafItem = Utility.replaceSpecialChars(leafItem);
                    
                    hierarchyLevel2SourceValues.add(leafItem);

                    // Cleaned from the full item, not the slice and without upper-casing, so
                    // Level2 maps the sliced key back to the whole target.
                    targetAllocationItem = 
                        Utility.replaceSpecialChars(targetAllocationItem);
                    
                    cleanedTargetAllocationItems.add(targetAllocationItem);
                    
                    if ( uniqueTargetAllocationItems.contains(
                            targetAllocationItem) == false )
                    {
                        uniqueTargetAllocationItems.add(
                            targetAllocationItem);    
                    }
                }
            }
            
            // Builds the expression that derives the match value from each incoming value; its
            // case and trimming must agree with how the keys above were formed.
            if ( sourceSubcolumnLength == 0  )
            {
                if ((LinkInfo.getConformanceRefIndicator() == LinkInfo.USESCONFORMANCEREFIND_NO))
                {
                    // For a field named Region that is not datetime, with case-insensitive
                    // matching and no conformance ref, this branch yields Upper(Trim("Region")).
                    derivationCalculationBuffer = new StringBuffer("\"");
                    derivationCalculationBuffer.append(fieldNameForRefs).append("\"");
                    
                    if (dataType.equals("datetime"))
                    {
                        // A datetime field is turned into text with ToChar before Trim is applied
                        // around it.
                        derivationCalculationBuffer.insert(0, "ToChar(").append(")");
                    }
                    derivationCalculationBuffer.insert(0, "Trim(").append(")");
                }
                else
                {
                    // With conformance ref the expression refers to a column named value in place
                    // of the quoted field name.
                    derivationCalculationBuffer = new StringBuffer("Trim(value)");
                }
                
                if ( isCaseSensitiveOnMatching == false )
                {
                    // Upper goes outermost so derived values compare against the upper-cased match
                    // keys.
                    derivationCalculationBuffer.insert( 0, 
                        "Upper(" ).append( ")" );
                }            
            }
            else
            {
                if ((LinkInfo.getConformanceRefIndicator() == LinkInfo.USESCONFORMANCEREFIND_NO))
                {
                    derivationCalculationBuffer = new StringBuffer("\"");
                    derivationCalculationBuffer.append(fieldNameForRefs).append("\"");
                    
                    if (dataType.equals("datetime"))
                    {
                        derivationCalculationBuffer.insert(0, "ToChar(").append(")");
                    }                
                    // With setSourceSubcolumn("2,6") (start 3, length 4) and field Region this
                    // builds Trim(Substr("Region",3, 4)), or Upper(Trim(Substr("Region",3, 4)))
                    // when case-insensitive.
                    derivationCalculationBuffer.insert(0, "Trim(Substr(");
                    derivationCalculationBuffer.append(",");
                    derivationCalculationBuffer.append(sourceSubcolumnStart).append(", ");
                    derivationCalculationBuffer.append(sourceSubcolumnLength).append("))");
                }
                else
                {
                    // The conformance-ref form of the same slice, e.g. Trim(Substr(value, 3, 4)).
                    derivationCalculationBuffer = 
                        new StringBuffer("Trim(Substr(value, ");    
                    
                    derivationCalculationBuffer.append(sourceSubcolumnStart).append(", ");
                    derivationCalculationBuffer.append(sourceSubcolumnLength).append("))");
                }
                if ( isCaseSensitiveOnMatching == false )
                {
                    derivationCalculationBuffer.insert( 0, 
                        "Upper(" ).append( ")" );
                }
            }
            
            // Only the YES indicator leads to the three-level build; any other value leads to the
            // two-level build.
            if (LinkInfo.getConformanceRefIndicator() == LinkInfo.USESCONFORMANCEREFIND_YES)
            {
                buildHierarchyWithConformanceRef();
            }
            else
            {
                buildHierarchyWithoutConformanceRef();
            }
        }
        else if(isReferenceRequired) // analyst file delivery
        {
            // On the analyst path the hierarchy is built only when a reference is required;
            // otherwise no builder runs and the hierarchy id, key and attribute fields stay null.
            buildHierarchyForAnalyst();
        }
 
        Utility.logMessage("End processing matched dimension",
                3, "ModeledDataImport", 
                "MatchedDimension", "process");
    }
    
    
    /**
     * Builds a two-level hierarchy whose levels are fed by data streams, not by the target
     * allocation lists: Level1 by a model data item and Level2 by the lookup stream. It records
     * the Level2 source key and attribute for matching.
     */
    private void buildHierarchyForAnalyst()
    {
        // Ids come from the shared Utility counters with fixed prefixes, so changing the order of
        // these calls changes which number each id receives.
        this.hierarchyId = new StringBuffer().append("HIERARCHY0").append(
                Utility.getNextHierarchyId()).toString();
        
        String aggregateLevelId = new StringBuffer().append(
                "LEVEL0").append(Utility.getNextLevelId()).toString();
        
        String langLevelId = new StringBuffer().append("LEVEL0").append(
                Utility.getNextLevelId()).toString();
        

        String langStaticDimId = new StringBuffer().append("ATT0").append(
                Utility.getNextAttributeId()).toString();
        

        String langSourceAttId = new StringBuffer().append("ATT0").append( 
                Utility.getNextAttributeId()).toString();
        
        String langTargetAttid = new StringBuffer().append("ATT0").append(
                Utility.getNextAttributeId()).toString();
        
        String aggregateKeyId = new StringBuffer().append("ATTKEY0").append( 
                Utility.getNextAttributeKeyId() ).toString();
        
        String langKeyId = new StringBuffer().append("ATTKEY0").append(
                Utility.getNextAttributeKeyId() ).toString();

        String langAggregateKeyId = new StringBuffer().append("ATTKEY0")
                .append(Utility.getNextAttributeKeyId()).toString();
        
        DmHierarchyLevel aggregateHierarchyLevel = new DmHierarchyLevel(
                aggregateLevelId, "Level1");
         
        
        DmHierarchyLevel langHierarchyLevel = new DmHierarchyLevel( 
                langLevelId, "Level2");

        // The data source name is derived from hierarchyId, so hierarchyId must be assigned before
        // this call.
        aggregateHierarchyLevel.setDataStream( 
                buildDataStreamForLevel1(hierarchyId, fmModelRef ));
        
        aggregateHierarchyLevel.addAttribute(langStaticDimId, "Level1_Target");
        
        DmHierarchyLevelAttributeKey aggregateAttributeKey = new 
            DmHierarchyLevelAttributeKey(aggregateKeyId, true);
        
        aggregateAttributeKey.addBusinessKey(langStaticDimId);
        aggregateHierarchyLevel.addAttributeKey(aggregateAttributeKey);

        // The inherited helper adds a foster static member to Level1, keyed on the same attribute
        // used as its business key.
        this.addFosterStaticMemberToLevel(aggregateHierarchyLevel,langStaticDimId);
        
        langHierarchyLevel.setDataStream( 
                buildDataStreamForLookup(hierarchyId ));
        
        
        langHierarchyLevel.addAttribute(langSourceAttId,"Level2_Source");
        langHierarchyLevel.addAttribute(langTargetAttid,"Level2_Target");
        
        // The source key is built with the flag true and becomes the child side of the parent
        // relationship and the returned hierarchyKeyId.
        DmHierarchyLevelAttributeKey langAttributeKey = new 
            DmHierarchyLevelAttributeKey(langKeyId, true);
        
        langAttributeKey.addBusinessKey( langSourceAttId );
        langHierarchyLevel.addAttributeKey( langAttributeKey );
        
        // A second key on the target attribute, built with the flag false.
        DmHierarchyLevelAttributeKey langTargetAttributeKey = new 
            DmHierarchyLevelAttributeKey( langAggregateKeyId, false );
        
        langTargetAttributeKey.addBusinessKey( langTargetAttid );
        langHierarchyLevel.addAttributeKey( langTargetAttributeKey );   
        
        // Links Level2 to Level1 through their keys, joining rows where the Level2 target equals
        // the Level1 attribute.
        DmHierarchyLevelParentRelationship hierarchyParentRelationship = new 
            DmHierarchyLevelParentRelationship( langKeyId, aggregateKeyId ); 
        hierarchyParentRelationship.addAttributeJoin(langTargetAttid, langStaticDimId);  
        langHierarchyLevel.addParentRelationship( hierarchyParentRelationship );
        
        // The hierarchy name is capped at 32 characters: a 40-character field name keeps its first
        // 32, and anything of 32 or fewer is used as is.
        String shortName = ( this.fieldNameForRefs.length() <= 32 ) ? 
            this.fieldNameForRefs : this.fieldNameForRefs.substring( 0, 32 );
        
        this.hierarchy = new DmHierarchy( this.hierarchyId, shortName );
        this.hierarchy.addLevel( aggregateHierarchyLevel );
        this.hierarchy.addLevel( langHierarchyLevel ); 
        this.hierarchyAtt = langSourceAttId;
        this.hierarchyKeyId = langKeyId;
        this.hierarchyAggregateLevel = aggregateLevelId; 
    }

    /**
     * Builds a data stream with one data item named value, read from modelRef without aggregation,
     * and one stream column of the same name. It consumes one data source column id and one data
     * stream column id from the Utility counters.
     */
    private DmDataStream buildDataStreamForLevel1(String basePrefix, String modelRef)
    {
        DmDataStream dataStream = new DmDataStream();
        String dataSourceColId = new StringBuffer().append("DataSrcCol0").append(
            Utility.getNextDataSourceColId()).toString();
        
        String dataStreamColId = new StringBuffer().append("DataStrmCol0").append(
            Utility.getNextDataStreamColId()).toString();
        
        String name = "value";
        
        // The data source name is the prefix plus LVL1DS, e.g. HIERARCHY07LVL1DS for hierarchy id
        // HIERARCHY07.
        DmV5DataSource dv5S = new 
            DmV5DataSource(new StringBuffer().append(basePrefix).append("LVL1DS").toString());
        // Uses the inherited searchPath field; the searchPath argument given to process is not
        // visible here.
        dv5S.setModelPath(searchPath);
        dv5S.addDataItemName(name);
        dv5S.addDataItemAggregationType("none");
        dv5S.addDataItemPath(modelRef);
        dv5S.addDataItemRef(name);
        dv5S.addDataSourceCols(dataSourceColId);
        dv5S.setExcludeAutoSummary(true);
        dataStream.setV5DataSource(dv5S);
        dataStream.addDataStreamColumn(dataStreamColId, name);
        return dataStream;
    }

  
    /**
     * Builds a two-level static hierarchy from the lists that process filled: Level1 holds the
     * distinct targets, and Level2 maps each match key to its target. Must run after process has
     * filled those lists.
     */
    private void buildHierarchyWithoutConformanceRef()
    {
        this.hierarchyId = 
            new StringBuffer().append("HIERARCHY0").append(
                Utility.getNextHierarchyId()).toString();
        String level1Id = 
            new StringBuffer().append("LEVEL0").append(
                Utility.getNextLevelId()).toString();
        String level2Id = 
            new StringBuffer().append("LEVEL0").append(
                Utility.getNextLevelId()).toString();
           
        String level1Att = 
            new StringBuffer().append("ATT0").append(            
                Utility.getNextAttributeId()).toString();
        String level2SourceAtt = 
            new StringBuffer().append("ATT0").append(
                Utility.getNextAttributeId()).toString();
        String level2TargetAtt = 
            new StringBuffer().append("ATT0").append(
                Utility.getNextAttributeId()).toString();
              
        String level1Key = 
            new StringBuffer().append("ATTKEY0").append(
                Utility.getNextAttributeKeyId()).toString();
        String level2Key = 
            new StringBuffer().append("ATTKEY0").append(
                Utility.getNextAttributeKeyId()).toString();
        String level2TargetKey = 
            new StringBuffer().append("ATTKEY0").append(            
                Utility.getNextAttributeKeyId()).toString();
        
        DmHierarchyLevel hierarchyLevel1 =     
                new DmHierarchyLevel(level1Id, "Level1");                
        DmHierarchyLevel hierarchyLevel2 = 
                new DmHierarchyLevel(level2Id, "Level2");
      
        // One Level1 member per distinct cleaned target, in first-seen order.
        for (int i = 0; i < uniqueTargetAllocationItems.size(); i++)
        {
            String targetAllocationItem = 
                (String) uniqueTargetAllocationItems.get(i);
            
            DmHierarchyLevelStaticMember staticMember = 
                new DmHierarchyLevelStaticMember(
                        level1Att, targetAllocationItem);
                  
            hierarchyLevel1.addStaticMember(staticMember);
        }
        
        // The foster member is added after the real targets under the same Level1 attribute.
        this.addFosterStaticMemberToLevel(hierarchyLevel1,level1Att);
        
        // Reads both lists by the same index, relying on process having appended one entry to each
        // per item.
        for (int i = 0; i < hierarchyLevel2SourceValues.size(); i++)
        {
            String sourceAllocationItem = 
                (String) hierarchyLevel2SourceValues.get(i);
            
            // Only the match key is trimmed, matching the Trim in the derivation; the target value
            // is used as cleaned.
            sourceAllocationItem = sourceAllocationItem.trim();
            String targetAllocationItem = 
                (String) cleanedTargetAllocationItems.get(i);
            
            DmHierarchyLevelStaticMember staticMember = 
                new DmHierarchyLevelStaticMember(
                        level2SourceAtt, sourceAllocationItem);
            
            // Each Level2 member carries its target value, which the parent join below uses to
            // find its Level1 member.
            staticMember.addValue(level2TargetAtt, targetAllocationItem);              
            hierarchyLevel2.addStaticMember(staticMember);
        }
                     
        hierarchyLevel1.addAttribute(level1Att, "Level1 Target");
        DmHierarchyLevelAttributeKey attributeKey = 
            new DmHierarchyLevelAttributeKey(level1Key, true);
        attributeKey.addBusinessKey(level1Att);
        hierarchyLevel1.addAttributeKey(attributeKey);
        
        hierarchyLevel2.addAttribute(level2SourceAtt, "Level2 Source"); 
        hierarchyLevel2.addAttribute(level2TargetAtt, "Level2 Target");        
        // The attributeKey variable is reused; the Level1 key has already been added, so this new
        // object does not alter it.
        attributeKey = 
            new DmHierarchyLevelAttributeKey(level2Key, true);
        attributeKey.addBusinessKey(level2SourceAtt);
        hierarchyLevel2.addAttributeKey(attributeKey);
        
        DmHierarchyLevelAttributeKey attributeKey2 = 
            new DmHierarchyLevelAttributeKey(level2TargetKey, false);
        attributeKey2.addBusinessKey(level2TargetAtt);
        hierarchyLevel2.addAttributeKey(attributeKey2);
        
        // Level2's source key points to Level1's key, joined where the Level2 target equals the
        // Level1 attribute.
        DmHierarchyLevelParentRelationship parentRelationship = 
            new DmHierarchyLevelParentRelationship(
                level2Key, level1Key);
        parentRelationship.addAttributeJoin(
                 level2TargetAtt, level1Att);
        hierarchyLevel2.addParentRelationship(parentRelationship);
        
        String shortName = ( this.fieldNameForRefs.length() <= 32 ) ? 
            this.fieldNameForRefs : this.fieldNameForRefs.substring( 0, 32 );
        
        this.hierarchy = 
            new DmHierarchy(this.hierarchyId, shortName);

        this.hierarchy.addLevel(hierarchyLevel1);
        this.hierarchy.addLevel(hierarchyLevel2);   
        
        // The Level2 source attribute and key are what matching uses; Level1 is reported as the
        // aggregate level.
        this.hierarchyAtt = level2SourceAtt;
        this.hierarchyKeyId = level2Key;
        this.hierarchyAggregateLevel = level1Id; 
    }

    /**
     * Works like the two-level build, but adds a level 3 fed by the lookup stream. Its derived
     * value joins to the level 2 source, so incoming rows resolve through the static mapping.
     */
    private void buildHierarchyWithConformanceRef()
    {
        // Consumes one hierarchy id, three level ids, six attribute ids and five key ids here,
        // plus one data stream column id further down.
        this.hierarchyId = new StringBuffer().append("HIERARCHY0").append(
            Utility.getNextHierarchyId()).toString();
        
        String level1Id = new StringBuffer().append("LEVEL0").append(
            Utility.getNextLevelId()).toString();
        
        String level2Id = new StringBuffer().append("LEVEL0").append(
            Utility.getNextLevelId()).toString();
        
        String level3Id = new StringBuffer().append("LEVEL0").append(
            Utility.getNextLevelId()).toString();
        
        String level1Att = new StringBuffer().append("ATT0").append(
            Utility.getNextAttributeId()).toString();
        
        String level2SourceAtt = new StringBuffer().append("ATT0").append(
            Utility.getNextAttributeId()).toString();
        
        String level2TargetAtt = new StringBuffer().append("ATT0").append(
            Utility.getNextAttributeId()).toString();
        
        String level3SourceAtt = new StringBuffer().append("ATT0").append(
            Utility.getNextAttributeId()).toString();
        
        String level3TargetAtt = new StringBuffer().append("ATT0").append(
            Utility.getNextAttributeId()).toString();
        
        String level3DerivationAtt = new StringBuffer().append("ATT0").append(
            Utility.getNextAttributeId()).toString();
        
        String level1Key = new StringBuffer().append("ATTKEY0").append(
            Utility.getNextAttributeKeyId()).toString();
        
        String level2Key = new StringBuffer().append("ATTKEY0").append(
            Utility.getNextAttributeKeyId()).toString();
        
        String level2TargetKey = new StringBuffer().append("ATTKEY0").append(
            Utility.getNextAttributeKeyId()).toString();
        
        String level3SourceKey = new StringBuffer().append("ATTKEY0").append(
            Utility.getNextAttributeKeyId()).toString();
        
        String level3DerivationKey = new StringBuffer().append("ATTKEY0").append(
            Utility.getNextAttributeKeyId()).toString();
        
        DmHierarchyLevel hierarchyLevel1 = new DmHierarchyLevel(level1Id, "Level1");
        DmHierarchyLevel hierarchyLevel2 = new DmHierarchyLevel(level2Id, "Level2");
        DmHierarchyLevel hierarchyLevel3 = new DmHierarchyLevel(level3Id, "Level3");
        
        // Levels 1 and 2 are filled exactly as in the two-level build, from the lists prepared by
        // process.
        for (int i = 0; i < uniqueTargetAllocationItems.size(); i++)
        {
            String targetAllocationItem = (String) uniqueTargetAllocationItems.get(i);
            DmHierarchyLevelStaticMember staticMember = 
                new DmHierarchyLevelStaticMember(level1Att, targetAllocationItem);
            
            hierarchyLevel1.addStaticMember(staticMember);
        }
        
        this.addFosterStaticMemberToLevel(hierarchyLevel1,level1Att);
        for (int i = 0; i < hierarchyLevel2SourceValues.size(); i++)
        {
            String sourceAllocationItem = (String) hierarchyLevel2SourceValues.get(i);
            sourceAllocationItem = sourceAllocationItem.trim();
            
            String targetAllocationItem = (String) cleanedTargetAllocationItems.get(i);           
            DmHierarchyLevelStaticMember staticMember2 = 
                new DmHierarchyLevelStaticMember(level2SourceAtt, sourceAllocationItem);
            
            staticMember2.addValue(level2TargetAtt, targetAllocationItem);              
            hierarchyLevel2.addStaticMember(staticMember2);
        }
        
        // The lookup stream both feeds Level3 and receives the calculated derivation column added
        // below.
        DmDataStream dataStream = buildDataStreamForLookup(hierarchyId);
        hierarchyLevel3.setDataStream(dataStream);
        
        hierarchyLevel1.addAttribute(level1Att, "Level1 Target");
        DmHierarchyLevelAttributeKey attributeKey = 
            new DmHierarchyLevelAttributeKey(level1Key, true);
        
        attributeKey.addBusinessKey(level1Att);
        hierarchyLevel1.addAttributeKey(attributeKey);
        
        hierarchyLevel2.addAttribute(level2SourceAtt, "Level2 Source");
        hierarchyLevel2.addAttribute(level2TargetAtt, "Level2 Target");        
        DmHierarchyLevelAttributeKey attributeKey2 = 
            new DmHierarchyLevelAttributeKey(level2Key, true);
        
        attributeKey2.addBusinessKey(level2SourceAtt);
        hierarchyLevel2.addAttributeKey(attributeKey2);
        
        DmHierarchyLevelAttributeKey attributeKey3 = 
            new DmHierarchyLevelAttributeKey(level2TargetKey, false);
        
        attributeKey3.addBusinessKey(level2TargetAtt);
        hierarchyLevel2.addAttributeKey(attributeKey3);
        
        DmHierarchyLevelParentRelationship parentRelationship = 
            new DmHierarchyLevelParentRelationship(level2Key, level1Key);
        
        parentRelationship.addAttributeJoin(level2TargetAtt, level1Att);
        hierarchyLevel2.addParentRelationship(parentRelationship);
        
        // The id is drawn even when no derivation is added, and it is still mapped to the
        // derivation attribute below.
        String sourceSubColId = 
            new StringBuffer().append("DataStrmCol0").append(
                Utility.getNextDataStreamColId()).toString();
        
        // process builds the buffer before calling this method, so on that path the derivation
        // column is always added.
        if (derivationCalculationBuffer != null)
        {
            dataStream.addCalculatedDerivation(
                sourceSubColId, "derivationValue", 
                derivationCalculationBuffer.toString());
        }
        
        DmHierarchyLevelDataStreamMapping dataStreamMapping =
            new DmHierarchyLevelDataStreamMapping();
    
        // Relies on the lookup stream exposing at least two column ids, the first mapped to the
        // level 3 source and the second to the level 3 target.
        List dataStreamColIds = dataStream.getDataStreamColumnIds();        
        dataStreamMapping.addAttribute(
            (String) dataStreamColIds.get(0), level3SourceAtt); 
        dataStreamMapping.addAttribute(
            (String) dataStreamColIds.get(1), level3TargetAtt);
        dataStreamMapping.addAttribute(
            sourceSubColId, level3DerivationAtt);
        hierarchyLevel3.setDataStreamMapping(dataStreamMapping);
        
        hierarchyLevel3.addAttribute(level3SourceAtt, "Level3_Source"); 
        hierarchyLevel3.addAttribute(level3TargetAtt, "Level3_Target"); 
        hierarchyLevel3.addAttribute(level3DerivationAtt, "Level3_TargetDerivation"); 
        
        // The Level3 source key, built with the flag true, is the one returned as hierarchyKeyId.
        DmHierarchyLevelAttributeKey attributeKey4 = 
            new DmHierarchyLevelAttributeKey(level3SourceKey, true);
        
        attributeKey4.addBusinessKey(level3SourceAtt);
        hierarchyLevel3.addAttributeKey(attributeKey4);
        
        // The derivation attribute gets its own key, built with the flag false.
        DmHierarchyLevelAttributeKey attributeKey5 = 
            new DmHierarchyLevelAttributeKey(level3DerivationKey, false);

        attributeKey5.addBusinessKey(level3DerivationAtt);
        hierarchyLevel3.addAttributeKey(attributeKey5);
        
        // Level3's source key points to Level2's key, which is Level2's source key and not its
        // target key.
        DmHierarchyLevelParentRelationship parentRelationship2 = 
            new DmHierarchyLevelParentRelationship(level3SourceKey, level2Key);
        // Level 3 rows attach to level 2 by matching the derived value against the level 2 source
        // attribute, not by target value.
        parentRelationship2.addAttributeJoin(level3DerivationAtt, level2SourceAtt);
        hierarchyLevel3.addParentRelationship(parentRelationship2);
        
        // Same 32-character cap on the hierarchy name as the other builders.
        String shortName = ( this.fieldNameForRefs.length() <= 32 ) ? 
            this.fieldNameForRefs : this.fieldNameForRefs.substring( 0, 32 );
        
        this.hierarchy = new DmHierarchy(this.hierarchyId, shortName);
        this.hierarchy.addLevel(hierarchyLevel1);
        this.hierarchy.addLevel(hierarchyLevel2);
        this.hierarchy.addLevel(hierarchyLevel3);   
        
        // Matching in this build goes through Level3's source attribute and key, while Level1 is
        // still reported as the aggregate level.
        this.hierarchyAtt = level3SourceAtt;
        this.hierarchyKeyId = level3SourceKey;
        this.hierarchyAggregateLevel = level1Id; 
    }
    
    //========================== End of Dimension Processing ========================
    //==================== Section - Getters & Setters for Member Fields =============
    
    public void setSourceSubcolumn(String sourceSubcolumn)
    {
        // Expects "start,end". null leaves the fields unchanged, and "0,0" leaves the length at 0,
        // which selects the whole-value derivation.
        if ( sourceSubcolumn == null) return;
        String splittedSourceSubcolumn[] = sourceSubcolumn.split(",");
        // The start is stored before validation. A value without a comma fails on index 1, and a
        // non-numeric or space-padded part makes parseInt throw.
        sourceSubcolumnStart = Integer.parseInt(splittedSourceSubcolumn[0]);
        int sourceSubcolumnEnd = Integer.parseInt(splittedSourceSubcolumn[1]);
        
        if (sourceSubcolumnStart == 0 && sourceSubcolumnEnd==0)
        {
            return;
        }
        else
        {
            // Equal or reversed bounds are rejected, e.g. "3,3" or "6,2".
            if ( sourceSubcolumnEnd <= sourceSubcolumnStart )
            {
                throw new RuntimeException(
                    new StringBuffer().append("Matched Dimension sourcesubcolumn of ").
                        append(sourceSubcolumn).append(" is invalid").toString());
            }
            else
            {
                // The end is exclusive and the start is shifted up by one: "2,6" gives length 4
                // and start 3.
                sourceSubcolumnLength = sourceSubcolumnEnd - sourceSubcolumnStart;
                sourceSubcolumnStart ++;
            }
        }
    }

    public void setTargetSubcolumn(String targetSubcolumn)
    {
        // Same "start,end" format as the source range, but both numbers are stored raw, with no
        // length or shift.
        if ( targetSubcolumn == null) return;
        String splittedTargetSubcolumn[] = targetSubcolumn.split( "," );
        
        targetSubcolumnStart = 
            Integer.parseInt( splittedTargetSubcolumn[ 0 ] );
        
        targetSubcolumnEnd = 
            Integer.parseInt( splittedTargetSubcolumn[ 1 ] );
        
        // "0,0" skips validation and leaves the end at 0, so process uses whole items.
        if ( targetSubcolumnStart == 0 && targetSubcolumnEnd == 0 )
        {
            return;
        }
        else
        {
            // Any range other than "0,0" must have an end greater than its start, e.g. "0,3" is
            // accepted and "3,0" throws.
            if ( targetSubcolumnEnd <= targetSubcolumnStart )
            {
                throw new RuntimeException(
                    new StringBuffer().append("Matched Dimension targetsubcolumn of ").
                        append(targetSubcolumn).append(" is invalid").toString());
            }
        }
    }
    
    public void addTargetAllocationItem(String targetAllocationItem)
    {
        // Appended in call order, duplicates kept; order fixes Level1 member order and the index
        // pairing of the Level2 lists.
        targetAllocationItems.add(targetAllocationItem);
    }

    public String getHierarchyKeyId()
    {
        // Null until process has run a builder; which key it is depends on the builder chosen.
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

    public int getSourceSubcolumnLength()
    {
        // 0 unless a range other than "0,0" was set.
        return sourceSubcolumnLength;
    }

    public int getSourceSubcolumnStart()
    {
        // Already includes the plus-one shift, e.g. 3 after setSourceSubcolumn("2,6").
        return sourceSubcolumnStart;
    }

    public String getHierarchyId()
    {
        return hierarchyId;
    }

    public boolean isCaseSensitiveOnMatching()
    {
        // False means match keys and the derivation are upper-cased.
        return isCaseSensitiveOnMatching;
    }

    public void setCaseSensitiveOnMatching(boolean isCaseSensitiveOnMatching)
    {
        // Read by process, so it must be set before process runs.
        this.isCaseSensitiveOnMatching = isCaseSensitiveOnMatching;
    }

    public StringBuffer getDerivationCalculationBuffer()
    {
        // Returns the field's own buffer, so a caller that appends to it changes the expression
        // held here; null until process has built it.
        return derivationCalculationBuffer;
    }
    
    //========================= End of Getters & Setters for Member Fields =====================
}
