// Part of the stand-ins for the planning servers: the one folder, named by the environment
// variable EP_HOME, that holds all of their state, shared by every process that runs a job.
package stubs.home;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

public final class Home
{
	private Home()
	{
	}

	/** The folder EP_HOME names; it must exist. */
	public static File dir()
	{
		String path = System.getenv("EP_HOME");
		if (path == null || path.isEmpty())
		{
			throw new IllegalStateException("EP_HOME is not set");
		}
		File dir = new File(path).getAbsoluteFile();
		if (!dir.isDirectory())
		{
			throw new IllegalStateException("EP_HOME is not a folder: " + dir);
		}
		return dir;
	}

	/** A file or folder below EP_HOME. */
	public static File file(String... parts)
	{
		File f = dir();
		for (String part : parts)
		{
			f = new File(f, part);
		}
		return f;
	}

	/** The text of a UTF-8 file, or null when there is none. */
	public static String read(File file)
	{
		try
		{
			return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** Writes text as UTF-8, creating the folders above it. */
	public static void write(File file, String text)
	{
		try
		{
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** A node as XML text, without an XML declaration. */
	public static String xml(Node node)
	{
		try
		{
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			java.io.StringWriter out = new java.io.StringWriter();
			t.transform(new DOMSource(node), new StreamResult(out));
			return out.toString();
		}
		catch (javax.xml.transform.TransformerException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
