// Stand-in for the COM server SQLDDLObjects_83.SQLDDLColumn: one column of a table definition,
// with its name (also its database object name) and data type (epGUID, epCAMID, epString, epLOB,
// epBLOB, ...).
package stubs.sqlddlobjects;

public class SQLDDLColumn
{
	private String name = "";
	private String dataType = "epString";

	public SQLDDLColumn()
	{
	}

	public SQLDDLColumn(String name, String dataType)
	{
		this.name = name;
		this.dataType = dataType;
	}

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

	public String getDataType()
	{
		return dataType;
	}

	public void setDataType(String dataType)
	{
		this.dataType = dataType;
	}
}
