// Stand-in for the BI server SDK's generated class AsynchDetailReportStatus (stand-in server: stubs.biserver.BiServer): whether a report's response is ready.
package com.norbevia.developer.schemas.bibus._3;

public class AsynchDetailReportStatus extends AsynchDetail
{
	private final AsynchDetailReportStatusEnum status;

	public AsynchDetailReportStatus(AsynchDetailReportStatusEnum status)
	{
		this.status = status;
	}

	public AsynchDetailReportStatusEnum getStatus()
	{
		return status;
	}
}
