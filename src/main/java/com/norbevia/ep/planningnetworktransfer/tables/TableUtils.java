/*
 * Loads SQL DDL table definitions from files under the installation's Resources folder and exports
 * them to a folder through COM wrappers (SQLDDLPersist, DDLHelper). exportTablesToFolder orders
 * tables so that each join parent comes before its child. After each parent is exported, the GUIDs
 * from its standing data are stored on the ForeignKey, and the child's automatic filter is built
 * from those values later in the same loop. That shared ForeignKeys object is the state tying the
 * steps together, so a child's values exist only once its parent has run. Other helpers find
 * tables and columns by name, build filters for common data, and collect CAMID values.
 */
package com.norbevia.ep.planningnetworktransfer.tables;

import com.norbevia.ep.connectiondocument.Document;
import com.norbevia.ep.epbranding.FolderBranding;
import com.norbevia.ep.guidhelper.Generator;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLink;
import com.norbevia.ep.planningnetworkindex.entities.Macro;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.requests.RequestWithEntities;
import com.norbevia.ep.planningnetworktransfer.Main;
import com.norbevia.ep.planningnetworktransfer.exceptions.SettingsException;
import com.norbevia.ep.planningnetworktransfer.filters.TableFilter;
import com.norbevia.ep.pnhelper.DDLHelper;
import com.norbevia.ep.sqlddlobjects.SQLDDLColumn;
import com.norbevia.ep.sqlddlobjects.SQLDDLColumns;
import com.norbevia.ep.sqlddlobjects.SQLDDLTable;
import com.norbevia.ep.sqlddlpersist.SQLDDLPersist;
import com.norbevia.ep.tablenamehelper.TableNameHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jawin.COMException;
import org.jawin.DispatchPtr;
import org.jawin.IEnumVariant;

public class TableUtils {

	public static List getTablesFromFolders(String folder_names[]) {
		// Each folder name is taken relative to Resources, and each one is searched recursively.
		File folder = getResourcesFolder();
		List tables = new ArrayList();
		for (int i = 0; i < folder_names.length; i++) {
			tables.addAll(hydrateTablesFromFolder(new File(folder, folder_names[i]),new TableFileFilter()));
		}
		return tables;
	}
	
	private static File getResourcesFolder() {
		String location;
		try {
			// COM failures here are wrapped, and missing folders raise SettingsException, so
			// callers never get a path that does not exist.
			location = new FolderBranding().getbinLocation();
		} catch (COMException e) {
			throw new InteroperabilityException("Unable to query installation information",e);
		}
		File file = new File(location);
		if (file.exists() == false) {
			throw new SettingsException("Unable to find installation folder '" + location + "'");
		}
		file = new File(file,"Resources");
		if (file.exists() == false) {
			throw new SettingsException("Unable to find resources folder '" + file.getAbsolutePath() + "'");
		}
		return file;
	}

	/**
	 * Returns the first table whose getName matches exactly, or null when none match. The name
	 * lookups for single columns below throw instead.
	 */
	public static SQLDDLTable getTableByName(List tables, String table_name) throws COMException {
		for (int i = 0; i < tables.size(); i++) {
			SQLDDLTable table = (SQLDDLTable) tables.get(i);
			if (table.getName().equals(table_name)) {
				return table;
			}
		}
		return null;
	}

	public static SQLDDLColumn getColumnByName(SQLDDLColumns columns, String column_name) throws COMException {
		return getColumnByName(getColumnsAsArray(columns), column_name);
	}
	
	/**
	 * Each element is a raw DispatchPtr from getColumnsAsArray and is wrapped as an SQLDDLColumn
	 * before comparing its name.
	 */
	public static SQLDDLColumn getColumnByName(Object columns[], String column_name) throws COMException {
		for (int i = 0; i < columns.length; i++) {
			SQLDDLColumn column = new SQLDDLColumn((DispatchPtr) columns[i]);
			if (column.getName().equals(column_name)) {
				return column;
			}
		}
		throw new RuntimeException("Unable to find column '" + column_name + "'");
	}
	
	public static int getColumnIndexByName(SQLDDLColumns columns, String column_name) throws COMException {
		return getColumnIndexByName(getColumnsAsArray(columns), column_name);
	}
	
	/**
	 * The returned position is the column's place in enumeration order. DDLHelper's standing-data
	 * calls take this kind of index.
	 */
	public static int getColumnIndexByName(Object columns[], String column_name) throws COMException {
		for (int i = 0; i < columns.length; i++) {
			SQLDDLColumn column = new SQLDDLColumn((DispatchPtr) columns[i]);
			if (column.getName().equals(column_name)) {
				return i;
			}
		}
		throw new RuntimeException("Unable to find column '" + column_name + "'");
	}

	/**
	 * Runs a depth-first walk so parents are placed before children. For example, [steps, macros],
	 * where macros is the parent of steps, becomes [macros, steps]. A join parent is added even if
	 * it is not in the input list.
	 */
	public static List orderTableListBasedOnForeignKeys(List tables, ForeignKeys foreign_keys) {
		ArrayList ordered_tables = new ArrayList();
		for (int i = 0; i < tables.size(); i++) {
			SQLDDLTable table = (SQLDDLTable) tables.get(i);
			addTableToOrderedList(table,tables,foreign_keys,ordered_tables);
		}
		return ordered_tables;
	}
	
	/**
	 * Runs only for a table that is the parent in a join and has standing data. Otherwise nothing
	 * is recorded and the child's automatic filter gets whatever values the ForeignKey already
	 * holds.
	 */
	private static void recordForeignKeyValues(ForeignKeys foreign_keys, SQLDDLTable table) throws COMException {
		if (foreign_keys.isParentInJoin(table)) {
			ForeignKey foreign_key = foreign_keys.getJoinToChild(table);
			String column_name = foreign_key.getParentColumn().getDatabaseObjectName();
			if (table.getStandingDataPresent()) {
				Object column_array[] = getColumnsAsArray(table.getStandingDataColumns());
				for (int i = 0; i < column_array.length; i++) {
					// The parent column is matched by database object name among the standing-data
					// columns. The match's index selects which column of standing data DDLHelper
					// reads the GUIDs from.
					if (new SQLDDLColumn((DispatchPtr) column_array[i]).getDatabaseObjectName().equals(column_name)) {
						foreign_key.setValues(new DDLHelper().GetGUIDsFromColumnOfStandingData(table,i));
						return;
					}
				}
				throw new RuntimeException("Unable to find column '" + column_name + "' to record values in table '" + table.getDatabaseObjectName() + "'");
			}
		}
	}

	public static Object[] getColumnsAsArray(SQLDDLColumns columns) throws COMException {
		// The array is sized from getCount and filled by a single Next call on the COM enumerator.
		IEnumVariant e = columns.getNewEnum();
		Object column_array[] = new Object[columns.getCount()];
		e.Next(column_array.length,column_array);
		return column_array;
	}
	
	public static List hydrateTablesFromFolder(File direcory, TableFileFilter filter) {
		// listFiles returns null when the path is not a readable directory, so the result is then
		// an empty list rather than an error.
		File files[] = direcory.listFiles(filter);
		List tables = new ArrayList();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				tables.add(hydrateTableFromFile(files[i].getAbsolutePath()));
			}
			// Subdirectories come from an unfiltered listing, so recursion reaches every nested
			// folder whatever the filter accepts. Tables from a folder's own files come before
			// those of its subfolders.
			String subdirs[] = direcory.list();
			for (int i = 0; i < subdirs.length; i++) {
				File subdir = new File(direcory,subdirs[i]);
				if (subdir.isDirectory()) {
					tables.addAll(hydrateTablesFromFolder(subdir,filter));
				}
			}
		}
		return tables;
	}
	
	static String getTableName(File file) {
		try {
			// Any failure, COM or otherwise, is rethrown with the file path so the bad file can be
			// found.
			return new SQLDDLPersist().TableNameFromFile(file.getAbsolutePath());
		}
		catch (Exception e) {
			throw new RuntimeException("Unable to determine table name in '" + file.getAbsolutePath() + "'",e);
		}
	}
	
	/**
	 * Walks folders in the same order as hydrateTablesFromFolder but returns absolute paths
	 * instead of hydrated tables.
	 */
	public static List getTableFilePaths(File direcory, TableFileFilter filter) {
		ArrayList paths = new ArrayList();
		File files[] = direcory.listFiles(filter);
		for (int i = 0; i < files.length; i++) {
			paths.add(files[i].getAbsolutePath());
		}
		String subdirs[] = direcory.list();
		for (int i = 0; i < subdirs.length; i++) {
			File subdir = new File(direcory,subdirs[i]);
			if (subdir.isDirectory()) {
				paths.addAll(getTableFilePaths(subdir,filter));
			}
		}
		return paths;
	}

	public static List hydrateLimitedApplicationTables() {
		File folder = getResourcesFolder();
		folder = new File(folder,"RuntimeTablesDDL");
		
		// A "limited_table_names" property replaces the default set. It is split on commas without
		// trimming, so "a, b" yields "a" and " b".
		String best_practice_table_name = Main.propertyValue("limited_table_names");
		String table_names[];
		
		if (best_practice_table_name == null) {
			try {
				TableNameHelper table_name_helper = new TableNameHelper();
				table_names = new String[] { table_name_helper.getAdminOption(),
												   table_name_helper.getApplicationState(),
												   table_name_helper.getLanguage(),
												   table_name_helper.getReferencedCAMObject(),
												   table_name_helper.getExtension(),
												   table_name_helper.getExtType() };
			} catch (COMException e) {
				throw new InteroperabilityException(e);
			}
		}
		else {
			table_names = best_practice_table_name.split(",");
		}

		// TableNameFilter is passed where a TableFileFilter is expected. Only files whose table
		// names were added below get hydrated from RuntimeTablesDDL and its subfolders.
		TableNameFilter filter = TableNameFilter.tableNameInclusionFilter();

		for (int i = 0; i < table_names.length; i++) {
			filter.add(table_names[i]);
		}

		return hydrateTablesFromFolder(folder,filter);
	}

	public static SQLDDLTable hydrateTableFromFile(String path) {
		try {
			return new SQLDDLPersist().HydrateTableFromFile(path,null,true);
		} catch (COMException e) {
			throw new InteroperabilityException(e);
		}
	}
	
	/**
	 * An explicit filter comes from the map, which is keyed by the table object itself. A child in
	 * a join instead gets an automatic filter on its child column, using the values recorded from
	 * its parent.
	 */
	private static TableFilter getTableSpecificFilter(ForeignKeys foreign_keys, Map table_filters, String filter_name, SQLDDLTable table) throws COMException {
		TableFilter filter;

		if (table_filters.containsKey(table)) {
			filter = (TableFilter) table_filters.get(table);
		}
		else {
			filter = null;
		}
		
		if (foreign_keys.isChildInJoin(table)) {
			if (filter != null) {
				// A table may have either an explicit filter or an automatic one, never both. The
				// conflict is reported rather than one filter silently winning.
				throw new RuntimeException("Trying to apply an automatic filter to '" + filter_name + "', but it already has one");
			}
			
			ForeignKey foreign_key = foreign_keys.getJoinToParent(table);
			
			if (!foreign_key.getChildColumn().getDataType().equals("epGUID")) {
				throw new RuntimeException("Automatic filtering on non-GUID columns is not yet supported");
			}
			
			// These are the values recordForeignKeyValues stored when the parent was exported. For
			// this reason the parent must be processed first.
			String field_values = foreign_key.getValues();
			filter = new TableFilter(foreign_key.getChildColumn().getDatabaseObjectName(),field_values);
		}

		return filter;
	}

	/**
	 * Collects the values of every "epCAMID" standing-data column across all tables. Values are
	 * joined with CRLF and have no trailing separator, so "A", "NULL_CAMID", "B" gives "A\r\nB".
	 */
	public static String extractCAMIDsFromTables(List tables) {
		StringBuffer buffer = new StringBuffer();
		String separator = "";
		Object column_values[];
		String null_guid;
		
		try {
			null_guid = new Generator().getNullGUID();
			column_values = null;
		} catch (COMException e1) {
			throw new InteroperabilityException(e1);
		}
		
		DDLHelper ddl_helper;
		try {
			ddl_helper = new DDLHelper();
		} catch (COMException e2) {
			throw new InteroperabilityException(e2);
		}				

		Iterator i = tables.iterator();
		while (i.hasNext()) {
			SQLDDLTable table = (SQLDDLTable) i.next();
			// Starts as "Unknown" so the error message can name the table even if reading its name
			// fails.
			String table_name = "Unknown";
			
			try {
				table_name = table.getDatabaseObjectName();
				
				if (table.getStandingDataPresent()) {				
					Object[] columns = getColumnsAsArray(table.getStandingDataColumns());

					if (null == columns) {
						throw new RuntimeException("There were no columns");
					}
					
					for (int j = 0; j < columns.length; j++) {
						SQLDDLColumn sql_column = new SQLDDLColumn((DispatchPtr) columns[j]);
						if (sql_column.getDataType().equals("epCAMID")) {
							column_values = ddl_helper.GetColumnOfStandingData(table,j);
							for (int k = 0; k < column_values.length; k++) {
								String guid = (String) column_values[k];
								// Both the literal "NULL_CAMID" and the generator's null GUID
								// count as empty and are left out.
								if (!guid.equals("NULL_CAMID") && !guid.equals(null_guid)) {
									buffer.append(separator + guid);
									separator = "\r\n";
								}
							}
						}
					}
				
				}
			} catch (COMException e) {
				if (table_name.length() == 0) {
					throw new InteroperabilityException(e);
				}
				else {
					throw new InteroperabilityException("Problem processing table '" + table_name + "'",e);
				}
			}
		}
		
		return buffer.toString();
	}

	/**
	 * Null foreign_keys and null table_filters are replaced by NullForeignKeys and an empty map,
	 * so the loop below needs no null checks.
	 */
	public static void exportTablesToFolder(Document document, File folder, List tables, ForeignKeys foreign_keys, Map table_filters) {
		if (foreign_keys == null) {
			foreign_keys = new NullForeignKeys();
		}
		
		if (table_filters == null) {
			table_filters = new HashMap();
		}
				
		String table_name = "";
		String namespace_qualifier = "";
		
		try {
			namespace_qualifier = document.getNameSpaceQualifier();
			SQLDDLPersist persister = new SQLDDLPersist();
			List ordered_tables = orderTableListBasedOnForeignKeys(tables,foreign_keys);
			for (int i = 0; i < ordered_tables.size(); i++) {
				SQLDDLTable table = (SQLDDLTable) ordered_tables.get(i);
				table_name = table.getName();
				// table_name is updated before the work on each table, so an error names the table
				// being processed.
				TableFilter filter = getTableSpecificFilter(foreign_keys,table_filters,table_name,table);
				String path = folder.getAbsolutePath();
				if (filter == null) {
					persister.ExportTable(document,table,path);
				}
				else {
					String field_values = filter.getFieldValues();
					// A filter whose values are null means the table is not exported at all.
					// getCommonFilters builds such a filter when no entities of that kind were
					// requested.
					if (field_values == null) {
						// Do nothing
					}
					else {
						String field_name = filter.getFieldName();
						// Values beginning with "{" are treated as GUIDs and sent to the GUID
						// filter export. Anything else goes through the plain filter.
						if (field_values.startsWith("{")) {
							persister.ExportTableUsingGUIDFilter(document,table,path,field_name,field_values);
						}
						else {
							persister.ExportTableUsingFilter(document,table,path,field_name,field_values);
						}
					}
				}
				// Runs after the table's export so its key values are ready for children that come
				// later in the ordered list.
				recordForeignKeyValues(foreign_keys,table);
			}
		}
		catch (COMException e) {
			// The fuller message is used only when both the qualifier and the table name are
			// known. The two are joined with no separator.
			if (table_name.length() == 0 || namespace_qualifier.length() == 0) {
				throw new InteroperabilityException(e);
			}
			else {
				throw new InteroperabilityException("Problem processing table '" + namespace_qualifier + table_name + "'",e);
			}
		}
	}
	
	private static void addTableToOrderedList(SQLDDLTable table, List all_tables, ForeignKeys foreign_keys, List ordered_tables) {
		// Tables already placed, as judged by List.contains, are skipped. This way a parent shared
		// by several children appears only once.
		if (!ordered_tables.contains(table)) {
			if (foreign_keys.isChildInJoin(table)) {
				ForeignKey foreign_key = foreign_keys.getJoinToParent(table);
				SQLDDLTable parent_table = foreign_key.getParentTable();
				addTableToOrderedList(parent_table,all_tables,foreign_keys,ordered_tables);
			}
			ordered_tables.add(table);
		}
	}

	public static List getCommonTables(File folder) throws COMException {
		// The "common" subfolder is optional, and an absent one gives an empty list.
		folder = new File(folder,"common");
		List tables = new ArrayList();
		if (folder.exists()) {
			tables = hydrateTablesFromFolder(folder,new TableFileFilter());
		}
		return tables;
	}

	/**
	 * Builds two joins among the common tables: macro to macro step on "macroguid", and macro step
	 * to step progress on "macrostepguid". Each join is added only when its parent table is found
	 * by name. Any failure is rethrown as one RuntimeException.
	 */
	public static ForeignKeys getCommonForeignKeys(List tables) throws COMException {
		try {
			ForeignKeys foreign_keys = new ForeignKeys();
				
			TableNameHelper table_name_helper = new TableNameHelper();
			
			SQLDDLTable macro_list_table = getTableByName(tables,table_name_helper.getMacro());
		
			if (macro_list_table != null) {
				SQLDDLColumn guid_column_macro_list = getColumnByName(macro_list_table.getColumns(),"macroguid");
		
				SQLDDLTable step_list_table = getTableByName(tables,table_name_helper.getMacroStep());
		
				if (step_list_table != null) {
					Object step_list_columns[] = getColumnsAsArray(step_list_table.getColumns());
		
					SQLDDLColumn macro_guid_column_step_list = getColumnByName(step_list_columns,"macroguid");
		
					foreign_keys.add(new ForeignKey(macro_list_table,guid_column_macro_list,step_list_table,macro_guid_column_step_list));
		
					SQLDDLColumn step_guid_column_step_list = getColumnByName(step_list_columns,"macrostepguid");
		
					SQLDDLTable progress_list_table = getTableByName(tables,table_name_helper.getMacroStepProgress());
		
					SQLDDLColumn step_guid_column_progress_list = getColumnByName(step_list_columns,"macrostepguid");
		
					foreign_keys.add(new ForeignKey(step_list_table,step_guid_column_step_list,progress_list_table,step_guid_column_progress_list));
				}
			}
			
			return foreign_keys;
		}
		catch (Exception e) {
			throw new RuntimeException("Unable to establish relationships within common data",e);
		}
	}
	
	/**
	 * Builds filters for the macro and inter-application link tables, keyed by table object as
	 * getTableSpecificFilter expects. The requested GUIDs are appended with no separator between
	 * them. With no requested entities, the values are null, which makes exportTablesToFolder skip
	 * that table.
	 */
	public static Map getCommonFilters(RequestWithEntities entities, List tables) throws COMException {
		Map table_filters = new HashMap();
		
		TableNameHelper table_name_helper = new TableNameHelper();

		SQLDDLTable macro_list_table = getTableByName(tables,table_name_helper.getMacro());

		if (macro_list_table != null) {
			TableFilter filter;
			String guid_list = null;

			if (entities.getMacros().size() > 0) {
				StringBuffer buffer = new StringBuffer();
				Iterator i = entities.getMacros().iterator();
				while (i.hasNext()) {
					Macro macro = (Macro) i.next();
					buffer.append(macro.getGuid());
				}
				guid_list = buffer.toString();
				filter = new TableFilter("macroguid",guid_list);
			}
			else {
				filter = new TableFilter("macroguid",null);
			}
			table_filters.put(macro_list_table,filter);
		}

		SQLDDLTable inter_application_link_table = getTableByName(tables,table_name_helper.getInterAppLink());

		if (inter_application_link_table != null) {
			TableFilter filter;
			String guid_list = null;

			if (entities.getInterApplicationLinks().size() > 0) {
				StringBuffer buffer = new StringBuffer();
				Iterator i = entities.getInterApplicationLinks().iterator();
				while (i.hasNext()) {
					InterApplicationLink inter_application_link = (InterApplicationLink) i.next();
					buffer.append(inter_application_link.getGuid());
				}
				guid_list = buffer.toString();
				filter = new TableFilter("interapplinkguid",guid_list);
			}
			else {
				filter = new TableFilter("interapplinkguid",null);
			}
				table_filters.put(inter_application_link_table,filter);
		}
		return table_filters;
	}

	public static Object getLOBViaStandingData(SQLDDLTable table, SQLDDLColumn column, int index, File folder) throws COMException {
		// Standing-data LOBs are read relative to the "common" subfolder of the given folder, the
		// same one getCommonTables loads from.
		return new DDLHelper().GetLOBViaStandingData(table,column,index,new File(folder,"common").getAbsolutePath());
	}
}
