/*
 * Builds a pivot XML element that ties one data stream column to several data source items, each
 * with an optional context. addDataSourceItemref records items in order and keeps the context
 * lists index-aligned with them. getXML writes one source element per item.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmPivot extends XMLTemplate {
	private String dataStreamColumnRef;
	private List dataSourceItemRef = new ArrayList();
	/**
	 * Stays null until the first item that has a context table arrives. contextValues is created
	 * and padded alongside it.
	 */
	private List contextDataStreamColumnRefs;
	private List contextValues;
	
	public DmPivot( String dataStreamColumnRef ) {
		this.dataStreamColumnRef = dataStreamColumnRef;
	}
		
	/**
	 * Context lists are kept at the same index as dataSourceItemRef, with null entries for
	 * sources that have no contextTableName. Those sources are written without context.
	 */
	public StringBuffer getXML() {
		StringBuffer xml = new StringBuffer();
		xml.append( "<pivot dataStreamColumnRef=\"" );
		xml.append( this.dataStreamColumnRef ).append( "\">");
		for( int i = 0; i < this.dataSourceItemRef.size(); i++ ) {
			xml.append( "<source dataSourceItemRef=\"" );
			xml.append( (String)this.dataSourceItemRef.get( i )).append( "\">" );
			if( this.contextDataStreamColumnRefs != null && this.contextDataStreamColumnRefs.get( i ) != null ) {
				xml.append( "<context dataStreamColumnRef=\"" );
				xml.append( (String)this.contextDataStreamColumnRefs.get( i )).append( "\">" );
				xml.append( (String)this.contextValues.get( i )).append( "</context>" );
			}
			xml.append( "</source>" );
		}
		xml.append("</pivot>");
		return xml;
	}
	/**
	 * Replaces only the item list. The context lists are left as they are and are still read by
	 * index.
	 */
	public void setDataSourceItemRef( List dataSourceItemRef ) {
		this.dataSourceItemRef = dataSourceItemRef;
	}
	public void addDataSourceItemref( String dataSourceItemRef ) {
		this.addDataSourceItemref( dataSourceItemRef, null, null );
	}
	public void addDataSourceItemref( String dataSourceItemRef, String contextTableName, String contextColumnName ) {
		this.dataSourceItemRef.add( dataSourceItemRef );
		// The table name becomes the context's dataStreamColumnRef attribute, and the column name
		// becomes the context text.
		if( contextTableName != null ) {
			if( this.contextDataStreamColumnRefs == null ) {
				this.contextDataStreamColumnRefs = new ArrayList();
				this.contextValues = new ArrayList();
			}
			// Pads with nulls up to the new item's index. For example, with two items and no
			// contexts, adding a third item with a context creates the lists, pads them to size 2,
			// and then stores the context at index 2.
			while( this.contextDataStreamColumnRefs.size() < this.dataSourceItemRef.size() - 1 ) {
				this.contextDataStreamColumnRefs.add( null );
				this.contextValues.add( null );
			}
			this.contextDataStreamColumnRefs.add( contextTableName );
			this.contextValues.add( contextColumnName );
		} else if( this.contextDataStreamColumnRefs != null ) {
			this.contextDataStreamColumnRefs.add( null );
			this.contextValues.add( null );
		}
	}
	public void setDataStreamColumnRef( String dataStreamColumnRef ) {
		this.dataStreamColumnRef = dataStreamColumnRef;
	}
}
