// Stand-in for the BI dispatcher's part in hosting a service handler: it loads the handler by class
// name, composes and names it, builds its configuration (the PLANNING setting with the planning
// service's two ports) and passes each request to it as the dispatcher does: asynchronously when the
// handler returns an AsyncService for it (followed at once by the conversation's getOutput),
// otherwise through invokeImpl.
package stubs.dispatcher;

import com.norbevia.pogo.async.AsyncContext;
import com.norbevia.pogo.async.AsyncService;
import com.norbevia.pogo.async.Asyncable;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.Configuration;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;

public final class Dispatcher
{
	private Dispatcher()
	{
	}

	/** A new handler of the class, composed with the attributes and named. */
	public static BasicHandler load(String className, String name, Map<String, String> attributes) throws Exception
	{
		BasicHandler handler = (BasicHandler) Class.forName(className).getDeclaredConstructor().newInstance();
		for (Map.Entry<String, String> a : attributes.entrySet())
		{
			handler.setAttribute(a.getKey(), a.getValue());
		}
		handler.compose_impl(new PogoEngine());
		handler.setName(name);
		return handler;
	}

	/** The configuration with the planning service's ports and the given further settings (name, value, ...). */
	public static Configuration configuration(int requestPort, int commandPort, String... settings) throws DocumentException
	{
		StringBuilder xml = new StringBuilder("<configuration xmlns:crn=\"http://developer.norbevia.com/schemas/crconfig/1/\">"
				+ "<PLANNING><crn:parameter name=\"PlanningServer\"><crn:value>"
				+ "<crn:parameter name=\"PlanningWindowServiceListeningPort\"><crn:value>" + requestPort + "</crn:value></crn:parameter>"
				+ "<crn:parameter name=\"PlanningWindowServiceShutdownPort\"><crn:value>" + commandPort + "</crn:value></crn:parameter>"
				+ "</crn:value></crn:parameter></PLANNING>");
		for (int i = 0; i + 1 < settings.length; i += 2)
		{
			xml.append('<').append(settings[i]).append('>').append(settings[i + 1]).append("</").append(settings[i]).append('>');
		}
		return new Configuration(DocumentHelper.parseText(xml.append("</configuration>").toString()).getRootElement(),
				"default");
	}

	/** Passes the request envelope (with its MIME attachments) to the handler; returns the message context. */
	public static MessageContext dispatch(BasicHandler handler, String envelopeXml, byte[]... attachments)
			throws DocumentException
	{
		MessageContext mc = new MessageContext();
		mc.setProperty("request.envelope", new BIBusEnvelope(envelopeXml));
		if (attachments.length > 0)
		{
			List<InputStream> streams = new ArrayList<InputStream>();
			for (byte[] a : attachments)
			{
				streams.add(new ByteArrayInputStream(a));
			}
			mc.setProperty("request.attachments", streams.iterator());
		}
		AsyncService async = handler instanceof Asyncable ? ((Asyncable) handler).getAsyncRequest(mc) : null;
		if (async == null)
		{
			handler.invokeImpl(mc);
		}
		else
		{
			AsyncContext ac = new AsyncContext(mc);
			async.invoke(ac);
			if (mc.getFault() == null)
			{
				async.getOutputImpl(new MessageContext(), ac);
			}
		}
		return mc;
	}
}
