// Stand-in for the BI dispatcher's SOAP envelope class: only its xsi:type attribute name.
package com.norbevia.pogo.pdk;

import org.dom4j.DocumentHelper;
import org.dom4j.Namespace;
import org.dom4j.QName;

public class SOAPEnvelope
{
	public static final QName XSI_TYPE = DocumentHelper.createQName("type",
			Namespace.get("xsi", "http://www.w3.org/2001/XMLSchema-instance"));
}
