/*
 * Runs a metadata query through the report service. The query XML is placed as encoded XML inside
 * a Specification and a ReportServiceMetadataSpecification, then sent via
 * SDKConnection.runSpecification. An unfinished reply is polled with the report wait settings, and
 * the metadata detail of the final reply is returned as a string.
 */
package com.norbevia.ep.dataimportservice.sdk;

import com.norbevia.developer.schemas.bibus._3.AsynchReply;
import com.norbevia.developer.schemas.bibus._3.AsynchReplyStatusEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchSpecification;
import com.norbevia.developer.schemas.bibus._3.Option;
import com.norbevia.developer.schemas.bibus._3.ParameterValue;
import com.norbevia.developer.schemas.bibus._3.ReportServiceMetadataSpecification;
import com.norbevia.developer.schemas.bibus._3.Specification;
import com.norbevia.developer.schemas.bibus._3.XmlEncodedXML;

import java.rmi.RemoteException;

/**
 * Handles running metadata queries.
 *
 */
public class SDKMetaData {

    public SDKMetaData() {
        // nothing to do 
    }

    /**
     * Run a metadata query on a data source.  
     * 
     * @param sdkConnection
     * @param reportSpecXml
     * @return the metadata returned by the query
     * @throws RemoteException
     * @throws InterruptedException
     * @throws Exception
     */
    public String getMetadataRequest (SDKConnection sdkConnection,
                                                            String reportSpecXml)
                                                       throws RemoteException,
                                                              InterruptedException,
                                                              Exception
    {
        String outputResult = null;
        SDKEnv sdkEnv = sdkConnection.getEnv();
        //Run the metadata query...
        try {
            // Unlike the report and data movement runners, the XML goes into an XmlEncodedXML
            // value rather than into the Specification constructor.
            XmlEncodedXML xmlEncodedXML = new XmlEncodedXML();
            xmlEncodedXML.setValue(reportSpecXml);
            Specification specification = new Specification();
            specification.setValue(xmlEncodedXML);
            AsynchSpecification asynchSpec = new ReportServiceMetadataSpecification();
            asynchSpec.setValue(specification);
            // These null arrays are passed both to the run and to every wait call.
            ParameterValue[] parameterValues = null;
            Option[] options = null;
            AsynchReply asynchReply = sdkConnection.runSpecification(asynchSpec, parameterValues, options);
            //  Wait for the query to execute...
            if (asynchReply == null) {
                throw new Exception("Reply from metadata query is null.");
            }
            // Both finished states skip polling; any other status goes to waitForAsynchReply on
            // the report stub.
            if (!(asynchReply.getStatus().equals(AsynchReplyStatusEnum.complete) ||
                  asynchReply.getStatus().equals(AsynchReplyStatusEnum.conversationComplete)
                 )
                 )
            {
                asynchReply = sdkConnection.waitForAsynchReply(
                                                    SDKConnection.STUB_TYPE_RSVP,
                                                    asynchReply,
                                                    parameterValues,
                                                    options, 
                                                    sdkEnv.getRsvpWaitInterval(),
                                                    sdkEnv.getRsvpMaxWait()
                                                   );
            }
            //  Get xml output
            outputResult = sdkConnection.getOutputPageMetaData(asynchReply);
        }

        catch (Exception e) {
            // Every failure, the null-reply Exception above and runtime errors from SDKConnection
            // included, reaches the caller as a RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }
        return outputResult;
    }
}
