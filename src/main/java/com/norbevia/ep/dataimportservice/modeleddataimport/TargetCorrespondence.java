package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.utilities.Utility;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchy;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevel;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelAttributeKey;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelParentRelationship;
import com.norbevia.ep.dataimportservice.xmltemplates.DmHierarchyLevelStaticMember;

import java.util.ArrayList;
import java.util.List;

public class TargetCorrespondence 
{
   
   private String id;
   
   /*this is name of the target column with
   the potential of being spawned into a new dimension*/
   private String targetColumn;
   
   /*the element id associated with the target column, e.g. ELEM01*/   
   private String elementId;
   
   /*each target column could have a derived column associated with it.
   Each derivation is given an id*/
   private String derivationId;
   
   
   
   /*ids and values of the items selected for the target column.
   a list is used because one target column can be mapped to many values, e.g. canada and usa*/
   private List selectedItemIds;
   private List selectedItemValues;
   
   private DmHierarchy hierarchy;
   
   private String hierarchyId;
   private String hierarchyKeyId;
   private String hierarchyAtt;
   private String hierarchyAggregateLevel;
   
   /**
    * This list keeps the first-seen order of the values. It becomes the Level1 static members.
    */
   private List uniqueSelectedItemValues = new ArrayList();
   
   public TargetCorrespondence(){}
   
   public TargetCorrespondence(String id,String targetColumn)
   {
      this.id = id;
      this.targetColumn = targetColumn;
      // Ids come from a counter in Utility, for example "ELEM0" followed by 3 gives ELEM03. Each
      // construction through this overload consumes a new id. The no-argument constructor leaves
      // elementId null.
      elementId = "ELEM0"+Utility.getNextElementId();                     
   }
   
   public void addSelectedItem(String id,String value)
   {
      // Both lists are created together and kept the same length, so index i in the ids matches
      // index i in the values.
      if(selectedItemIds == null)
      {
         selectedItemIds = new ArrayList();
         selectedItemValues = new ArrayList();         
      }
       
      selectedItemIds.add(id);
      // The value is stored only after special-character replacement, so it is the replaced text
      // that is deduplicated and emitted into the hierarchy members.
      selectedItemValues.add(Utility.replaceSpecialChars(value));
   }
   
   /**
    * This must be called after all addSelectedItem calls and before the hierarchy getters. Calling
    * it again consumes new ids, and values already in uniqueSelectedItemValues are not added
    * twice.
    */
   public void process()
   {
      derivationId = "DERIV0"+Utility.getNextDerivationId();
      
      // A column with no selected items never creates the lists, so the link is aborted here
      // rather than building an empty hierarchy. The derivation id above has already been consumed
      // by this point.
      if(selectedItemValues == null){
         StringBuffer sb = new StringBuffer();
         sb.append("Execution of this link is being aborted because the link contains an Unmatched Target Dimension (");
         sb.append(targetColumn);
         sb.append(") that has no included values.  This can");
         sb.append(" occur when an existing link is run against a target cube with an");
         sb.append(" empty elist.  Please check the target application.");
         throw new RuntimeException(sb.toString());
      }
      
      /*a target column could have duplicate values e.g. canada,canada,canada.
      So here making sure that each value is kept only once*/
      for(int i=0;i<selectedItemValues.size();i++)          
         if(!uniqueSelectedItemValues.contains(selectedItemValues.get(i)))
            uniqueSelectedItemValues.add(selectedItemValues.get(i));
      
      /*create the hierarchy now that the required info
      for target column has been collected*/
      buildHierarchy();
   }
   
   public void setId(String id)
   {
      this.id = id;
   }    
   
   public void setTargetColumn(String targetColumn)
   {
      this.targetColumn = targetColumn;
   } 
   
   public String getId()
   {
      return id;
   }
   
   public String getTargetColumn()
   {
      return targetColumn;
   }
   
   public List getSelectedItemIds()
   {
      return selectedItemIds;
   }
   
   public List getSelectedItemValues()
   {
      return selectedItemValues;
   }     
   
   public String getElementId()
   {
      return elementId;
   }
   
   private void buildHierarchy()
   {      
      hierarchyId = "HIERARCHY0"+Utility.getNextHierarchyId();
      
      String aggLevelId = "LEVEL0"+Utility.getNextLevelId();
      String level2Id = "LEVEL0"+Utility.getNextLevelId();
      
      String attId = "ATT0"+Utility.getNextAttributeId();
      String level2AttId = "ATT0"+Utility.getNextAttributeId();
      String level2TargAttId = "ATT0"+Utility.getNextAttributeId();
      
      // Key ids are drawn in the order key1, key2, targKey2. key1 keys Level1 and key2 keys
      // Level2, and the parent relationship at 182 refers to them by id, so reordering these calls
      // changes which id ends up in which role.
      String key1Id = "ATTKEY0"+Utility.getNextAttributeKeyId();
      String key2Id = "ATTKEY0"+Utility.getNextAttributeKeyId();    
      String targKey2Id = "ATTKEY0"+Utility.getNextAttributeKeyId();
          
      //create level 1 (ie. parentLevel)
      DmHierarchyLevel level1 = new DmHierarchyLevel(aggLevelId,"Level1");
      
      //create level 2 (ie. lowestLevel)
      DmHierarchyLevel level2 = new DmHierarchyLevel(level2Id,"Level2");
      
      //add level 1 static members
      for(int i=0;i<uniqueSelectedItemValues.size();i++)
      {
         String value = (String)uniqueSelectedItemValues.get(i);
         DmHierarchyLevelStaticMember m1 = new DmHierarchyLevelStaticMember(attId,value);
         level1.addStaticMember(m1);
      }    
      
      for(int i=0;i<selectedItemValues.size();i++)
      {
         String value = (String)selectedItemValues.get(i);      
         // Every lowest-level member carries the same derivation id as its source attribute. The
         // original, non-unique value is kept as the target attribute, so duplicates such as
         // canada,canada each get their own Level2 member.
         DmHierarchyLevelStaticMember m2 = new DmHierarchyLevelStaticMember(level2AttId,derivationId);
         
         //add lowest level 2 attribute
         m2.addValue(level2TargAttId,value);          
         level2.addStaticMember(m2);
      }
      
      level1.addAttribute(attId,"Level1 Target");      
      DmHierarchyLevelAttributeKey key1 = new DmHierarchyLevelAttributeKey(key1Id,true);
      key1.addBusinessKey(attId);
      level1.addAttributeKey(key1);
      
      //add level 2 attribute and keys
      level2.addAttribute(level2AttId,"Level2 Source");      
      level2.addAttribute(level2TargAttId,"Level2 Target");       
      DmHierarchyLevelAttributeKey key2 = new DmHierarchyLevelAttributeKey(key2Id,true);
      key2.addBusinessKey(level2AttId);      
      level2.addAttributeKey(key2);   
      
      // This is the second Level2 key and it is built with false, unlike key1 and key2. Its only
      // business key is the target attribute, whose values may repeat.
      DmHierarchyLevelAttributeKey targKey2 = new DmHierarchyLevelAttributeKey(targKey2Id,false);
      targKey2.addBusinessKey(level2TargAttId);      
      level2.addAttributeKey(targKey2);         
     
      // This links Level2 (keyed by key2) to its parent Level1 (keyed by key1). The child's target
      // attribute is joined to Level1's attribute, so each Level2 value must equal one of the
      // unique Level1 members built above.
      DmHierarchyLevelParentRelationship rel = new DmHierarchyLevelParentRelationship(key2Id,key1Id);
      rel.addAttributeJoin(level2TargAttId,attId);      
      
      level2.addParentRelationship(rel);
      
      hierarchy = new DmHierarchy(hierarchyId,derivationId);
      hierarchy.addLevel(level1);
      hierarchy.addLevel(level2);
      
      // These fields are only set once process() has run, so their getters return null before
      // that.
      hierarchyAtt = level2AttId;
      hierarchyKeyId = key2Id;
      hierarchyAggregateLevel = aggLevelId;
   }
   
   public DmHierarchy getHierarchy()
   {
     return hierarchy;
   }
   
   public String getHierarchyAtt()
   {
     return hierarchyAtt;
   }
   
   public String getHierarchyId()
   {
     return hierarchyId;
   }
   
   public String getHierarchyKeyId()
   {
     return hierarchyKeyId;
   }      
   
   public String getHierarchyAggregateLevel()
   {
     return hierarchyAggregateLevel;
   }    
   
   public String getDerivationId()
   {
      return derivationId;
   }  
}
