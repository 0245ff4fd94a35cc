/*
 * Dispatcher handler for the planning service. It relays lifecycle calls (initialize, configure,
 * reconfigure, start, stop, dispose) to the static EPDispServer and EpObjectServer entry points
 * and logs each through both the Logger and the native DispLogger. invokeImpl refuses requests
 * while suspended and pings the content manager unless the service is planningRuntimeService. It
 * then routes the body: a run element with an objectPath child goes to EpObjectServer, anything
 * else to EPDispServer with the request attachments. The reply string is parsed into a
 * BIBusEnvelope and stored on the MessageContext. getAsyncRequest copies myMethod options onto the
 * context for EPAsyncService, and notifyMonitor reports connection capacity, zero while suspended.
 */
package com.norbevia.ep;

import com.norbevia.pogo.async.AsyncService;
import com.norbevia.pogo.async.Asyncable;
import com.norbevia.pogo.bibus.CommandExecutionException;
import com.norbevia.pogo.capacity.ServiceCapacityConfiguration;
import com.norbevia.pogo.capacity.ServiceCapacityMediator;
import com.norbevia.pogo.contentmanager.ContentManagerEmptyCommand;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.Configuration;
import com.norbevia.pogo.pdk.Fault;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;
import com.norbevia.pogo.pdk.PogoException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.mail.internet.InternetHeaders;

import org.apache.log.Hierarchy;
import org.apache.log.Logger;
import org.apache.soap.util.mime.MimeUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

public class EPDispHandler extends BasicHandler implements Asyncable {

	/**
	 * epDispHandlerClass has no initializer, so it is still null here during class initialization
	 * and classForName resolves and caches it before its name is taken.
	 */
	private static final Logger logger = Hierarchy.getDefaultHierarchy().getLoggerFor(
			((EPDispHandler.epDispHandlerClass != null) ? EPDispHandler.epDispHandlerClass
									: (epDispHandlerClass = classForName("com.norbevia.ep.EPDispHandler"))).getName());
	
	/**
	 * Shared by all instances; creating it initializes DispLogger, which loads the native logging
	 * library.
	 */
	private static final DispLogger lg = new DispLogger();
	
	private String 		m_sName = null;
	private String 		m_sConnectionProperty;
	/**
	 * Set by suspend and cleared by resume; invokeImpl and notifyMonitor read it.
	 */
	private boolean  m_bSuspended = false;
    
    /**
     * Capacity reported when the configured connection value is not an integer.
     */
    static final int DEFAULT_MAX_THREADS = 4;
	static Class epDispHandlerClass;
	
	public EPDispHandler() {
        super(logger);
    }
	
	
	public void dispose(){
		logger.info("EPDispHandler::dispose " + m_sName);
		lg.jniLogText("EPDispHandler::dispose " + m_sName);
        
		EPDispServer.dispose();
        EpObjectServer.dispose();
		
		super.dispose();
	}
	
	public void initialize(){
		logger.info("EPDispHandler::initialize " + m_sName);
		lg.jniLogText("EPDispHandler::initialize " + m_sName);
        
		EPDispServer.initialize();
        EpObjectServer.initialize();
        
		super.initialize();
	}

	public void resume(){
		logger.info("EPDispHandler::resume " + m_sName);
		lg.jniLogText("EPDispHandler::resume " + m_sName);
			
		if (m_bSuspended)
			m_bSuspended = false;
		
		super.resume();
	}
	
	public void suspend(boolean close){
		logger.info("EPDispHandler::suspend " + m_sName + ", " + close);
		lg.jniLogText("EPDispHandler::suspend " + m_sName + ", " + close);
			
		if (!m_bSuspended)
			m_bSuspended = true;
		
		super.suspend(close);
	}	
			
	public void invokeImpl(MessageContext mc) {
														
		logger.info("EPDispHandler: invokeImpl " + m_sName);
		lg.jniLogText("EPDispHandler: invokeImpl begin " + m_sName);
														
		// A suspended handler faults at once, without contacting the content manager.
		if (m_bSuspended){
			SetFaultMessage(mc, "The Planning service " + m_sName + " is curently suspended");
			return;
		}
			
		// If the request is not to the runtime service, send a ping CM request.
		if (0 == m_sName.compareToIgnoreCase("planningRuntimeService") || PingCM(mc)){
			
			try {
				
				BIBusEnvelope rq = (BIBusEnvelope)mc.getProperty("request.envelope");
				
				ServerResponse retval 		= null;
				String rq_body 						= "";
				Object rq_attachments 		= null;
				
				List	  rsp_attachments = null;
				BIBusEnvelope rsp 	= null;
				
				rq_body = rq.getBody().asXML();
				lg.jniLogText("Request body xml : " + rq_body);
				
				// Matches an objectPath child of a body element whose local name is run, in any
				// namespace.
				Node rq_node = rq.getBody().selectSingleNode( "child::*[local-name()='run']/child::objectPath");
									
				if (null == rq_node){
					
					rq_attachments = mc.getProperty("request.attachments");
	
					// The attachments property is cast to an Iterator; EPDispServer.invoke accepts
					// null and then sends no attachments.
					retval 				 = runtimeRequest(rq, (Iterator)rq_attachments);
					
					rsp 	= retval._response;
					rsp_attachments = retval._responseAttachments;
				}else{
					// The object path carries no attachments, so rsp_attachments stays null.
					retval = objectRequest(rq);
					rsp = retval._response;
				}
				
				// Copy the request header to the response
				rq.moveHeaderTo(rsp);
			
				String response			= rsp.getBody().asXML();
				lg.jniLogText("Response body xml : " + response);			
				
				mc.setResponseName("response");

				mc.setProperty("response.envelope", rsp );
				mc.setProperty("response.headers", new InternetHeaders());
				mc.setProperty("response.status_code", "200");
				mc.setProperty("response.status_msg", "OK");
				
                // Only the runtime path fills this; an empty list is non-null, so a runtime reply
                // with no attachments still gets a boundary.
                if (rsp_attachments != null) 
                {
					lg.jniLogText("Response has " + rsp_attachments.size() + " attachment(s)");
                    mc.setProperty("response.attachments", rsp_attachments.iterator());     
                    mc.setProperty("response.boundary", MimeUtils.getUniqueValue());
                }
				
				lg.jniLogText("EPDispHandler: invokeImpl end " + m_sName);
			}
			catch(Exception e){
				lg.jniLogText("EPDispHandler invokeImpl exception : " + e.getLocalizedMessage());
				mc.setFault(new Fault("EPDispHandler invokeImpl failed", e));
			}
		}
	}
	
	private void notifyMonitor(Configuration c) {
		String pgc = c.getLocalServerGroup();
        // Capacity is only reported when compose_impl found a connectionProperty attribute.
        if (m_sConnectionProperty != null) 
        {
    		if (m_bSuspended){
    			ServiceCapacityMediator.getInstance().notify(new ServiceCapacityConfiguration(m_sName,pgc,0));
    		} else {
    			int maxConnections;
    			try {
    				// A value of "8" gives 8; a missing or non-numeric value makes parseInt throw,
    				// giving DEFAULT_MAX_THREADS.
    				maxConnections = Integer.parseInt(c.getValue(m_sConnectionProperty));
    			} 
    			catch (NumberFormatException e) {	
    				maxConnections = DEFAULT_MAX_THREADS;
    			}
    			ServiceCapacityMediator.getInstance().notify(new ServiceCapacityConfiguration(m_sName,pgc,maxConnections));
    		}
        }
	}
	
	
	public void configure(Configuration c){

		logger.info("EPDispHandler::configure " + m_sName);
		lg.jniLogText("EPDispHandler::configure " + m_sName);
			
		EPDispServer.configure(c, m_sName);
		EpObjectServer.configure(c, m_sName);
		notifyMonitor(c);
	}
	
	
	public void reconfigure(Configuration c){
		
		logger.info("EPDispHandler::reconfigure " + m_sName);
		lg.jniLogText("EPDispHandler::reconfigure " + m_sName);
		
		// Reconfigure the logger service.
		lg.jniReconfigure(m_sName);
		
		EPDispServer.reconfigure(c, m_sName);
		EpObjectServer.reconfigure(c, m_sName);
		
		notifyMonitor(c);
	}
	
	
	public void compose_impl(PogoEngine engine) throws PogoException
	{
		super.compose_impl(engine);
        // Read after the base class has composed, so the attribute lookup sees the composed
        // handler.
        m_sConnectionProperty = getOptionalAttribute("connectionProperty");
	}	
	
	
	public void setName(String name){
		lg.jniLogText("EPDispHandler::setName =" + name);
		
			// invokeImpl compares m_sName against planningRuntimeService, so the name must be set
			// before requests arrive.
			m_sName = name;
	}
	
	
	public void start()
	{
		lg.jniLogText("EPDispHandler::start " + m_sName);
		EPDispServer.start();
		EpObjectServer.start();
	}
	
	
	public void stop()
	{
		lg.jniLogText("EPDispHandler::stop " + m_sName);
		EPDispServer.stop(false);
        EpObjectServer.stop(false);
	}
		public void stop(boolean b)
	{
		lg.jniLogText("EPDispHandler::stop " + m_sName + ", " + b);
		EPDispServer.stop(b);
		EpObjectServer.stop(b);
	}
			
	public void suspend()
	{
		lg.jniLogText("EPDispHandler::suspend " + m_sName);
		suspend(false);
	}

	
	private void SetFaultMessage(MessageContext mc, String msg){

		mc.setFault(new Fault(msg));
	}
	
	/**
	 * Sends an empty content manager command using a copy of the request's header, so executing it
	 * leaves the request untouched. Returns false on failure, after either setting a fault with
	 * the exception text when no response came back, or forwarding the content manager's response
	 * with status 500.
	 */
	private boolean PingCM(MessageContext mc){
		
		lg.jniLogText("Entering PingCM");
		
		ContentManagerEmptyCommand rc = new ContentManagerEmptyCommand();
		
		BIBusEnvelope rq = (BIBusEnvelope)mc.getProperty("request.envelope");
		
		rc.setBIBusHeader( rq.getBIBusHeader().createCopy() );
	
		try {
			rc.execute();
		}
		catch ( CommandExecutionException cee ) {
			
			// Failure to connect to CM, get the response and return.
			BIBusEnvelope rsp = rc.getResponseEnvelope();
			if (null == rsp){
				String emsg = cee.getLocalizedMessage();
				lg.jniLogText(emsg);
				SetFaultMessage(mc, emsg);
			}else{
				mc.setResponseName("response");

				mc.setProperty("response.envelope", rsp );
				mc.setProperty("response.headers", new InternetHeaders());
				mc.setProperty("response.status_code", "500");
				mc.setProperty("response.status_msg", "Internal server error");
			}
			lg.jniLogText("PingCM failed");
			return false;
		}
		lg.jniLogText("PingCM OK");
		return true;
	}	
	
	/**
	 * Returns an EPAsyncService for myMethod with an <async> child (threshold from its integer
	 * text) or for release (threshold 0). Returns null for an empty body, for myMethod without
	 * <async>, and for any other element. The multipart, executionTime and answerWithFault
	 * properties are set for every myMethod request, async or not.
	 */
	public AsyncService getAsyncRequest(MessageContext mc) {

		lg.jniLogText("Async request");

		BIBusEnvelope req = (BIBusEnvelope)mc.getProperty("request.envelope");
		
		Iterator i = req.getBody().elementIterator();
		if (!i.hasNext()) {
	  		this.logger.error("empty body");
			return null;
		}
		Element e = (Element)i.next();
		if ("myMethod".equals(e.getName())) {
			// deal with the <async> element:
			boolean you_want_async = false;
			int asyncThreshold = 0;
			// elementText gives null when the child is absent, which leaves the request
			// synchronous.
			String async = e.elementText("async");
			this.logger.debug("async="+async);
			if (null != async) {
				you_want_async = true;
				// The async text must be an integer; parseInt throws otherwise.
				asyncThreshold = Integer.parseInt(async);
			}

			// This emulates a request for two different output formats (xml, multipart)
			String outputFormatText = e.elementText("outputFormat");
			this.logger.debug("outputFormat="+outputFormatText);
      if ("multipart".equalsIgnoreCase(outputFormatText))
      {
        mc.setProperty("multipart", Boolean.TRUE);
      } else {
        mc.setProperty("multipart", Boolean.FALSE);
      }
			// Simulated processing time of the request, in seconds.
			String exectime = e.elementText("executionTime");
      // Stored as raw text and parsed later by asyncInvoke.
      mc.setProperty("executionTime", exectime);
			this.logger.debug("executionTime="+exectime);
			
			String awfText = e.elementText("answerWithFault");
      if ("true".equalsIgnoreCase(awfText))
      {
        mc.setProperty("answerWithFault", Boolean.TRUE);
  			this.logger.debug("answerWithFault is TRUE");
      } else {
        mc.setProperty("answerWithFault", Boolean.FALSE);
  			this.logger.debug("answerWithFault is FALSE");
      }

			if (you_want_async) {
		    	return new EPAsyncService(asyncThreshold, logger);   // This just serves to activate the async processing code in asyncInvoke().  Normal (synchronous) processing is in invokeImpl().
			}
		} else if ("release".equals(e.getName())) {
			return new EPAsyncService(0, logger);
		}
		return null;
	}

	/**
	 * An EpRuntimeException's own response text is used as the reply, with no attachments. Returns
	 * null when the reply text is not well-formed XML.
	 */
	private ServerResponse runtimeRequest(BIBusEnvelope request, Iterator rq_attachments) {
				
		String serverResponse = "";
		List responseAttachments = null;
				
		try {
			EPDispServer srv = new EPDispServer();
			srv.invoke(request, rq_attachments);
			serverResponse    = srv.getResponse();
			responseAttachments = srv.getResponseAttachments();
		} catch (EpRuntimeException e) {
			serverResponse = e.getResponse();
			responseAttachments = new ArrayList();
		}
		
		try
		{
			return  new ServerResponse(serverResponse, responseAttachments);
		}
		catch (DocumentException e)
		{
			logger.error("Response XML is not well formed : " + serverResponse);
		}
		
		return null;
	}
	
	/**
	 * Same flow as runtimeRequest for object paths, using EpObjectServer and no attachments.
	 */
	private ServerResponse objectRequest(BIBusEnvelope request) {
			
		String serverResponse = "";
			
		try {
			EpObjectServer srv = new EpObjectServer();
			srv.invoke(request);
			serverResponse    = srv.getResponse();
		} 
		catch (EpObjectException e) {
			serverResponse = e.getResponse();
		}

		try
		{
			return new ServerResponse(serverResponse);
		}
		catch (DocumentException e)
		{
			logger.error("Response XML is not well formed : " + serverResponse);
		}
		
		return null;
	}
		
	/**
	 * Holds the parsed reply: the root element of the server's XML becomes the body of a new
	 * envelope.
	 */
	private class ServerResponse {
		
		public BIBusEnvelope _response = null;
	    public List _responseAttachments = null;
    		
	    public ServerResponse(String serverResponse) throws DocumentException{
    			
	    	_response = new BIBusEnvelope();
							    			
	    	Document result  	= DocumentHelper.parseText(serverResponse);
	    	Element rsp_result	= result.getRootElement();
					
			_response.getBody().add(rsp_result);
						
		}
	    
	    public ServerResponse(String serverResponse, List responseAttachments) throws DocumentException{
			
	    	_response = new BIBusEnvelope();
							    			
	    	Document result  	= DocumentHelper.parseText(serverResponse);
	    	Element rsp_result	= result.getRootElement();
						
			_response.getBody().add(rsp_result);
	
			_responseAttachments = new ArrayList();
			// Each byte array is wrapped in a ByteArrayInputStream so the response attachments can
			// be read as streams; runtimeRequest always passes a list here.
			for (int i=0; i<responseAttachments.size(); i++){
				ByteArrayInputStream rs = new ByteArrayInputStream((byte[])responseAttachments.get(i));
				_responseAttachments.add(rs);
	         }
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the static logger
	 * initializer can call it.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
