/*
 * An immutable pairing of a source PAD object with the target it maps to; the constructor accepts
 * nulls without checking.
 */
package com.norbevia.ep.planningnetworkindex.entities;

public class PADObjectMapping {
	
	private PADObject source = null;
	private PADObject target = null;
	
	public PADObjectMapping(PADObject source, PADObject target) {
		this.source = source;
		this.target = target;
	}
	
	public PADObject getSource() {
		return this.source;
	}
	
	public PADObject getTarget() {
		return this.target;
	}

}
