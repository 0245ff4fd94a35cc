// Stand-in for the COM server epCompression_83.XMLCompressionMgr: XML text to compressed bytes
// (GZIP of its UTF-8 form) and back.
package stubs.epcompression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class XMLCompressionMgr
{
	public byte[] CompressXML(String xml) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (GZIPOutputStream zip = new GZIPOutputStream(out))
		{
			zip.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}

	public String DeCompressXML(byte[] data) throws IOException
	{
		try (GZIPInputStream zip = new GZIPInputStream(new ByteArrayInputStream(data)))
		{
			return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
