package com.norbevia.ep.planningnetworkindex.entities.userinformation;

/**
 * A CAM user, group or role: its ID, its name and the namespace it belongs to. Two are equal when
 * their IDs are.
 */
public class UserGroupOrRole {

	private final String id;
	private final String name;
	private final Namespace namespace;

	public UserGroupOrRole(String id, String name, Namespace namespace) {
		this.id = id;
		this.name = name;
		this.namespace = namespace;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Namespace getNamespace() {
		return namespace;
	}

	/**
	 * Only the ID decides equality and the hash, so one ID under another name or namespace is a
	 * single set entry.
	 */
	public boolean equals(Object other) {
		return other instanceof UserGroupOrRole && id.equals(((UserGroupOrRole) other).id);
	}

	public int hashCode() {
		return id.hashCode();
	}
}
