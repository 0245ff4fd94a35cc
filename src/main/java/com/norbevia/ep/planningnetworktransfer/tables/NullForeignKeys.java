/*
 * Variant of ForeignKeys that holds no joins: add does nothing, both membership tests return false
 * and both join getters throw.
 */
package com.norbevia.ep.planningnetworktransfer.tables;

import com.norbevia.ep.sqlddlobjects.SQLDDLTable;

public class NullForeignKeys extends ForeignKeys {
	
	@Override
	public void add(ForeignKey foreignKey) {
	}

	@Override
	public ForeignKey getJoinToParent(SQLDDLTable childTable) {
		// Check isChildInJoin, which is false here, before calling this.
		throw new RuntimeException("No foreign keys defined");
	}

	@Override
	public ForeignKey getJoinToChild(SQLDDLTable parentTable) {
		throw new RuntimeException("No foreign keys defined");
	}

	@Override
	public boolean isChildInJoin(SQLDDLTable childTable) {
		return false;
	}

	@Override
	public boolean isParentInJoin(SQLDDLTable parentTable) {
		return false;
	}
}
