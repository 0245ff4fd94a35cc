// Stand-in for the BI server behind the SDK's gateway URL, answering in process: the content
// manager's logon, the report service (metadata queries and reports over published packages, see
// Metadata, Report and Model) and the data movement service (see DataMovement). Its state lives
// below EP_HOME/bi: packages/<name>.xml are the published model descriptions, namespaces/<ns>.properties
// hold user = password lines (with no namespace file every call may run anonymously), databases/
// and logs/ are written by data movement runs. Every run is a conversation: the job runs on its own
// thread; the reply is final when it ends within the primary wait threshold (seconds), otherwise
// it is "working" and offers "wait", and the caller polls until it ends.
package stubs.biserver;

import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.AxisFault;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import com.norbevia.developer.schemas.bibus._3.AsynchDetail;
import com.norbevia.developer.schemas.bibus._3.AsynchDetailReportMetadata;
import com.norbevia.developer.schemas.bibus._3.AsynchDetailReportOutput;
import com.norbevia.developer.schemas.bibus._3.AsynchDetailReportStatus;
import com.norbevia.developer.schemas.bibus._3.AsynchDetailReportStatusEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchDetailUnstructuredData;
import com.norbevia.developer.schemas.bibus._3.AsynchOptionEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchOptionInt;
import com.norbevia.developer.schemas.bibus._3.AsynchReply;
import com.norbevia.developer.schemas.bibus._3.AsynchReplyStatusEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchRequest;
import com.norbevia.developer.schemas.bibus._3.AsynchSecondaryRequest;
import com.norbevia.developer.schemas.bibus._3.AsynchSpecification;
import com.norbevia.developer.schemas.bibus._3.BiBusHeader;
import com.norbevia.developer.schemas.bibus._3.DataMovementServiceSpecification;
import com.norbevia.developer.schemas.bibus._3.FormFieldVar;
import com.norbevia.developer.schemas.bibus._3.Option;
import com.norbevia.developer.schemas.bibus._3.ReportServiceMetadataSpecification;
import com.norbevia.developer.schemas.bibus._3.XmlEncodedXML;

import stubs.home.Home;

public final class BiServer
{
	private static final Map<String, BiServer> servers = new ConcurrentHashMap<String, BiServer>();

	private final Map<String, Conversation> conversations = new ConcurrentHashMap<String, Conversation>();
	private final Set<String> passports = ConcurrentHashMap.newKeySet();

	private static final class Conversation
	{
		final String kind;
		final Future<String> job;
		boolean outputSent;

		Conversation(String kind, Future<String> job)
		{
			this.kind = kind;
			this.job = job;
		}
	}

	private BiServer()
	{
	}

	public static BiServer at(URL gateway)
	{
		return servers.computeIfAbsent(String.valueOf(gateway), g -> new BiServer());
	}

	/** Checks <credential><namespace/><username/><password/></credential>; gives a passport id. */
	public String logon(String credentials) throws AxisFault
	{
		try
		{
			Element c = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(credentials))).getDocumentElement();
			check(text(c, "namespace"), text(c, "username"), text(c, "password"));
		}
		catch (AxisFault e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new AxisFault("The credentials can't be read: " + e.getMessage());
		}
		String passport = UUID.randomUUID().toString();
		passports.add(passport);
		return passport;
	}

	private static String text(Element e, String tag)
	{
		return e.getElementsByTagName(tag).getLength() == 0 ? null : e.getElementsByTagName(tag).item(0).getTextContent();
	}

	private static void check(String namespace, String user, String password) throws AxisFault
	{
		File file = Home.file("bi", "namespaces", namespace + ".properties");
		Properties users = new Properties();
		try
		{
			if (file.isFile())
			{
				users.load(new StringReader(Home.read(file)));
			}
		}
		catch (java.io.IOException e)
		{
			throw new AxisFault(e.getMessage());
		}
		if (!file.isFile() || user == null || password == null || !password.equals(users.getProperty(user)))
		{
			throw new AxisFault("CAM logon failed: the user " + user + " can't log on to the namespace " + namespace + ".");
		}
	}

	private void authenticate(BiBusHeader header) throws AxisFault
	{
		File[] namespaces = Home.file("bi", "namespaces").listFiles();
		if (header == null || header.getCAM() == null)
		{
			if (namespaces != null && namespaces.length > 0)
			{
				throw new AxisFault("CAM: this server does not allow anonymous access.");
			}
			return;
		}
		if (header.getCAM().getCAMPassport() != null)
		{
			if (!passports.contains(header.getCAM().getCAMPassport().getId()))
			{
				throw new AxisFault("CAM: the passport is not valid.");
			}
			return;
		}
		String namespace = null, user = null, password = null;
		FormFieldVar[] fields = header.getHdrSession() == null ? null : header.getHdrSession().getFormFieldVars();
		for (int i = 0; fields != null && i < fields.length; i++)
		{
			if (fields[i].getName().equals("CAMNamespace"))
				namespace = fields[i].getValue();
			else if (fields[i].getName().equals("CAMUsername"))
				user = fields[i].getValue();
			else if (fields[i].getName().equals("CAMPassword"))
				password = fields[i].getValue();
		}
		check(namespace, user, password);
	}

	public AsynchReply run(BiBusHeader header, AsynchSpecification specification, Option[] options) throws AxisFault
	{
		authenticate(header);
		final String xml = specification.getValue().getXml();
		final String kind;
		Callable<String> job;
		if (specification instanceof ReportServiceMetadataSpecification)
		{
			kind = "metadata";
			job = () -> Metadata.answer(xml);
		}
		else if (specification instanceof DataMovementServiceSpecification)
		{
			kind = "dms";
			job = () -> DataMovement.run(xml);
		}
		else
		{
			kind = "report";
			job = () -> Report.run(xml);
		}
		FutureTask<String> task = new FutureTask<String>(job);
		Thread t = new Thread(task, "bi-" + kind);
		t.setDaemon(true);
		t.start();
		String id = UUID.randomUUID().toString();
		Conversation c = new Conversation(kind, task);
		conversations.put(id, c);
		return reply(id, c, threshold(options, AsynchOptionEnum.primaryWaitThreshold, 7), true);
	}

	public AsynchReply waitFor(BiBusHeader header, AsynchRequest request, Option[] options) throws AxisFault
	{
		authenticate(header);
		return reply(request.getConversation(), conversation(request), threshold(options, AsynchOptionEnum.secondaryWaitThreshold, 30), false);
	}

	public AsynchReply getOutput(BiBusHeader header, AsynchRequest request) throws AxisFault
	{
		authenticate(header);
		Conversation c = conversation(request);
		if (!c.job.isDone())
		{
			throw new AxisFault("The output of this request is not ready.");
		}
		c.outputSent = true;
		return reply(request.getConversation(), c, 0, true);
	}

	public void release(BiBusHeader header, AsynchRequest request) throws AxisFault
	{
		authenticate(header);
		if (conversations.remove(request.getConversation()) == null)
		{
			throw new AxisFault("Unknown conversation " + request.getConversation() + ".");
		}
	}

	private Conversation conversation(AsynchRequest request) throws AxisFault
	{
		Conversation c = request == null ? null : conversations.get(request.getConversation());
		if (c == null)
		{
			throw new AxisFault("Unknown conversation " + (request == null ? null : request.getConversation()) + ".");
		}
		return c;
	}

	private static int threshold(Option[] options, AsynchOptionEnum name, int seconds)
	{
		for (int i = 0; options != null && i < options.length; i++)
		{
			if (options[i] instanceof AsynchOptionInt && ((AsynchOptionInt) options[i]).getName() == name)
			{
				return ((AsynchOptionInt) options[i]).getValue();
			}
		}
		return seconds;
	}

	private AsynchReply reply(String id, Conversation c, int seconds, boolean withOutput) throws AxisFault
	{
		AsynchRequest primary = new AsynchRequest(id);
		String result;
		try
		{
			result = c.job.get(seconds, TimeUnit.SECONDS);
		}
		catch (TimeoutException e)
		{
			return new AsynchReply(withOutput ? AsynchReplyStatusEnum.working : AsynchReplyStatusEnum.stillWorking,
					new AsynchDetail[0], primary, new AsynchSecondaryRequest[] { new AsynchSecondaryRequest("wait") });
		}
		catch (ExecutionException e)
		{
			conversations.remove(id);
			Throwable cause = e.getCause();
			throw cause instanceof AxisFault ? (AxisFault) cause : new AxisFault(String.valueOf(cause.getMessage()));
		}
		catch (InterruptedException e)
		{
			throw new AxisFault("Interrupted");
		}
		switch (c.kind)
		{
			case "metadata":
				conversations.remove(id);
				return new AsynchReply(AsynchReplyStatusEnum.complete,
						new AsynchDetail[] { new AsynchDetailReportMetadata(new XmlEncodedXML(result)) }, primary,
						new AsynchSecondaryRequest[0]);
			case "dms":
				return new AsynchReply(AsynchReplyStatusEnum.complete,
						new AsynchDetail[] { new AsynchDetailUnstructuredData(new XmlEncodedXML(result)) }, primary,
						new AsynchSecondaryRequest[] { new AsynchSecondaryRequest("release") });
			default:
				AsynchDetail status = new AsynchDetailReportStatus(AsynchDetailReportStatusEnum.responseReady);
				AsynchDetail[] details = withOutput
						? new AsynchDetail[] { status, new AsynchDetailReportOutput(new String[] { result }) }
						: new AsynchDetail[] { status };
				return new AsynchReply(AsynchReplyStatusEnum.complete, details, primary,
						new AsynchSecondaryRequest[] { new AsynchSecondaryRequest("getOutput"), new AsynchSecondaryRequest("release") });
		}
	}
}
