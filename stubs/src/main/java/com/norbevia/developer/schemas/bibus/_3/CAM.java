// Stand-in for the BI server SDK's generated class CAM (stand-in server: stubs.biserver.BiServer): the logon part of the header (passport, or an action with credentials).
package com.norbevia.developer.schemas.bibus._3;

public class CAM
{
	private String action;
	private CAMPassport CAMPassport;

	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	public CAMPassport getCAMPassport()
	{
		return CAMPassport;
	}

	public void setCAMPassport(CAMPassport CAMPassport)
	{
		this.CAMPassport = CAMPassport;
	}
}
