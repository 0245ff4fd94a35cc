/*
 * Carries a fault code beside the inherited error code and text, and renders them as a SOAP Fault
 * string built by concatenation. Only the error text passes through a dom4j element, so its markup
 * characters are escaped, while the codes are written as decimal numbers.
 */
package com.norbevia.ep;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public final class EpObjectException extends EpException{

	private static final long serialVersionUID = 1651131584142777017L;

	private long _faultCode = 0;

	public EpObjectException (long faultCode, long errorCode, String errorText) {
		super();
		_faultCode = faultCode;
		_errorCode = errorCode;
		_errorText = errorText;
	}
	
	public String getResponse() {
		
		String response = "";
		
		// asXML later emits the escaped text wrapped in messageString tags.
		Element errorTextElement = DocumentHelper.createElement("messageString");
		errorTextElement.addText(_errorText);
		
		// Exception open
		response += "<SOAP-ENV:Fault xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">";
		
		response += "<faultcode>" + _faultCode + "</faultcode>";
		response += "<faultstring>ep object exception</faultstring>";
		
		// Exception Detail open
		response += "<detail>";
		
		response += "<bus:exception xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\">";
		  
		response += "<severity>error</severity>";
		// Written as a signed number, so SVR_ERR_ENCODING, 0xFFFFFFFFFFFFFFF0L, appears as -16.
		response += "<errorCode>" + _errorCode + "</errorCode>";
		response += "<bus:message>";
		response += "<nestingLevel>0</nestingLevel>";
		response += errorTextElement.asXML();
		response += "</bus:message>";
		  
		response += "</bus:exception>";
		  
		response += "</detail>";
		  
		response += "</SOAP-ENV:Fault>";
		
		return response;
	}
	
}
