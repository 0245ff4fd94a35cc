/*
 * Sends one dispatcher request to the planning server over a raw socket and keeps the reply.
 * invoke sends the header XML and body XML, each as UTF-8 bytes, followed by each request
 * attachment. The first reply element is the response XML and the rest are attachments. Failures
 * throw EpRuntimeException with an SVR_ERR code. getResponse and getResponseAttachments hold
 * results only after invoke succeeds.
 */
package com.norbevia.ep;

import com.norbevia.pogo.pdk.BIBusEnvelope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EPDispServer extends EpServer{
	
	private static final DispLogger lg = new DispLogger();
	private String _response;
	private List	_responseAttachments;

	
	public long invoke(BIBusEnvelope rq_envelope, Iterator rq_attachments) throws EpRuntimeException {
		
		lg.jniLogText("EPDispServer::invoke begin");
		
		long retVal = 0;
		
		// A null socket means no connection; the native check tells a stopped planning service
		// apart from one not listening.
		EPRawSocket outSock = createRequestSocket();
		if (null == outSock){
			// Check if we can see a planning server on this dispatcher
			if (false == lg.jniIsPlanningServiceRunning("")) {
				throw new EpRuntimeException(SVR_ERR_PLANNING_SERVICE, "Planning service is not running");
			} else {
				throw new EpRuntimeException(SVR_ERR_SOCKET, "Planning service is not listening to port");
			}
		}
					
		List dataList = new ArrayList();
		
		try {
			// The list is sent in this order: header, then body, then attachments.
			dataList.add((rq_envelope.getBIBusHeader().asXML()).getBytes("UTF-8"));
			dataList.add((rq_envelope.getBody().asXML()).getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new EpRuntimeException(SVR_ERR_ENCODING, "Unsupported encoding");
		} 
		
		// An IOException while reading attachments stops the request before anything is sent.
		if (null != rq_attachments && !addRequestAttachments(rq_attachments, dataList)){
			outSock.Close();
			throw new EpRuntimeException(SVR_ERR_ATTACHMENT, "Failed to read request attachments");
		}
	
		
		if (!outSock.send(dataList, EPRawSocket.TASK_DISP)){
			outSock.Close();
			throw new EpRuntimeException(SVR_ERR_SEND, "Failed to send request over socket");
		}
		
		List inDataList = outSock.receive();
		
		// The socket is closed before the reply is checked, so every path after sending closes it.
		outSock.Close();
					
		if ((null == inDataList) || (0 == inDataList.size())){
			throw new EpRuntimeException(SVR_ERR_RECEIVE, "Failed to receive response over socket");			
		}
		
		// The first element is the response XML, decoded as UTF-8.
		_response = new String( (byte[])inDataList.get(0), StandardCharsets.UTF_8);
			 
		_responseAttachments = new ArrayList();
		// Elements after the first are attachments, so a three-element reply gives two.
		for (int i=1; i<inDataList.size(); i++)
		{
			_responseAttachments.add((byte[])inDataList.get(i));
        }
		
		lg.jniLogText("EPDispServer::invoke end");
	
		return retVal;		
	}
	
	
	/**
	 * Reads each stream fully through a 1024-byte buffer into one byte array per attachment,
	 * appended in iterator order; returns false on any IOException.
	 */
	private boolean addRequestAttachments(Iterator rq_attachments, List dataList){
		
		try{
			
			int len = 0;
			byte[] buf = new byte[1024];
			
			while (rq_attachments.hasNext()){
				
				InputStream data = (InputStream)rq_attachments.next();
										
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				
				// read returns -1 at end of stream; a zero-length read just writes nothing and
				// continues.
				while( (len = data.read(buf, 0, buf.length)) > -1 )
					outputStream.write( buf, 0, len );
				
				data.close();
				outputStream.close();
				
				dataList.add(outputStream.toByteArray());
			}
		}
		catch(IOException ioe){
			return false;
		}
		
		return true;
	}
	
	public String getResponse(){
		
		return _response;
	}
	
public List getResponseAttachments(){
		
		return _responseAttachments;
	}
}
