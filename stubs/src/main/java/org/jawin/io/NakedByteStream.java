// Stand-in for the Jawin Java/COM bridge (org.jawin.io): a byte stream whose buffer is exposed.
package org.jawin.io;

import java.io.ByteArrayOutputStream;

public class NakedByteStream extends ByteArrayOutputStream
{
	/** The stream's own buffer, which may be longer than what was written. */
	public byte[] getInternalBuffer()
	{
		return buf;
	}
}
