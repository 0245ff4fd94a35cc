/*
 * Writes a hierarchy element with its id and name, containing the XML of each added level in the
 * order the levels were added.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmHierarchy extends XMLTemplate {
	private String id;
	private String name;
	private List levels;
	
	
	// methods
	public DmHierarchy(String id, String name) {
		super();
		this.levels = new ArrayList();
		this.id = id;
		this.name = name;
	}
	
	public StringBuffer getXML() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("<hierarchy id=\"").append(id).append("\" name=\"").append(name).append("\">");
					
		for (int i=0; i < levels.size(); i++) {
			DmHierarchyLevel hl = (DmHierarchyLevel)levels.get(i);
			buff.append(hl.getXML());
		}
		
		buff.append("</hierarchy>");
		
		return buff;
	}
	
	/**
	 * The constructor creates the list, so no lazy creation is needed here; a level added twice is
	 * kept and written twice.
	 */
	public void addLevel(DmHierarchyLevel hl) {
		levels.add(hl);
	}
	
}
