// Stand-in for the COM server DebugTools_83.Helper: LogMessage appends one tab-separated line
// (time, level, source, message, routine, description) to EP_HOME/logs/debug.log.
package stubs.debugtools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import stubs.home.Home;

public class Helper
{
	public void LogMessage(String source, Integer level, String message, String routine, String description) throws IOException
	{
		File log = Home.file("logs", "debug.log");
		log.getParentFile().mkdirs();
		String line = new java.util.Date() + "\t" + level + "\t" + String.join("\t", source, message, routine, description) + "\n";
		synchronized (Helper.class)
		{
			try (FileOutputStream out = new FileOutputStream(log, true))
			{
				out.write(line.getBytes(StandardCharsets.UTF_8));
			}
		}
	}
}
