// Part of the stand-ins for the planning servers: the databases that connection documents name,
// one folder EP_HOME/databases/<DataSource>/<ApplicationName>. A table's rows are in <Table>.tsv:
// the first line holds the column names, each further line a row. Cells of epBLOB columns are
// base64. Columns are matched by name ignoring case; a column the file lacks reads as null.
package stubs.store;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubs.connectiondocument.Document;
import stubs.home.Home;

public final class Database
{
	private Database()
	{
	}

	public static File of(String dataSource, String application)
	{
		return Home.file("databases", dataSource, application);
	}

	/**
	 * The folder of the database a connection names: a connection document object, its XML
	 * serialization, or an ADO string (Data Source=..;Initial Catalog=..).
	 */
	public static File folder(Object connection)
	{
		try
		{
			if (connection instanceof Document)
			{
				Document d = (Document) connection;
				return of(d.getDataSource(), d.getApplicationName());
			}
			String text = String.valueOf(connection).trim();
			if (text.startsWith("<"))
			{
				Document d = new Document();
				d.Hydrate(text);
				return of(d.getDataSource(), d.getApplicationName());
			}
			return of(adoPart(text, "Data Source"), adoPart(text, "Initial Catalog"));
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Not a connection: " + connection, e);
		}
	}

	public static String adoPart(String ado, String key)
	{
		for (String part : ado.split(";"))
		{
			int eq = part.indexOf('=');
			if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(key))
			{
				return part.substring(eq + 1).trim();
			}
		}
		throw new IllegalArgumentException("No " + key + " in '" + ado + "'");
	}

	/** The rows of a table, each with one value per asked column (String, or byte[] for epBLOB). */
	public static List<Object[]> readRows(File folder, String table, String[] columns, String[] types)
	{
		List<Object[]> rows = new ArrayList<Object[]>();
		List<String[]> lines = Tsv.read(new File(folder, table + ".tsv"));
		if (lines.isEmpty())
		{
			return rows;
		}
		String[] header = lines.get(0);
		int[] index = new int[columns.length];
		for (int c = 0; c < columns.length; c++)
		{
			index[c] = -1;
			for (int h = 0; h < header.length; h++)
			{
				if (header[h] != null && header[h].equalsIgnoreCase(columns[c]))
				{
					index[c] = h;
				}
			}
		}
		for (String[] line : lines.subList(1, lines.size()))
		{
			Object[] row = new Object[columns.length];
			for (int c = 0; c < columns.length; c++)
			{
				String cell = index[c] < 0 || index[c] >= line.length ? null : line[index[c]];
				row[c] = cell != null && types != null && "epBLOB".equals(types[c]) ? Base64.getDecoder().decode(cell) : cell;
			}
			rows.add(row);
		}
		return rows;
	}

	/** Replaces the rows of a table. */
	public static void writeRows(File folder, String table, String[] columns, List<Object[]> rows)
	{
		List<String[]> lines = new ArrayList<String[]>();
		lines.add(columns);
		for (Object[] row : rows)
		{
			String[] line = new String[columns.length];
			for (int c = 0; c < columns.length; c++)
			{
				line[c] = cell(row[c]);
			}
			lines.add(line);
		}
		Tsv.write(new File(folder, table + ".tsv"), lines);
	}

	/** A value as text: byte[] as base64, null as null. */
	public static String cell(Object value)
	{
		return value == null ? null : value instanceof byte[] ? Base64.getEncoder().encodeToString((byte[]) value) : value.toString();
	}
}
