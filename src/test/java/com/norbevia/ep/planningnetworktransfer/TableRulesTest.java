/*
 * Tests TableUtils directly, without Main: filters built from a request, foreign keys that carry a
 * parent's filter down to its children, and exportTablesToFolder writing one XML file per table
 * into the seeded out folder. Rows are counted by the "<row>" occurrences in each file.
 */
package com.norbevia.ep.planningnetworktransfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.norbevia.ep.connectiondocument.Document;
import com.norbevia.ep.planningnetworkindex.requests.RequestFactory;
import com.norbevia.ep.planningnetworkindex.requests.RequestWithEntities;
import com.norbevia.ep.planningnetworktransfer.filters.TableFilter;
import com.norbevia.ep.planningnetworktransfer.tables.ForeignKey;
import com.norbevia.ep.planningnetworktransfer.tables.ForeignKeys;
import com.norbevia.ep.planningnetworktransfer.tables.TableUtils;
import com.norbevia.ep.sqlddlobjects.SQLDDLTable;

import stubs.home.Home;

/** The table filters and foreign-key cascade that export rests on. */
class TableRulesTest
{
	/**
	 * The seeded home's out folder, which seed clears before each test.
	 */
	private File out;

	@BeforeEach
	void seed()
	{
		out = new File(SampleHome.seed(), "out");
	}

	@Test
	void commonFiltersKeepTheRequestedMacrosAndCascadeToStepsAndProgress() throws Exception
	{
		// The request names only macro Mac2, so getCommonFilters should narrow Macro to Mac2's
		// GUID.
		RequestWithEntities request = (RequestWithEntities) RequestFactory.hydrateRequest("<root><filesystemlocation>e</filesystemlocation>"
				+ "<limitedapplicationcontents>0</limitedapplicationcontents>"
				+ "<requesttype>com.norbevia.ep.planningnetworkindex.requests.ExportRequest</requesttype>"
				+ "<macros><macro_instance><uri>MACRO INSTANCES/Mac2</uri><guid>{22222222-2222-2222-2222-222222222223}</guid></macro_instance></macros></root>");
		List tables = TableUtils.getTablesFromFolders(new String[] { "LinkMacroTablesDDL" });
		Map filters = TableUtils.getCommonFilters(request, tables);
		assertEquals("{22222222-2222-2222-2222-222222222223}",
				((TableFilter) filters.get(TableUtils.getTableByName(tables, "Macro"))).getFieldValues());
		// No links were requested, so the InterAppLink filter has null values and, as checked
		// below, no InterAppLink.xml is written.
		assertNull(((TableFilter) filters.get(TableUtils.getTableByName(tables, "InterAppLink"))).getFieldValues());

		// Only Macro has a filter. The common foreign keys carry it down to MacroStep and then to
		// MacroStepProgress.
		TableUtils.exportTablesToFolder(Utils.contentManagerConnectionDocument(), out, tables, TableUtils.getCommonForeignKeys(tables), filters);

		String macros = text("Macro");
		assertTrue(macros.contains("Mac2") && !macros.contains("Mac1"));
		assertEquals(1, rows(text("MacroStep")));
		assertTrue(text("MacroStepProgress").contains("{66666666-6666-6666-6666-666666666663}"));
		assertEquals(1, rows(text("MacroStepProgress")));
		assertFalse(new File(out, "InterAppLink.xml").exists());
	}

	@Test
	void aValueFilterOnTheParentNarrowsTheChildThroughTheKey() throws Exception
	{
		// The table definitions here come from the limited application set, and app1's connection
		// document is used for the export.
		List tables = TableUtils.hydrateLimitedApplicationTables();
		SQLDDLTable state = TableUtils.getTableByName(tables, "ApplicationState");
		SQLDDLTable language = TableUtils.getTableByName(tables, "Language");
		// A single key, built by hand, joins Language to ApplicationState through appstateguid.
		ForeignKeys keys = new ForeignKeys();
		keys.add(new ForeignKey(state, TableUtils.getColumnByName(state.getColumns(), "appstateguid"), language,
				TableUtils.getColumnByName(language.getColumns(), "appstateguid")));
		Map filters = new java.util.HashMap();
		// Filter values are newline-separated, here two state types.
		filters.put(state, new TableFilter("appstatetypeid", "PRODUCTION\nDEVELOPMENT"));

		TableUtils.exportTablesToFolder(app1(), out, tables, keys, filters);

		// Two of app1's states match, and only the three Language rows of those states follow
		// them, none of them fr.
		assertEquals(2, rows(text("ApplicationState")));
		assertEquals(3, rows(text("Language")));
		assertFalse(text("Language").contains(">fr<"));
		// AdminOption has neither a filter nor a key here, and all of its two rows are exported.
		assertEquals(2, rows(text("AdminOption")));
	}

	@Test
	void anExplicitFilterOnAJoinedChildIsRefused() throws Exception
	{
		List tables = TableUtils.getTablesFromFolders(new String[] { "LinkMacroTablesDDL" });
		Map filters = new java.util.HashMap();
		// MacroStep gets an explicit filter although the common keys already join it to Macro. The
		// export refuses with the message below instead of applying the cascade's automatic filter
		// as well.
		filters.put(TableUtils.getTableByName(tables, "MacroStep"), new TableFilter("macroguid", "{22222222-2222-2222-2222-222222222222}"));
		RuntimeException e = assertThrows(RuntimeException.class, () -> TableUtils.exportTablesToFolder(
				Utils.contentManagerConnectionDocument(), out, tables, TableUtils.getCommonForeignKeys(tables), filters));
		assertEquals("Trying to apply an automatic filter to 'MacroStep', but it already has one", e.getMessage());
	}

	private static Document app1() throws Exception
	{
		Document d = new Document();
		// A connection document for app1 in datastore ds1.
		d.Hydrate("<connectiondocument datasource=\"ds1\" applicationname=\"app1\" provider=\"1\" namespacequalifier=\"app1\"/>");
		return d;
	}

	private String text(String table)
	{
		return Home.read(new File(out, table + ".xml"));
	}

	private static int rows(String text)
	{
		// Splitting with limit -1 gives the number of "<row>" occurrences plus one, hence the
		// minus one.
		return text.split("<row>", -1).length - 1;
	}
}
