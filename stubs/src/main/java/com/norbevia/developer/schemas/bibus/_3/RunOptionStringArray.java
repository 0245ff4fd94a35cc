// Stand-in for the BI server SDK's generated class RunOptionStringArray (stand-in server: stubs.biserver.BiServer): a named option value.
package com.norbevia.developer.schemas.bibus._3;

public class RunOptionStringArray extends Option
{
	private RunOptionEnum name;
	private String[] value;

	public RunOptionEnum getName()
	{
		return name;
	}

	public void setName(RunOptionEnum name)
	{
		this.name = name;
	}

	public String[] getValue()
	{
		return value;
	}

	public void setValue(String[] value)
	{
		this.value = value;
	}
}
