package com.norbevia.ep;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * A TCP client that communicates with a command server at EP.
 * Provides a byte[] based communication interface.
 * Logs through the DISP logger.
 */
public class EPRawSocket {
	/**
	 * Task type byte; it is written first in every frame, followed by a one-byte attachment count.
	 */
	public static final byte TASK_ECHO = 0;
	public static final byte TASK_DISP = 1;
	public static final byte TASK_START = 2;
	public static final byte TASK_STOP = 3;
	public static final byte TASK_STOP_HARD = 4;
	public static final byte TASK_SHUTDOWN = 5;
	public static final byte TASK_RECONFIGURE = 6;
	public static final byte TASK_TASK = 7;
	
	/**
	 * Data type byte that goes before each attachment's size. SocketSend always writes DT_BINARY,
	 * and SocketReceive logs this byte but never branches on it.
	 */
	public static final byte DT_BINARY = 0;
	public static final byte DT_TEXT = 1;
	public static final byte DT_LONG = 2;
	public static final byte DT_FLOAT = 3;
	public static final byte DT_DOUBLE = 4;
	public static final byte DT_LIST = 5;
	
	public boolean m_bTest = false;
	public boolean m_bOpened = false;

	String m_sURL = null;
	int	m_nPort = 0;

	Socket mySocket = null;
	DataOutputStream sout = null;
	DataInputStream sin = null;
	
	
	/** The DISP logging interface */
	private static final DispLogger logger = new DispLogger();
	
	/**
	 * Constructor.
	 * @param sURL
	 * @param nPort
	 */
	public EPRawSocket(String sURL, int nPort) {
		m_sURL = sURL;
		m_nPort = nPort;
	}
	
	/**
	 * Return true if socket is open and ready to send and receive 
     * and false otherwise
	 */
	public boolean IsOpen(){
		return m_bOpened;
	}
	
	/**
	 * Send the byte array list to the remote host.
	 * @param lAttachments
	 * @param bTaskType
	 * @return
	 */
	public boolean send (List lAttachments, byte bTaskType) {
		return SocketSend (sout, lAttachments, bTaskType);
	}

	/**
	 * Receive a list of byte arrays t from sender
     * and return 'null' if error occurs
	 * @return
	 */
	public List receive () {
		return SocketReceive (sin);
	}
	
	/**
	 * Receive a list of byte arrays t from sender
     * and return 'null' if error occurs
	 * @param sinStream
	 * @return
	 */
	synchronized List SocketReceive(DataInputStream sinStream) {

		// Frame layout read here: task byte, count byte, then for each attachment a type byte, a
		// 4-byte little-endian size and that many bytes.
		logger.jniLogText("Entering SocketReceive");
		
		try {

			// read task type
		    byte taskType = sinStream.readByte();

		    logger.jniLogText("Command type: " + taskType);

		    // read number of attachments
		    byte numAtts = sinStream.readByte();

		    logger.jniLogText("Number of attachments: " + numAtts);
		    
			List lAttachments = new ArrayList();
			
			// for each attachment...
			for ( int i = 0; i < numAtts; i++) {
				// read data type byte
				byte dataType = sinStream.readByte();
				
				logger.jniLogText("Data type: " + dataType);
				
				// read data size
				byte dataSizeBytes[] = new byte[4];
				// The size is read as exactly four single bytes, so a stream that ends partway
				// through throws EOFException, which the IOException handler catches and turns
				// into null.
				for ( int j = 0; j < 4; j++) {
					dataSizeBytes[j] = sinStream.readByte();
				}

				long dataSize = Bytes2Long(dataSizeBytes);

				logger.jniLogText("Data size: " + dataSize);
				
				// An attachment with size zero is consumed but not added to the list, so the
				// returned list can be shorter than the count that was sent.
				if ( dataSize > 0 ) {
					// Bytes2Long can give up to 0xFFFFFFFF here. Any size of 2^31 or more becomes
					// a negative or truncated int, so this allocation fails or ends up shorter
					// than the loop expects.
					byte dataBuffer[] = new byte[ (int)dataSize ];
					int j;
				
					// read data itself
					for(j = 0; j < dataSize; j++) {
						// read the data
						dataBuffer[j] = sinStream.readByte();
					}

					lAttachments.add(dataBuffer);

					logger.jniLogText("Socket received " + dataSize + " bytes");
				}
			}
			
			// This list can be empty, for example when the count byte is 0. Callers have to tell
			// an empty list apart from null, which means an I/O error.
			return lAttachments;
		} catch (IOException e) {
			logger.jniLogText("SocketReceive: exception caught");
			logger.jniLogText(e.getMessage());
		}
		return null;
	}

	/**
	 * Send the byte array list t to the sender
	 * and return 'false' if error has occurred
	 * @param soutStream
	 * @param lAttachments
	 * @param bTaskType
	 * @return
	 */
	synchronized boolean SocketSend(DataOutputStream soutStream, List lAttachments, byte bTaskType) {
		logger.jniLogText("Entering SocketSend");
		try {
			// Send the command type to the client
			logger.jniLogText("Sending command type: " + bTaskType);
			soutStream.write(bTaskType);
		
			// The size is cut down to one byte, so 256 attachments are sent as a count of 0 and
			// 300 as 44. Only lists of at most 127 entries survive as a positive count.
			byte numAtts = (byte)(lAttachments.size());
			
			logger.jniLogText("Sending " + numAtts + " attachment(s)");
			
			soutStream.writeByte(numAtts);
			
			// for each attachment...
			for ( int i = 0; i < numAtts; i++) {
				// get data type
				byte dataTypeByte = DT_BINARY;
				
				// and write the data type byte
				soutStream.writeByte(dataTypeByte);
				
				logger.jniLogText("Sending data type byte " + dataTypeByte);

				// get the ith byte array
				byte[] bytes = (byte[])lAttachments.get(i);

				// get data size
				long dataSize = bytes.length;

				// get bytes for data size
				byte[] dataSizeBytes = new byte[4];
				if (!Long2Bytes(dataSize, dataSizeBytes)) {
					// Returning at this point leaves a frame that was only partly written and not
					// flushed.
					return false;
				}
				
				soutStream.write(dataSizeBytes, 0, 4);
				
				logger.jniLogText("Sending data size " + dataSize);
				
				soutStream.write(bytes, 0, bytes.length);
				
				logger.jniLogText("Socket sent " + dataSize + " bytes");
			}
			
			// Nothing is flushed until the whole frame is written, so the peer sees the full frame
			// together.
			soutStream.flush();
			return true;
		} catch (IOException e) {
			logger.jniLogText("SocketSend: exception catched");
			logger.jniLogText(e.getMessage());
		}
		return false;
	}

	/**
	* Open the socket
	* Returns 'true' is the socket has been successfully opened and 'false' otherwise
	* @return
	*/
	public synchronized boolean Open(){
		// An existing socket is kept and reused, but both streams are wrapped again on every call.
		if (mySocket == null) {
		try {
			mySocket = new Socket(m_sURL, m_nPort);
		} catch (UnknownHostException e) {
			logger.jniLogText("Don't know about host: " + m_sURL + ", UnknownHostException error:");
			logger.jniLogText(e.getMessage());
			return false;
		} catch (IOException e) {
			logger.jniLogText("Couldn't create Socket. URL=" + m_sURL + ", Port=" + m_nPort + " IOException error message:");
			logger.jniLogText(e.getMessage());
			return false;
		}
		}

		try {
		    sout = new DataOutputStream(mySocket.getOutputStream());
		} catch (UnknownHostException e) {
			logger.jniLogText("Don't know about host: " + m_sURL);
			logger.jniLogText(e.getMessage());
			return false;
		} catch (IOException e) {
			logger.jniLogText("Couldn't create DataOutputStream.");
			logger.jniLogText(e.getMessage());
			return false;
		}
		try {
    		sin = new DataInputStream(mySocket.getInputStream());
        } catch (UnknownHostException e) {
    		logger.jniLogText("Don't know about host: " + m_sURL);
    		logger.jniLogText(e.getMessage());
    		return false;
		} catch (IOException e) {
    		logger.jniLogText("Couldn't create DataInputStream.");
    		logger.jniLogText(e.getMessage());
    		return false;
		}
		// This flag is set only after the socket and both streams exist, so IsOpen never reports a
		// half-built connection.
		m_bOpened = true;
		return true;
	}

	/**
	 * Close the socket
	 */
	public synchronized void Close(){
		try {
			// If Open never succeeded, these fields are null and the NullPointerException is not
			// caught here. m_bOpened stays true if a close throws IOException.
			sout.close();
			sin.close();
			mySocket.close();
			m_bOpened = false;
		} catch (UnknownHostException e) {
			logger.jniLogText("Don't know about host:" + m_sURL);
			logger.jniLogText(e.getMessage());
		} catch (IOException e) {
			logger.jniLogText("Couldn'close connection to server");
			logger.jniLogText(e.getMessage());
		}
	}
	
	/**
	 * Convert a long value into a 
	 * four-byte array (byte[4]).
	 * Return true if conversion is done successfully
     * or false otherwise
	 * @param x	- value to convert
	 * @param bn - byte[4] to store results of conversion
	 * @return
	 */
	private boolean Long2Bytes(long x, byte[] bn){
		try {
			// Little-endian: the low byte comes first. For example, 300 (0x12C) becomes {0x2C,
			// 0x01, 0x00, 0x00}. Bits above 32 are dropped without any error.
			bn[0] = (byte) (x & 0xFF);
			bn[1] = (byte) ((x >> 8) & 0xFF);
			bn[2] = (byte) ((x >> 16) & 0xFF);
			bn[3] = (byte) ((x >> 24) & 0xFF);
		} catch (Exception e) {
			logger.jniLogText("Long2Bytes: byte array out of range exception");
			logger.jniLogText(e.getMessage());
			return false;
		}
		return true;
	}

	/**
	* Convert a four-byte array back to a long value
	* and check if error occurs in which case return '-1'
	* @param bn - four-byte array to convert
	* @return
	*/
	private long Bytes2Long(byte[] bn){
	   	long val = 0;
		try {
		for (int i = 0; i < 4; i ++) {
			long lval = bn[i];

			// This is needed to handle high byte
			if (lval < 0)
				lval = 256 + lval;
				
				// This is the reverse of Long2Bytes. For example, {0x2C, 0x01, 0, 0} gives 44 + (1
				// << 8) = 300. The result is always between 0 and 0xFFFFFFFF.
				val = val + (lval << (8 * i));
			}
		} catch (Exception e) {
			logger.jniLogText("Long2Bytes: byte array out of range exception");
			logger.jniLogText(e.getMessage());
			val = -1;
		} 
		
		return val;
	}
	
}
