/*
 * Integer codes, 1 to 4, for the four wizard actions.
 */
package com.norbevia.ep.dtp.constants;

public class OperationTypes {

	// wizard actions
	public final static int ExportWithData = 1;
	public final static int ExportStructureOnly = 2;
	public final static int ImportToProduction = 3;
	public final static int ViewExistingRequest = 4;
	
}
