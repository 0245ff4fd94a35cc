package com.norbevia.ep.planningnetworktransfer.filters;

/**
 * Restricts the rows of a table to those whose field equals one of the given values. The values
 * may be null, which the users of a filter read as "no rows".
 */
public class TableFilter {

	private String fieldName;
	private String fieldValues;

	public TableFilter() {
	}

	/**
	 * Neither argument is checked, and a null value list is kept as given.
	 */
	public TableFilter(String fieldName, String fieldValues) {
		this.fieldName = fieldName;
		this.fieldValues = fieldValues;
	}

	public String getFieldName() { return fieldName; }
	public String getFieldValues() { return fieldValues; }
}
