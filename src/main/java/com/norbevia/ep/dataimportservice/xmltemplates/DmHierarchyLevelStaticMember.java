/*
 * Builds a staticMember XML element that holds one or more attribute-value pairs and can be
 * flagged as foster. Each constructor seeds the first pair, and addValue appends more. setIsFoster
 * can change the flag at any point before getXML renders the element.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmHierarchyLevelStaticMember extends XMLTemplate {
	/**
	 * Both parallel lists are created at construction and never replaced. They are never null and
	 * always hold at least the pair given to the constructor.
	 */
	private List staticMemberAttributeRefs = new ArrayList();
	private List staticMemberValues = new ArrayList();
	/**
	 * Stays false for the two-argument constructor unless setIsFoster changes it.
	 */
	private boolean isFoster = false;
	
	public DmHierarchyLevelStaticMember( String attributeRef, String value ) {
		this.staticMemberAttributeRefs.add( attributeRef );
		this.staticMemberValues.add( value );
	}
	
	public DmHierarchyLevelStaticMember( String attributeRef, String value, boolean isFoster ) {
		this.staticMemberAttributeRefs.add( attributeRef );
		this.staticMemberValues.add( value );
		this.isFoster = isFoster;
	}

	public void addValue( String attributeRef, String value ) {
		this.staticMemberAttributeRefs.add( attributeRef );
		this.staticMemberValues.add( value );
	}
	
	/**
	 * The foster attribute is written only when isFoster is true. Each value is wrapped in the
	 * &apos; entity, so a value of Q comes out as &apos;Q&apos;.
	 */
	public StringBuffer getXML() {
		StringBuffer xml = new StringBuffer();
		if( this.isFoster ) {
			xml.append( "<staticMember foster=\"true\">" );
		} else {
			xml.append( "<staticMember>" );
		}
		// Pairs are written in insertion order, so the constructor's pair always comes first.
		for( int i = 0; i < this.staticMemberAttributeRefs.size(); i++ ) {
			xml.append( "<value attributeRef=\"" );
			xml.append( (String)this.staticMemberAttributeRefs.get( i ) );			
			xml.append("\">");
			xml.append("&apos;");
			xml.append( (String)this.staticMemberValues.get( i ) );
			xml.append("&apos;");
			xml.append( "</value>" );
		}
		xml.append( "</staticMember>" );
		return xml;
	}
	
	public void setIsFoster( boolean isFoster ) {
		this.isFoster = isFoster;
	}
}
