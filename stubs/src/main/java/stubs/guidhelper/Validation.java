// Stand-in for the COM server GUIDHelper_83.Validation.
package stubs.guidhelper;

public class Validation
{
	/** The length of a GUID in its "{...}" text form. */
	public Integer GUIDLength()
	{
		return new Generator().getNullGUID().length();
	}
}
