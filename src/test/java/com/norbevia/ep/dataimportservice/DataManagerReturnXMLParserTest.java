/*
 * Feeds status documents to DataManagerReturnXMLParser and checks the modeledDataImportStatus XML
 * it builds. home prepares EP_HOME once for the class. result sets the status document and the two
 * log file paths, which reappear in logFiles.
 */
package com.norbevia.ep.dataimportservice;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.norbevia.ep.dataimportservice.modeleddataimport.DataManagerReturnXMLParser;

/** The import result built from the data movement status document. */
class DataManagerReturnXMLParserTest
{
	@BeforeAll
	static void home()
	{
		ImportTestSupport.home();
	}

	private static String result(String status)
	{
		DataManagerReturnXMLParser parser = new DataManagerReturnXMLParser();
		parser.setReturnStatusDocument(status);
		parser.setModeledDataImportSpecFilePath("spec.xml");
		parser.setModeldDataImportResultFilePath("status.xml");
		return parser.createImportResultXml();
	}

	@Test
	void takesTheFirstNodeAndEachElementsOwnText()
	{
		// Only the first node is used. The READ, ACCEPTED and REJECTED audit items become read,
		// accepted and rejected. The empty tableName8 gives an empty tableName. In the message
		// text, the escaped ampersand is kept and the quotes are dropped.
		String r = result("<result><node><componentName8>Link</componentName8><componentSuccess>T</componentSuccess>"
				+ "<logFilePath8>dm.log</logFilePath8><tableName8/><nInserts>7</nInserts><nUpdates>0</nUpdates>"
				+ "<audit><auditItem8>READ</auditItem8><auditDetail8>9</auditDetail8></audit>"
				+ "<audit><auditItem8>ACCEPTED</auditItem8><auditDetail8>7</auditDetail8></audit>"
				+ "<audit><auditItem8>REJECTED</auditItem8><auditDetail8>2</auditDetail8></audit>"
				+ "<auditMessage><msgNo>4</msgNo><formattedClassSeverityCode>WARNING</formattedClassSeverityCode>"
				+ "<msgText8>Rows &amp; members \"rejected\"</msgText8></auditMessage></node><node><componentName8>Other</componentName8></node></result>");
		assertTrue(r.startsWith("<modeledDataImportStatus><componentName>Link</componentName><componentSuccess>T</componentSuccess>"
				+ "<logFiles><datamanagerLogFilePath>dm.log</datamanagerLogFilePath>"
				+ "<modeledDataImportSpecFilePath>spec.xml</modeledDataImportSpecFilePath>"
				+ "<modeledDataImportResultFilePath>status.xml</modeledDataImportResultFilePath></logFiles>"
				+ "<deliveryStatistic><read>9</read><accepted>7</accepted><rejected>2</rejected><rejectedMsg>Rejected rows"), r);
		assertTrue(r.contains("<inserts>7</inserts><updates>0</updates><tableName></tableName></deliveryStatistic>"), r);
		assertTrue(r.endsWith("<auditMessages><auditMessage><msgNo>4</msgNo><formattedClassSeverityCode>WARNING</formattedClassSeverityCode>"
				+ "<msgText>Rows &amp; members rejected</msgText></auditMessage></auditMessages></modeledDataImportStatus>"), r);
	}

	@Test
	void anUnreadableStatusGivesAFailedResult()
	{
		// componentName8 is never closed, so the document cannot be parsed. The result reports
		// failure, zero rejected rows, and an ERROR message pointing to the status.xml log file.
		String r = result("<result><node><componentName8>Link</node></result>");
		assertTrue(r.contains("<componentSuccess>F</componentSuccess>"), r);
		assertTrue(r.contains("<rejected>0</rejected><rejectedMsg></rejectedMsg>"), r);
		assertTrue(r.contains("<formattedClassSeverityCode>ERROR</formattedClassSeverityCode>"
				+ "<msgText>Unable to parse the Data Manager return xml document.  Please see the status.xml log file"), r);
	}
}
