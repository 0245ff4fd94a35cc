// Stand-in for the BI server SDK's generated class AsynchOptionBoolean (stand-in server: stubs.biserver.BiServer): a named option value.
package com.norbevia.developer.schemas.bibus._3;

public class AsynchOptionBoolean extends Option
{
	private AsynchOptionEnum name;
	private boolean value;

	public AsynchOptionEnum getName()
	{
		return name;
	}

	public void setName(AsynchOptionEnum name)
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
