/*
 * An unordered set of users, groups or roles with size, iteration and array access.
 */
package com.norbevia.ep.planningnetworkindex.entities.userinformation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class UserGroupOrRoles {

	private Set ugrs = new HashSet();

	/**
	 * Being a HashSet, it ignores an entry that equals one already held.
	 */
	public void add(UserGroupOrRole ugr) {
		ugrs.add(ugr);
	}

	public int size() {
		return ugrs.size();
	}

	public Iterator iterator() {
		return ugrs.iterator();
	}
	
	public UserGroupOrRole[] toArray() {
		return (UserGroupOrRole[]) ugrs.toArray(new UserGroupOrRole[] {});
	}

}
