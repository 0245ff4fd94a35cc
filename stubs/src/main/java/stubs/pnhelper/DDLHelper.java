// Stand-in for the COM server PNHelper_83.DDLHelper: operations on the standing data (rows in
// memory) of stand-in tables (stubs.sqlddlobjects.SQLDDLTable).
package stubs.pnhelper;

import stubs.sqlddlobjects.SQLDDLColumn;
import stubs.sqlddlobjects.SQLDDLTable;

public class DDLHelper
{
	/** The values of one standing-data column in row order. */
	public Object[] GetColumnOfStandingData(SQLDDLTable table, Integer column)
	{
		Object[] values = new Object[table.rows().size()];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = table.rows().get(i)[column];
		}
		return values;
	}

	/** The non-null values of one column concatenated with no separator ("" when none). */
	public String GetGUIDsFromColumnOfStandingData(SQLDDLTable table, Integer column)
	{
		StringBuilder guids = new StringBuilder();
		for (Object[] row : table.rows())
		{
			if (row[column] != null)
			{
				guids.append(row[column]);
			}
		}
		return guids.toString();
	}

	/** The value of a LOB cell (String, or byte[] for epBLOB); LOBs are held inline. */
	public Object GetLOBViaStandingData(SQLDDLTable table, SQLDDLColumn column, Integer row, String folder)
	{
		int index = table.indexOf(column.getName());
		if (index < 0)
		{
			throw new IllegalArgumentException("Table '" + table.getName() + "' has no column '" + column.getName() + "'");
		}
		return table.rows().get(row)[index];
	}

	// import members

	/** Where column `column` holds line i of oldValues, `target` gets line i of newValues ("\n" lists). */
	public void ApplyMappingsToStandingData(SQLDDLTable table, Integer column, String oldValues, Integer target,
			String newValues)
	{
		String[] from = lines(oldValues);
		String[] to = lines(newValues);
		for (Object[] row : table.rows())
		{
			for (int i = 0; i < from.length && i < to.length; i++)
			{
				if (same(row[column], from[i]))
				{
					row[target] = to[i];
					break;
				}
			}
		}
	}

	/** Renames links (definition Name line i of oldNames to line i of newNames) inside the definitions. */
	public void ApplyMappingsToLinkNamesInStandingData(SQLDDLTable table, SQLDDLColumn definition, String oldNames,
			String newNames, String sourceFolder, String tempFolder) throws java.io.IOException
	{
		int index = table.indexOf(definition.getName());
		String[] from = lines(oldNames);
		String[] to = lines(newNames);
		stubs.epcompression.XMLCompressionMgr zip = new stubs.epcompression.XMLCompressionMgr();
		for (Object[] row : table.rows())
		{
			stubs.ialobjects.InterAppLinks link = new stubs.ialobjects.InterAppLinks();
			link.Hydrate(zip.DeCompressXML((byte[]) row[index]));
			for (int i = 0; i < from.length && i < to.length; i++)
			{
				if (link.getName().equals(from[i]))
				{
					link.setName(to[i]);
					row[index] = zip.CompressXML(link.Serialise());
					break;
				}
			}
		}
	}

	/** Keeps only the rows whose value is one of the concatenated GUIDs ("" keeps none). */
	public void ApplyGUIDFilterToStandingData(SQLDDLTable table, Integer column, String guids)
	{
		java.util.Set<String> keep = new java.util.HashSet<String>();
		for (int i = 0; i + 38 <= guids.length(); i += 38)
		{
			keep.add(guids.substring(i, i + 38).toUpperCase());
		}
		table.rows().removeIf(row -> row[column] == null || !keep.contains(row[column].toString().toUpperCase()));
	}

	/** Drops the rows whose value is one of the tab-separated values. */
	public void ApplyFilterToStandingData(SQLDDLTable table, Integer column, String values, Boolean targetSearchPath)
	{
		java.util.List<String> drop = java.util.Arrays.asList(values.split("\t"));
		table.rows().removeIf(row -> row[column] != null && drop.contains(row[column].toString()));
	}

	/** Replaces one cell (LOBs are held inline, so the folder is not needed). */
	public void WriteValueIntoStandingData(SQLDDLTable table, SQLDDLColumn column, Integer row, Object value,
			String folder)
	{
		table.rows().get(row)[table.indexOf(column.getName())] = value;
	}

	/**
	 * Writes the standing data into the table of the database the connection document names, which
	 * must exist; values must suit their column types. merge = true: the table's rows whose first
	 * column matches a standing-data row are replaced; false: rows already there are not added again.
	 */
	public String PopulateDatabaseTableFromStandingData(SQLDDLTable table, String folder,
			stubs.connectiondocument.Document connection, Boolean merge)
	{
		java.io.File database = stubs.store.Database.folder(connection);
		if (!database.isDirectory())
		{
			throw new IllegalStateException("There is no database " + database.getName() + " in " + connection.getDataSource());
		}
		String[] types = table.columnTypes();
		for (Object[] row : table.rows())
		{
			for (int c = 0; c < types.length; c++)
			{
				String v = row[c] == null || row[c] instanceof byte[] ? null : row[c].toString();
				if (v != null && (types[c].equals("epGUID") && !v.matches("\\{[0-9A-Fa-f]{8}(-[0-9A-Fa-f]{4}){3}-[0-9A-Fa-f]{12}\\}")
						|| types[c].equals("epInteger") && !v.matches("-?[0-9]+")))
				{
					throw new IllegalArgumentException("'" + v + "' is not a valid " + types[c] + " for "
							+ table.getName() + "." + table.columns().get(c).getName());
				}
			}
		}
		java.util.List<String> columns = new java.util.ArrayList<String>();
		java.util.List<String[]> header = stubs.store.Tsv.read(new java.io.File(database, table.getName() + ".tsv"));
		if (!header.isEmpty())
		{
			columns.addAll(java.util.Arrays.asList(header.get(0)));
		}
		for (String name : table.columnNames())
		{
			if (!containsIgnoreCase(columns, name))
			{
				columns.add(name);
			}
		}
		String[] all = columns.toArray(new String[0]);
		String[] allTypes = new String[all.length];
		for (int c = 0; c < all.length; c++)
		{
			int i = table.indexOf(all[c]);
			allTypes[c] = i < 0 ? null : types[i];
		}
		java.util.List<Object[]> rows = stubs.store.Database.readRows(database, table.getName(), all, allTypes);
		int key = table.indexOf(all[0]);
		if (merge.booleanValue() && key >= 0)
		{
			java.util.Set<String> keys = new java.util.HashSet<String>();
			for (Object[] row : table.rows())
			{
				keys.add(String.valueOf(row[key]).toUpperCase());
			}
			rows.removeIf(row -> keys.contains(String.valueOf(row[0]).toUpperCase()));
		}
		java.util.Set<String> present = new java.util.HashSet<String>();
		for (Object[] row : rows)
		{
			present.add(java.util.Arrays.toString(cells(row)));
		}
		int added = 0;
		for (Object[] row : table.rows())
		{
			Object[] full = new Object[all.length];
			for (int c = 0; c < all.length; c++)
			{
				int i = table.indexOf(all[c]);
				full[c] = i < 0 ? null : row[i];
			}
			if (present.add(java.util.Arrays.toString(cells(full))))
			{
				rows.add(full);
				added++;
			}
		}
		stubs.store.Database.writeRows(database, table.getName(), all, rows);
		return added + " row(s) written to " + table.getName();
	}

	private static String[] cells(Object[] row)
	{
		String[] cells = new String[row.length];
		for (int i = 0; i < row.length; i++)
		{
			cells[i] = stubs.store.Database.cell(row[i]);
		}
		return cells;
	}

	private static boolean containsIgnoreCase(java.util.List<String> names, String name)
	{
		for (String n : names)
		{
			if (n.equalsIgnoreCase(name))
			{
				return true;
			}
		}
		return false;
	}

	/** The lines of a "\n"-separated list (a final "\n" adds no empty line); none for null. */
	static String[] lines(String list)
	{
		return list == null || list.isEmpty() ? new String[0] : list.replace("\r", "").split("\n");
	}

	/** Equal values; GUIDs ("{...}") compare ignoring case. */
	static boolean same(Object value, String text)
	{
		return value != null && (text.startsWith("{") ? value.toString().equalsIgnoreCase(text) : value.toString().equals(text));
	}
}
