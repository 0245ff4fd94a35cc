/*
 * Writes one level element of a hierarchy in this order: a data stream, an optional data stream
 * mapping, an attribute set, static members and an optional parent relationship. Attributes,
 * attribute keys and static members are collected in lists created on first add. The data stream,
 * mapping and parent relationship are single references set before getXML.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmHierarchyLevel extends XMLTemplate {
	private String id;
	private String name;
	private List attributeIds;
	private List attributeNames;
	private List attributeKeys;
	private List staticMembers;
	private DmHierarchyLevelParentRelationship parentRelationship;
	private DmDataStream dataStream;
	private DmHierarchyLevelDataStreamMapping dataStreamMapping;		
		
	public void setDataStream(DmDataStream dataStream) {
		this.dataStream = dataStream;
	}

	// methods 
	public DmHierarchyLevel(String id,
							String name) {
		super();
		this.id = id;
		this.name = name;
	}
	
	/**
	 * The id and name lists are created together and each gets one append per call, so entry i of
	 * both describes the same attribute.
	 */
	public void addAttribute(String id, String name) {
		if (attributeIds == null) {
			attributeIds = new ArrayList();
			attributeNames = new ArrayList();
		}
		
		attributeIds.add(id);
		attributeNames.add(name);
	}
		
	public void addAttributeKey(DmHierarchyLevelAttributeKey attributeKey) {
		if (attributeKeys == null) attributeKeys = new ArrayList();
		
		attributeKeys.add(attributeKey);
	}
	
	public void addStaticMember(DmHierarchyLevelStaticMember staticMember) {
		if (staticMembers == null)
			staticMembers = new ArrayList();
			
		staticMembers.add(staticMember);
	}
	
	/**
	 * Despite the add prefix, only one relationship is kept, and a second call replaces the first.
	 */
	public void addParentRelationship(DmHierarchyLevelParentRelationship parentRelationship) {
		this.parentRelationship = parentRelationship;
	}
	
	public StringBuffer getXML() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("<level id=\"").append(id).append("\" name=\"").append(name).append("\">");
		
		// <dataStream>
		if (dataStream == null)
			buff.append("<dataStream/>");
		else 
			buff.append(dataStream.getXML());
		
		// A null data stream above is written as an empty element, but a missing mapping is
		// omitted. The attributeSet below is always written, even with no attributes or keys.
		if (dataStreamMapping != null)
			buff.append(dataStreamMapping.getXML());
		
		// <attributeSet>
		buff.append("<attributeSet>");
		
		// Attributes, if any have been added.
		for (int i=0; attributeIds != null && i < attributeIds.size(); i++) 
			buff.append("<attribute id=\"").append((String)attributeIds.get(i)).append("\" name=\"").append((String)attributeNames.get(i)).append("\"></attribute>");
		
		// Attribute keys, if any have been added.
		for (int i=0; attributeKeys != null && i < attributeKeys.size(); i++) {
			// Inside the attribute set, plain attributes are written before attribute keys,
			// whatever order they were added in.
			DmHierarchyLevelAttributeKey dhlak = (DmHierarchyLevelAttributeKey)attributeKeys.get(i);
			buff.append(dhlak.getXML());
		}	
		
		buff.append("</attributeSet>");
		
		//<staticMembers>
		if (staticMembers != null) {
			for (int i=0; i < staticMembers.size(); i++) {
				DmHierarchyLevelStaticMember dhlsm = (DmHierarchyLevelStaticMember)staticMembers.get(i);
				buff.append(dhlsm.getXML());
			}
		}
		
		//<parentRelationship>
		if (parentRelationship != null)
			buff.append(parentRelationship.getXML());
		
		buff.append("</level>");
		
		return buff;
	}

	/**
	 * @param dataStreamMapping The dataStreamMapping to set.
	 */
	public void setDataStreamMapping(DmHierarchyLevelDataStreamMapping dataStreamMapping) {
		this.dataStreamMapping = dataStreamMapping;
	}

}
