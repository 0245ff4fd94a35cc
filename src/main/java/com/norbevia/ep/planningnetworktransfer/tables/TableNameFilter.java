/*
 * Runs the extension check first, then reads each table file's name through TableUtils and keeps
 * or drops it by list membership and the mode flag. Names can be supplied up front or added later
 * through add.
 */
package com.norbevia.ep.planningnetworktransfer.tables;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Filters table files by whether their table name is in the list of names,
 * either including or excluding the listed tables
 *
 */
public class TableNameFilter extends TableFileFilter {
	
	private final boolean inclusionFilter;
	private final List tableNames;

	public TableNameFilter(List tableNames, boolean inclusionFilter) {
		this.tableNames = tableNames;
		this.inclusionFilter = inclusionFilter;
	}

	public TableNameFilter(boolean inclusionFilter) {
		tableNames = new ArrayList();
		this.inclusionFilter = inclusionFilter;		
	}

	public void add(String tableName) {
		tableNames.add(tableName);
	}

	public boolean accept(File dir, String name) {
		if (super.accept(dir, name)) {
			File tableFile = new File(dir, name);
			String tableName = TableUtils.getTableName(tableFile);
			// Example: in exclusion mode with list [A], table A gives true == false and is
			// rejected, while table B gives false == false and is accepted.
			return (tableNames.contains(tableName) == inclusionFilter);
		} else {
			return false;
		}
	}
	
	public static TableNameFilter tableNameExclusionFilter() {
		return new TableNameFilter(false);
	}	
	
	public static TableNameFilter tableNameInclusionFilter() {
		return new TableNameFilter(true);
	}
}
