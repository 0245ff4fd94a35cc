package com.norbevia.ep.planningnetworktransfer.summary;

import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;

import org.jawin.COMException;

/**
 * Reads the done.txt file in the deployment archive
 * 
 *
 */
public class DoneFileReader extends PersistedDoneFile {
	
	private static final long serialVersionUID = 8648253389014870467L;
	
	/**
	 * Reads data from previously exported deployment archive
	 * @param deploymentArchiveFolderPath The path to the deployment archive
	 */
	public DoneFileReader(String deploymentArchiveFolderPath) {
	    read(deploymentArchiveFolderPath);
	}

	private void read(String deploymentArchiveFolderPath) {
	    // Checked before any COM call, so a missing path fails at once with an argument error.
	    if (deploymentArchiveFolderPath == null)
		throw new IllegalArgumentException(
			"The 'deploymentArchiveFolderPath' must be speciifed");
	
	    String doneString;
	    try {
		String fullyQualifiedPath = 
			fileHelper.BuildPath(
				deploymentArchiveFolderPath, DONE_MARKER_FILE_NAME);		
		// The encoding is checked first because unicode and plain files need different read calls.
		if (fileHelper.IsFileUnicode(fullyQualifiedPath)) {
		    // -1 reads the whole file
		    doneString = 
			    fileHelper.ReadUnicodeFile(
				    fullyQualifiedPath, -1);
		} else {
		    doneString = 
			    fileHelper.ReadFileWithoutTruncation(fullyQualifiedPath);
		}
	    } catch (COMException e) {
		throw new InteroperabilityException(e);
	    }
	
	    // A file without tab-separated lines makes hydrate fail with an index error.
	    hydrate(doneString);
	}
	
}
