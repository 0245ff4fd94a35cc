package com.norbevia.ep.dataimportservice.xmltemplates;

/**
 * Root of a Data Manager specification: a named wrapper around the one package that holds the
 * connections, hierarchies, fact build and template tables.
 */
public class DmSpecification extends XMLTemplate {
	private String name;
	private DmPackage dmPackage;

	/**
	 * The name is written as an attribute without escaping.
	 */
	public DmSpecification( String name ) {
		this.name = name;
	}

	public void setPackage( DmPackage dmPackage ) {
		this.dmPackage = dmPackage;
	}

	public StringBuffer getXML() {
		StringBuffer xml = new StringBuffer();
		xml.append( "<specification name=\"" ).append( this.name ).append( "\">" );
		// Without a package, the output is an empty specification element.
		if( this.dmPackage != null ) {
			xml.append( this.dmPackage.getXML() );
		}
		xml.append( "</specification>" );
		return xml;
	}
}
