// Stand-in for the BI server SDK's generated class AsynchRequest (stand-in server: stubs.biserver.BiServer): names one conversation on the server.
package com.norbevia.developer.schemas.bibus._3;

public class AsynchRequest
{
	private final String conversation;

	public AsynchRequest(String conversation)
	{
		this.conversation = conversation;
	}

	public String getConversation()
	{
		return conversation;
	}
}
