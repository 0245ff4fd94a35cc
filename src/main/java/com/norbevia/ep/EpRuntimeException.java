package com.norbevia.ep;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public final class EpRuntimeException extends EpException{

	private static final long serialVersionUID = -2956892125510600736L;

	public EpRuntimeException (long errorCode, String errorText) {
		super();
		_errorCode = errorCode;
		_errorText = errorText;
	}
	
	public String getResponse() {
		
		String response = "";
		
		Element dataElement = DocumentHelper.createElement("data");
		dataElement.addAttribute("xsi:type", "bus:xmlEncodedXML");
		// addText escapes this markup, so the inner epSOAPBody is carried as escaped text inside
		// data. It matches the bus:xmlEncodedXML type. _errorText is first escaped for the inner
		// epSOAPBody and then escaped again together with
		// the rest as part of the outer escaping.
		dataElement.addText("<epSOAPBody>" +
							"<errorCode>" + _errorCode + "</errorCode>" +
							DocumentHelper.createElement("errorText").addText(String.valueOf(_errorText)).asXML() +
							"</epSOAPBody>");
		
		// Envelope open
		response += "<rns1:runSpecificationResponse ";
		response += "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ";
		response += "xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" ";
		response += "xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\" ";
		response += "xmlns:rns1=\"http://developer.norbevia.com/schemas/reportService/1\">";
		
		// Result open
		response += "<result xsi:type=\"bus:asynchReply\">";

		// details data
		response += "<details xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"bus:asynchDetail[2]\">";

		response += "<item xsi:type=\"bus:asynchDetailUnstructuredData\">";
		response += dataElement.asXML();
		response += "</item>";
		
		// details parameterInfo open
		response += "<item xsi:type=\"bus:asynchDetailParameterValues\">";
		response += "<bus:parameters xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"bus:parameterValue[0]\"/>";
		response += "</item>";
		
		// details end
		response += "</details>";
		
		// primaryRequest nil='true' (ends in /)
		response += "<primaryRequest xsi:type=\"bus:asynchRequest\" xsi:nil=\"true\"/>";

		// secondaryRequests
		response += "<secondaryRequests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"bus:asynchSecondaryRequest[0]\"/>";
	
		// status
		response += "<status xsi:type=\"bus:asynchReplyStatusEnum\">conversationComplete</status>";
		
		// result end
		response += "</result>";
		
		// Envelope end
		response += "</rns1:runSpecificationResponse>";
		
		return response;
	}
	
}
