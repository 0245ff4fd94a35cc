/*
 * Runs the import end to end through ImportExample, or by hand with SDKConnection, DmXmlBuilder
 * and SDKDataMovement. It checks the status XML and the table or text file each run writes under
 * EP_HOME. The cases cover a file import and then a database import, a measure name containing an
 * apostrophe, a single-quoted search path with an ampersand in the database name, and password
 * encryption.
 */
package com.norbevia.ep.dataimportservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import com.norbevia.ep.dataimportservice.modeleddataimport.DataDimension;
import com.norbevia.ep.dataimportservice.modeleddataimport.DmXmlBuilder;
import com.norbevia.ep.dataimportservice.modeleddataimport.LinkInfo;
import com.norbevia.ep.dataimportservice.modeleddataimport.MarkedDataDimension;
import com.norbevia.ep.dataimportservice.sdk.SDKConnection;
import com.norbevia.ep.dataimportservice.sdk.SDKDataMovement;
import com.norbevia.ep.dataimportservice.sdk.SDKEnv;

import stubs.dataimport.ImportExample;
import stubs.home.Home;

/** The import job as the example drives it: link processing, specification, data movement, result. */
class ModeledDataImportTest
{
	@Test
	void importsToDatabaseTableAfterFileImport() throws Exception
	{
		File home = ImportTestSupport.home();
		File target = new File(home, "analyst/sales.txt");
		// The file import reads and accepts all 5 rows, leaves tableName empty and writes one
		// tab-separated line per row.
		String fileResult = ImportExample.run(new String[] { ImportTestSupport.MODEL, ImportTestSupport.SALES, "file", target.getPath() });
		assertTrue(fileResult.contains("<read>5</read><accepted>5</accepted><rejected>0</rejected>"), fileResult);
		assertTrue(fileResult.contains("<tableName></tableName>"), fileResult);
		assertEquals("Widget\tEast\t100\nWidget\tWest\t50\nGadget\tEast\t100\nSprocket\tWest\t30\nGadget\tNorth\t70\n", Home.read(target));

		// Deleted first so the comparison below sees only the rows written by this run.
		File table = Home.file("bi", "databases", "dbhost", "planning", "SalesTest.txt");
		table.delete();
		String result = ImportExample.run(new String[] { ImportTestSupport.MODEL, ImportTestSupport.SALES, "db", "dbhost", "planning", "SalesTest" });
		assertTrue(result.contains("<componentSuccess>T</componentSuccess>"), result);
		// 8 rows are read and 2 are rejected; the rejection message names the upper-cased item
		// SPROCKET, escaped or not.
		assertTrue(result.contains("<read>8</read><accepted>6</accepted><rejected>2</rejected>"), result);
		assertTrue(result.contains("<inserts>6</inserts><updates>0</updates><tableName>SalesTest</tableName>"), result);
		assertTrue(result.contains("no member &apos;SPROCKET&apos;") || result.contains("no member 'SPROCKET'"), result);
		// Each accepted product and area pair appears twice, once for each measure, after the
		// header line.
		assertEquals("Product\tArea\tValue\tMeasure\n"
				+ "Widget\tEastern\t100\tSales\nWidget\tEastern\t4\tVolume\n"
				+ "Widget\tWestern\t50\tSales\nWidget\tWestern\t2\tVolume\n"
				+ "Gadget\tEastern\t100\tSales\nGadget\tEastern\t2\tVolume\n", Home.read(table));
	}

	@Test
	void importsMeasuresWhoseNamesHoldAnApostrophe() throws Exception
	{
		// A package with one fact item, whose name holds an apostrophe, and a single row holding
		// 4.
		Home.write(Home.file("bi", "packages", "Shop.xml"), "<package name=\"Shop\"><querySubject name=\"Orders\">"
				+ "<queryItem name=\"Owner's Units\" usage=\"fact\" datatype=\"xsInt\" regularAggregate=\"sum\"/><row>4</row></querySubject></package>");
		Home.write(Home.file("bi", "namespaces", "Local.properties"), "planner = secret\n");
		SDKEnv env = new SDKEnv();
		env.setGatewayURL("http://localhost:9300/p2pd/servlet/dispatch");
		env.setNamespace("Local");
		env.setUser("planner");
		env.setPassword("secret");
		env.setRsvpWaitInterval(50);
		env.setDmWaitInterval(50);
		SDKConnection conn = new SDKConnection(env);
		conn.connect();
		LinkInfo link = new LinkInfo();
		// The indicator is a static setting, so it is set here to keep values left by other tests
		// out of this run.
		LinkInfo.setConformanceRefIndicator(LinkInfo.USESCONFORMANCEREFIND_UNKNOWN);
		link.setLinkName("Shop import");
		link.setModelSearchPath("/content/package[@name=\"Shop\"]/model[@name=\"model\"]");
		link.setDbDriver("SQLOLEDB");
		link.setDbServer("dbhost");
		link.setDbName("planning");
		link.setDbTargetTableName("ShopTest");
		link.setDbTrustedConnection("1");
		DataDimension measures = new DataDimension("Measure", "Value");
		// The marked item maps the item name "Owner's Units" to the target "Volume", so the table
		// must hold the single row 4 and Volume.
		MarkedDataDimension units = new MarkedDataDimension("M1", "[Orders].[Owner's Units]", "Measure");
		units.addAllocationItem("Owner's Units", "Volume");
		measures.addMarkedDataDimension(units);
		link.setDataDimension(measures);
		link.processLinkInfo(conn);

		File table = Home.file("bi", "databases", "dbhost", "planning", "ShopTest.txt");
		table.delete();
		// The status text is passed as the assertion message, so a failed comparison shows it.
		String status = new SDKDataMovement().runDMSSpec(conn, new DmXmlBuilder().buildDmXml(link, 0, "", env).toString());
		assertEquals("Value\tMeasure\n4\tVolume\n", Home.read(table), status);
	}

	@Test
	void importsOverASingleQuotedSearchPathIntoADatabaseNamedWithAnAmpersand() throws Exception
	{
		ImportTestSupport.home();
		File table = Home.file("bi", "databases", "dbhost", "R&D", "QuoteTest.txt");
		table.delete();
		// A search path quoted with single quotes and a database named R&D must still insert 6
		// rows and create the table file under R&D.
		String result = ImportExample.run(new String[] { ImportTestSupport.MODEL, "/content/package[@name='Sales']/model[@name='model']",
				"db", "dbhost", "R&D", "QuoteTest" });
		assertTrue(result.contains("<inserts>6</inserts><updates>0</updates><tableName>QuoteTest</tableName>"), result);
		assertTrue(table.isFile(), table.getPath());
	}

	@Test
	void encryptsADatabasePasswordWithAccents()
	{
		ImportTestSupport.home();
		LinkInfo link = new LinkInfo();
		link.setDbTrustedConnection("0");
		link.setCacXmlFileContents("<link><connection><connectiondocument datasource=\"dbhost\" applicationname=\"planning\" provider=\"1\""
				+ " namespacequalifier=\"\" username=\"planner\" password=\"Größenpaßwörter\"/></connection></link>");
		link.processLinkInfo(null);
		// The expected value is fixed. The input password holds ß and umlauts, so this checks how
		// non-ASCII characters pass into the encryption.
		assertEquals("~1341F7E5D7EC91FDA4D2774CE330C261205646", link.getDbPassword());
	}
}
