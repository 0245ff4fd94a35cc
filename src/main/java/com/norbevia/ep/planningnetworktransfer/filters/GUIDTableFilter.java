package com.norbevia.ep.planningnetworktransfer.filters;

/**
 * Defines a simple filter where a specific field should be equal to any
 * of the space separated GUIDs listed in 'guids'
 * 
 *
 */
public class GUIDTableFilter extends TableFilter {
	
	private final String fieldName;
	private final String guids;

	/**
	 * Defines a simple filter where a specific field should be equal to any
	 * of the space separated GUIDs listed in 'guids'
	 */
	public GUIDTableFilter(String fieldName, String guids) {
		// The GUIDs stay as one space-separated string and are not split or checked here.
		this.fieldName = fieldName;
		this.guids = guids;
	}

	public String getFieldName() { return fieldName; }
	public String getGuids() { return guids; }
}
