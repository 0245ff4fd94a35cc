/*
 * Builds a dataStreamMapping XML element that pairs data stream item references with attribute
 * references. addAttribute collects the pairs and getXML writes one attribute element per pair, in
 * the order they were added.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmHierarchyLevelDataStreamMapping extends XMLTemplate {
	/**
	 * Kept index-aligned with attributeRefs. Both lists are created together and grow together, so
	 * they always have the same length.
	 */
	private List dataStreamItemRefs;
	private List attributeRefs;

	public StringBuffer getXML() {
		StringBuffer xml = new StringBuffer();
		xml.append("<dataStreamMapping>");
		// Both lists stay null until the first addAttribute, so getXML must only run after at
		// least one pair has been added.
		for( int i = 0; i < this.dataStreamItemRefs.size(); i++ ) {
			xml.append( "<attribute dataStreamItemRef=\"" );
			xml.append( (String)this.dataStreamItemRefs.get( i ) );
			xml.append( "\" attributeRef=\"" );
			xml.append( (String)this.attributeRefs.get( i ) );
			xml.append( "\"/>" );
		}
		xml.append("</dataStreamMapping>");
		return xml;
	}
	
	//Call for each entry in mapping
	public void addAttribute( String dataStreamItemRef, String attributeRef ) {
		if( this.dataStreamItemRefs == null ) {
			dataStreamItemRefs = new ArrayList();
			attributeRefs = new ArrayList();
		}
		dataStreamItemRefs.add( dataStreamItemRef );
		attributeRefs.add( attributeRef );
	}
}
