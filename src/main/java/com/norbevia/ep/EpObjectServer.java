package com.norbevia.ep;

import com.norbevia.pogo.pdk.BIBusEnvelope;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Use EPRawSocket to submit BIBusEnvelope request to planning service to run 
 * and then return.
 */
public class EpObjectServer extends EpServer{
	
	/** Placeholder for returned data. */
	private String _response;
    /** The DISP logger. */
	private static final DispLogger logger = new DispLogger();
	
	public EpObjectServer() {
		super();
	}

	public long invoke(BIBusEnvelope bibusEnvelope) throws EpObjectException {
		logger.jniLogText("EpObjectServer::invoke begin");
		
		// A null return means the connection could not be opened. The running-service check below
		// only chooses which error to report.
		EPRawSocket socket = createRequestSocket();
		// check if socket exist
		if (null == socket){
			if (false == logger.jniIsPlanningServiceRunning("")) {
				throw new EpObjectException(0,SVR_ERR_PLANNING_SERVICE,"Planning service is not running");
			} else {
				throw new EpObjectException(0,SVR_ERR_SOCKET,"Planning service is not listening to port");
			}
		}
		
		List attachments = new ArrayList();
		try {
		
		// create byte array
		attachments.add(bibusEnvelope.getBIBusHeader().asXML().getBytes("UTF-8"));
		attachments.add(bibusEnvelope.getBody().asXML().getBytes("UTF-8"));
		
		} catch (UnsupportedEncodingException e) {
			throw new EpObjectException(0, SVR_ERR_ENCODING, "Unsupported encoding");
		}
		
		// send to the remote command port
		if (!socket.send (attachments, EPRawSocket.TASK_TASK)) {
			socket.Close();
			throw new EpObjectException(0, SVR_ERR_SEND, "Failed to send request over socket");
		}
		
		// receive a response
		attachments = socket.receive();
		// Each request uses its own connection, closed as soon as one response has been read.
		socket.Close();
		
		// check if hit an exception
		if (null == attachments || attachments.size() == 0) {
			throw new EpObjectException(0, SVR_ERR_RECEIVE, "Failed to receive response over socket");
		}
		// Only the first attachment is used.
		this._response = new String((byte[])attachments.get(0), StandardCharsets.UTF_8);
		logger.jniLogText("EpObjectServer::invoke end");
		return SVR_ERR_NONE;
	}

	public String getResponse() {
		return _response;
	}

}
