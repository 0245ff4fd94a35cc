package com.norbevia.ep.planningnetworkindex.entities;

/**
 * Helper class to hold on to the slash-separated path name of a PAD object
 */
public class PADURI {
	public String URI;
	
	public PADURI (String URI) {
		this.URI = URI;
	}
	
	public String toString() {
		return this.URI;
	}
	
	/**
	 * Last slash segment, e.g. "a/b/c" gives "c"; trailing slashes are dropped by split, so "a/b/"
	 * gives "b".
	 */
	public String objectName() {
		String [] parts = URI.split("/");
		return parts[parts.length-1];
	}
	
	public String [] getParts() {
		return URI.split("/");
	}

	public Object clone() {
		return new PADURI(this.URI);
	}
	

}
