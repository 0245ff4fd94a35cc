package com.norbevia.ep.planningnetworktransfer.tables;

import com.norbevia.ep.sqlddlobjects.SQLDDLTable;

import java.util.HashMap;
import java.util.Map;

public class ForeignKeys {
	
	/**
	 * Each table maps to just one key, so adding a second key with the same table replaces the
	 * first.
	 */
	private Map foreignKeysByParentTable = new HashMap();
	private Map foreignKeysByChildTable = new HashMap();

	public ForeignKeys() {	}

	/**
	 * Always returns the join where the specified table is the child.
	 *  
	 * @param childTable
	 * @return Returns the join where the specified table is the child.
	 */
	public ForeignKey getJoinToParent(SQLDDLTable childTable) {
		// Returns null when the table is not a child in any key.
		return (ForeignKey)foreignKeysByChildTable.get(childTable);
	}

	/**
	 * Returns the join where the specified table is the parent.
	 * 
	 * @param parentTable
	 * @return Returns the join between the two tables.
	 */
	public ForeignKey getJoinToChild(SQLDDLTable parentTable) {
		return (ForeignKey)foreignKeysByParentTable.get(parentTable);
	}

	/**
	 * Returns boolean value indicating if table is being referenced in
	 * a join as a child.
	 * 
	 * @param childTable
	 * @return
	 */
	public boolean isChildInJoin(SQLDDLTable childTable) {
		return foreignKeysByChildTable.containsKey(childTable);
	}
	
	/**
	 * Returns boolean value indicating if table is being referenced in
	 * a join as a parent.
	 * 
	 * @param parentTable
	 * @return
	 */
	public boolean isParentInJoin(SQLDDLTable parentTable) {
		return foreignKeysByParentTable.containsKey(parentTable);
	}

	/**
	 * Adds a Foreign Key, joining the tables.
	 * 
	 * @param foreignKey
	 */
	public void add(ForeignKey foreignKey) {
		// Both maps hold the same instance, so setValues on it is seen through either lookup.
		foreignKeysByParentTable.put(foreignKey.getParentTable(), foreignKey);
		foreignKeysByChildTable.put(foreignKey.getChildTable(), foreignKey);
	}
}
