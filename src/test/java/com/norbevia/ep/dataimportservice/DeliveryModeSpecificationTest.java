/*
 * Runs ImportExample for each delivery mode and for a file target. After each run it reads the
 * specification written to temp/Sales_spec.xml and lists every factDelivery as its module, name
 * and properties. Two more tests call DmXmlBuilder directly on hand-built links: one for a refused
 * allocation and one for a file link that must stay a file delivery.
 */
package com.norbevia.ep.dataimportservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.norbevia.ep.dataimportservice.modeleddataimport.DimensionAllocation;
import com.norbevia.ep.dataimportservice.modeleddataimport.DmXmlBuilder;
import com.norbevia.ep.dataimportservice.modeleddataimport.LinkInfo;
import com.norbevia.ep.dataimportservice.sdk.SDKEnv;

import stubs.dataimport.ImportExample;

/** The fact deliveries of the specification for each delivery mode and for the file target. */
class DeliveryModeSpecificationTest
{
	@BeforeAll
	static void home()
	{
		ImportTestSupport.home();
	}

	/** Runs the example and gives "module name:property=value,..." for each fact delivery of its specification. */
	private static List<String> deliveries(String... args) throws Exception
	{
		// The model file and the Sales search path come first; the mode arguments follow them.
		List<String> all = new ArrayList<String>();
		all.add(ImportTestSupport.MODEL);
		all.add(ImportTestSupport.SALES);
		all.addAll(List.of(args));
		ImportExample.run(all.toArray(new String[0]));
		// Read again after each run, so each call sees only the specification of its own run.
		Element spec = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(ImportTestSupport.read("temp", "Sales_spec.xml")))).getDocumentElement();
		List<String> deliveries = new ArrayList<String>();
		NodeList list = spec.getElementsByTagName("factDelivery");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element d = (Element) list.item(i);
			StringBuilder s = new StringBuilder(d.getAttribute("deliveryModuleName") + " " + d.getAttribute("name") + ":");
			NodeList props = d.getElementsByTagName("deliveryProperty");
			for (int j = 0; j < props.getLength(); j++)
			{
				// A table delivery with two properties reads "TABLE
				// AllDelivery:REFRESH=APPEND,COMMIT=10000".
				s.append(j == 0 ? "" : ",").append(((Element) props.item(j)).getAttribute("name")).append('=').append(props.item(j).getTextContent());
			}
			deliveries.add(s.toString());
		}
		return deliveries;
	}

	@Test
	void eachDeliveryModeGetsItsDeliveries() throws Exception
	{
		File home = ImportTestSupport.home();
		// Mode "0" gives only the table delivery.
		assertEquals(List.of("TABLE AllDelivery:REFRESH=APPEND,COMMIT=10000"), deliveries("db", "dbhost", "planning", "ModeTest", "0"));

		String out = home.getPath() + "\\out";
		List<String> both = deliveries("db", "dbhost", "planning", "ModeTest", "1", out);
		assertEquals(2, both.size());
		assertEquals("TABLE AllDelivery:REFRESH=APPEND,COMMIT=10000", both.get(0));
		// The text between the first '=' and the first ',' is the output file path. It must start
		// with the output folder and "dmoutputTest_Sales import_" and end with "_AllDelivery.txt".
		String file = both.get(1).substring(both.get(1).indexOf('=') + 1, both.get(1).indexOf(','));
		assertTrue(file.startsWith(out + "\\dmoutputTest_Sales import_") && file.endsWith("_AllDelivery.txt"), file);
		assertTrue(both.get(1).endsWith(",ENCODING=UTF-8"), both.get(1));

		// Mode "2" with a trailing backslash on the folder gives a single text delivery, and its
		// path still has one backslash before the file name.
		List<String> test = deliveries("db", "dbhost", "planning", "ModeTest", "2", out + "\\");
		assertEquals(1, test.size());
		assertTrue(test.get(0).startsWith("TEXT AllDelivery:OUTPUT_FILE=" + out + "\\dmoutputTest_Sales import_"), test.get(0));

		String target = new File(home, "analyst/modes.txt").getPath();
		// A file target gives one AnalystFile text delivery to that exact path in UTF-8, and the
		// specification holds no connectionString.
		assertEquals(List.of("TEXT AnalystFile:OUTPUT_FILE=" + target + ",ENCODING=UTF-8"), deliveries("file", target));
		assertFalse(ImportTestSupport.read("temp", "Sales_spec.xml").contains("<connectionString"));
	}

	@Test
	void fileTargetRefusesAllocations()
	{
		LinkInfo link = new LinkInfo();
		link.setLinkName("Refused");
		link.setTargetFile("refused.txt");
		link.addDimensionAllocation(new DimensionAllocation("A1", "[Orders].[Region]", "Area"));
		// An allocation on a link with a target file makes buildDmXml throw before any
		// specification is returned.
		RuntimeException e = assertThrows(RuntimeException.class, () -> new DmXmlBuilder().buildDmXml(link, 0, "", new SDKEnv()));
		assertTrue(e.getMessage().startsWith("Encountered one or more Dimension Allocation objects in a text file delivery"), e.getMessage());
	}

	@Test
	void aFileLinkStaysAFileDeliveryWhenAnotherLinkIsMadeBeforeItIsProcessed()
	{
		LinkInfo link = new LinkInfo();
		link.setLinkName("File");
		link.setTargetFile("file.txt");
		// A LinkInfo created and set between this link's setup and its processing must not turn it
		// into a database delivery; the specification still writes file.txt.
		new LinkInfo().setDbTrustedConnection("1");
		link.processLinkInfo(null);
		String spec = new DmXmlBuilder().buildDmXml(link, 0, "", new SDKEnv()).toString();
		assertTrue(spec.contains("<deliveryProperty name=\"OUTPUT_FILE\">file.txt</deliveryProperty>"), spec);
	}
}
