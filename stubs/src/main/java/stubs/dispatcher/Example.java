// Example of the stand-in dispatcher hosting the planning handler: it creates the handler, names and
// configures it with the planning service's ports (arguments, default 9900 9901) and sends a runtime
// request with an attachment, an object request and an asynchronous myMethod request, printing what
// comes back. The planning service (stubs.planningservice.PlanningService) must be running.
package stubs.dispatcher;

import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.MessageContext;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

public final class Example
{
	private static final String ENVELOPE = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\">"
			+ "<SOAP-ENV:Header><bus:biBusHeader><bus:CAM><bus:CAMPassport><bus:id>p-1</bus:id></bus:CAMPassport></bus:CAM>"
			+ "</bus:biBusHeader></SOAP-ENV:Header><SOAP-ENV:Body>%s</SOAP-ENV:Body></SOAP-ENV:Envelope>";

	public static void main(String[] args) throws Exception
	{
		int requestPort = args.length > 0 ? Integer.parseInt(args[0]) : 9900;
		int commandPort = args.length > 1 ? Integer.parseInt(args[1]) : 9901;
		BasicHandler handler = Dispatcher.load("com.norbevia.ep.EPDispHandler", "planningRuntimeService",
				Map.of("connectionProperty", "planningMaxConnections"));
		handler.configure(Dispatcher.configuration(requestPort, commandPort, "planningMaxConnections", "8"));
		handler.initialize();
		handler.start();

		print("runtime request", Dispatcher.dispatch(handler, String.format(ENVELOPE,
				"<rns1:runSpecification xmlns:rns1=\"http://developer.norbevia.com/schemas/reportService/1\">"
						+ "<specification>Budget Zürich 2026</specification></rns1:runSpecification>"),
				"cube,value\nrevenue,1200\n".getBytes(StandardCharsets.UTF_8)));
		print("object request", Dispatcher.dispatch(handler, String.format(ENVELOPE,
				"<bus:run><objectPath>/planning/application[@name='Budget Zürich']/job</objectPath></bus:run>")));
		print("async request", Dispatcher.dispatch(handler, String.format(ENVELOPE,
				"<bus:myMethod><async>0</async><executionTime>1</executionTime></bus:myMethod>")));

		handler.stop();
		handler.dispose();
	}

	private static void print(String title, MessageContext mc) throws Exception
	{
		System.out.println("== " + title);
		if (mc.getFault() != null)
		{
			System.out.println("fault: " + mc.getFault().getMessage()
					+ (mc.getFault().getCause() == null ? "" : " (" + mc.getFault().getCause() + ")"));
			return;
		}
		Object status = mc.getProperty("response.status_code");
		System.out.println("status: " + (status == null ? "-" : status));
		System.out.println(((BIBusEnvelope) mc.getProperty("response.envelope")).asXML());
		Iterator<?> attachments = (Iterator<?>) mc.getProperty("response.attachments");
		while (attachments != null && attachments.hasNext())
		{
			System.out.print("attachment: " + new String(((InputStream) attachments.next()).readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
