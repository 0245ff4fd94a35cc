// Stand-in for the BI dispatcher's BI bus envelope: a SOAP envelope whose header holds the
// bus:biBusHeader element and whose body holds the request or response element.
package com.norbevia.pogo.pdk;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

public class BIBusEnvelope
{
	public static final Namespace NS_BUS = Namespace.get("bus", "http://developer.norbevia.com/schemas/bibus/3/");
	static final Namespace NS_SOAP_ENV = Namespace.get("SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/");
	static final QName BIBUS_HEADER = QName.get("biBusHeader", NS_BUS);

	private final Document document;

	/** A new envelope with an empty header and an empty body. */
	public BIBusEnvelope()
	{
		document = DocumentHelper.createDocument();
		Element envelope = document.addElement(QName.get("Envelope", NS_SOAP_ENV));
		envelope.addElement(QName.get("Header", NS_SOAP_ENV));
		envelope.addElement(QName.get("Body", NS_SOAP_ENV));
	}

	/** The envelope of a request as the host receives it. */
	public BIBusEnvelope(String xml) throws DocumentException
	{
		document = DocumentHelper.parseText(xml);
	}

	private Element header()
	{
		return document.getRootElement().element(QName.get("Header", NS_SOAP_ENV));
	}

	/** The bus:biBusHeader element, or null when the envelope has none. */
	public Element getBIBusHeader()
	{
		Element header = header();
		return header == null ? null : header.element(BIBUS_HEADER);
	}

	public Element getBody()
	{
		return document.getRootElement().element(QName.get("Body", NS_SOAP_ENV));
	}

	/** Moves this envelope's bus:biBusHeader into the header of target, in place of target's own. */
	public void moveHeaderTo(BIBusEnvelope target)
	{
		Element own = getBIBusHeader();
		if (own == null)
		{
			return;
		}
		Element old = target.getBIBusHeader();
		if (old != null)
		{
			old.detach();
		}
		target.header().add(own.detach());
	}

	public String asXML()
	{
		return document.getRootElement().asXML();
	}
}
