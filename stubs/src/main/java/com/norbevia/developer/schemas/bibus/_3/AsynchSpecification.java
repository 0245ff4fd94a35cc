// Stand-in for the BI server SDK's generated class AsynchSpecification (stand-in server: stubs.biserver.BiServer): base of the specifications a service runs.
package com.norbevia.developer.schemas.bibus._3;

public abstract class AsynchSpecification
{
	private Specification value;

	public Specification getValue()
	{
		return value;
	}

	public void setValue(Specification value)
	{
		this.value = value;
	}
}
