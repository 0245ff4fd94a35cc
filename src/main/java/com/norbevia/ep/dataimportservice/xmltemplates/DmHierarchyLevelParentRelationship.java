/*
 * Builds a parentRelationship XML element that links a from attribute key to a to attribute key,
 * with optional attribute join pairs. The constructor sets the two key references.
 * addAttributeJoin collects join pairs in order, and getXML writes them as child elements.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmHierarchyLevelParentRelationship extends XMLTemplate {
	private String fromAttributeKeyRef;
	private String toAttributeKeyRef;
	/**
	 * Index-aligned with attributeJoinToAttRefs. Null means no join was ever added, and getXML
	 * relies on that to pick the self-closing form.
	 */
	private List attributeJoinFromAttRefs;
	private List attributeJoinToAttRefs;
	
	public DmHierarchyLevelParentRelationship( String fromAttributeKeyRef, String toAttributeKeyRef ) {
		this.fromAttributeKeyRef = fromAttributeKeyRef;
		this.toAttributeKeyRef = toAttributeKeyRef;
	}
	
	public void addAttributeJoin( String fromAttRef, String toAttRef ) {
		if( this.attributeJoinFromAttRefs == null ) {
			this.attributeJoinFromAttRefs = new ArrayList();
			this.attributeJoinToAttRefs = new ArrayList();
		}
		this.attributeJoinFromAttRefs.add( fromAttRef );
		this.attributeJoinToAttRefs.add( toAttRef );
	}
	
	public StringBuffer getXML() {
		StringBuffer xml = new StringBuffer();
		xml.append( "<parentRelationship fromAttributeKeyRef=\"" );
		xml.append( this.fromAttributeKeyRef ).append( "\" toAttributeKeyRef=\"" );
		xml.append( this.toAttributeKeyRef).append( "\"" );
		// With no joins the element closes itself, as in parentRelationship
		// fromAttributeKeyRef="A" toAttributeKeyRef="B"/. With joins it gets a start tag, one
		// attributeJoin per pair, and an end tag.
		if( this.attributeJoinFromAttRefs != null ) {
			xml.append( ">" );
			for( int i = 0; i < this.attributeJoinFromAttRefs.size(); i++ ) {
				xml.append( "<attributeJoin fromAttributeRef=\"" );
				xml.append( (String)this.attributeJoinFromAttRefs.get( i )).append( "\" toAttributeRef=\"" );
				xml.append( (String)this.attributeJoinToAttRefs.get( i ) ).append( "\"/>" );
			}
			xml.append( "</parentRelationship>");
		} else {
			xml.append("/>");
		}
		return xml;
	}
}
