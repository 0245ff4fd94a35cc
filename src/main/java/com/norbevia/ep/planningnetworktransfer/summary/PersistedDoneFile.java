package com.norbevia.ep.planningnetworktransfer.summary;

import com.norbevia.ep.filehelper.Helper;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;

import org.jawin.COMException;

/**
 * Represents the done.txt file that is created when the deployment is completed
 * 
 *
 */
abstract class PersistedDoneFile extends DoneFile {

	private static final long serialVersionUID = 1739140614979797094L;
	final Helper fileHelper;

	final static String DONE_MARKER_FILE_NAME = "done.txt";
    
    /**
     * Creates a DoneFile reader
     */
    public PersistedDoneFile() {
		try {
		    // Failure to create the COM file helper stops construction, so no instance exists
		    // without fileHelper.
		    fileHelper = new Helper();
		} catch (COMException exc) {
		    throw new InteroperabilityException(exc);
		}
    }

}
