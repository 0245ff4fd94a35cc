package com.norbevia.ep.planningnetworktransfer.summary;

import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;

import org.jawin.COMException;

/**
 * Writes the done.txt file to the deployment archive
 * 
 *
 */
public class DoneFileWriter extends PersistedDoneFile {
	
	private static final long serialVersionUID = -6303223716544972277L;

	/**
	 * Writes the file to the prescribed location
	 * @param deploymentArchiveFolderPath The path to the folder where the file
	 * should be written
	 */
	public void write(String deploymentArchiveFolderPath) {
	    if (deploymentArchiveFolderPath == null)
		throw new IllegalArgumentException(
			"The 'deploymentArchiveFolderPath' must be speciifed");
	
	    try {
		// Always written as unicode, which the reader's IsFileUnicode branch handles.
		fileHelper.DumpToUnicodeFile(serialize(), 
					     deploymentArchiveFolderPath, 
					     DONE_MARKER_FILE_NAME);
	    } catch (COMException e) {
		throw new InteroperabilityException(e);
	    }
	
    }
}
