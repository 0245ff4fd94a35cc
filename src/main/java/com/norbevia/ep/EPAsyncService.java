/*
 * Runs a simulated asynchronous request for the handler's myMethod and release operations, driven
 * by properties that EPDispHandler.getAsyncRequest puts on the MessageContext. invoke stores the
 * AsyncContext on the message context, then asyncInvoke waits one second per unit of
 * "executionTime" and checks the async state after each wait. It then sets a cancellation fault or
 * a requested fault, or builds a skeletal myMethodResponse, which can also stream a file as a
 * multipart attachment. getOutputImpl later takes that stored response and wraps its
 * myMethodResponse in a getOutputResponse/conversation element; the other Impl callbacks only log.
 */
package com.norbevia.ep;

import com.norbevia.pogo.async.AsyncContext;
import com.norbevia.pogo.async.AsyncServiceBase;
import com.norbevia.pogo.async.AsyncState;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.Fault;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.SOAPEnvelope;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;

import org.apache.log.Logger;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.QName;

/**
 * Async service whose threshold and logger come from the constructor; all per-request data is read
 * from the AsyncContext's MessageContext.
 */
class EPAsyncService extends AsyncServiceBase {
  private Logger aslog = null;

  /**
   * executionThreshold is the parsed <async> element value for myMethod, or 0 for release
   * requests.
   */
  EPAsyncService(int executionThreshold, Logger logger) {
    aslog = logger;
    setAsyncThreshold(executionThreshold);
  }

  public void invoke(AsyncContext ac) {
  	this.aslog.debug("invoked: " + ac);
    // Exposes the context to later code that only holds the MessageContext, under the key
    // "theAsyncContext".
    ac.getMessageContext().setProperty("theAsyncContext",ac);
    asyncInvoke(ac);
  	this.aslog.debug("finished: " + ac);
  }

  public void waitReceived(MessageContext mc, AsyncContext ac) {
    aslog.debug("waitReceived() was called");
    int at = getAsyncThreshold();
    aslog.debug("Changing async threshold from " + at + " to " + (at+5));
    // Each call raises the stored threshold by ten, so a threshold of 3 becomes 13.
    setAsyncThreshold(at+10);
  }

  protected void cancelImpl(MessageContext mc, AsyncContext ac) {
  	this.aslog.debug("cancelImpl was called: "+ac);
  }

  public void abandonImpl(AsyncContext ac) {
  	this.aslog.debug("abandonImpl was called: "+ac);
  }

  public void workingImpl(MessageContext mc, AsyncContext ac) {
    aslog.debug("workingImpl was called");
  }

  public void stillWorkingImpl(MessageContext mc, AsyncContext ac) {
  	this.aslog.debug("workingImpl was called");
  }

  public void releaseImpl(MessageContext mc) {
  	this.aslog.debug("releaseImpl was called.");
  }

	public void getOutputImpl(MessageContext getOutputRequestContext, AsyncContext ac) {
		aslog.debug("getOutputImpl() called.");

		// Take the response envelope of the original async request, whose body contains [m:]myMethodResponse
		BIBusEnvelope res = (BIBusEnvelope) ac.getMessageContext().getProperty("response.envelope");
		
	    // This envelope was built by prepareSkeletalResponse in asyncInvoke, so its body holds
	    // myMethodResponse.
	    Element myMethodResponse = res.getBody().element("myMethodResponse");
		// dom4j refuses to add a node that still has a parent, so it must be detached before
		// moving into the wrapper.
		myMethodResponse.detach();
	
		//Here we package the worker's response associated with that particular async request (m:myMethodResponse), 
		// as the body of the getOutputResponse message:
		
		Element wrapper = res.getBody().addElement(BUS_getOutputResponse).addElement(BUS_conversation);
		// The xsi:type value is the bus namespace prefix joined to myMethodResponse, naming the
		// wrapped element's type.
		wrapper.addAttribute(SOAPEnvelope.XSI_TYPE,
						   BIBusEnvelope.NS_BUS.getPrefix()+":myMethodResponse");
		wrapper.add(myMethodResponse);
	}

  static final QName BUS_myMethod =
    DocumentHelper.createQName("myMethod",BIBusEnvelope.NS_BUS);
  static final QName BUS_myMethodResponse =
    DocumentHelper.createQName("myMethodResponse",BIBusEnvelope.NS_BUS);
  static final QName BUS_conversation =
    DocumentHelper.createQName("conversation",BIBusEnvelope.NS_BUS);
  static final QName BUS_getOutputResponse =
	DocumentHelper.createQName("getOutputResponse",BIBusEnvelope.NS_BUS);

  private void asyncInvoke(AsyncContext ac) {
    aslog.debug("asynchronous execution");
    MessageContext mc = ac.getMessageContext();
    // See comments in getAsyncRequest() for what "executionTime" means.
    Object execTimeProp = mc.getProperty("executionTime");
    // The property is the raw element text, so "3" gives three one-second waits and a missing
    // element gives none.
    int exectime = execTimeProp == null ? 0 : Integer.parseInt((String)execTimeProp);
    aslog.debug("sleep for " + exectime + "(s) to simulate request processing time.");
    for (int i = 0; i < exectime; i++) {
      try {
        Thread.sleep(1000);
      }
      catch (InterruptedException e) {
        // Interruption is only logged; the state check below still decides whether to keep
        // waiting.
        aslog.debug("sleep interrupted.");
      }
      // You cancelled the request in the interim
      if (ac.getState() != AsyncState.EXECUTING) {
        aslog.debug("in fake execution (delay) loop async state is " + ac.getState());
        break;
      }
    }
    // Checked again after the loop because the state can change during the final wait, when no
    // break happened.
    if (ac.getState() != AsyncState.EXECUTING) {
      aslog.debug("state \"" + ac.getState() + "\" is not \"executing\", "
               + "I guess we've been cancelled");
      mc.setFault(new Fault("ASYNC_EXECUTION_CANCELLED"));
    } else {
      if (Boolean.TRUE.equals(mc.getProperty("answerWithFault"))) {
        try {
          aslog.debug("answering with fault");
          // Thrown and caught at once so the fault carries an exception object.
          throw new Exception("MYMETHOD_FAILED_EXCEPTION");
        }
        catch (Exception e) {
          mc.setFault(new Fault("MYMETHOD_FAILED", e));
        }
      } else {
        boolean you_want_multipart_response = Boolean.TRUE.equals(mc.getProperty("multipart"));
        if (you_want_multipart_response)
        {
          aslog.debug("will reply with multipart");
    
          // The response envelope is prepared before the attachment stream is opened for it.
          AsyncServiceBase.prepareSkeletalResponse(
              (BIBusEnvelope)mc.getProperty("request.envelope"), 
              mc, 
              BUS_myMethodResponse
          );

          // Write response to the output stream
          try {
            OutputStream strm = AsyncServiceBase.getAttachmentOutputStream(ac, mc, "##a_mime_boundary##");
            BufferedOutputStream bf = new BufferedOutputStream(strm, 4096);
            FileInputStream fis = new FileInputStream("/samples.xml");
            int buffsz = 4096;
            int count = 0;
            byte[] buffer = new byte[buffsz];
            count = fis.read(buffer);
            // read returns -1 at end of file, which ends the loop.
            while (count > 0)
            {
              aslog.debug("writing " + count + " bytes of response");
              bf.write(buffer, 0, count);
              count = fis.read(buffer);
            }
            // Closing the buffered stream flushes any bytes still held in its 4096-byte buffer.
            bf.close();
            fis.close();
            aslog.debug("finished writing response");
          }
          catch (Exception e) {
            aslog.error("Exception writing output", e);
            // Any failure while opening or copying turns into this fault on the message context.
            mc.setFault(new Fault("EXCEPTION_WRITING_OUTPUT", e));
          }
        } else {
            AsyncServiceBase.prepareSkeletalResponse(
                (BIBusEnvelope)mc.getProperty("request.envelope"), 
                mc, 
                BUS_myMethodResponse
            );
        }
      }
    }
  }
}
