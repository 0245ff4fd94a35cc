/*
 * Parses tab-separated user text into namespaces, users indexed by ID and by name, and one set of
 * users for each namespace. All parsing happens in the constructor; after that the object is only
 * read.
 */
package com.norbevia.ep.planningnetworkindex.entities.userinformation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UserInformation {
	
	private Namespaces namespaces = new Namespaces();
	private Map userIDs = new HashMap();
	private Map userNames = new HashMap();
	private UserGroupOrRoles ugrs = new UserGroupOrRoles();
	private Map usersInNamespace = new HashMap();
	
	public UserInformation(String userInfoText) {
		hydrate(userInfoText);
	}

	/**
	 * The text is processed one line at a time after carriage returns are removed. Fields are
	 * userID, userName, namespaceID and namespaceName. A field that is absent defaults to
	 * "Unknown", so "u1<TAB>Alice" puts u1 in the namespace with ID "Unknown". Empty lines are
	 * skipped.
	 */
	private void hydrate(String userInfoText) {

		userInfoText = userInfoText.replaceAll("\r", "");
		String[] userInformationLines = userInfoText.split("\n");

		for (int i = 0; i < userInformationLines.length; i++) {
			
			if (!userInformationLines[i].equals("")) {
				
				// String.split drops trailing empty fields, so "u1<TAB><TAB><TAB>" yields a single
				// part and all defaults apply.
				String[] lineParts = userInformationLines[i].split("\t");

				String namespaceID;
				if (lineParts.length > 2) {
					namespaceID = lineParts[2];
				} else {
					namespaceID = "Unknown";
				}
				
				String namespaceName;
				if (lineParts.length > 3) {
					namespaceName = lineParts[3];
				} else {
					namespaceName = "Unknown";
				}
				
				Namespace namespace;
				// A namespace is created the first time its ID appears and takes its name from
				// that line; names on later lines for the same ID are ignored.
				if ( namespaces.contains(namespaceID)) {
					namespace = namespaces.getItemByID(namespaceID);
				} else {
					namespace = new Namespace(namespaceID,namespaceName);
					namespaces.add(namespace);
					// Each new namespace gets an empty user set at once, so the cast-and-add below
					// always finds one.
					usersInNamespace.put(namespace,new UserGroupOrRoles());
				}
				
				String userID = lineParts[0];
				
				// The first line for a user ID wins, and later duplicates, including their
				// namespace, are ignored.
				if (!userIDs.containsKey(userID)) {
		
					String userName;
					if (lineParts.length > 1) {
						userName = lineParts[1];
					} else {
						userName = "Unknown";
					}
					
					UserGroupOrRole ugr = new UserGroupOrRole(userID,userName,namespace);
					
					userIDs.put(userID, ugr);
					// A user whose name is already indexed replaces the earlier user in the name
					// index only.
					userNames.put(userName, ugr);
					
					ugrs.add(ugr);
					((UserGroupOrRoles)this.usersInNamespace.get(namespace)).add(ugr);
				}
			}
		}
	}
	
	public Namespaces getNamespaces() {
		return namespaces;
	}
	
	public Set getUserIDs() { 
		return Collections.unmodifiableSet(userIDs.keySet());		
	}
	
	public Set getUserNames() {
		return Collections.unmodifiableSet(userNames.keySet());		
	}
	
	/**
	 * Iterates over Map.Entry pairs from user ID to UserGroupOrRole, in HashMap order.
	 */
	public Iterator iterator() {
		return userIDs.entrySet().iterator();
	}
	
	/**
	 * Gives null for a namespace that was never seen during parsing.
	 */
	public UserGroupOrRoles usersInNamespace(Namespace namespace) {
		return (UserGroupOrRoles)this.usersInNamespace.get(namespace);
	}
	
}
