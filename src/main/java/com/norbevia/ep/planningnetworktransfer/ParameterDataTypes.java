/*
 * Holds three fixed-size lists of parameter data type names, grouped as codeToFix, dontFix and
 * userToFix.
 */
package com.norbevia.ep.planningnetworktransfer;

import java.util.Arrays;
import java.util.List;

public class ParameterDataTypes
{
	public static final List codeToFix = Arrays.asList
	(
		new String[]
		{
			"AdministrativeLinkList",
			"AnalystLibraryList",
			"MacroCombo",
			"PADObject"
		}
	);

	/**
	 * Membership is tested with String.equals, so names match only as spelled and cased here.
	 */
	public static final List dontFix = Arrays.asList
	(
		new String[] { 
			"ACEDataAccess",
			"AnalystBatchJob",
			"Boolean",
			"ContributioneListItemState",
			"eListItemState",
			"eListItemType",
			"ExtensionProgID",
			"Generic",
			"ISO8601DateTime",
			"Long",
			"MessageBoxIcon",
			"ModelObjectNameList",
			"String",
			"Group",
			"Option"
		}
	);

	public static final List userToFix = Arrays.asList
	(
		new String[]
		{
			"FolderPath",
			"ReadFilePath",
			"WriteFilePath"
		}
	);
}
