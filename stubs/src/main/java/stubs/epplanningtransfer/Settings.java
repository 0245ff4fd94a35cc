// Part of the stand-ins for the planning servers: the answers that the server's dialogs (logon,
// user/group/role picker, application and library settings) give with no window of their own,
// read from EP_HOME/wizard.properties.
package stubs.epplanningtransfer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import stubs.home.Home;

public final class Settings
{
	private Settings()
	{
	}

	/** The setting, or null when it is not set (or empty). */
	public static String get(String key)
	{
		Properties p = new Properties();
		if (Home.file("wizard.properties").isFile())
		{
			try (InputStream in = new FileInputStream(Home.file("wizard.properties")))
			{
				p.load(in);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		String value = p.getProperty(key);
		return value == null || value.trim().isEmpty() ? null : value.trim();
	}

	public static String get(String key, String otherwise)
	{
		String value = get(key);
		return value == null ? otherwise : value;
	}
}
