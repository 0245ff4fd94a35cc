/*
 * Writes a dataStreamMapping element that lists element entries, each pairing a data stream item
 * reference with an element reference.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmDataStreamMapping extends XMLTemplate {

	private List dataStreamItemRefs;
	private List elementRefs;

	//Methods
	
	public StringBuffer getXML() {
		
		StringBuffer buff = new StringBuffer();
		
		buff.append("<dataStreamMapping>");
		
		// Writes an empty mapping if addElement was never called, because the lists are
		// created lazily there.
		for (int i=0; dataStreamItemRefs != null && i < dataStreamItemRefs.size(); i++) {
			buff.append("<element dataStreamItemRef=\"");
			buff.append((String)dataStreamItemRefs.get(i));
			buff.append("\" elementRef=\"");
			buff.append((String)elementRefs.get(i));
			buff.append("\"/>");
		}	
		
		buff.append("</dataStreamMapping>");
		
		return buff;
	}
	
	/**
	 * Both lists are created together on the first call and each call appends once to each, so
	 * position i in one always matches position i in the other, which getXML relies on.
	 */
	public void addElement(String dataStreamItemRef,
			               String elementRef) {
		
		if (dataStreamItemRefs == null) {
			dataStreamItemRefs = new ArrayList();
			elementRefs = new ArrayList();
		}
		
		this.dataStreamItemRefs.add(dataStreamItemRef);
		this.elementRefs.add(elementRef);
	}
}
