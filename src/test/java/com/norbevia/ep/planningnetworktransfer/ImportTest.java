/*
 * Runs export and import end to end through Main and checks that the package comes back under new
 * names, GUIDs and users. exportSample seeds the home, adds the target user u9 and group g9, and
 * exports into deployments/exp1. importPackage then stores an import request for exp1 and runs
 * Main on it. The helpers here are shared with ImportRulesTest, and cm, find and definition read
 * results from the cm folder, the PAD and the compressed link definitions.
 */
package com.norbevia.ep.planningnetworktransfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.epcompression.XMLCompressionMgr;
import stubs.home.Home;
import stubs.store.Database;
import stubs.store.Pad;
import stubs.store.RequestStore;
import stubs.store.Tsv;

/** Import through Main: a package written by export comes back under new names and users. */
class ImportTest
{
	/**
	 * The export and import requests use separate ids, so both stay in the request store and each
	 * can be inspected after the run.
	 */
	static final String EXPORT = "{E0000000-0000-0000-0000-000000000001}";
	static final String IMPORT = "{E0000000-0000-0000-0000-000000000005}";
	/**
	 * Each tab-separated row pairs a source id, name and namespace with a target id, name and
	 * namespace: u1 with u9 and g1 with g9.
	 */
	static final String MAPPING = "<usermapping><![CDATA[u1\tAlice\tLocal\tu9\tCarol\tLocal\ng1\tPlanners\tLocal\tg9\tTeam\tLocal\n]]></usermapping>";

	/** A seeded home with users u9 and g9, after the sample export (full or limited) into deployments/exp1. */
	static void exportSample(boolean limited)
	{
		SampleHome.seed();
		// Adds u9 and g9 to the home's objects so the targets named in MAPPING exist.
		Home.write(Home.file("cam", "objects.tsv"), Home.read(Home.file("cam", "objects.tsv")) + "u9\tCarol\tns1\tuser\ng9\tTeam\tns1\tgroup\n");
		// For a limited export the sample request's ">0</limited" becomes ">1</limited". A full
		// export leaves the request as it is.
		RequestStore.write(EXPORT, SampleHome.exportRequest().replace(">0</limited", limited ? ">1</limited" : ">0</limited"));
		Main.main(new String[] { "export", EXPORT, "passport" });
	}

	/** Runs an import of exp1 whose request has these entities after the root values. */
	static void importPackage(String limited, String entities)
	{
		// exp1 is the folder exportSample writes, so the two helpers must run in that order.
		RequestStore.write(IMPORT, "<root><filesystemlocation>exp1</filesystemlocation><limitedapplicationcontents>" + limited
				+ "</limitedapplicationcontents><requesttype>com.norbevia.ep.planningnetworkindex.requests.ImportRequest</requesttype>"
				+ entities + "</root>");
		Main.main(new String[] { "import", IMPORT, "passport" });
	}

	static String application(String name, String newName)
	{
		// The GUID's last digit is 1 for app1 and 2 for any other name, so app2 gets
		// {11111111-1111-1111-1111-111111111112}. The connection document, newappid and "New "
		// display name all take newName.
		return "<applications><application><uri>datastores/ds1/applications/" + name + "</uri><guid>{11111111-1111-1111-1111-11111111111"
				+ (name.equals("app1") ? "1" : "2") + "}</guid><appid>" + name + "</appid><displayname>x</displayname>"
				+ "<connectiondocument><![CDATA[<connectiondocument datasource=\"ds1\" applicationname=\"" + newName
				+ "\" provider=\"1\" namespacequalifier=\"" + newName + "\"/>]]></connectiondocument><newappid>" + newName
				+ "</newappid><newdisplayname>New " + newName + "</newdisplayname><provideroptions><![CDATA[]]></provideroptions>"
				+ "</application></applications>";
	}

	@Test
	void importRestoresThePackageUnderNewNamesAndUsers() throws Exception
	{
		exportSample(false);
		importPackage("0", application("app1", "app1b")
				+ "<macros><macro_instance><uri>MACRO INSTANCES/Mac1</uri><guid>{22222222-2222-2222-2222-222222222222}</guid><newname>Mac1b</newname></macro_instance></macros>"
				+ "<links><link_instance><uri>LINK INSTANCES/Link1</uri><guid>{33333333-3333-3333-3333-333333333333}</guid><newname>Link1b</newname></link_instance></links>"
				+ "<libraries><library><guid>{44444444-4444-4444-4444-444444444444}</guid><number>3</number><name>Lib1</name><path>x</path>"
				+ "<newname>Lib1b</newname><newpath>" + Home.file("libraries", "lib1b").getAbsolutePath() + "</newpath></library></libraries>"
				+ MAPPING + "<automaticallygtp>0</automaticallygtp>");

		assertEquals("COMPLETE", RequestStore.status(IMPORT));
		assertNull(RequestStore.failureNote(IMPORT));
		// the application: its tables in the new container, its options, its security mapped, its PAD entry
		File app = Database.of("ds1", "app1b");
		assertTrue(Home.read(new File(app, "Language.tsv")).contains("de"));
		assertTrue(Home.read(new File(app, "AdminOption.tsv")).contains("APP_DISPLAY_NAME\tNew app1b\n"));
		// The last column of the file ends in g9, mapped from g1.
		assertTrue(Home.read(new File(app, "ExtIntersection.tsv")).endsWith("\tg9\n"));
		assertTrue(Home.read(new File(app, "AccessControl.tsv")).contains("PRODUCTION\tu9\n"));
		assertTrue(Home.read(new File(app, "Extension.tsv")).contains("<systemlink source=\"app1b\"/>"));
		org.w3c.dom.Element entry = find("application", "app1b");
		assertEquals("app1b", Pad.property(entry, "pr_UNIQUE_ALIAS"));
		assertEquals(List.of("u9", "g9"), Pad.permissions(entry));
		// macro and link: new names and GUIDs, step script and link definition repaired
		String macroGuid = find("macro", "Mac1b").getAttribute("id");
		assertTrue(Home.read(cm("Macro.tsv")).contains(macroGuid + "\tMac1b\n"));
		// The step row carries the new macro GUID in front of its name, so the macro's new id has
		// cascaded to its child.
		assertTrue(Home.read(cm("MacroStep.tsv")).contains(macroGuid + "\tRun Link1\t<macrostepscript"));
		// The step script's parameter now names the renamed link, Link1b.
		assertTrue(Home.read(cm("MacroStep.tsv")).contains(">Link1b</parameter>"));
		String linkGuid = find("link", "Link1b").getAttribute("id");
		String definition = definition(linkGuid);
		assertTrue(definition.contains("name=\"Link1b\"") && definition.contains("sourceapplicationname=\"app1b\""), definition);
		// The validation row starts with the link's new GUID followed by 0.
		assertTrue(Home.read(cm("link_validation.tsv")).startsWith(linkGuid + "\t0\t"));
		// the library: copied, registered, its Analyst users mapped
		assertTrue(Home.file("libraries", "lib1b", "data", "d1.txt").isFile());
		// The library's number is taken from column 0 of the row whose column 2 is Lib1b. The last
		// matching row wins, and number stays null if none matches.
		String number = null;
		for (String[] l : Tsv.read(Home.file("analyst", "libraries.tsv")))
		{
			number = l[2].equals("Lib1b") ? l[0] : number;
		}
		// The export wrote A1 for u1 and A2 for g1, so after mapping each Analyst id points at u9
		// and g9 under the new library's number.
		assertTrue(Home.read(Home.file("analyst", "ugr_mappings.tsv")).contains(number + "\tA1\tu9\n" + number + "\tA2\tg9\n"));
	}

	static File cm(String file)
	{
		// The cm database's folder, which holds one .tsv file per common table.
		return new File(Database.of("cm", "cm"), file);
	}

	/**
	 * Returns the first PAD element with this tag and name. If there is none it throws
	 * AssertionError, so a missing entry fails the test with a message instead of a null.
	 */
	static org.w3c.dom.Element find(String tag, String name)
	{
		for (org.w3c.dom.Element e : Pad.elements(Pad.load(), tag))
		{
			if (e.getAttribute("name").equals(name))
			{
				return e;
			}
		}
		throw new AssertionError("no " + tag + " " + name + " in the PAD");
	}

	static String definition(String linkGuid) throws Exception
	{
		for (String[] row : Tsv.read(cm("InterAppLink.tsv")))
		{
			if (row[0].equals(linkGuid))
			{
				// Column 1 holds the link definition as Base64 text, which is decoded to bytes and
				// then decompressed to XML.
				return new XMLCompressionMgr().DeCompressXML(Base64.getDecoder().decode(row[1]));
			}
		}
		throw new AssertionError("no link " + linkGuid);
	}
}
