// Stand-in for the COM server epBranding_83.TextBranding: the product's texts. The version is
// that of the servers these stand-ins replace (the "_83" of their ProgIDs).
package stubs.epbranding;

public class TextBranding
{
	private static final String VERSION = "8.3.0.0";

	/** The version cut to its first parts parts, e.g. 2 gives "8.3". */
	public String getproductVersion(Integer parts)
	{
		String[] p = VERSION.split("\\.");
		return String.join(".", java.util.Arrays.copyOf(p, Math.max(1, Math.min(parts.intValue(), p.length))));
	}
}
