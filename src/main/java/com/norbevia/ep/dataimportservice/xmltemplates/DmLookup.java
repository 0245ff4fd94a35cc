/*
 * Builds a lookup XML element that contains an embedded data stream, two attributes and one
 * identification key. The constructor sets the id, and the setters fill in the data stream, both
 * attributes and the key id. getXML calls the data stream's getXML directly, so setDataStream must
 * be called before it.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

public class DmLookup extends XMLTemplate {
	private String attribute1Id;
	private String attribute1Name;
	private String attribute2Id;
	private String attribute2Name;
	private String attributeKeyId;
	private String lookupId;
	private DmDataStream dataStream;
	
	public DmLookup( String lookupId ) {
		this.lookupId = lookupId;
	}
	
	
	public void setDataStream( DmDataStream dataStream ) {
		this.dataStream = dataStream;
	}
	
	public StringBuffer getXML() {
		StringBuffer xml = new StringBuffer();
		xml.append( "<lookup id=\"" );
		xml.append( this.lookupId ).append( "\">" );
		// The data stream's XML is nested inside the lookup element, ahead of the attribute set.
		xml.append( this.dataStream.getXML() );
		xml.append("<attributeSet>");
		xml.append( "<attribute id=\"").append( this.attribute1Id ).append( "\" name=\"" );
		xml.append( this.attribute1Name).append( "\"/>" );
		xml.append( "<attribute id=\"").append( this.attribute2Id ).append( "\" name=\"" );
		xml.append( this.attribute2Name).append( "\"/>" );
		xml.append( "<attributeKey id=\"" ).append( this.attributeKeyId );
		xml.append("\" isIdentification=\"true\">");
		// The business key uses only attribute 1. Attribute 2 is declared in the set but takes no
		// part in the key.
		xml.append("<businessKeyPart attributeRef=\"").append( this.attribute1Id ).append( "\"/>");
		xml.append("</attributeKey></attributeSet></lookup>");
		return xml;
	}
	
	public void setAttribute1( String attribute1Id, String attribute1Name ) {
		this.attribute1Id = attribute1Id;
		this.attribute1Name = attribute1Name;
	}
	
	public void setAttribute2( String attribute2Id, String attribute2Name ) {
		this.attribute2Id = attribute2Id;
		this.attribute2Name = attribute2Name;
	}
	
	public void setAttributeKeyId( String attributeKeyId ) {
		this.attributeKeyId = attributeKeyId;
	}
}
