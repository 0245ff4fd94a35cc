// Stand-in for the COM server SQLDDLPersist_83.SQLDDLPersist: reads and writes table files and
// exports tables from a database. A table file is
//   <table name="Macro"><column name="macroguid" type="epGUID"/>...
//     <rows><row><v>value</v>...</row></rows></table>
// with one <v> per column in column order (<v null="1"/> for null; epBLOB values in base64); the
// rows element is present only when the table carries standing data. LOBs are kept inline. The
// database is the EP_HOME folder the connection document names (stubs.store.Database).
package stubs.sqlddlpersist;

import java.io.File;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import stubs.home.Home;
import stubs.sqlddlobjects.SQLDDLColumn;
import stubs.sqlddlobjects.SQLDDLTable;
import stubs.store.Database;
import stubs.store.Pad;

public class SQLDDLPersist
{
	/** The name of the table a table file defines. */
	public String TableNameFromFile(String path)
	{
		return root(path).getAttribute("name");
	}

	/** The table a table file holds, with its standing data if the file has rows. */
	public SQLDDLTable HydrateTableFromFile(String path, Object database, Boolean withStandingData)
	{
		return read(root(path));
	}

	/** Loads all rows of the table from the database and writes the table file into folder. */
	public SQLDDLTable ExportTable(Object connection, SQLDDLTable table, String folder)
	{
		return export(connection, table, folder, null, null);
	}

	/** As ExportTable, only rows whose column value is one of the concatenated GUIDs (none for ""). */
	public SQLDDLTable ExportTableUsingGUIDFilter(Object connection, SQLDDLTable table, String folder, String column,
			String guids)
	{
		Set<String> keep = new HashSet<String>();
		for (int i = 0; i + 38 <= guids.length(); i += 38)
		{
			keep.add(guids.substring(i, i + 38).toUpperCase());
		}
		return export(connection, table, folder, column, keep);
	}

	/** As ExportTable, only rows whose column value is one of the "\n"-separated values. */
	public SQLDDLTable ExportTableUsingFilter(Object connection, SQLDDLTable table, String folder, String column,
			String values)
	{
		Set<String> keep = new HashSet<String>();
		for (String v : values.split("\r?\n"))
		{
			keep.add(v.toUpperCase());
		}
		return export(connection, table, folder, column, keep);
	}

	private SQLDDLTable export(Object connection, SQLDDLTable table, String folder, String column, Set<String> keep)
	{
		int index = column == null ? -1 : table.indexOf(column);
		if (column != null && index < 0)
		{
			throw new IllegalArgumentException("Table '" + table.getName() + "' has no column '" + column + "'");
		}
		table.rows().clear();
		for (Object[] row : Database.readRows(Database.folder(connection), table.getName(), table.columnNames(),
				table.columnTypes()))
		{
			if (keep == null || (row[index] != null && keep.contains(row[index].toString().toUpperCase())))
			{
				table.rows().add(row);
			}
		}
		table.setStandingDataPresent(true);
		new File(folder).mkdirs();
		write(table, new File(folder, table.getName() + ".xml"));
		return table;
	}

	private static Element root(String path)
	{
		String text = Home.read(new File(path));
		if (text == null)
		{
			throw new IllegalArgumentException("There is no table file '" + path + "'");
		}
		Element root = Pad.parse(text).getDocumentElement();
		if (!root.getTagName().equals("table"))
		{
			throw new IllegalArgumentException("'" + path + "' is not a table file");
		}
		return root;
	}

	public static SQLDDLTable read(Element root)
	{
		SQLDDLTable table = new SQLDDLTable();
		table.setName(root.getAttribute("name"));
		for (Element c : Pad.children(root, "column"))
		{
			table.columns().add(new SQLDDLColumn(c.getAttribute("name"), c.getAttribute("type")));
		}
		for (Element rows : Pad.children(root, "rows"))
		{
			table.setStandingDataPresent(true);
			for (Element r : Pad.children(rows, "row"))
			{
				List<Element> values = Pad.children(r, "v");
				Object[] row = new Object[table.columns().size()];
				for (int i = 0; i < row.length && i < values.size(); i++)
				{
					Element v = values.get(i);
					row[i] = v.hasAttribute("null") ? null
							: "epBLOB".equals(table.columns().get(i).getDataType())
									? Base64.getDecoder().decode(v.getTextContent().trim()) : v.getTextContent();
				}
				table.rows().add(row);
			}
		}
		return table;
	}

	/** Writes the table (and its rows when it carries standing data) as a table file. */
	public static void write(SQLDDLTable table, File file)
	{
		try
		{
			Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("table");
			root.setAttribute("name", table.getName());
			doc.appendChild(root);
			for (SQLDDLColumn c : table.columns())
			{
				Element e = doc.createElement("column");
				e.setAttribute("name", c.getName());
				e.setAttribute("type", c.getDataType());
				root.appendChild(e);
			}
			if (table.getStandingDataPresent())
			{
				Element rows = doc.createElement("rows");
				root.appendChild(rows);
				for (Object[] row : table.rows())
				{
					Element r = doc.createElement("row");
					rows.appendChild(r);
					for (Object value : row)
					{
						Element v = doc.createElement("v");
						if (value == null)
						{
							v.setAttribute("null", "1");
						}
						else
						{
							v.setTextContent(Database.cell(value));
						}
						r.appendChild(v);
					}
				}
			}
			Home.write(file, Pad.xml(root, true) + "\n");
		}
		catch (javax.xml.parsers.ParserConfigurationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
