/*
 * Turns a Data Manager result document into a modeledDataImportStatus XML summary. A caller stores
 * the raw document and the two file paths through the setters, then calls createImportResultXml.
 * That method trims the document to its node element, runs it through parseXMLDocument, and writes
 * the collected values out in a fixed tag order. Parsing uses this object as its own SAX handler:
 * startElement, characters and endElement share the text buffer and fill the counter, name and
 * message fields that createImportResultXml reads afterwards. A parse failure is reported inside
 * the output as an ERROR audit message with componentSuccess set to F, not thrown to the caller.
 */
package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.utilities.Utility;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DataManagerReturnXMLParser extends DefaultHandler
{
	private String tempVal;
	
	/**
	 * Character data of the element being read, cleared at every start and end tag. An element's
	 * value is therefore only the text after its last child closes, minus the characters that
	 * characters() drops.
	 */
	private StringBuffer text = new StringBuffer();

	private String dmResultStatusDocument;

	private String componentName;
	
	private String componentSuccess;
	
	private String datamanagerLogFilePath;
	
	private String modeledDataImportSpecFilePath;
	
	private String modeldDataImportResultFilePath;
	
	private String inserts;
	
	private String updates;
	
	private String reads;
	
	private String accepts;
	
	private String rejects;
	
	private String rejectsMsg;
	
	private String tableName;
	
	private String currentMessageText;
	
	private String currentMsgNo;
	
	private String currentFormattedClassSeverityCode;
	
	/**
	 * Label from the latest auditItem8, which decides whether the next auditDetail8 sets reads,
	 * accepts or rejects; any other label leaves all three unchanged.
	 */
	private String currentAuditItem8;
	
	/**
	 * Holds one StringBuffer per audit message and stays null until the first one, which decides
	 * whether an auditMessages section is written. parseXMLDocument does not clear it, so entries
	 * from earlier runs on this instance remain.
	 */
	private List messages;
	
	private String auditMessageBegin = "<auditMessage>";
	
	private String auditMessageEnd = "</auditMessage>";
	
	private String msgNoBegin = "<msgNo>";
	
	private String msgNoEnd = "</msgNo>";
	
	private String formattedClassSeverityCodeBegin = "<formattedClassSeverityCode>";
	
	private String formattedClassSeverityCodeEnd = "</formattedClassSeverityCode>";
	
	private String msgTextBegin = "<msgText>";
	
	private String msgTextEnd = "</msgText>";
	
	
	public DataManagerReturnXMLParser()
	{
		
	}
	
	
	public void parseXMLDocument ( String strXMLDocument )
	{
		Utility.logMessage( "Begin parsing DM result xml",  
				3, "ModeledDataImport", "DataManagerReturnXMLParser", "parseXMLDocument" );
		
		// Counters start at "0" so the summary shows zero for any statistic the document omits;
		// messages and the current msgNo, severity and text values are not reset here.
		componentName = "";
		componentSuccess = "";
		datamanagerLogFilePath = "";		
		inserts = "0";
		updates = "0";
		reads = "0";
		accepts = "0";
		rejects = "0";
		rejectsMsg = "";
		tableName = "";
		currentAuditItem8 = "";
		
		StringReader stringReader = new StringReader( strXMLDocument );
	
		InputSource inputSource = new InputSource( stringReader );
	
		SAXParserFactory spf = SAXParserFactory.newInstance();
	
		try {
			// Do not resolve external entities in the returned document
			spf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			spf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		} catch ( ParserConfigurationException | SAXException e ) {
			// Parser does not support these features; continue with its defaults
		}
	
		SAXParser sp = null;
	
		try {
	
			sp = spf.newSAXParser();
	
			// The handler is this object, so the callbacks below write straight into its fields;
			// checked parser errors are rethrown unchecked so createImportResultXml can catch them
			// in one place.
			sp.parse( inputSource, this );
	
		} catch ( ParserConfigurationException e ) {
			throw new RuntimeException( e );
		} catch ( SAXException e ) {
			throw new RuntimeException( e);
		} catch ( IOException e ) {
			throw new RuntimeException( e); 
		}	
		
		Utility.logMessage( "End parsing DM result xml",  
				3, "ModeledDataImport", "DataManagerReturnXMLParser", "parseXMLDocument" );
	}

	public void startElement( String uri, String localName, String qName, org.xml.sax.Attributes attributes )
	{
		text.setLength( 0 );
	}

	public void endElement( String dontCare, String elementName, String qName )
	{
		// SAX has already decoded entities, so the value is escaped again before it is copied into
		// the generated XML.
		tempVal = escapeXml( text.toString() );
		text.setLength( 0 );
		if ( qName.equals( "componentSuccess" ) )
		{
			componentSuccess = tempVal;
		}
		else if ( qName.equals( "logFilePath8" ) )
		{
			datamanagerLogFilePath = tempVal;
		}
		else if ( qName.equals( "componentName8" ) )
		{
			componentName = tempVal;
		}
		else if ( qName.equals( "tableName8" ) )
		{
			tableName = tempVal;
		}
		else if ( qName.equals( "nInserts" ) )
		{
			inserts = tempVal;
		}
		else if ( qName.equals( "nUpdates" ) )
		{
			updates = tempVal;
		}
		else if ( qName.equals( "msgNo" ) )
		{
			currentMsgNo = tempVal;
		}
		else if ( qName.equals( "formattedClassSeverityCode" ) )
		{
			currentFormattedClassSeverityCode = tempVal;
		}
		else if ( qName.equals( "msgText8" ) )
		{
			currentMessageText = tempVal;
		}
		else if ( qName.equals( "auditMessage" ) )
		{
			if ( messages == null )
			{
				messages = new ArrayList();
			}
		
			// Built from the msgNo, formattedClassSeverityCode and msgText8 values read most
			// recently, so those elements must close before their auditMessage does. If one is
			// absent, the value left from a previous message is used, or the text null if none was
			// ever read.
			StringBuffer message = new StringBuffer();
			message.append( auditMessageBegin );			
			message.append( msgNoBegin ).append( currentMsgNo ).append( msgNoEnd );
			message.append( formattedClassSeverityCodeBegin ).append( currentFormattedClassSeverityCode );
			message.append( formattedClassSeverityCodeEnd );			
			message.append( msgTextBegin ).append( currentMessageText ).append( msgTextEnd );						
			message.append( auditMessageEnd );

			messages.add( message );
		}
		else if ( qName.equals( "auditItem8" ) )
		{
			currentAuditItem8 = tempVal;
		}
		else if ( qName.equals( "auditDetail8" ) )
		{				
			// Counts are keyed by the preceding auditItem8 label: auditItem8 READ followed by
			// auditDetail8 120 sets reads to 120.
			if ( currentAuditItem8.equals( "READ" ) )
			{
				reads = tempVal;
			}
			else if ( currentAuditItem8.equals( "ACCEPTED" ) )
			{
				accepts = tempVal;
			}
			else if ( currentAuditItem8.equals( "REJECTED" ) )
			{
				rejects = tempVal;
			}
		}
	}

	public void characters( char chars[], int index, int length )
	{
		// SAX may deliver one element's text over several calls, so characters are appended rather
		// than assigned. Carriage returns, tabs, newlines, double quotes and backslashes are
		// dropped, so C:\dm\log arrives as C:dmlog.
		for (int i = index; i < index + length; i++ )
		{
			switch( chars[ i ] ) 
			{
				case '\r':		// Carriage return character
				case '\t':		// Tab
				case '\n':		// New Line character
				case '"':
				case '\\':
					break;
				default:
					text.append( chars[ i ] );
					break;
			}
		}
	}
		
	private static String escapeXml( String value )
	{
		// Ampersands are replaced first so the entities added for angle brackets are not escaped
		// twice: a<b&c becomes a&lt;b&amp;c.
		return value.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
	}

	public String createImportResultXml()
	{
		String importResultXml;
		
		String modeledDataImportStatusBegin = "<modeledDataImportStatus>";
		
		String modeledDataImportStatusEnd = "</modeledDataImportStatus>";
		
		String componentNameBegin = "<componentName>";
		
		String componentNameEnd = "</componentName>";
		
		String componentSuccessBegin = "<componentSuccess>";
		
		String componentSuccessEnd = "</componentSuccess>";
		
		String logFilesBegin = "<logFiles>";
		
		String logFilesEnd = "</logFiles>";
		
		String datamanagerLogFilePathBegin = "<datamanagerLogFilePath>";
		
		String datamanagerLogFilePathEnd = "</datamanagerLogFilePath>";
		
		String modeledDataImportSpecFilePathBegin = "<modeledDataImportSpecFilePath>";
		
		String modeledDataImportSpecFilePathEnd = "</modeledDataImportSpecFilePath>";
		
		String modeledDataImportResultFilePathBegin = "<modeledDataImportResultFilePath>";
		
		String modeledDataImportResultFilePathEnd = "</modeledDataImportResultFilePath>";
		
		String deliveryStatisticBegin = "<deliveryStatistic>";
		
		String deliveryStatisticEnd = "</deliveryStatistic>";
		
		String insertsBegin = "<inserts>";
		
		String insertsEnd = "</inserts>";
		
		String updatesBegin = "<updates>";
		
		String updatesEnd = "</updates>";
		
		String readBegin = "<read>";
		
		String readEnd = "</read>";
		
		String acceptedBegin = "<accepted>";
		
		String acceptedEnd = "</accepted>";
		
		String rejectedBegin = "<rejected>";
		
		String rejectedEnd = "</rejected>";
		
		String rejectedMsgBegin = "<rejectedMsg>";
		
		String rejectedMsgEnd = "</rejectedMsg>";
		
		String tableNameBegin = "<tableName>";
		
		String tableNameEnd = "</tableName>";
		
		String auditMessagesBegin = "<auditMessages>";
		
		String auditMessagesEnd = "</auditMessages>";
		
		
		// Requires setReturnStatusDocument to have been called first. When text such as a prolog
		// precedes <node>, only <node> through the end of </node> is kept, 7 being the length of
		// "</node>". A document that already starts with <node> is passed on unchanged.
		int nodeBeginIndex = dmResultStatusDocument.indexOf( "<node>" );
		
		if ( nodeBeginIndex > 0 )
		{
			int nodeEndIndex = dmResultStatusDocument.indexOf( "</node>" );
			
			dmResultStatusDocument = dmResultStatusDocument.substring( nodeBeginIndex, nodeEndIndex + 7 );
		}
		
		try
		{
			this.parseXMLDocument( dmResultStatusDocument );
		}
		catch ( RuntimeException e )
		{
			// Values set before the failure stay in place, so the summary can combine partly
			// parsed values with the F status and this added message numbered 0.
			componentSuccess = "F";
			
			StringBuffer message = new StringBuffer();
			
			message.append( auditMessageBegin );
			
			message.append( msgNoBegin ).append( "0" ).append( msgNoEnd );
			
			message.append( formattedClassSeverityCodeBegin ).append( "ERROR" );
			
			message.append( formattedClassSeverityCodeEnd );
			
			String msgTxtValue = "Unable to parse the Data Manager return xml document.  Please see the " + modeldDataImportResultFilePath + " log file to view information that may have been returned from Data Movement Service";
			
			message.append( msgTextBegin ).append( msgTxtValue ).append( msgTextEnd );
			
			message.append( auditMessageEnd );
			
			if ( messages == null )
			{
				messages = new ArrayList();
			}
			
			messages.add( message );
		}
		
		StringBuffer importResultBuffer = new StringBuffer();
		importResultBuffer.append( modeledDataImportStatusBegin );
		importResultBuffer.append( componentNameBegin );
		importResultBuffer.append( componentName );
		importResultBuffer.append( componentNameEnd );
		importResultBuffer.append( componentSuccessBegin );
		importResultBuffer.append( componentSuccess );
		importResultBuffer.append( componentSuccessEnd );
		importResultBuffer.append( logFilesBegin );
		importResultBuffer.append( datamanagerLogFilePathBegin );
		importResultBuffer.append( datamanagerLogFilePath );
		importResultBuffer.append( datamanagerLogFilePathEnd );
		importResultBuffer.append( modeledDataImportSpecFilePathBegin );
		// Both file paths come from the setters without escaping; a path that was never set
		// appears as the text null.
		importResultBuffer.append( modeledDataImportSpecFilePath );
		importResultBuffer.append( modeledDataImportSpecFilePathEnd );
		importResultBuffer.append( modeledDataImportResultFilePathBegin );
		importResultBuffer.append( modeldDataImportResultFilePath );
		importResultBuffer.append( modeledDataImportResultFilePathEnd );
		importResultBuffer.append( logFilesEnd );
		importResultBuffer.append( deliveryStatisticBegin );
		importResultBuffer.append( readBegin ).append( reads ).append( readEnd );
		importResultBuffer.append( acceptedBegin ).append( accepts ).append( acceptedEnd );
		importResultBuffer.append( rejectedBegin ).append( rejects ).append( rejectedEnd );
		
		// This is a string comparison, so any rejects value other than exactly "0" adds the note
		// about rejected rows.
		if ( !rejects.equals( "0" ) )
		{
			rejectsMsg = "Rejected rows can be found in a new file called dmrejected_linkname_timestamp.txt, in the Temporary File Location directory.";
		}
		importResultBuffer.append( rejectedMsgBegin ).append( rejectsMsg ).append( rejectedMsgEnd );		
		importResultBuffer.append( insertsBegin ).append( inserts ).append( insertsEnd );
		importResultBuffer.append( updatesBegin ).append( updates ).append( updatesEnd );
		importResultBuffer.append( tableNameBegin ).append( tableName ).append( tableNameEnd );
		importResultBuffer.append( deliveryStatisticEnd );		
	
		// The section is left out entirely when no audit message was parsed and parsing did not
		// fail.
		if ( messages != null )
		{			
			importResultBuffer.append( auditMessagesBegin );
		
			for ( int i = 0; i < messages.size(); i++ )
			{				
				// The list is raw, so each entry is cast back to the StringBuffer that endElement
				// or the failure branch stored.
				importResultBuffer.append( (StringBuffer)messages.get( i ) );
			}
			
			importResultBuffer.append( auditMessagesEnd );
		}
		
		importResultBuffer.append( modeledDataImportStatusEnd );
		
		importResultXml = importResultBuffer.toString();
		
		return importResultXml;
	}

	
	public void setModeldDataImportResultFilePath(String modeldDataImportResultFilePath)
	{
		this.modeldDataImportResultFilePath = modeldDataImportResultFilePath;
	}
	


	public void setModeledDataImportSpecFilePath(String modeledDataImportSpecFilePath)
	{
		this.modeledDataImportSpecFilePath = modeledDataImportSpecFilePath;
	}
	
	/**
	 * Must be called before createImportResultXml, which reads this value and may trim it.
	 */
	public void setReturnStatusDocument(String dmResultStatusDocument)
	{
		this.dmResultStatusDocument = dmResultStatusDocument;
	}
}
