// Stand-in for the COM server StringHelper_83.Formatter: text formatting of values.
package stubs.stringhelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Formatter
{
	/** The current local time as yyyy-MM-ddTHH:mm:ss. */
	public String CurrentISODateTime()
	{
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}
}
