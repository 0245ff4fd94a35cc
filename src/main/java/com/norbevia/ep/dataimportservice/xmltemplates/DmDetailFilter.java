package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmDetailFilter extends XMLTemplate {

	private List filterExpressions;
	private List filterUses;	
	
	/**
	 * Default Constructor
	 */
	public DmDetailFilter() {
		super();
		this.filterExpressions = new ArrayList();
		this.filterUses = new ArrayList();
	}
	
	/**
	 * Adds the filter expression and filter use to the lists of filter expressions
	 * and filter uses that belong to this detail filter
	 * @param filterExpr the filter expression string to be added
	 * @param filterUse the filter use string that corresponds to the filter expression
	 */
	public void addFilterExpression (String filterExpr, String filterUse) {
		// Both lists grow together so index i pairs an expression with its use.
		this.filterExpressions.add(filterExpr);
		this.filterUses.add(filterUse);
	}
	
	/**
	 * Gets the filter expressions for this detail filter
	 * @return the list of filter expressions
	 */
	public List getFilterExpressions() {
		return this.filterExpressions;
	}
	
	/**
	 * Generates an XML string representation for this <detailFilter> object.
	 * @return an StringBuffer containing the XML representation for this object
	 */
	public StringBuffer getXML() {
		
		// With no expressions this returns an empty buffer, not an empty element.
		StringBuffer buff = new StringBuffer();
		
		// Emits one detailFilter element per expression, using the use value stored at the same
		// index.
		for (int i=0; i < filterExpressions.size(); i++) {
			buff.append("<detailFilter use =\"").append((String)filterUses.get(i)).append("\">");
			buff.append("<filterExpression>");
			buff.append((String)filterExpressions.get(i)).append("</filterExpression>");
			buff.append("</detailFilter>");
		}
		
		return buff;
	}
	
}
