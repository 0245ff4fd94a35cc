/*
 * Integer constants numbering the import wizard's pages from 0 to 7 in order, from the welcome
 * page through status and warnings and errors.
 */
package com.norbevia.ep.dtp.importing;

public class ImportWizardSteps
{
	public static final int WelcomePage = 0;

	public static final int ImportFileLocationStep = 1;
	
	public static final int ImportObjectSelection = 2;

	public static final int NameSpaceMappingStep = 3;
	
	public static final int UserGroupRoleMappingStep = 4;
	
	public static final int DataStoreMappingStep = 5;
	
	public static final int StatusPage = 6;

	public static final int WarningsAndErrors = 7;
	
}
