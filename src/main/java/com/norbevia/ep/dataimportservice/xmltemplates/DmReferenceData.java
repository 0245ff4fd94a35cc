/*
 * Builds a referenceData XML element that joins a reference item to an element through an
 * attribute key. The setters fill each reference. getXML writes one referenceJoin containing one
 * elementAttributeJoin, and adds an aggregateLevel when a level is set.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

public class DmReferenceData extends XMLTemplate {
	private String referenceItemRef;
	private String attributeRef;
	private String attributeKeyRef;
	private String elementRef;
	private String aggregateLevel;
	/**
	 * Rendered as the aggregate attribute. It is false unless setAggregated(true) has been called.
	 */
	private boolean isAggregated;
	
	public StringBuffer getXML() {
		StringBuffer xml = new StringBuffer();
		xml.append("<referenceData referenceItemRef=\"");
		xml.append( this.referenceItemRef ).append( "\" aggregate=\"" );
		if( this.isAggregated ) {
			xml.append("true");
		} else {
			xml.append("false");
		}
		xml.append("\">");
		// attributeKeyRef goes on the outer join element, and attributeRef with elementRef go on
		// the inner one.
		xml.append( "<referenceJoin attributeKeyRef=\"" );
		xml.append( this.attributeKeyRef ).append( "\">" );
		xml.append( "<elementAttributeJoin attributeRef=\"" );
		xml.append( this.attributeRef ).append( "\" elementRef=\"" );
		xml.append( this.elementRef ).append( "\"/>" );
		xml.append( "</referenceJoin>" );
		// Only the level is optional. The other references are always written.
		if( aggregateLevel != null ) {
			xml.append( "<aggregateLevel levelRef=\"" );
			xml.append( this.aggregateLevel ).append( "\"/>" );
		}
		xml.append("</referenceData>");
		return xml;
	}
	
	public void setAttributeKeyRef( String key ) {
		this.attributeKeyRef = key;
	}
	
	public void setAttributeRef( String att ) {
		this.attributeRef = att;
	}
	
	public void setElementRef( String el ) {
		this.elementRef = el;
	}
	
	public void setReferenceItemRef( String ref ) {
		this.referenceItemRef = ref;
	}
	public void setAggregated( boolean aggregated ) {
		this.isAggregated = aggregated;
	}
	public void setAggregateLevel( String level ) {
		this.aggregateLevel = level;
	}

}
