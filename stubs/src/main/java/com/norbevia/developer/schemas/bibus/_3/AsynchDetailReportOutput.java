// Stand-in for the BI server SDK's generated class AsynchDetailReportOutput (stand-in server: stubs.biserver.BiServer): the output pages of a report.
package com.norbevia.developer.schemas.bibus._3;

public class AsynchDetailReportOutput extends AsynchDetail
{
	private final String[] outputPages;

	public AsynchDetailReportOutput(String[] outputPages)
	{
		this.outputPages = outputPages;
	}

	public String[] getOutputPages()
	{
		return outputPages;
	}
}
