/*
 * A typed list of Macro objects; the (uri, guid) overload builds the Macro and sends it through
 * the same base add.
 */
package com.norbevia.ep.planningnetworkindex.entities;

public class Macros extends FlatListOfPADObjects {

	private static final long serialVersionUID = -4107411475763562408L;

	public Macros() {
		super();
	}
	
	public void add(Macro macro) {
		super.add(macro);
	}
	
	public void add(PADURI uri, String guid) {
		add(new Macro(uri,guid));
	}
		
}
