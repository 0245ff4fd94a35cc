/*
 * Writes an attributeKey element with an optional isIdentification flag and one businessKeyPart
 * per stored attribute reference.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmHierarchyLevelAttributeKey extends XMLTemplate {
	private String id;
	private boolean isIdentification;
	private List businessKeyParts;
	
	public DmHierarchyLevelAttributeKey(String id, boolean isIdentification) {
		this(id, isIdentification, null);
	}
	
	/**
	 * The array is copied element by element into a new list, so later changes to the array do not
	 * affect the key. A null array leaves the list null until addBusinessKey creates it.
	 */
	public DmHierarchyLevelAttributeKey(String id, 
			                            boolean isIdentification,
			                            String[] businessKeyParts) {
		
		this.id = id;
		this.isIdentification = isIdentification;
		
		if (businessKeyParts != null) {
			this.businessKeyParts = new ArrayList();
			
			for (int i=0; i < businessKeyParts.length; i++) {
				this.businessKeyParts.add(businessKeyParts[i]);
			}
		}	
		
	}
	
	
	public void addBusinessKey(String partId) {
		if (businessKeyParts == null) businessKeyParts = new ArrayList();
		businessKeyParts.add(partId);
	}
	
	public StringBuffer getXML() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("<attributeKey id=\"").append(this.id).append("\"");
		
		// For example, id "K", true and parts ["a"] give <attributeKey id="K"
		// isIdentification="true"><businessKeyPart attributeRef="a"/></attributeKey>. False omits
		// the attribute rather than writing false.
		if (isIdentification)
			buff.append(" isIdentification=\"true\">");
		else 
			buff.append(">");
		
		if (businessKeyParts != null && businessKeyParts.size() > 0) {
			for (int i=0; i < businessKeyParts.size();i++) {
				String part = (String)businessKeyParts.get(i);
				buff.append("<businessKeyPart attributeRef=\"").append(part).append("\"/>");
			}			
		} 
		
		buff.append("</attributeKey>");
		
		return buff;
	}
	

}
