package com.norbevia.ep.dataimportservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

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
		String fileResult = ImportExample.run(new String[] { ImportTestSupport.MODEL, ImportTestSupport.SALES, "file", target.getPath() });
		assertTrue(fileResult.contains("<read>5</read><accepted>5</accepted><rejected>0</rejected>"), fileResult);
		assertTrue(fileResult.contains("<tableName></tableName>"), fileResult);
		assertEquals("Widget\tEast\t100\nWidget\tWest\t50\nGadget\tEast\t100\nSprocket\tWest\t30\nGadget\tNorth\t70\n", Home.read(target));

		File table = Home.file("bi", "databases", "dbhost", "planning", "SalesTest.txt");
		table.delete();
		String result = ImportExample.run(new String[] { ImportTestSupport.MODEL, ImportTestSupport.SALES, "db", "dbhost", "planning", "SalesTest" });
		assertTrue(result.contains("<componentSuccess>T</componentSuccess>"), result);
		assertTrue(result.contains("<read>8</read><accepted>6</accepted><rejected>2</rejected>"), result);
		assertTrue(result.contains("<inserts>6</inserts><updates>0</updates><tableName>SalesTest</tableName>"), result);
		assertTrue(result.contains("no member &apos;SPROCKET&apos;") || result.contains("no member 'SPROCKET'"), result);
		assertEquals("Product\tArea\tValue\tMeasure\n"
				+ "Widget\tEastern\t100\tSales\nWidget\tEastern\t4\tVolume\n"
				+ "Widget\tWestern\t50\tSales\nWidget\tWestern\t2\tVolume\n"
				+ "Gadget\tEastern\t100\tSales\nGadget\tEastern\t2\tVolume\n", Home.read(table));
	}
}
