package com.norbevia.ep.dataimportservice.xmltemplates;

/**
 * Abstract class XMLTemplate - base for objects that render themselves as XML
 */
public abstract class XMLTemplate
{
	/**
	 * Returns the element as a buffer so a parent can append it directly into its own output.
	 */
	public abstract StringBuffer getXML();
}
