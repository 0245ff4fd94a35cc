// Stand-in for the BI dispatcher's states of an asynchronous conversation (only the one the
// handlers compare with).
package com.norbevia.pogo.async;

public final class AsyncState
{
	public static final AsyncState EXECUTING = new AsyncState("executing");

	private final String name;

	private AsyncState(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
