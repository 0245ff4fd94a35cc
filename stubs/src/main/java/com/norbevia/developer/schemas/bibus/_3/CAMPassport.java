// Stand-in for the BI server SDK's generated class CAMPassport (stand-in server: stubs.biserver.BiServer): a passport issued at logon.
package com.norbevia.developer.schemas.bibus._3;

public class CAMPassport
{
	private String id;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}
}
