package com.norbevia.ep.planningnetworkindex.entities.userinformation;

/**
 * A CAM namespace as read from the user information: an ID and a display name. Two namespaces
 * are equal when their IDs are; they sort by name for display.
 */
public class Namespace implements Comparable {

	private final String id;
	private final String name;

	public Namespace(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Sorts by name ignoring case, then by ID, so namespaces sharing a name keep a stable order. A
	 * non-Namespace argument throws ClassCastException.
	 */
	public int compareTo(Object other) {
		Namespace ns = (Namespace) other;
		int byName = name.compareToIgnoreCase(ns.name);
		return byName != 0 ? byName : id.compareTo(ns.id);
	}

	public boolean equals(Object other) {
		return other instanceof Namespace && id.equals(((Namespace) other).id);
	}

	public int hashCode() {
		return id.hashCode();
	}

	public String toString() {
		return name;
	}
}
