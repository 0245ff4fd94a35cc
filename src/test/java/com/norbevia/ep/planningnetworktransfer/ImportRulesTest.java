/*
 * Covers the import rules: parent-first table order from the common foreign keys, narrowing common
 * tables to the requested macro, a limited import that maps onto an existing application, rollback
 * of every table when one common table fails to load, and a missing package. Most tests first run
 * a real export with ImportTest.exportSample and then import deployments/exp1 through Main with
 * ImportTest.importPackage. Results are read back from the cm and application folders and from the
 * request store.
 */
package com.norbevia.ep.planningnetworktransfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.norbevia.ep.planningnetworktransfer.tables.TableUtils;
import com.norbevia.ep.sqlddlobjects.SQLDDLTable;

import stubs.home.Home;
import stubs.store.Database;
import stubs.store.RequestStore;
import stubs.store.Tsv;

/** The rules import rests on: standing-data filters and mappings, table order, the transaction. */
class ImportRulesTest
{
	/**
	 * Requests only macro Mac1, renamed to Mac1b, with no applications, links or libraries, so the
	 * import should load just that macro and its children.
	 */
	private static final String MAC1 = "<macros><macro_instance><uri>MACRO INSTANCES/Mac1</uri><guid>{22222222-2222-2222-2222-222222222222}</guid>"
			+ "<newname>Mac1b</newname></macro_instance></macros>";

	@Test
	void tablesAreOrderedParentsFirst() throws Exception
	{
		SampleHome.seed();
		List tables = TableUtils.getTablesFromFolders(new String[] { "LinkMacroTablesDDL" });
		// Sorting names in descending order puts MacroStepProgress before MacroStep before Macro,
		// children first. A correct order therefore has to come from the reordering, not from the
		// input.
		Collections.sort(tables, (a, b) -> name(b).compareTo(name(a)));
		List<String> order = new ArrayList<String>();
		for (Object t : TableUtils.orderTableListBasedOnForeignKeys(tables, TableUtils.getCommonForeignKeys(tables)))
		{
			order.add(name(t));
		}
		assertTrue(order.indexOf("Macro") < order.indexOf("MacroStep"), order.toString());
		assertTrue(order.indexOf("MacroStep") < order.indexOf("MacroStepProgress"), order.toString());
	}

	@Test
	void onlyTheRequestedMacroIsLoadedWithNewGUIDsCascadedToItsChildren()
	{
		ImportTest.exportSample(false);
		// Counted before the import (header included), so the rows the import appends are exactly
		// those after this index.
		int before = Tsv.read(ImportTest.cm("MacroStep.tsv")).size();
		ImportTest.importPackage("0", MAC1 + "<automaticallygtp>0</automaticallygtp>");

		// (row counts include the header line) no link was loaded, one macro was
		assertEquals(3, Tsv.read(ImportTest.cm("InterAppLink.tsv")).size());
		assertEquals(4, Tsv.read(ImportTest.cm("Macro.tsv")).size());
		String macro = ImportTest.find("macro", "Mac1b").getAttribute("id");
		List<String[]> steps = Tsv.read(ImportTest.cm("MacroStep.tsv"));
		// The export kept two steps for Mac1, so the import appends two rows.
		assertEquals(before + 2, steps.size());
		String progress = Home.read(ImportTest.cm("MacroStepProgress.tsv"));
		// Only the appended rows are checked, and the first column is read as the step id and the
		// second as the macro id.
		for (String[] s : steps.subList(before, steps.size()))
		{
			// Each appended step points at the id the PAD holds for Mac1b.
			assertEquals(macro, s[1]);
			assertFalse(s[0].startsWith("{66666666"));
			// Only the step named "Run Link1" has a progress row marked done. Every other appended
			// step has none, because the export kept a single progress row.
			assertEquals(s[2].equals("Run Link1"), progress.contains(s[0] + "\tdone\n"));
		}
	}

	@Test
	void aLimitedImportKeepsTheTargetsOwnOptionsAndMapsExtensionSecurity()
	{
		ImportTest.exportSample(true);
		File app2 = Database.of("ds1", "app2");
		// Gives app2 its own display name and backup location first, so the assertions can tell
		// which options the import overwrites and which it keeps.
		Home.write(new File(app2, "AdminOption.tsv"), "optionid\toptionvalue\nAPP_DISPLAY_NAME\tApp 2\nBACKUP_LOCATION\tB2\n");
		ImportTest.importPackage("1", ImportTest.application("app1", "app2") + ImportTest.MAPPING
				+ "<automaticallygtp>1</automaticallygtp>");

		assertNull(RequestStore.failureNote(ImportTest.IMPORT));
		String options = Home.read(new File(app2, "AdminOption.tsv"));
		// The display name takes the request's newdisplayname, "New app2", while BACKUP_LOCATION
		// keeps the target's B2.
		assertTrue(options.contains("APP_DISPLAY_NAME\tNew app2\n") && options.contains("BACKUP_LOCATION\tB2\n"), options);
		// The whole file is one row, and its second column is g9, the target that MAPPING pairs
		// with g1.
		assertEquals("{71000000-0000-0000-0000-000000000010}\tg9\n", Home.read(new File(app2, "extensions.tsv")));
		assertTrue(Home.read(new File(app2, "Language.tsv")).contains("{72000000-0000-0000-0000-000000000001}\tde\n"));
	}

	@Test
	void aFailedCommonTableLoadRollsBackEveryTable()
	{
		ImportTest.exportSample(false);
		File progress = Home.file("deployments", "exp1", "common", "MacroStepProgress.xml");
		// Declaring the message column as epInteger in the exported XML makes the
		// MacroStepProgress load fail after its parent tables have been loaded.
		Home.write(progress, Home.read(progress).replace("\"message\" type=\"epString\"", "\"message\" type=\"epInteger\""));
		// Taken before the import so the test can check these files end up unchanged.
		String macros = Home.read(ImportTest.cm("Macro.tsv"));
		String steps = Home.read(ImportTest.cm("MacroStep.tsv"));
		ImportTest.importPackage("0", MAC1 + "<automaticallygtp>0</automaticallygtp>");

		// A load failure still ends with status COMPLETE; the failure shows only in the note.
		assertEquals("COMPLETE", RequestStore.status(ImportTest.IMPORT));
		assertTrue(RequestStore.failureNote(ImportTest.IMPORT)
				.startsWith("There was a problem loading the data into the common table 'MacroStepProgress'"));
		// Macro and MacroStep are loaded before MacroStepProgress, so their files matching the
		// snapshots shows that those loads were rolled back too.
		assertEquals(macros, Home.read(ImportTest.cm("Macro.tsv")));
		assertEquals(steps, Home.read(ImportTest.cm("MacroStep.tsv")));
	}

	@Test
	void aMissingPackageEndsWithTheNoteAndStatus()
	{
		SampleHome.seed();
		// The filesystem location names a folder that holds no package.
		RequestStore.write(ImportTest.IMPORT, "<root><filesystemlocation>none</filesystemlocation>"
				+ "<requesttype>com.norbevia.ep.planningnetworkindex.requests.ImportRequest</requesttype><automaticallygtp>0</automaticallygtp></root>");
		Main.main(new String[] { "import", ImportTest.IMPORT, "passport" });
		assertEquals("COMPLETE", RequestStore.status(ImportTest.IMPORT));
		assertTrue(RequestStore.failureNote(ImportTest.IMPORT).contains("Unable to find import source"));
	}

	/**
	 * Any exception from the table is rethrown unchecked, so this can be called inside the
	 * comparator lambda and the loop.
	 */
	private static String name(Object table)
	{
		try
		{
			return ((SQLDDLTable) table).getName();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
