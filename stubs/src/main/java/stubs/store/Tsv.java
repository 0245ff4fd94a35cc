// Part of the stand-ins for the planning servers: the tab-separated text files below EP_HOME.
// A cell escapes backslash, tab, line feed and carriage return as \\ \t \n \r; the cell \N is null.
// Blank lines are skipped.
package stubs.store;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.home.Home;

public final class Tsv
{
	private Tsv()
	{
	}

	public static String escape(String value)
	{
		if (value == null)
		{
			return "\\N";
		}
		return value.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
	}

	public static String unescape(String cell)
	{
		if (cell.equals("\\N"))
		{
			return null;
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < cell.length(); i++)
		{
			char c = cell.charAt(i);
			if (c == '\\' && i + 1 < cell.length())
			{
				char n = cell.charAt(++i);
				out.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
			}
			else
			{
				out.append(c);
			}
		}
		return out.toString();
	}

	public static String line(String... cells)
	{
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < cells.length; i++)
		{
			out.append(i == 0 ? "" : "\t").append(escape(cells[i]));
		}
		return out.append('\n').toString();
	}

	/** The rows of a file, or none when there is no file. */
	public static List<String[]> read(File file)
	{
		List<String[]> rows = new ArrayList<String[]>();
		String text = Home.read(file);
		if (text != null)
		{
			for (String line : text.split("\r?\n"))
			{
				if (!line.isEmpty())
				{
					String[] cells = line.split("\t", -1);
					for (int i = 0; i < cells.length; i++)
					{
						cells[i] = unescape(cells[i]);
					}
					rows.add(cells);
				}
			}
		}
		return rows;
	}

	public static void write(File file, List<String[]> rows)
	{
		StringBuilder out = new StringBuilder();
		for (String[] row : rows)
		{
			out.append(line(row));
		}
		Home.write(file, out.toString());
	}

	/** Cell i of a row, or "" when the row is shorter. */
	public static String cell(String[] row, int i)
	{
		return i < row.length && row[i] != null ? row[i] : "";
	}
}
