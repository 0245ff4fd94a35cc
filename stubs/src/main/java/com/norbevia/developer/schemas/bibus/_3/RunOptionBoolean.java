// Stand-in for the BI server SDK's generated class RunOptionBoolean (stand-in server: stubs.biserver.BiServer): a named option value.
package com.norbevia.developer.schemas.bibus._3;

public class RunOptionBoolean extends Option
{
	private RunOptionEnum name;
	private boolean value;

	public RunOptionEnum getName()
	{
		return name;
	}

	public void setName(RunOptionEnum name)
	{
		this.name = name;
	}

	public boolean getValue()
	{
		return value;
	}

	public void setValue(boolean value)
	{
		this.value = value;
	}
}
