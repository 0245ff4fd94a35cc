package com.norbevia.ep;

import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.ICCLConfiguration;
import com.norbevia.pogo.pdk.Configuration;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.XPath;

/**
 * Defines the interface to pass payload to EP where 
 * EP's own logic can handle services.
 */
public class EpServer {
	
    /** The DISP logger. */
	private static final DispLogger logger = new DispLogger();
	// Server state codes.
	public static final byte SVR_STATE_CONFIGURED = 0x01;
	public static final byte SVR_STATE_INITIALIZED = 0x02;
	public static final byte SVR_STATE_STARTED = 0x03;
	public static final byte SVR_STATE_STOPPED = 0x04;
	public static final byte SVR_STATE_SHUTDOWN = 0x05;
	// Server error codes.
	public static final long SVR_ERR_NONE        = 0x0000;
	/**
	 * Error codes are small negative numbers in two's complement: 0xFFFFFFFFFFFFFFF0L is -16, and
	 * each following code is one less.
	 */
	public static final long SVR_ERR_ENCODING		= 0xFFFFFFFFFFFFFFF0L;
	public static final long SVR_ERR_PLANNING_SERVICE	= 0xFFFFFFFFFFFFFFEFL;
	public static final long SVR_ERR_SOCKET		= 0xFFFFFFFFFFFFFFEEL;
	public static final long SVR_ERR_SEND		= 0xFFFFFFFFFFFFFFEDL;
	public static final long SVR_ERR_RECEIVE		= 0xFFFFFFFFFFFFFFECL;
	public static final long SVR_ERR_FORMAT		= 0xFFFFFFFFFFFFFFEBL;
	public static final long SVR_ERR_ATTACHMENT	= 0xFFFFFFFFFFFFFFEAL;
	/**
	 * This has the same value as SVR_ERR_ATTACHMENT (-22), so a caller cannot tell these two codes
	 * apart.
	 */
	public static final long SVR_ERR_EXCEPTION	= 0xFFFFFFFFFFFFFFEAL;
	/**
	 * The -1 values stay in place until configure runs. Creating a socket before that uses port
	 * -1, which the Socket constructor rejects.
	 */
	private static int _requestPort = -1;
	private static int _commandPort = -1;
	
	/**
	 * Initializes the server.
	 * 
	 * @return true, if successful
	 */
	public static boolean initialize(){
		return true;
	}
	
	/**
	 * Configures the server using the configuration.
	 * 
	 * @param refConfig
	 *            the reference configuration
	 * @param sPayload
	 *            the payload
	 * 
	 * @return true, if successful
	 */
	public static boolean configure(Configuration refConfig, String sPayload){
		ICCLConfiguration _iCclConfiguration = refConfig.getICCLConfiguration();
		logger.jniLogText("EpServer::configure begin");
		// These defaults are set on every configure, so values missing from the configuration fall
		// back to them and do not keep earlier settings.
		_requestPort = 9900;
		_commandPort = 9901;
		try {
			// get config information
			Element xmlPlanning = _iCclConfiguration.getValueElement("PLANNING", true);
			if (xmlPlanning != null) {
				logger.jniLogText("Config xml for planning : " + xmlPlanning.asXML());
				// The XPath below uses the prefix crn, bound to the crconfig namespace URI whatever
				// prefix, if any, the document declares for it.
				String theNs = "crn";
				Map nsUris = Collections.singletonMap(theNs, "http://developer.norbevia.com/schemas/crconfig/1/");
				String sRequestPortXpath = "child::" + theNs + ":parameter[attribute::name='PlanningServer']/" +
							    "child::" + theNs + ":value/" +
							    "child::" + theNs + ":parameter[attribute::name='PlanningWindowServiceListeningPort']/" +
							    "child::" + theNs + ":value";
		    	String sShutdownPortXpath = "child::" + theNs + ":parameter[attribute::name='PlanningServer']/" +
		    			"child::" + theNs + ":value/" +
			    		"child::" + theNs + ":parameter[attribute::name='PlanningWindowServiceShutdownPort']/" +
			    		"child::" + theNs + ":value";
				XPath xpRequestPort = xmlPlanning.createXPath(sRequestPortXpath);
				XPath xpShutdownPort = xmlPlanning.createXPath(sShutdownPortXpath);
				xpRequestPort.setNamespaceURIs(nsUris);
				xpShutdownPort.setNamespaceURIs(nsUris);
				Node xpResult = xpRequestPort.selectSingleNode(xmlPlanning);
				Node xpResult2 = xpShutdownPort.selectSingleNode(xmlPlanning);
				if (xpResult != null) { 
					// A value that is not numeric throws NumberFormatException. It is not caught,
					// so it propagates out of configure.
					_requestPort = Integer.parseInt(xpResult.getText());
				} else {
					logger.jniLogText("Cannot find planning windows service listening port value");
				}
				if (xpResult2 != null) { 
					// The shutdown-port setting is stored as the command port that serverControl
					// uses.
					_commandPort = Integer.parseInt(xpResult2.getText());
				} else {
					logger.jniLogText("Cannot find planning windows service shutdown port value");
				}
			} else {
				logger.jniLogText("Cannot find configuration parameter <PLANNING>");
			}
			
			logger.jniLogText("Using configuration values, request port " + _requestPort + ", command port " + _commandPort);
		} catch (CCLConfigurationException e) {
			logger.jniLogText("Configuration exception : " + e.getMessage());
		}
		logger.jniLogText("EpServer::configure end");
		return true;
	}
    	
	/**
	 * Reconfigures the server using the configuration.
	 * 
	 * @param refConfig
	 *            the reference configuration
	 * @param sPayload
	 *            the payload
	 * 
	 * @return true, if successful
	 */
	public static boolean reconfigure(Configuration refConfig, String sPayload){
		//if planning service is running then send the command message for reconfigure payload 
		if (true == logger.jniIsPlanningServiceRunning("")) {
			serverControl(EPRawSocket.TASK_RECONFIGURE, sPayload);
		}
		return configure(refConfig, sPayload);
	}
	
	/**
	 * Sends the payload to the command server.
	 * 
	 * @param taskType
	 *            the task type. This is one of the EPRawSocket task constants.
	 * @param sPayload
	 *            the payload
	 * 
	 * @return true, if successful
	 */
	private static boolean serverControl (byte taskType, String sPayload) {
		EPRawSocket socket = createCommandSocket();
		
		//check if socket exist
		if (null == socket){
			//in the case we couldn't connect to the socket just return false
			return false;
		}
		
		List attachments = new ArrayList();
		// create byte arrays for attachments
		try {
			// If encoding fails, the list stays empty and a frame with zero attachments is still
			// sent.
			attachments.add(sPayload.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			logger.jniLogText("Unsupported encoding");
		}
		
		// send to the remote command port
		if (!socket.send (attachments, taskType)) {
			socket.Close();
			logger.jniLogText("Failed to send to the remote command port");
			return false;
		}
		// Nothing is read back, so success only means the bytes were written.
		socket.Close();
		return true;
	}
        
    /**
	 * Starts the server.
	 * 
	 * @return true, if successful
	 */
	public static boolean start(){
		return true;
	}
    
    /**
	 * Stops the server.
	 * 
	 * @param bForced
	 *            flag that indicates if the shutdown must be forced. Not used
	 *            at present.
	 * 
	 * @return true, if successful
	 */
	public static boolean stop(boolean bForced){ 
		return true; 
	}
        
    /**
	 * Disposes the server.
	 * 
	 * @return true, if successful
	 */
	public static boolean dispose(){
		return true;
	}

	/**
	 * Creates a <code>EPRawSocket</code>.
	 * 
	 * @return Returns the newly created <code>EPRawSocket</code>.
	 */
	protected static EPRawSocket createRequestSocket() { 
		return createSocket (_requestPort);
	}
	
	/**
	 * Creates a <code>EPRawSocket</code>.
	 * 
	 * @return Returns the newly created <code>EPRawSocket</code>.
	 */
	protected static EPRawSocket createCommandSocket() { 
		return createSocket (_commandPort);
	}
	
	/**
	 * Creates a <code>EPRawSocket</code> on given port.
	 * 
	 * @return Returns the newly created <code>EPRawSocket</code>.
	 */
	private static EPRawSocket createSocket(int port) { 
		
		logger.jniLogText("EpObjectServer create socket on port " + port);
		// Connections always go to the loopback address, so the planning service has to run on
		// this same host.
		EPRawSocket socket = new EPRawSocket ("127.0.0.1", port);
		
		// Open the socket. If failed
		if (!socket.Open()) {
			// then return null
			logger.jniLogText("Failed to open socket on port " + port);
			return null;
		}
		
		return socket;
	}

}
