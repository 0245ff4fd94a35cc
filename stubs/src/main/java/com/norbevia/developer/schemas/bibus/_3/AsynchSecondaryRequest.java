// Stand-in for the BI server SDK's generated class AsynchSecondaryRequest (stand-in server: stubs.biserver.BiServer): a request the server offers next (wait, getOutput, release).
package com.norbevia.developer.schemas.bibus._3;

public class AsynchSecondaryRequest
{
	private final String name;

	public AsynchSecondaryRequest(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
