// Stand-in for the BI server SDK's generated class AsynchDetailReportMetadata (stand-in server: stubs.biserver.BiServer): the answer to a metadata query.
package com.norbevia.developer.schemas.bibus._3;

public class AsynchDetailReportMetadata extends AsynchDetail
{
	private final XmlEncodedXML metadata;

	public AsynchDetailReportMetadata(XmlEncodedXML metadata)
	{
		this.metadata = metadata;
	}

	public XmlEncodedXML getMetadata()
	{
		return metadata;
	}
}
