// Stand-in for the COM server GUIDHelper_83.Generator: new GUIDs in their "{...}" text form.
package stubs.guidhelper;

import java.util.UUID;

public class Generator
{
	public String getNullGUID()
	{
		return "{00000000-0000-0000-0000-000000000000}";
	}

	public String GuidGetString()
	{
		return "{" + UUID.randomUUID().toString().toUpperCase() + "}";
	}
}
