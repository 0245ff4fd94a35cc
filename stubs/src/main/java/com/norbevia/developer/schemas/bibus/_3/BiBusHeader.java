// Stand-in for the BI server SDK's generated class BiBusHeader (stand-in server: stubs.biserver.BiServer): the security header sent with each call.
package com.norbevia.developer.schemas.bibus._3;

public class BiBusHeader
{
	private CAM CAM;
	private HdrSession hdrSession;

	public CAM getCAM()
	{
		return CAM;
	}

	public void setCAM(CAM CAM)
	{
		this.CAM = CAM;
	}

	public HdrSession getHdrSession()
	{
		return hdrSession;
	}

	public void setHdrSession(HdrSession hdrSession)
	{
		this.hdrSession = hdrSession;
	}
}
