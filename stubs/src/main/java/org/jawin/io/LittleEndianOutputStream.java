// Stand-in for the Jawin Java/COM bridge (org.jawin.io): writes values little-endian, as the
// native stack expects them.
package org.jawin.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LittleEndianOutputStream extends FilterOutputStream
{
	private int written;

	public LittleEndianOutputStream(OutputStream out)
	{
		super(out);
	}

	public void write(byte[] b, int off, int len) throws IOException
	{
		out.write(b, off, len);
		written += len;
	}

	public void write(int b) throws IOException
	{
		out.write(b);
		written++;
	}

	public int size()
	{
		return written;
	}
}
