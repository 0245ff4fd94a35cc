// Stand-in for the BI server SDK's generated class FormFieldVar (stand-in server: stubs.biserver.BiServer): one credential field (CAMNamespace, CAMUsername, CAMPassword).
package com.norbevia.developer.schemas.bibus._3;

public class FormFieldVar
{
	private String name;
	private String value;
	private FormatEnum format;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public FormatEnum getFormat()
	{
		return format;
	}

	public void setFormat(FormatEnum format)
	{
		this.format = format;
	}
}
