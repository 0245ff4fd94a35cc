// Stand-in for the COM server SQLDDLObjects_83.SQLDDLTable: a table definition (name, which is
// also its database object name, and columns) with its standing data: rows held in memory, one
// value per column in column order (String, or byte[] for epBLOB columns). The standing-data
// columns are the table's columns.
package stubs.sqlddlobjects;

import java.util.ArrayList;
import java.util.List;

public class SQLDDLTable
{
	private String name = "";
	private final List<SQLDDLColumn> columns = new ArrayList<SQLDDLColumn>();
	private final List<Object[]> rows = new ArrayList<Object[]>();
	private boolean standingDataPresent;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDatabaseObjectName()
	{
		return name;
	}

	public void setDatabaseObjectName(String name)
	{
		this.name = name;
	}

	public Boolean getStandingDataPresent()
	{
		return standingDataPresent;
	}

	public void setStandingDataPresent(Boolean present)
	{
		standingDataPresent = present.booleanValue();
	}

	public SQLDDLColumns getColumns()
	{
		return new SQLDDLColumns(columns);
	}

	public SQLDDLColumns getStandingDataColumns()
	{
		return new SQLDDLColumns(columns);
	}

	/** The column objects themselves (for the other stand-ins). */
	public List<SQLDDLColumn> columns()
	{
		return columns;
	}

	/** The standing-data rows themselves (for the other stand-ins); changes are kept. */
	public List<Object[]> rows()
	{
		return rows;
	}

	public String[] columnNames()
	{
		String[] names = new String[columns.size()];
		for (int i = 0; i < names.length; i++)
		{
			names[i] = columns.get(i).getName();
		}
		return names;
	}

	public String[] columnTypes()
	{
		String[] types = new String[columns.size()];
		for (int i = 0; i < types.length; i++)
		{
			types[i] = columns.get(i).getDataType();
		}
		return types;
	}

	/** The position of a column (name or database object name, ignoring case), or -1. */
	public int indexOf(String column)
	{
		for (int i = 0; i < columns.size(); i++)
		{
			if (columns.get(i).getName().equalsIgnoreCase(column))
			{
				return i;
			}
		}
		return -1;
	}
}
