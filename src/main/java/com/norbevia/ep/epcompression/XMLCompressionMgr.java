/*
 * Wraps a COM automation object through Jawin dispatch, letting Java compress an XML string to
 * bytes and back by calling the object's methods by name.
 */
package com.norbevia.ep.epcompression;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class XMLCompressionMgr extends DispatchPtr {
	public XMLCompressionMgr() throws COMException {
		super("epCompression_83.XMLCompressionMgr");
	}
	/**
	 * Attaches to an existing COM pointer rather than creating a new object.
	 */
	public XMLCompressionMgr(COMPtr address) throws COMException {
		super(address);
	}
	public byte[] CompressXML(String sXML) throws COMException {
		return (byte[]) invokeN("CompressXML", new Object[]{sXML});
	}
	public String DeCompressXML(byte[] bArray) throws COMException {
		return (String) invokeN("DeCompressXML", new Object[]{bArray});
	}
}
