// Stand-in for the BI server SDK's generated class AsynchReply (stand-in server: stubs.biserver.BiServer): the answer to a run, wait or getOutput.
package com.norbevia.developer.schemas.bibus._3;

public class AsynchReply
{
	private final AsynchReplyStatusEnum status;
	private final AsynchDetail[] details;
	private final AsynchRequest primaryRequest;
	private final AsynchSecondaryRequest[] secondaryRequests;

	public AsynchReply(AsynchReplyStatusEnum status, AsynchDetail[] details, AsynchRequest primaryRequest,
			AsynchSecondaryRequest[] secondaryRequests)
	{
		this.status = status;
		this.details = details;
		this.primaryRequest = primaryRequest;
		this.secondaryRequests = secondaryRequests;
	}

	public AsynchReplyStatusEnum getStatus()
	{
		return status;
	}

	public AsynchDetail[] getDetails()
	{
		return details;
	}

	public AsynchRequest getPrimaryRequest()
	{
		return primaryRequest;
	}

	public AsynchSecondaryRequest[] getSecondaryRequests()
	{
		return secondaryRequests;
	}
}
