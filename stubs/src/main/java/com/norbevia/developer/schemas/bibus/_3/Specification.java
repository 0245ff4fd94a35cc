// Stand-in for the BI server SDK's generated class Specification (stand-in server: stubs.biserver.BiServer): the XML text of a specification.
package com.norbevia.developer.schemas.bibus._3;

public class Specification
{
	private String value;

	public Specification()
	{
	}

	public Specification(String value)
	{
		this.value = value;
	}

	public void setValue(XmlEncodedXML value)
	{
		this.value = value.getValue();
	}

	public String getXml()
	{
		return value;
	}
}
