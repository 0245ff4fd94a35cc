/*
 * Assembles a model XML element from dimensions, measures and attributes. Each add method renders
 * its fragment into a StringBuffer at once and stores it in inputFields, so the output follows
 * call order. Changing a reference data object after it was added does not affect the output.
 * Overloads with fewer parameters pass null for the omitted parts to a fuller form. getXML wraps
 * the stored fragments in the model element.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmModel extends XMLTemplate {

	/**
	 * Holds already-rendered fragments. getXML casts every entry to StringBuffer, so anything
	 * added to this public list from outside must be a StringBuffer.
	 */
	public List inputFields = new ArrayList();
	private String duplicateAction;
	
	public DmModel( String duplicateAction ) {
		this.duplicateAction = duplicateAction;
	}
	
	public void addDimension( String name, String elementId, String elementName, DmReferenceData dataRef, String calculation ) {
		StringBuffer xml = new StringBuffer();
		xml.append( "<dimension name=\"" ).append( name ).append( "\">" );
		xml.append( "<element id=\"" );
		xml.append( elementId ).append( "\" name=\"" ).append( elementName ).append( "\">");
		// A non-null calculation makes the element derived. For example, calculation "A+B" adds
		// derived, then calculation A+B, inside the element.
		if( calculation != null ) {
			xml.append( "<derived>" );
			xml.append( "<calculation>" );
			xml.append( calculation );
			xml.append( "</calculation>" );
			xml.append( "</derived>" );
		}
		xml.append( "</element>" );
		// Reference data is rendered at this point and placed after the element, inside the
		// dimension.
		if( dataRef != null ) {
			xml.append( dataRef.getXML() );
		}
		xml.append( "</dimension>" );
		this.inputFields.add( xml );
	}
	
	public void addDimension( String name, String elementId, String elementName, DmReferenceData dataRef ) {
		this.addDimension( name, elementId, elementName, dataRef, null );
	}
	public void addDimension( String name, String elementId, String elementName ) {
		this.addDimension( name, elementId, elementName, null );
	}
	
	public void addMeasure( String name, String measureName ) {
		this.addMeasure( name, measureName, null );
	}
	public void addMeasure( String name, String measureName, String aggregationType ) {
		StringBuffer xml = new StringBuffer();
		xml.append( "<measure id=\"" ).append( name );
		xml.append( "\" name=\"" ).append( measureName ).append( "\"> " );
		// Aggregation is written only when the type is longer than one character. Null, empty and
		// one-character values all give a measure with no sourced part.
		if( aggregationType != null && aggregationType.length() > 1 ) {
			xml.append( "<sourced><aggregation aggregate=\"" );
			xml.append( aggregationType );
			xml.append( "\"></aggregation></sourced>" );
		}
		xml.append( "</measure>" );
		this.inputFields.add( xml );
		
	}
	public void addMeasure( String name, String measureName, String calculation, boolean calculatePreAggregation, String aggregationType ) {
		StringBuffer xml = new StringBuffer();
		xml.append( "<measure id=\"" ).append( name );
		xml.append( "\" name=\"" ).append( measureName ).append( "\"> " );

		// This overload always writes a derived block, with calculatePreAggregation as the literal
		// true or false.
		xml.append( "<derived calculatePreAggregation=\"" );
		if( calculatePreAggregation )
			xml.append( "true" );
		else
			xml.append( "false" );
		xml.append( "\">" );
		if( calculation != null && calculation.length() > 0 ) {
			xml.append( "<calculation>" );
			xml.append( calculation );
			xml.append( "</calculation>" );
		}
		// Unlike the sourced overload, any non-empty aggregation type is written here, after the
		// calculation inside the derived block.
		if( aggregationType != null && aggregationType.length() > 0 ) {
			xml.append( "<aggregation aggregate=\"" );
			xml.append( aggregationType );
			xml.append( "\"></aggregation>" );
		}
		xml.append("</derived>");
		
		xml.append( "</measure>" );
		this.inputFields.add( xml );
		
	}
	public void addAttribute( String name, String attributeName ) {
		this.addAttribute( name, attributeName, null );
	}
	public void addAttribute( String name, String attributeName, String blankHandling ) {
		StringBuffer xml = new StringBuffer();
		xml.append( "<attribute name=\"" ).append( attributeName ).append( "\" id=\"" );
		xml.append( name ).append( "\">" );
		// A non-empty blankHandling becomes the merge attribute of a sourced child. Otherwise the
		// attribute element is left empty.
		if( blankHandling != null && blankHandling.length() > 0 ) {
			xml.append( "<sourced merge=\"" ).append( blankHandling ).append( "\"></sourced>" );
		}
		xml.append( "</attribute>" );
		this.inputFields.add( xml );
	}
	public void addAttribute( String name, String attributeName, String calculation, boolean calculatePreAggregation ) {
		StringBuffer xml = new StringBuffer();
		xml.append("<attribute id=\"");
		xml.append( name ).append( "\" name=\"" ).append( attributeName ).append( "\">");
		xml.append( "<derived calculatePreAggregation=\"" );
		if( calculatePreAggregation ) {
			xml.append("true");
		} else {
			xml.append( "false" );
		}
		xml.append( "\">" );
		// The calculation is always written here, while the derived measure overload skips an
		// empty one.
		xml.append( "<calculation>" ).append( calculation ).append( "</calculation>" );
		xml.append("</derived>");
		xml.append( "</attribute>" );
		this.inputFields.add( xml );
	}
	public StringBuffer getXML() {
		StringBuffer xml = new StringBuffer();
		xml.append( "<model" );
		// A null or empty duplicateAction leaves the model tag without that attribute.
		if( this.duplicateAction != null && this.duplicateAction.length() > 0 ) {
			xml.append(" duplicateAction=\"" ).append( this.duplicateAction ).append( "\"");
		}
		xml.append( "> " );
		for( int i = 0; i < this.inputFields.size(); i++ ) {
			xml.append( (StringBuffer)this.inputFields.get( i ));
		}
		xml.append("</model>");
		return xml;
	}
}
