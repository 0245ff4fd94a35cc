// Stand-in for the COM class PADUtils_83.Properties: the property list of an object of the
// planning administration domain, as kept in EP_HOME/pad.xml (<property propidref="pr_...">).
package stubs.padutils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

import stubs.store.Pad;

public class Properties
{
	/** The propidref names of the property type numbers, in the order of their numbers. */
	private static final String[] TYPES = { "DATASTORE_CON_DOC", "DESCRIPTION", "DISPLAY_NAME", "IDENTIFIER",
			"MAX_CONCURRENT_JOBS", "POLLING_INTERVAL", "PROCESSING_ENABLED", "PROCESSING_STATUS", "SERVER_CON_DOC",
			"UNIQUE_ALIAS", "PROCESS_ID", "THREAD_ID", "JOB_TYPE", "SYSTEM_ADMIN_UC", "VERSION", "LINK_MACRO_DB",
			"NAMESPACE", "SEARCH_PATH", "SCOPE" };

	private final Map<String, String> values;

	public Properties()
	{
		values = Collections.emptyMap();
	}

	/** The properties of a PAD element. */
	public Properties(Element element)
	{
		Map<String, String> map = new HashMap<String, String>();
		for (String type : TYPES)
		{
			String value = Pad.property(element, "pr_" + type);
			if (value != null)
			{
				map.put(type, value);
			}
		}
		values = Collections.unmodifiableMap(map);
	}

	/** The value of the property of that type, or null when the object has none. */
	public String GetPropertyValueFromType(Integer type)
	{
		return type >= 0 && type < TYPES.length ? values.get(TYPES[type]) : null;
	}
}
