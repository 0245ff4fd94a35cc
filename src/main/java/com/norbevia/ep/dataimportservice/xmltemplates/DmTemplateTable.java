/*
 * Builds a templateTable XML element that declares template columns and maps each one to a
 * physical table column. addColumns collects id-name pairs in order. getXML first writes the ids
 * as template columns, then the table name and one tableColumn per pair.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmTemplateTable extends XMLTemplate {
	private List templateColumnIds = new ArrayList();
	private List templateColumnNames = new ArrayList();
	private String tableId;
	private String tableName;
	private String dbName;
	private int connectionType;
	
	public DmTemplateTable( String tableId, String tableName, int connectionType, String dbName ) {
		this.tableId = tableId;
		this.tableName = tableName;
		this.connectionType = connectionType;
		this.dbName = dbName;
	}
	
	public void addColumns( String columnId, String columnName ) {
		this.templateColumnIds.add( columnId );
		this.templateColumnNames.add( columnName );
	}
	
	public StringBuffer getXML() {
		StringBuffer xml = new StringBuffer();
		xml.append( "<templateTable id=\"" );
		xml.append( this.tableId ).append("\">");
		for( int i = 0; i < this.templateColumnIds.size(); i++ ) {
			xml.append( "<templateColumn id=\"" );
			xml.append( (String)this.templateColumnIds.get( i )).append( "\"/>" );
		}
		xml.append( "<table><tableName>" );
		// Connection type 2 needs the database name prepended to the table name.
		if( connectionType == 2 )
			xml.append( this.dbName + "." );
			
		// For example, dbName "sales" and tableName "orders" give sales.orders under type 2, and
		// orders under any other type.
		xml.append( this.tableName );
		xml.append("</tableName>");
		// The loop runs over the names but reads the id at the same index. addColumns keeps both
		// lists the same length.
		for( int i = 0; i < this.templateColumnNames.size(); i++ ) {
			xml.append( "<tableColumn templateColumnRef=\"" );
			xml.append( (String)this.templateColumnIds.get( i )).append( "\">" );
			xml.append( (String)this.templateColumnNames.get( i )).append( "</tableColumn>" );
		}
		xml.append("</table></templateTable>");
		return xml;
	}
	
}
