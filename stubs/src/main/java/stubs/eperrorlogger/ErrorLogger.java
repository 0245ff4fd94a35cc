// Stand-in for the COM server epErrorLogger_83.ErrorLogger: appends each logged error as one
// tab-separated line to EP_HOME/logs/error.log.
package stubs.eperrorlogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import stubs.home.Home;

public class ErrorLogger
{
	/** Records one error; the nine text and number fields are written in the order given. */
	public void log(String source, Integer type, String category, Integer code, String message, String options,
			String product, String origin, String scope, Boolean raise, Boolean showUser) throws IOException
	{
		File log = Home.file("logs", "error.log");
		log.getParentFile().mkdirs();
		String line = new java.util.Date() + "\t" + String.join("\t", source, String.valueOf(type), category,
				String.valueOf(code), message, options, product, origin, scope) + "\n";
		synchronized (ErrorLogger.class)
		{
			try (FileOutputStream out = new FileOutputStream(log, true))
			{
				out.write(line.getBytes(StandardCharsets.UTF_8));
			}
		}
	}
}
