// Stand-in for the BI server SDK's generated class AsynchDetailUnstructuredData (stand-in server: stubs.biserver.BiServer): the status document of a data movement run.
package com.norbevia.developer.schemas.bibus._3;

public class AsynchDetailUnstructuredData extends AsynchDetail
{
	private final XmlEncodedXML data;

	public AsynchDetailUnstructuredData(XmlEncodedXML data)
	{
		this.data = data;
	}

	public XmlEncodedXML getData()
	{
		return data;
	}
}
