/*
 * Writes a factDeliveryFilter element with id and name attributes and a single modelFilter child
 * that holds the expression text.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

public class DmFactDeliveryFilter extends XMLTemplate {

	private String id;
	private String name;
	private String modelFilter;
	
	public DmFactDeliveryFilter (String id, String name) {
		this.id = id; 
		this.name = name;
	}
	
	/**
	 * The expression is appended as given between the modelFilter tags.
	 */
	public void setModelFilter (String expression) {
		this.modelFilter = expression;
	}

	public StringBuffer getXML() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("<factDeliveryFilter id=\"").append(this.id).append("\"");
		buff.append(" name=\"").append(this.name).append("\">");
		buff.append("<modelFilter>").append(this.modelFilter).append("</modelFilter>");
		buff.append("</factDeliveryFilter>");
		
		return buff;
	}
	
}
