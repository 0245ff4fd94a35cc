/*
 * Holds a deployment done file's key/value pairs and decides whether that archive can be imported.
 * The stored Version value goes to an external helper, and checkIsImportable acts on the import
 * method it returns: 0 and 1 throw with the version in the message, 2 returns normally and any
 * other value throws.
 */
package com.norbevia.ep.planningnetworktransfer.summary;

import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.pnhelper.Helper;

import org.jawin.COMException;

/**
 * Represents the done.txt file that is created when the deployment is completed
 * 
 * <p>The file is simply a list of key:value pairs separated 
 * by carriage returns
 * 
 *
 */
public abstract class DoneFile extends KeyValuePairPersister {
	
    
    private static final long serialVersionUID = -1284423580602868290L;

    /**
     * Creates a DoneFile reader
     */
    public DoneFile() {
    	// Keys get ':' appended on serialize and stripped on hydrate.
    	super(":");
    }

    /**
     * Throws instead of returning null, so a missing Version key stops any importability check.
     */
    private String getVersion() {
		if (containsKey("Version"))
		    return (String) get("Version");
		else
		    throw new RuntimeException(
			    "Unable to import as the version of the deployment could "
			    + "not be determined");    	
    }
    
    public void checkIsImportable() {
    	int importMethod = getImportAction();
    	switch (importMethod) {
		case 0:
		    throw new RuntimeException(
			    "Unable to import deployment archives with version '"
			    + getVersion() + "'");
		case 1:
		    throw new RuntimeException(
			    "Migrations are not yet supported - the version of "
			    + "the deployment archive is '" + getVersion() + "'");
		case 2:
		    return;
		default:
		    throw new RuntimeException(
			    "Unexpected import method: " + String.valueOf(importMethod));
    	}
    }
    
	public int getImportAction() {
		try {
		    return new Helper().ImportMethodForPackage(getVersion());
		} catch (COMException exc) {
		    throw new InteroperabilityException(
			    "Unable to determine if archive is importable", exc);
		}
	}
}
