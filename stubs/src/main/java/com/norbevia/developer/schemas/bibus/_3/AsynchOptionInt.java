// Stand-in for the BI server SDK's generated class AsynchOptionInt (stand-in server: stubs.biserver.BiServer): a named option value.
package com.norbevia.developer.schemas.bibus._3;

public class AsynchOptionInt extends Option
{
	private AsynchOptionEnum name;
	private int value;

	public AsynchOptionEnum getName()
	{
		return name;
	}

	public void setName(AsynchOptionEnum name)
	{
		this.name = name;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}
}
