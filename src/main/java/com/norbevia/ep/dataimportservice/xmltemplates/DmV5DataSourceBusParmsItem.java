/*
 * Renders one named bus parameter as an item element holding an array of value items, for use
 * inside the bus:parameters block that DmV5DataSource writes. The constructor fixes the name and
 * type and starts with an empty value list and inclusive set to true. Values are then added or
 * replaced, and getXML writes one simpleParmValueItem per value, all sharing the same inclusive
 * flag.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmV5DataSourceBusParmsItem extends XMLTemplate
{
	private String parameterItemName;
	private List parameterItemValues; // list of strings
	/**
	 * The only type getXML accepts; any other type makes it throw once there is a value to render.
	 */
	public static final int PARAMETER_TYPE_TIMESTAMP = 0;
	private boolean isInclusive;
	private int parameterType;


	/**
	 * For example, name p with values a and b gives arrayType bus:parmValueItem[2] and two items,
	 * each with inclusive true and a use value of a or b.
	 */
	public StringBuffer getXML()
	{
		StringBuffer xml = new StringBuffer();
		xml.append("<item xsi:type=\"bus:parameterValue\">");
			xml.append("<bus:name xsi:type=\"xs:string\">").append(parameterItemName).append("</bus:name>");
				// Construct the values
				xml.append("<bus:value SOAP-ENC:arrayType=\"bus:parmValueItem[").append(parameterItemValues.size()).append("]\" xsi:type=\"SOAP-ENC:Array\">");
					for(int i = 0; i < parameterItemValues.size(); i++)
					{
						// The type is checked per value, so with no values the unsupported-type
						// exception never fires and an empty [0] array is written.
						switch(parameterType)
						{
							case PARAMETER_TYPE_TIMESTAMP:
								xml.append("<item xsi:type=\"bus:simpleParmValueItem\">");
									xml.append("<bus:inclusive xsi:type=\"xs:boolean\">").append(isInclusive).append("</bus:inclusive>");
									xml.append("<bus:use xsi:type=\"xs:string\">").append((String)parameterItemValues.get(i)).append("</bus:use>");
								xml.append("</item>");
								break;
							default:
								// We do not support anything else.
								throw new RuntimeException("Invalid parameter type of "+ parameterType+ "set on DmV5DataSourceBusParmsItem " +parameterItemName);
						}
					}
				xml.append("</bus:value>");
			xml.append("</item>");
		return xml;
	}

	public DmV5DataSourceBusParmsItem(String parameterName, int parameterType)
	{
		this.parameterType = parameterType;
		this.parameterItemValues = new ArrayList();
		this.parameterItemName = parameterName;
		this.isInclusive = true; // default to inclusive
	}

	public void addParameterItemValue(String parameterItemValue)
	{
		this.parameterItemValues.add(parameterItemValue);
	}

	/**
	 * Replaces the list rather than copying it, so later addParameterItemValue calls append to the
	 * caller's list.
	 */
	public void setParameterItemValues(List parameterItemValues)
	{
		this.parameterItemValues = parameterItemValues;
	}

	public void setInclusive(boolean isInclusive)
	{
		this.isInclusive = isInclusive;
	}
}
