package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.planningnetworkindex.exceptions.InvalidPADObjectException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds a list of PADObject.  Has capabilities to detect add of same GUID twice.
 *
 */
public abstract class PADObjects {
	
	/**
	 * The list keeps insertion order for index access, and the map gives lookup by guid. add keeps
	 * the two in step.
	 */
	List <PADObject> padObjects = new ArrayList<PADObject>();
	Map<String,PADObject> padObjectsByGUID = new HashMap<String,PADObject>();
	
	public Iterator iterator() {
		return padObjects.iterator();
	}
	
	/**
	 * The check runs before anything is stored, so a rejected duplicate leaves both collections
	 * unchanged.
	 */
	protected void add(PADObject padObject) {
		checkObjectIsAcceptable(padObject);
		addAcceptableObject(padObject);
	}
	
	/**
	 * Package-private hooks that subclasses can override to add acceptance rules or to change how
	 * objects are stored.
	 */
	void checkObjectIsAcceptable(PADObject padObject) {
        checkGUIDUnique(padObject.getGuid());		
	}
	
	void addAcceptableObject(PADObject padObject) {
        padObjectsByGUID.put(padObject.getGuid(),padObject);
        padObjects.add(padObject);		
	}
	
    private void checkGUIDUnique(String guid) {
        if (padObjectsByGUID.containsKey(guid)) {
        	throw new InvalidPADObjectException("The PAD object id "+ guid + " is already in use by another object in this list");
        }
    }

	public int size() {
		return padObjects.size();
	}
	
	/**
	 * Follows list order and throws IndexOutOfBoundsException outside 0 to size()-1.
	 */
	public PADObject get (int index) {
		return padObjects.get(index);
	}	
	
	/**
	 * Gives null for an unknown guid.
	 */
	public PADObject get(String guid) {
		return padObjectsByGUID.get(guid);
	}
	
}
