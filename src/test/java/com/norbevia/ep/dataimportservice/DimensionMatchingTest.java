/*
 * Checks how a matched dimension turns source values into target items, using a sales model
 * written into a stub home directory and one SDK connection opened once for the whole class. Each
 * case builds a dimension and processes it against the model search path. It then checks either
 * the derived calculation expression and the hierarchy XML, or the exception raised for a
 * dimension that cannot be matched.
 */
package com.norbevia.ep.dataimportservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.norbevia.ep.dataimportservice.modeleddataimport.LinkInfo;
import com.norbevia.ep.dataimportservice.modeleddataimport.MatchedDimension;
import com.norbevia.ep.dataimportservice.sdk.SDKConnection;
import com.norbevia.ep.dataimportservice.sdk.SDKEnv;

import stubs.home.Home;

/** How a matched dimension maps source values onto the target's items, from the model's metadata. */
class DimensionMatchingTest
{
	private static SDKConnection conn;

	@BeforeAll
	static void connect()
	{
		ImportTestSupport.home();
		// The model is copied in as Sales.xml, and the namespace file maps the same user and
		// password that the env below sends, so connect() can authenticate.
		Home.write(Home.file("bi", "packages", "Sales.xml"), Home.read(new java.io.File(ImportTestSupport.MODEL)));
		Home.write(Home.file("bi", "namespaces", "Local.properties"), "planner = secret\n");
		SDKEnv env = new SDKEnv();
		env.setGatewayURL("http://localhost:9300/p2pd/servlet/dispatch");
		env.setNamespace("Local");
		env.setUser("planner");
		env.setPassword("secret");
		conn = new SDKConnection(env);
		conn.connect();
	}

	private static MatchedDimension product(boolean caseSensitive, String subcolumn)
	{
		// The search path is read back statically on the process line, so it is class-level state
		// that another test may have changed; resetting it and the conformance indicator here
		// keeps each test independent of run order.
		new LinkInfo().setModelSearchPath(ImportTestSupport.SALES);
		LinkInfo.setConformanceRefIndicator(LinkInfo.USESCONFORMANCEREFIND_UNKNOWN);
		MatchedDimension md = new MatchedDimension("D1", "[Orders].[Product]", "Product");
		md.setCaseSensitiveOnMatching(caseSensitive);
		md.setSourceSubcolumn(subcolumn);
		md.setTargetSubcolumn(subcolumn);
		// Two target items give the two non-foster static members the hierarchy assertions look
		// for.
		md.addTargetAllocationItem("Widget");
		md.addTargetAllocationItem("Gadget");
		md.process(conn, LinkInfo.getModelSearchPath());
		return md;
	}

	@Test
	void caseInsensitiveMatchingComparesUpperCaseTrimmedValues()
	{
		MatchedDimension md = product(false, null);
		assertEquals("[Orders].[Product]", md.getV5QueryPath());
		// Case-insensitive matching wraps the field in Upper(Trim(...)), and each member then
		// pairs the uppercased key 'WIDGET' with the original 'Widget'.
		assertEquals("Upper(Trim(\"" + md.getFieldNameForRefs() + "\"))", md.getDerivationCalculationBuffer().toString());
		String hierarchy = md.getHierarchy().getXML().toString();
		assertTrue(hierarchy.contains("<staticMember><value attributeRef=\"" + md.getHierarchyAtt() + "\">&apos;WIDGET&apos;</value>"
				+ "<value attributeRef=\""), hierarchy);
		assertTrue(hierarchy.contains("&apos;Widget&apos;</value></staticMember><staticMember><value attributeRef=\"" + md.getHierarchyAtt()
				+ "\">&apos;GADGET&apos;"), hierarchy);
		assertTrue(hierarchy.contains("<staticMember foster=\"true\">"), hierarchy);
	}

	@Test
	void subcolumnsMatchOnlyPartOfTheValue()
	{
		// Subcolumn "0,3" is a zero-based start and a length, emitted as the one-based
		// Substr(field,1, 3); "Widget" matches as "Wid", with no Upper because matching is
		// case-sensitive.
		MatchedDimension md = product(true, "0,3");
		assertEquals("Trim(Substr(\"" + md.getFieldNameForRefs() + "\",1, 3))", md.getDerivationCalculationBuffer().toString());
		String hierarchy = md.getHierarchy().getXML().toString();
		assertTrue(hierarchy.contains("\">&apos;Wid&apos;</value><value attributeRef=\""), hierarchy);
		assertTrue(hierarchy.contains("&apos;Widget&apos;</value></staticMember>"), hierarchy);
	}

	@Test
	void measuresAndUnknownModelsAreRefused()
	{
		new LinkInfo().setModelSearchPath(ImportTestSupport.SALES);
		MatchedDimension revenue = new MatchedDimension("D3", "[Orders].[Revenue]", "Revenue");
		RuntimeException e = assertThrows(RuntimeException.class, () -> revenue.process(conn, LinkInfo.getModelSearchPath()));
		assertTrue(e.getMessage().contains("contains at least one measure"), e.getMessage());

		// A one-dimension package whose only member is a measure, used to show that the measure
		// check also applies outside the Sales model.
		Home.write(Home.file("bi", "packages", "Cube.xml"), "<package name=\"Cube\"><dimension name=\"Key\" type=\"3\">"
				+ "<measure name=\"Revenue\" regularAggregate=\"sum\" conformanceRef=\"[Sales].[Revenue]\"/></dimension></package>");
		new LinkInfo().setModelSearchPath("/content/package[@name=\"Cube\"]/model[@name=\"model\"]");
		LinkInfo.setConformanceRefIndicator(LinkInfo.USESCONFORMANCEREFIND_UNKNOWN);
		MatchedDimension cubeRevenue = new MatchedDimension("D3", "[Key].[Revenue]", "Revenue");
		e = assertThrows(RuntimeException.class, () -> cubeRevenue.process(conn, LinkInfo.getModelSearchPath()));
		assertTrue(e.getMessage().contains("contains at least one measure"), e.getMessage());

		MatchedDimension unknown = new MatchedDimension("D1", "[Orders].[Product]", "Product");
		// No Finance package was written to the stub home, and the message is checked on the cause
		// rather than on the thrown exception.
		e = assertThrows(RuntimeException.class, () -> unknown.process(conn, "/content/package[@name=\"Finance\"]"));
		assertTrue(String.valueOf(e.getCause()).contains("does not name a package published on this server"), String.valueOf(e.getCause()));
	}
}
