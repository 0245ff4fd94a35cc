// Stand-in for the BI dispatcher's empty content manager command, a ping sent with the request's
// bus header. No content manager is here: the ping succeeds whenever a header was given, and a
// failed ping has no response envelope.
package com.norbevia.pogo.contentmanager;

import com.norbevia.pogo.bibus.CommandExecutionException;
import com.norbevia.pogo.pdk.BIBusEnvelope;

import org.dom4j.Element;

public class ContentManagerEmptyCommand
{
	private Element header;

	public void setBIBusHeader(Element header)
	{
		this.header = header;
	}

	public void execute() throws CommandExecutionException
	{
		if (header == null)
		{
			throw new CommandExecutionException("No biBusHeader for the content manager");
		}
	}

	public BIBusEnvelope getResponseEnvelope()
	{
		return null;
	}
}
