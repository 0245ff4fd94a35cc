/*
 * A namespace registry indexed by ID and by name, plus a set used for iteration. add is protected,
 * so entries come from this package or from subclasses.
 */
package com.norbevia.ep.planningnetworkindex.entities.userinformation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Namespaces {

	private Map namespaceIDs = new HashMap();
	private Map namespaceNames = new HashMap();
	private Set namespaces = new HashSet();

	/**
	 * A duplicate ID is refused with false, and nothing changes. Names are not checked, so a later
	 * namespace with an existing name replaces it in the name index while the earlier one stays
	 * under its ID.
	 */
	protected boolean add(Namespace namespace) {
		if (this.namespaceIDs.containsKey(namespace.getId())) {
			return false;
		} else {
			namespaceIDs.put(namespace.getId(), namespace);
			namespaceNames.put(namespace.getName(), namespace);
			namespaces.add(namespace);
			return true;
		}
	}

	public Namespace getItemByID(String id) {
		return (Namespace) namespaceIDs.get(id);
	}

	public Namespace getItemByName(String name) {
		return (Namespace) namespaceNames.get(name);
	}

	public boolean contains(String id) {
		return namespaceIDs.containsKey(id);
	}

	/**
	 * These are live key views of the internal maps.
	 */
	public Set getNames() {
		return namespaceNames.keySet();
	}

	public Set getIDs() {
		return namespaceIDs.keySet();
	}

	public Iterator iterator() {
		return namespaces.iterator();
	}
	
	/**
	 * The array order follows the HashSet and is not specified.
	 */
	public Namespace[] toArray() {
		return (Namespace[]) namespaces.toArray(new Namespace[] {});
	}

}
