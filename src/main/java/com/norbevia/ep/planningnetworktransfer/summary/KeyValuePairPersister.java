/*
 * Map that writes each entry as key, suffix, tab and value ending in CRLF, and rebuilds entries
 * from such text.
 */
package com.norbevia.ep.planningnetworktransfer.summary;

import java.util.HashMap;
import java.util.Set;

public abstract class KeyValuePairPersister extends HashMap {

	private static final long serialVersionUID = 1282663445175959284L;
	String keyNameSuffix = "";
	
	public KeyValuePairPersister(String keyNameSuffix) {
		this.keyNameSuffix = keyNameSuffix;
	}
	
	public String serialize() {
	    StringBuffer doneString = new StringBuffer();
	    Set keys = keySet();
	    for (String key : (Set<String>)keys) {
		doneString.append(key+keyNameSuffix+"\t"+get(key)+"\r\n");
	    }
	    return doneString.toString();
	}

	public void hydrate(String doneString) {
	    // Example: Version:, tab, 5 and CRLF loses its LF, splits on CR into one line and stores
	    // Version mapped to 5.
	    doneString = doneString.replaceAll("\n", "");
	    String[] lines = doneString.split("\r");
	    for (int i = 0; i < lines.length; i++) {
		String[] keyValue = lines[i].trim().split("\t");
		put(keyValueNameToKey(keyValue[0]), keyValue[1]);
	    }
	}
	
	private String keyValueNameToKey(String keyName) {
	    // The suffix is used as a regex and removed wherever it occurs.
	    return keyName.replaceAll(keyNameSuffix, "");
	}

}
