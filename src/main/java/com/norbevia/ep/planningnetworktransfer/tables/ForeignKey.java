/*
 * Holds one join from a parent table column to a child table column, with a separately set values
 * string.
 */
package com.norbevia.ep.planningnetworktransfer.tables;

import com.norbevia.ep.sqlddlobjects.SQLDDLColumn;
import com.norbevia.ep.sqlddlobjects.SQLDDLTable;

public class ForeignKey {

	private SQLDDLTable parentTable;
	private SQLDDLColumn parentColumn;
	private SQLDDLTable childTable;
	private SQLDDLColumn childColumn;
	/**
	 * Unset until setValues is called, so getValues returns null on a new key.
	 */
	private String values;

	/**
	 * The four join endpoints are fixed here; only values can change afterwards.
	 */
	public ForeignKey(SQLDDLTable parentTable, SQLDDLColumn parentColumn, SQLDDLTable childTable, SQLDDLColumn childColumn) {
		this.parentTable = parentTable;
		this.parentColumn = parentColumn;
		this.childTable = childTable;
		this.childColumn = childColumn;
	}
	
	public SQLDDLColumn getChildColumn() { return childColumn; }
	public SQLDDLTable getChildTable() { return childTable; }
	public SQLDDLColumn getParentColumn() { return parentColumn; }
	public SQLDDLTable getParentTable() { return parentTable; }
	public String getValues() { return values; }
	public void setValues(String SQLFilterString) { this.values = SQLFilterString; } 
	
}
