/*
 * Wraps three SOAP stubs for the report, content manager and data movement services, all built by
 * connect() against one gateway URL. runSpecification and runDMSSpecification sign the matching
 * stub on at first use and send a specification. A caller then polls with waitForAsynchReply,
 * which picks rsvpWait or dmsWait by stub type, reads results with a getOutputPage variant and may
 * free the request with a release method. The login flags are shared state: once a flag is set,
 * that stub is not signed on again, and logIn skips the credential test when the report stub is
 * already signed on. AxisFaults from the SOAP calls become RuntimeExceptions carrying the reason,
 * the fault detail XML and the fault headers as text.
 */
package com.norbevia.ep.dataimportservice.sdk;

import com.norbevia.developer.schemas.bibus._3.AsynchDetailReportMetadata;
import com.norbevia.developer.schemas.bibus._3.AsynchDetailReportOutput;
import com.norbevia.developer.schemas.bibus._3.AsynchDetailUnstructuredData;
import com.norbevia.developer.schemas.bibus._3.AsynchReply;
import com.norbevia.developer.schemas.bibus._3.AsynchReplyStatusEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchRequest;
import com.norbevia.developer.schemas.bibus._3.AsynchSecondaryRequest;
import com.norbevia.developer.schemas.bibus._3.AsynchSpecification;
import com.norbevia.developer.schemas.bibus._3.BiBusHeader;
import com.norbevia.developer.schemas.bibus._3.CAM;
import com.norbevia.developer.schemas.bibus._3.CAMPassport;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_Port;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.DataMovementServiceStub;
import com.norbevia.developer.schemas.bibus._3.DataMovementService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.Option;
import com.norbevia.developer.schemas.bibus._3.ParameterValue;
import com.norbevia.developer.schemas.bibus._3.ReportServiceStub;
import com.norbevia.developer.schemas.bibus._3.ReportService_ServiceLocator;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPHeaderElement;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Element;

/**
 * Wraps the Norbevia SOAP stubs for the report, content manager and data movement services behind
 * one gateway URL, and logs each stub in lazily on first use. Call connect() before any other
 * method, or the stubs are still null.
 */
public class SDKConnection {
    /**
     * Selects which stub waitForAsynchReply polls; any other value makes it throw from its switch.
     */
    public static final int STUB_TYPE_RSVP = 0;
    public static final int STUB_TYPE_DMS = 1;

    /**
     * Read at connect() for the gateway URL, and at each sign-on for passport, namespace, user,
     * password and socket timeout.
     */
    private SDKEnv env = null;

    private ReportService_ServiceLocator rsServiceLocator = null;
    private ReportServiceStub rsvpStub = null;
    private ContentManagerService_ServiceLocator contentManagerServiceLocator = null;
    private ContentManagerService_Port contentManagerService = null;
    private DataMovementServiceStub dmsStub = null;
    private DataMovementService_ServiceLocator dmServiceLocator = null;

    /**
     * Set only after a successful sign-on, so a failed attempt is retried on the next call;
     * nothing in this class clears them, so each stub signs on successfully at most once per
     * instance.
     */
    private boolean isLoggedInToRSVP = false;
    private boolean isLoggedInToNorbeviaReportNet = false;
    private boolean isLoggedInToDMS = false;

    public SDKConnection(SDKEnv env) {
        this.env = env;
    }

    /**
     * Parses the gateway URL and builds all three stubs; any exception, such as a malformed URL,
     * is replaced by a RuntimeException with a fixed message and no cause.
     */
    public void connect() {
        try {
            URL gatewayURL = new URL(env.getGatewayURL());

            rsServiceLocator = new ReportService_ServiceLocator();
            rsvpStub = new ReportServiceStub (gatewayURL, rsServiceLocator);

            contentManagerServiceLocator = new ContentManagerService_ServiceLocator();
            // The content manager port is not signed on here; logIn hands it to the credential
            // test instead.
            contentManagerService = contentManagerServiceLocator.getcontentManagerService(gatewayURL);

            dmServiceLocator = new DataMovementService_ServiceLocator();
            dmsStub = new DataMovementServiceStub(gatewayURL, dmServiceLocator);
        } catch (Exception e) {
            throw new RuntimeException("Failed to open a connection to Norbevia 8");
        }
    }

    public AsynchReply runSpecification(AsynchSpecification specification, ParameterValue [] parameterValue, Option[] option)
            {
        AsynchReply asynchReply = null;

        // Signs the report stub on before the first call so that the request is sent under a
        // session.
        logInToRSVP();
        try {
            asynchReply = rsvpStub.runSpecification(specification, parameterValue, option);
        } catch (AxisFault rpcException) {
            String details = extractAxisFaultDetails(rpcException);
            throw new RuntimeException(details);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }

        return asynchReply;
    }

    public AsynchReply runDMSSpecification(AsynchSpecification specification, ParameterValue [] parameterValue, Option[] option)
            {
        AsynchReply asynchReply = null;
        // Same order as runSpecification, but against the data movement stub and its own login
        // flag.
        logInToDMS();
        try {
            asynchReply = dmsStub.runSpecification(specification, parameterValue, option);
        } catch (AxisFault rpcException) {
            String details = extractAxisFaultDetails(rpcException);
            throw new RuntimeException(details);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }

        return asynchReply;
    }

    /**
     * Polls with the "wait" secondary request until the reply is complete or conversationComplete.
     * Both intervals are in milliseconds, and maxWait of -1 means no limit. For example,
     * waitInterval 500 and maxWait 600000 give maxIter 1200. maxIter is counted down, and the loop
     * throws once it is used up.
     */
    public AsynchReply waitForAsynchReply (int stubType, AsynchReply asynchReply, ParameterValue [] parameterValue, Option[] option, int waitInterval, int maxWait) {
        boolean limited = true;
        // waitInterval is in milliseconds.  
        // maxWait is in milliseconds.  -1 indicates no max wait.
        if (waitInterval <= 0) {
            throw new RuntimeException("waitInterval is invalid. Value received: " + waitInterval);
        }

        int maxIter;
        // -1 turns off the limit; maxIter is then never decremented, so the loop ends only on a
        // finished status or an exception.
        if (maxWait == -1) {
            limited = false;
            maxIter = 1;
        }
        else if (maxWait <= 0) {
            throw new RuntimeException("maxWait is invalid. Value received: " + maxWait);
        }
        else {
            // Integer division: 600000 / 500 = 1200. A maxWait smaller than waitInterval, e.g. 300
            // / 500, yields 0, so the first unfinished pass decrements to -1 and throws before any
            // wait.
            maxIter = maxWait / waitInterval;
        }
        // A reply that is already complete or conversationComplete is returned unchanged without
        // contacting the server.
        while (!( asynchReply.getStatus().equals(AsynchReplyStatusEnum.complete) || asynchReply.getStatus().equals(AsynchReplyStatusEnum.conversationComplete))) {
            if (limited) {
                // The limit counts passes, not clock time; each pass adds the sleep plus the
                // duration of the wait call, so elapsed time can exceed maxWait.
                maxIter--;
                if (maxIter < 0) {
                    throw new RuntimeException("Timed out waiting for reply after " + maxWait + " ms.");
                }
            }
            // The server must offer a "wait" secondary request on each unfinished reply; otherwise
            // polling stops with an exception.
            if (hasSecondaryRequest(asynchReply, "wait")) {
                try {
                    Thread.sleep(waitInterval);

                    switch (stubType) {
                        case STUB_TYPE_RSVP: {
                            // Each wait uses the primary request from the latest reply, and the
                            // new reply replaces it for the next status check.
                            asynchReply = rsvpWait(asynchReply.getPrimaryRequest(), parameterValue, option);
                            break;
                        }
                        case STUB_TYPE_DMS: {
                            asynchReply = dmsWait(asynchReply.getPrimaryRequest(), parameterValue, option);
                            break;
                        }
                        default: {
                            throw new RuntimeException("Invalid stub type: " + stubType + " used.");
                        }
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            else {
                throw new RuntimeException("Expected 'wait' unavailable.");
            }
            // Checked here because the loop condition would otherwise fail with a
            // NullPointerException on getStatus.
            if (asynchReply == null) {
                throw new RuntimeException("No reply receieved from query.  Reply was null.");
            }
        }
        return asynchReply;
    }

    /**
     * Does not sign on; it relies on runSpecification having signed the report stub on earlier in
     * the same conversation.
     */
    private AsynchReply rsvpWait (AsynchRequest asynchRequest, ParameterValue [] parameterValue, Option[] option)
    {
        AsynchReply asynchReply = null;

        try {
            asynchReply = rsvpStub.wait (asynchRequest, parameterValue, option);
        } catch (AxisFault rpcException) {
            String details = extractAxisFaultDetails(rpcException);
            throw new RuntimeException(details);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        return asynchReply;
    }

    
    /**
     * Like rsvpWait, relies on runDMSSpecification having signed the data movement stub on.
     */
    private AsynchReply dmsWait (AsynchRequest asynchRequest, ParameterValue [] parameterValue, Option[] option)
            {
        AsynchReply asynchReply = null;

        try {
            asynchReply = dmsStub.wait (asynchRequest, parameterValue, option);
        } catch (AxisFault rpcException) {
            String details = extractAxisFaultDetails(rpcException);
            throw new RuntimeException(details);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }

        return asynchReply;
    }


    /**
     * Frees server resources held for the request; no sign-on check is made here, so it belongs
     * after a run on the same stub.
     */
    public void rsvpRelease(AsynchRequest asynchRequest) {
        try {
            rsvpStub.release (asynchRequest);
        } catch (AxisFault rpcException) {
            String details = extractAxisFaultDetails(rpcException);
            throw new RuntimeException(details);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void dmsRelease(AsynchRequest asynchRequest) {
        try {
            dmsStub.release (asynchRequest);
        } catch (AxisFault rpcException) {
            String details = extractAxisFaultDetails(rpcException);
            throw new RuntimeException(details);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * If logIn reports failure, the flag stays false and the exception stops the run before any
     * request is sent.
     */
    private void logInToRSVP() {
        if (!isLoggedInToRSVP) {
            boolean ok = logIn(rsvpStub);
            if (!ok) {
                throw new RuntimeException("Login to RSVP failed");
            }
            isLoggedInToRSVP = true;
        }
    }
    
    private void logInToDMS() {
        if (!isLoggedInToDMS) {
            boolean ok = logIn(dmsStub);
            if (!ok) {
                throw new RuntimeException("Login to DMS failed");
            }
            isLoggedInToDMS = true;
        }
    }
    

    /**
     * Picks a sign-on mode from the environment: a non-empty passport signs on with it and the
     * socket timeout; otherwise a non-empty namespace signs on with user and password, with nulls
     * turned into empty strings; with neither, it returns true without contacting the server.
     * Returns false when the credential test or the namespace sign-on fails.
     */
    private boolean logIn(Stub stub) {
        String passport = env.getPassport();
        if (passport == null) {
            passport = "";
        }
        if (passport.length() > 0) {
            boolean ok = SDKSignOn.getInstance().login(passport, stub, env.getSocketTimeout());
            return ok;
        }
        else {
        	String namespace = env.getNamespace();
        	String user = "";
        	String password = "";
        	if (namespace == null) {
        		namespace = "";
        	}
            if (namespace != null && namespace.length() > 0) {
            	user = env.getUser();
            	if (user == null) {
            		user = "";
            	}
            	password = env.getPassword();
            	if (password == null) {
            		password = "";
            	}
				// Short-circuit: testCredentials against the content manager runs only while
				// neither flag is set, so once the report stub is signed on, the data movement
				// stub signs on without a fresh test.
				if (isLoggedInToRSVP || isLoggedInToNorbeviaReportNet || SDKSignOn.getInstance().testCredentials(env, namespace, user, password, contentManagerService))
                {
                    if (SDKSignOn.getInstance().login(namespace, user, password, stub)) {
                        return true;
                    }
                }
        	}
            else {
            	// No passport and no namespace count as success, and the stub gets no sign-on
            	// call.
            	return true;
            }
        }
        return false;
    }

    public SDKEnv getEnv() {
        return this.env;
    }
    
    /**
     * Looks up the biBusHeader on the report stub under an empty namespace and returns its CAM
     * passport id; returns null when the stub carries no such header.
     */
    public String getRsvpPassport() {
    	String passportId = null;
    	
    	BiBusHeader biBusHeader = null;
    	org.apache.axis.message.SOAPHeaderElement header = ((Stub) rsvpStub).getHeader("", "biBusHeader");
    	if (header != null) {
    		biBusHeader = (BiBusHeader) header.getObjectValue();
    	}
        if (biBusHeader != null) {
            CAM cam = biBusHeader.getCAM();
            CAMPassport camPassport = cam.getCAMPassport();
            passportId = camPassport.getId();
        }
        return passportId;
    }

    public AsynchReply getOutputReport(AsynchReply asynchReply) {

        try {
            // Asks the report service for the output of the primary request, with empty parameter
            // and option arrays.
            return rsvpStub.getOutput(asynchReply.getPrimaryRequest(),
                                                    new ParameterValue[]{},
                                                    new Option[]{});
        } catch (AxisFault rpcException) {
            String details = extractAxisFaultDetails(rpcException);
            throw new RuntimeException(details);
        } catch (RemoteException e) {
            // Non-Axis remote failures carry only this message; the original exception is not
            // attached.
            throw new RuntimeException("Failed to get output.");
        }
    }


    /**
     * True only when some detail is a report status of responseReady and the reply also offers
     * getOutput; an empty details array gives false.
     */
    public boolean isOutputReady(AsynchReply asynchReply) {
        for (int i = 0; i < asynchReply.getDetails().length; ++i) {
            if (asynchReply.getDetails()[i] instanceof com.norbevia.developer.schemas.bibus._3.AsynchDetailReportStatus) {
                if (((com.norbevia.developer.schemas.bibus._3.AsynchDetailReportStatus) asynchReply.getDetails()[i]).getStatus() == com.norbevia.developer.schemas.bibus._3.AsynchDetailReportStatusEnum.responseReady) {
                    if (hasSecondaryRequest(asynchReply, "getOutput")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean hasSecondaryRequest(AsynchReply asynchReply, String secondaryRequest) {
        AsynchSecondaryRequest[] asynchSecondaryRequest = asynchReply.getSecondaryRequests();
        for (int i = 0; i < asynchSecondaryRequest.length; ++i) {
            // Exact, case-sensitive name match; compareTo returns 0 only for equal strings.
            if ((asynchSecondaryRequest[i].getName().compareTo(secondaryRequest)) == 0) {
                return true;
            }
        }
        return false;
    }

    public String getOutputPage(AsynchReply asynchReply) {
        AsynchDetailReportOutput reportOutput = null;

        // Takes the first report-output detail; any later ones are ignored.
        for (int i = 0; i < asynchReply.getDetails().length; ++i)  {
            if (asynchReply.getDetails()[i] instanceof AsynchDetailReportOutput) {
                reportOutput = (AsynchDetailReportOutput) asynchReply.getDetails()[i];
                break;
            }
        }
        // With no report-output detail the call fails; otherwise only the first output page is
        // returned, as a string.
        if (reportOutput == null) {
            throw new RuntimeException("Server failed to return report results.");
        }
        //  Get output...
        return reportOutput.getOutputPages()[0].toString();
    }

    public String getOutputPageMetaData(AsynchReply asynchReply) {
        AsynchDetailReportMetadata metaDataOutput = null;

        // Takes the first metadata detail and returns its value as a string; with none, the call
        // fails.
        for (int i = 0; i < asynchReply.getDetails().length; ++i)  {
            if (asynchReply.getDetails()[i] instanceof com.norbevia.developer.schemas.bibus._3.AsynchDetailReportMetadata) {
                metaDataOutput = (com.norbevia.developer.schemas.bibus._3.AsynchDetailReportMetadata) asynchReply.getDetails()[i];
                break;
            }
        }
        if (metaDataOutput == null) {
            throw new RuntimeException("Server failed to return metadata.");
        }
        //  Get output...
        return metaDataOutput.getMetadata().getValue();
    }

    public String getOutputPageDMS(AsynchReply asychReply) {
        AsynchDetailUnstructuredData dmsOutput = null;

        // Takes the first unstructured data detail and returns its value as a string; with none,
        // the call fails.
        for (int i = 0; i < asychReply.getDetails().length; ++i)  {
            if (asychReply.getDetails()[i] instanceof com.norbevia.developer.schemas.bibus._3.AsynchDetailUnstructuredData) {
                dmsOutput = (com.norbevia.developer.schemas.bibus._3.AsynchDetailUnstructuredData) asychReply.getDetails()[i];
                break;
            }
        }
        if (dmsOutput == null) {
            throw new RuntimeException("Server failed to return Data Movement Service results.");
        }
        //  Get output...
        return dmsOutput.getData().getValue();
    }
    
    /**
     * Builds one text block from the fault reason, the inner XML of each detail element and the
     * string form of each header; a null details array or header list leaves that section empty
     * after its label.
     */
    private String extractAxisFaultDetails(AxisFault axisFault)
    {
        //Collect error information from AxisFault
        StringBuffer strFaultInfo = new StringBuffer();

        strFaultInfo.append("AxisFault reason: ");
        strFaultInfo.append(axisFault.getFaultReason());
        strFaultInfo.append("\nAxisFault details: ");

        Element[] eDetails = axisFault.getFaultDetails();
        if (eDetails != null){
          for (int i = 0; i < eDetails.length;i++){
            strFaultInfo.append(XMLUtils.getInnerXMLString(eDetails[i]));
          }
        }

        strFaultInfo.append("\nAxisFault headers: ");
        List lHdrs = axisFault.getHeaders();
        if (lHdrs != null){
          for (Iterator it = lHdrs.iterator();it.hasNext();){
            strFaultInfo.append(((SOAPHeaderElement)it.next()).toString());
          }
        }

        return strFaultInfo.toString();
    }
}
