// Stand-in for the column collection of SQLDDLObjects_83 (no ProgID of its own): the columns of a
// table, in order.
package stubs.sqlddlobjects;

import java.util.ArrayList;
import java.util.List;

public class SQLDDLColumns
{
	private final List<SQLDDLColumn> columns;

	public SQLDDLColumns(List<SQLDDLColumn> columns)
	{
		this.columns = columns;
	}

	public Integer getCount()
	{
		return columns.size();
	}

	public List<SQLDDLColumn> getNewEnum()
	{
		return new ArrayList<SQLDDLColumn>(columns);
	}

	/** The column of that name (ignoring case), or that 1-based position. */
	public SQLDDLColumn getItem(Object key)
	{
		if (key instanceof Integer)
		{
			return columns.get((Integer) key - 1);
		}
		for (SQLDDLColumn c : columns)
		{
			if (c.getName().equalsIgnoreCase(String.valueOf(key)))
			{
				return c;
			}
		}
		throw new IllegalArgumentException("No column '" + key + "'");
	}
}
