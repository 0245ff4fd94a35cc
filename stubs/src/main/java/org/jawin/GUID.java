// Stand-in for the Jawin Java/COM bridge (org.jawin): a GUID in its "{...}" text form.
package org.jawin;

public class GUID
{
	private final String text;

	public GUID(String text)
	{
		this.text = text;
	}

	public String toString()
	{
		return text;
	}
}
