/*
 * Feeds request XML to RequestFactory.hydrateRequest and the ImportRequest constructor, then
 * checks either the resulting request's entities and flags or the exception thrown. TYPE and APP1
 * are fragments spliced into each document. Variants come from string replacements on APP1, so
 * each one changes a single field to break one rule.
 */
package com.norbevia.ep.planningnetworkindex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.norbevia.ep.planningnetworkindex.entities.Application;
import com.norbevia.ep.planningnetworkindex.entities.Library;
import com.norbevia.ep.planningnetworkindex.requests.ExportRequest;
import com.norbevia.ep.planningnetworkindex.requests.ImportRequest;
import com.norbevia.ep.planningnetworkindex.requests.RequestFactory;

/** How a stored request becomes a request object, and what it refuses. */
class RequestFactoryTest
{
	private static final String TYPE = "<requesttype>com.norbevia.ep.planningnetworkindex.requests.ExportRequest</requesttype>";
	/**
	 * One application in datastore ds1 with a GUID, app id app1 and a display name; the tests
	 * derive clashing copies from it.
	 */
	private static final String APP1 = "<application><uri>datastores/ds1/applications/app1</uri><guid>{11111111-1111-1111-1111-111111111111}</guid>"
			+ "<appid>app1</appid><displayname>App One</displayname></application>";

	@Test
	void anExportRequestHydratesWithItsEntities()
	{
		// The name sits in CDATA and limitedapplicationcontents is 0; a document with no links
		// section yields an empty list.
		ExportRequest r = (ExportRequest) RequestFactory.hydrateRequest("<root><filesystemlocation><![CDATA[exp1]]></filesystemlocation>"
				+ "<limitedapplicationcontents>0</limitedapplicationcontents>" + TYPE + "<applications>" + APP1 + "</applications>"
				+ "<macros><macro_instance><uri>MACRO INSTANCES/Mac1</uri><guid>{22222222-2222-2222-2222-222222222222}</guid></macro_instance></macros>"
				+ "<libraries><library><guid>{44444444-4444-4444-4444-444444444444}</guid><number>3</number><name>Lib1</name><path>/l</path></library></libraries></root>");
		assertEquals("exp1", r.getName());
		assertFalse(r.isLimitedApplicationContents());
		assertEquals("App One", ((Application) r.getApplications().get(0)).getDisplayName());
		assertEquals("MACRO INSTANCES/Mac1", r.getMacros().get(0).getURI().toString());
		assertEquals(3, ((Library) r.getLibraries().iterator().next()).getNumber());
		assertTrue(r.getInterApplicationLinks().size() == 0);
	}

	@Test
	void aRequestBuiltFromItsTextKeepsWhatItHydrated()
	{
		// The tab-separated user mapping in CDATA comes back unchanged, trailing newline included,
		// and automaticallygtp 1 reads as true.
		ImportRequest r = new ImportRequest("<root><filesystemlocation>exp1</filesystemlocation>"
				+ "<requesttype>com.norbevia.ep.planningnetworkindex.requests.ImportRequest</requesttype>"
				+ "<macros><macro_instance><uri>MACRO INSTANCES/Mac1</uri><guid>{22222222-2222-2222-2222-222222222222}</guid>"
				+ "<newname>Mac1b</newname></macro_instance></macros>"
				+ "<usermapping><![CDATA[u1\tAlice\tLocal\tu2\tBob\tLocal\n]]></usermapping><automaticallygtp>1</automaticallygtp></root>");
		assertEquals("MACRO INSTANCES/Mac1", r.getMacros().get(0).getURI().toString());
		assertEquals("u1\tAlice\tLocal\tu2\tBob\tLocal\n", r.getUserMapping());
		assertTrue(r.isAutomaticallyGTPApplications());
	}

	@Test
	void applicationNamesAreUniquePerDatastore()
	{
		// The copy gets a new GUID and app id app9 but keeps the uri name app1; it is accepted in
		// ds2 and refused as a duplicate name in ds1.
		String other = APP1.replace("1111}", "1112}").replace("app1</appid>", "app9</appid>");
		assertEquals(2, ((ExportRequest) RequestFactory.hydrateRequest("<root><filesystemlocation>e</filesystemlocation>" + TYPE
				+ "<applications>" + APP1 + other.replace("ds1", "ds2") + "</applications></root>")).getApplications().size());
		refused("There is already an application named 'app1' in the list for datastore 'ds1'", "<root><filesystemlocation>e</filesystemlocation>"
				+ TYPE + "<applications>" + APP1 + other + "</applications></root>");
	}

	@Test
	void aMissingLimitedFlagReadsAsLimited()
	{
		// With no limitedapplicationcontents element at all, the request reads as limited, unlike
		// the explicit 0 above.
		assertTrue(RequestFactory.hydrateRequest("<root><filesystemlocation>e</filesystemlocation>" + TYPE + "</root>").isLimitedApplicationContents());
	}

	@Test
	void badRequestsAreRefused()
	{
		// Cases in order: a type outside the requests package, no requesttype, an empty
		// filesystemlocation, a second entry reusing APP1's GUID under another uri and app id, and
		// a new GUID and uri that keep app id app1.
		refused("Only requests defined in the 'com.norbevia.ep.planningnetworkindex.requests' package can be instantiated",
				"<root><filesystemlocation>e</filesystemlocation><requesttype>java.lang.Object</requesttype></root>");
		refused("Unable to find tag 'requesttype'", "<root><filesystemlocation>e</filesystemlocation></root>");
		refused("filesystemlocation", "<root><filesystemlocation/>" + TYPE + "</root>");
		refused("is already in use by another object in this list",
				"<root><filesystemlocation>e</filesystemlocation>" + TYPE + "<applications>" + APP1
						+ APP1.replace("app1<", "app2<").replace("/app1", "/app2") + "</applications></root>");
		refused("The AppID 'app1' is already in use", "<root><filesystemlocation>e</filesystemlocation>" + TYPE + "<applications>" + APP1
				+ APP1.replace("1111}", "1112}").replace("/app1", "/app2") + "</applications></root>");
	}

	private static void refused(String reason, String xml)
	{
		// Messages from the whole cause chain are joined, so the reason may sit in a wrapped
		// exception; a null message adds "null".
		RuntimeException e = assertThrows(RuntimeException.class, () -> RequestFactory.hydrateRequest(xml));
		String all = "";
		for (Throwable t = e; t != null; t = t.getCause())
		{
			all += t.getMessage() + "\n";
		}
		assertTrue(all.contains(reason), all);
	}
}
