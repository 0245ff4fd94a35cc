// Stand-in for the BI server SDK's generated class XmlEncodedXML (stand-in server: stubs.biserver.BiServer): an XML text value.
package com.norbevia.developer.schemas.bibus._3;

public class XmlEncodedXML
{
	private String value;

	public XmlEncodedXML()
	{
	}

	public XmlEncodedXML(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
