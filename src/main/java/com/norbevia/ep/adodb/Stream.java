package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class Stream extends DispatchPtr
{
	public Stream() throws COMException
	{
		// Requires the ADODB.Stream ProgID to be registered; otherwise construction throws a
		// COMException.
		super("ADODB.Stream");
	}

	public Stream(COMPtr p) throws COMException
	{
		super(p);
	}

	/**
	 * Indicates the size of a Stream object in bytes.
	 */
	public int getSize()
		throws COMException
	{
		// The size is read as a 32-bit int, so a stream larger than Integer.MAX_VALUE bytes cannot
		// be represented.
		Integer _v = (Integer) get("Size");
		return _v.intValue();
	}


	/**
	 * Indicates whether the current position is at the end of the Stream.
	 */
	public boolean getEOS()
		throws COMException
	{
		Boolean _v = (Boolean) get("EOS");
		return _v.booleanValue();
	}


	/**
	 * Returns the current position in bytes from the beginning of the Stream.
	 */
	public int getPosition()
		throws COMException
	{
		Integer _v = (Integer) get("Position");
		return _v.intValue();
	}
	public void setPosition(int p0)
		throws COMException
	{
		put("Position", p0);
	}


	/**
	 * Indicates the type of Stream data (binary or text).
	 */
	public int getType()
		throws COMException
	{
		Integer _v = (Integer) get("Type");
		return _v.intValue();
	}
	public void setType(int p0)
		throws COMException
	{
		put("Type", p0);
	}


	/**
	 * Indicates the character used to separate lines in a text Stream.
	 */
	public int getLineSeparator()
		throws COMException
	{
		Integer _v = (Integer) get("LineSeparator");
		return _v.intValue();
	}
	public void setLineSeparator(int p0)
		throws COMException
	{
		put("LineSeparator", p0);
	}


	/**
	 * Returns whether the Stream is currently opened, closed, or executing an asynchronous operation.
	 */
	public int getState()
		throws COMException
	{
		Integer _v = (Integer) get("State");
		return _v.intValue();
	}


	/**
	 * Returns the mode of the Stream.
	 */
	public int getMode()
		throws COMException
	{
		Integer _v = (Integer) get("Mode");
		return _v.intValue();
	}
	public void setMode(int p0)
		throws COMException
	{
		put("Mode", p0);
	}


	/**
	 * Specifies the character set into which the contents of the Stream will be translated. Default is Unicode.
	 */
	public String getCharset()
		throws COMException
	{
		String _v = (String) get("Charset");
		return _v;
	}
	public void setCharset(String p0)
		throws COMException
	{
		put("Charset", p0);
	}


	/**
	 * Reads a stated number of bytes from a binary Stream into an array or Recordset field.
	 */
	public Object Read(int p0)
		throws COMException
	{
		// Returns an untyped byte array variant; p0 may also be a StreamReadEnum value such as
		// adReadAll.
		return invokeN("Read", new Object[]{ new Integer(p0)});
	}


	/**
	 * Opens a Stream object.
	 */
	public void Open(Variant p0, int p1, int p2, String p3, String p4)
		throws COMException
	{
		invokeN("Open", new Object[]{p0, new Integer(p1), new Integer(p2), p3, p4});
	}


	/**
	 * Closes a Stream object.
	 */
	public void Close()
		throws COMException
	{
		invokeN("Close", new Object[]{});
	}


	/**
	 * Discards the next line when reading from a text Stream.
	 */
	public void SkipLine()
		throws COMException
	{
		invokeN("SkipLine", new Object[]{});
	}


	/**
	 * Writes a stated number of bytes to a binary Stream.
	 */
	public void Write(Variant p0)
		throws COMException
	{
		invokeN("Write", new Object[]{p0});
	}


	/**
	 * Sets the end of a bounded Stream object.
	 */
	public void SetEOS()
		throws COMException
	{
		invokeN("SetEOS", new Object[]{});
	}


	/**
	 * Copies the contents of one Stream object to another.
	 */
	public void CopyTo(Object[] p0, int p1)
		throws COMException
	{
		// p0 is an array slot holding the target stream; p1 is the byte count to copy.
		invokeN("CopyTo", new Object[]{p0, new Integer(p1)});
	}


	/**
	 * Commits the Stream and the underlying low-level resource.
	 */
	public void Flush()
		throws COMException
	{
		invokeN("Flush", new Object[]{});
	}


	/**
	 * Saves a binary stream to a file.
	 */
	public void SaveToFile(String p0, int p1)
		throws COMException
	{
		invokeN("SaveToFile", new Object[]{p0, new Integer(p1)});
	}


	/**
	 * Loads the contents of a file into a Stream object.
	 */
	public void LoadFromFile(String p0)
		throws COMException
	{
		invokeN("LoadFromFile", new Object[]{p0});
	}


	/**
	 * Reads a stated number of characters from a text Stream.
	 */
	public String ReadText(int p0)
		throws COMException
	{
		// p0 may be a character count or adReadAll or adReadLine.
		return (String) invokeN("ReadText", new Object[]{ new Integer(p0)});
	}


	/**
	 * Writes a Null-terminated Unicode string to a text Stream.
	 */
	public void WriteText(String p0, int p1)
		throws COMException
	{
		// p1 chooses whether a line separator is appended, using the StreamWriteEnum values.
		invokeN("WriteText", new Object[]{p0, new Integer(p1)});
	}


	/**
	 * Cancels a pending asynchronous Stream call.
	 */
	public void Cancel()
		throws COMException
	{
		invokeN("Cancel", new Object[]{});
	}

}
