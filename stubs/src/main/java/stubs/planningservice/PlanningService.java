// Stand-in for the planning service that the dispatcher handler (com.norbevia.ep) relays to: listens on
// loopback on a request port and a command port and speaks the raw frame protocol (task byte, count
// byte, then per attachment a type byte, a 4-byte little-endian size and the bytes). On the request
// port a DISP frame (task 1) is answered with a response document computed from the request and the
// request's attachments echoed; a TASK frame (task 7, object request) with a response naming the
// object path. On the command port each frame (e.g. RECONFIGURE, task 6) is read and recorded.
package stubs.planningservice;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

public final class PlanningService implements Closeable
{
	static final byte TASK_DISP = 1;
	static final byte TASK_TASK = 7;

	private final ServerSocket requests;
	private final ServerSocket commands;
	private final List<String> received = new CopyOnWriteArrayList<String>();
	private final List<Thread> listeners = new ArrayList<Thread>();

	/** Listens on 127.0.0.1 on the two ports (0 picks a free one). */
	public PlanningService(int requestPort, int commandPort) throws IOException
	{
		InetAddress loopback = InetAddress.getLoopbackAddress();
		requests = new ServerSocket(requestPort, 50, loopback);
		commands = new ServerSocket(commandPort, 50, loopback);
		listen(requests, true);
		listen(commands, false);
	}

	public int getRequestPort()
	{
		return requests.getLocalPort();
	}

	public int getCommandPort()
	{
		return commands.getLocalPort();
	}

	/** The frames received on the command port so far, each as "task:first attachment". */
	public List<String> getCommands()
	{
		return received;
	}

	/** Stops listening; returns once both ports are closed. */
	@Override
	public void close() throws IOException
	{
		requests.close();
		commands.close();
		try
		{
			for (Thread t : listeners)
			{
				t.join();
			}
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	private void listen(final ServerSocket server, final boolean answer)
	{
		Thread t = new Thread(() -> {
			while (!server.isClosed())
			{
				try
				{
					Socket s = server.accept();
					Thread w = new Thread(() -> serve(s, answer));
					w.setDaemon(true);
					w.start();
				}
				catch (IOException e)
				{
					// closed
				}
			}
		}, "planning service " + server.getLocalPort());
		t.setDaemon(true);
		t.start();
		listeners.add(t);
	}

	private void serve(Socket s, boolean answer)
	{
		try (Socket socket = s)
		{
			DataInputStream in = new DataInputStream(socket.getInputStream());
			int task = in.read();
			if (task < 0)
			{
				return; // a connection probe: nothing sent
			}
			List<byte[]> attachments = new ArrayList<byte[]>();
			int count = in.readByte();
			for (int i = 0; i < count; i++)
			{
				in.readByte();
				byte[] size = new byte[4];
				in.readFully(size);
				byte[] data = new byte[(size[0] & 0xFF) | (size[1] & 0xFF) << 8 | (size[2] & 0xFF) << 16 | (size[3] & 0xFF) << 24];
				in.readFully(data);
				attachments.add(data);
			}
			if (!answer)
			{
				received.add(task + ":" + (attachments.isEmpty() ? "" : new String(attachments.get(0), StandardCharsets.UTF_8)));
				return;
			}
			List<byte[]> reply = new ArrayList<byte[]>();
			if (task == TASK_DISP && attachments.size() >= 2)
			{
				reply.add(runtimeResponse(attachments).getBytes(StandardCharsets.UTF_8));
				reply.addAll(attachments.subList(2, attachments.size()));
			}
			else if (task == TASK_TASK && attachments.size() >= 2)
			{
				reply.add(objectResponse(attachments.get(1)).getBytes(StandardCharsets.UTF_8));
			}
			write(new DataOutputStream(socket.getOutputStream()), (byte) task, reply);
			in.read(); // wait until the client closes
		}
		catch (IOException | DocumentException e)
		{
			System.err.println("planning service: " + e);
		}
	}

	private static void write(DataOutputStream out, byte task, List<byte[]> attachments) throws IOException
	{
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(task);
		frame.write(attachments.size());
		for (byte[] a : attachments)
		{
			frame.write(0);
			frame.write(new byte[] { (byte) a.length, (byte) (a.length >> 8), (byte) (a.length >> 16), (byte) (a.length >> 24) });
			frame.write(a);
		}
		out.write(frame.toByteArray());
		out.flush();
	}

	/** The first element of the request's SOAP body. */
	private static Element request(byte[] body) throws DocumentException
	{
		Element first = (Element) DocumentHelper.parseText(new String(body, StandardCharsets.UTF_8)).getRootElement()
				.elements().get(0);
		return first;
	}

	/**
	 * &lt;NAMEResponse&gt; (in the request element's namespace) holding an asynchReply that is
	 * conversationComplete, whose unstructured data is an escaped epSOAPBody with errorCode 0, the
	 * request's name, its text and the number of attachments echoed.
	 */
	private static String runtimeResponse(List<byte[]> attachments) throws DocumentException
	{
		Element rq = request(attachments.get(1));
		Element body = DocumentHelper.createElement("epSOAPBody");
		body.addElement("errorCode").addText("0");
		body.addElement("request").addText(rq.getName());
		body.addElement("text").addText(rq.getStringValue().trim());
		body.addElement("attachments").addText(String.valueOf(attachments.size() - 2));

		Namespace xsi = Namespace.get("xsi", "http://www.w3.org/2001/XMLSchema-instance");
		QName type = QName.get("type", xsi);
		Document doc = DocumentHelper.createDocument();
		Element response = doc.addElement(QName.get(rq.getName() + "Response", rq.getNamespace()));
		response.add(xsi);
		response.addNamespace("bus", "http://developer.norbevia.com/schemas/bibus/3/");
		Element result = response.addElement("result").addAttribute(type, "bus:asynchReply");
		result.addElement("details").addElement("item").addAttribute(type, "bus:asynchDetailUnstructuredData")
				.addElement("data").addAttribute(type, "bus:xmlEncodedXML").addText(body.asXML());
		result.addElement("status").addAttribute(type, "bus:asynchReplyStatusEnum").addText("conversationComplete");
		return doc.asXML();
	}

	/** &lt;NAMEResponse&gt; (in the request element's namespace) naming the object path it ran. */
	private static String objectResponse(byte[] body) throws DocumentException
	{
		Element rq = request(body);
		Document doc = DocumentHelper.createDocument();
		Element response = doc.addElement(QName.get(rq.getName() + "Response", rq.getNamespace()));
		response.addElement("objectPath").addText(rq.elementText("objectPath"));
		response.addElement("status").addText("complete");
		return doc.asXML();
	}

	/** Runs the service on the ports given (default 9900 and 9901) until the process is ended. */
	public static void main(String[] args) throws Exception
	{
		PlanningService service = new PlanningService(args.length > 0 ? Integer.parseInt(args[0]) : 9900,
				args.length > 1 ? Integer.parseInt(args[1]) : 9901);
		System.out.println("planning service on 127.0.0.1, request port " + service.getRequestPort()
				+ ", command port " + service.getCommandPort());
		Thread.currentThread().join();
	}
}
