/*
 * Tests EPDispHandler as Dispatcher loads, configures and dispatches it, with requests relayed to
 * a PlanningService opened for each test. host builds a new service and handler before every test,
 * and stop closes the service afterwards. send wraps a body in ENVELOPE. body fails the test on a
 * fault and returns the first element of the response body. data also requires status 200 and
 * returns the escaped epSOAPBody text of a runtime response. The tests cover relaying runtime,
 * object and async requests, attachment read errors, reconfiguration to new ports, suspension and
 * a stopped service.
 */
package com.norbevia.ep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbevia.pogo.capacity.ServiceCapacityMediator;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.Configuration;
import com.norbevia.pogo.pdk.MessageContext;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.dispatcher.Dispatcher;
import stubs.planningservice.PlanningService;

/** The handler as the stand-in dispatcher drives it, relaying to the stand-in planning service. */
class EPDispHandlerTest
{
	/**
	 * The %s slot takes the request body; the header id "p-1" is expected back unchanged in the
	 * response header.
	 */
	private static final String ENVELOPE = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\"><SOAP-ENV:Header><bus:biBusHeader>"
			+ "<bus:id>p-1</bus:id></bus:biBusHeader></SOAP-ENV:Header><SOAP-ENV:Body>%s</SOAP-ENV:Body></SOAP-ENV:Envelope>";
	/**
	 * The ü in both request bodies checks that non-ASCII text comes back intact through the relay.
	 */
	private static final String RUNTIME = "<rns1:runSpecification xmlns:rns1=\"http://developer.norbevia.com/schemas/reportService/1\">"
			+ "<specification>Budget Zürich</specification></rns1:runSpecification>";
	private static final String OBJECT = "<bus:run><objectPath>/planning/app[@name='Zürich']</objectPath></bus:run>";

	private PlanningService service;
	private BasicHandler handler;

	@BeforeEach
	void host() throws Exception
	{
		// The handler learns this service's ports only through configuration, which reads them
		// back with getRequestPort and getCommandPort.
		service = new PlanningService(0, 0);
		// connectionProperty names the configuration key that holds the connection limit;
		// configuration sets that key to "8", which capacity later reads back as 8.
		handler = Dispatcher.load("com.norbevia.ep.EPDispHandler", "planningRuntimeService",
				Map.of("connectionProperty", "planningMaxConnections"));
		handler.configure(configuration(service));
	}

	@AfterEach
	void stop() throws Exception
	{
		service.close();
	}

	private static Configuration configuration(PlanningService s) throws Exception
	{
		return Dispatcher.configuration(s.getRequestPort(), s.getCommandPort(), "planningMaxConnections", "8");
	}

	private MessageContext send(String body, byte[]... attachments) throws Exception
	{
		return Dispatcher.dispatch(handler, String.format(ENVELOPE, body), attachments);
	}

	/**
	 * Asserts there is no fault, so tests that expect a fault read getFault or the Fault body
	 * element themselves.
	 */
	private static Element body(MessageContext mc)
	{
		assertNull(mc.getFault());
		return (Element) ((BIBusEnvelope) mc.getProperty("response.envelope")).getBody().elements().get(0);
	}

	/** The text of the runtime response's unstructured data (the escaped epSOAPBody). */
	private static String data(MessageContext mc)
	{
		assertEquals("200", mc.getProperty("response.status_code"));
		return body(mc).element("result").element("details").element("item").elementText("data");
	}

	private static Integer capacity()
	{
		return ServiceCapacityMediator.getInstance().getMaxConnections("planningRuntimeService", "default");
	}

	@Test
	void runtimeRequestIsRelayedWithItsAttachments() throws Exception
	{
		// One attachment is sent; the echoed body must report 1 attachment and return the same
		// bytes, together with a response boundary.
		MessageContext mc = send(RUNTIME, "cube,value\n".getBytes(StandardCharsets.UTF_8));
		assertEquals("runSpecificationResponse", body(mc).getName());
		assertEquals("<epSOAPBody><errorCode>0</errorCode><request>runSpecification</request><text>Budget Zürich</text>"
				+ "<attachments>1</attachments></epSOAPBody>", data(mc));
		assertEquals("p-1", ((BIBusEnvelope) mc.getProperty("response.envelope")).getBIBusHeader().elementText("id"));
		Iterator<?> attachments = (Iterator<?>) mc.getProperty("response.attachments");
		assertEquals("cube,value\n", new String(((InputStream) attachments.next()).readAllBytes(), StandardCharsets.UTF_8));
		assertTrue(mc.getProperty("response.boundary") != null);
	}

	@Test
	void objectRequestIsRelayed() throws Exception
	{
		MessageContext mc = send(OBJECT);
		assertEquals("200", mc.getProperty("response.status_code"));
		assertEquals("runResponse", body(mc).getName());
		assertEquals("/planning/app[@name='Zürich']", body(mc).elementText("objectPath"));
		assertNull(mc.getProperty("response.attachments"));
	}

	@Test
	void asyncMyMethodRunsInTheAsyncService() throws Exception
	{
		// async 0 with executionTime 0 is answered as a getOutputResponse whose conversation
		// carries the myMethodResponse.
		MessageContext mc = send("<bus:myMethod><async>0</async><executionTime>0</executionTime></bus:myMethod>");
		Element conversation = body(mc).element("conversation");
		assertEquals("getOutputResponse", body(mc).getName());
		assertEquals("bus:myMethodResponse", conversation.attributeValue("type"));
		assertTrue(conversation.element("myMethodResponse") != null);
	}

	@Test
	void anAttachmentThatCannotBeReadStopsTheRequest() throws Exception
	{
		// The context is built by hand instead of through send so the attachment stream can throw
		// on read; the handler must answer with errorCode -22 instead of failing.
		MessageContext mc = new MessageContext();
		mc.setProperty("request.envelope", new BIBusEnvelope(String.format(ENVELOPE, RUNTIME)));
		mc.setProperty("request.attachments", List.of(new InputStream()
		{
			@Override
			public int read() throws IOException
			{
				throw new IOException("disk error");
			}
		}).iterator());
		handler.invokeImpl(mc);
		assertEquals("<epSOAPBody><errorCode>-22</errorCode><errorText>Failed to read request attachments</errorText></epSOAPBody>",
				data(mc));
	}

	@Test
	void asyncRequestsWithoutAnExecutionTimeAreAnswered() throws Exception
	{
		// Async requests without an executionTime element, including one without even async, still
		// get a getOutputResponse.
		assertEquals("getOutputResponse", body(send("<bus:release/>")).getName());
		assertEquals("getOutputResponse", body(send("<bus:myMethod><async>0</async></bus:myMethod>")).getName());
	}

	@Test
	void configureAndReconfigureTakeThePortsFromTheConfiguration() throws Exception
	{
		// 8 comes from the configure call made in host.
		assertEquals(8, capacity());
		try (PlanningService moved = new PlanningService(0, 0))
		{
			handler.reconfigure(configuration(moved));
			// Polls up to 100 times, 20 ms apart, until the old service has received the command
			// sent on reconfigure.
			for (int i = 0; i < 100 && service.getCommands().isEmpty(); i++)
			{
				Thread.sleep(20);
			}
			assertEquals(List.of("6:planningRuntimeService"), service.getCommands());
			// With the old service closed, a successful request shows the handler now uses the
			// ports of the moved service.
			service.close();
			assertTrue(data(send(RUNTIME)).startsWith("<epSOAPBody><errorCode>0</errorCode>"));
		}
	}

	@Test
	void configureReadsThePortsWhenPlanningDoesNotBindThePrefix() throws Exception
	{
		String ns = "xmlns:crn=\"http://developer.norbevia.com/schemas/crconfig/1/\"";
		// The crn prefix is declared only on the parameter element, and only the request port is
		// given.
		handler.configure(new Configuration(DocumentHelper.parseText("<c><PLANNING><crn:parameter " + ns
				+ " name=\"PlanningServer\"><crn:value><crn:parameter name=\"PlanningWindowServiceListeningPort\"><crn:value>"
				+ service.getRequestPort() + "</crn:value></crn:parameter></crn:value></crn:parameter></PLANNING></c>")
				.getRootElement(), "default"));
		assertEquals("runSpecificationResponse", body(send(RUNTIME)).getName());
	}

	@Test
	void suspendedHandlerFaultsUntilResumed() throws Exception
	{
		// While suspended, configure sets the capacity to 0 and requests fault. After resume, a
		// new configure restores 8 and requests succeed again.
		handler.suspend();
		handler.configure(configuration(service));
		assertEquals(0, capacity());
		assertEquals("The Planning service planningRuntimeService is curently suspended", send(RUNTIME).getFault().getMessage());
		handler.resume();
		handler.configure(configuration(service));
		assertEquals(8, capacity());
		assertEquals("runSpecificationResponse", body(send(RUNTIME)).getName());
	}

	@Test
	void serviceDownGivesErrorResponses() throws Exception
	{
		// With the service closed, a runtime request gets errorCode -17 as data, and an object
		// request gets a Fault body carrying the same code in detail/exception.
		service.close();
		assertEquals("<epSOAPBody><errorCode>-17</errorCode><errorText>Planning service is not running</errorText></epSOAPBody>",
				data(send(RUNTIME)));
		Element fault = body(send(OBJECT));
		assertEquals("Fault", fault.getName());
		assertEquals("-17", fault.element("detail").element("exception").elementText("errorCode"));
	}
}
