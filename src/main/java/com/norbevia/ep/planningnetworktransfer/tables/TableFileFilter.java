/*
 * Accepts any file whose name ends in the table-file extension, ignoring the name's letter case.
 */
package com.norbevia.ep.planningnetworktransfer.tables;

import com.norbevia.ep.planningnetworktransfer.settings.CommonSettings;

import java.io.File;
import java.io.FilenameFilter;

public class TableFileFilter implements FilenameFilter {

	public boolean accept(File dir, String name) {
	    return name.toLowerCase().endsWith(CommonSettings.tableFileExtension);
	}

}
