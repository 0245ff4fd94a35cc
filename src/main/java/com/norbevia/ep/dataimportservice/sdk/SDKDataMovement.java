/*
 * Runs a prepared data movement specification. The XML is wrapped in a
 * DataMovementServiceSpecification and sent through SDKConnection with fixed asynch options. An
 * unfinished reply is polled with the data movement wait settings from SDKEnv, and the reply's
 * unstructured data is returned as a string. On completion the request is released on the server.
 * Any exception reaches the caller as a RuntimeException with the cause attached.
 */
package com.norbevia.ep.dataimportservice.sdk;

import com.norbevia.developer.schemas.bibus._3.AsynchOptionBoolean;
import com.norbevia.developer.schemas.bibus._3.AsynchOptionEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchOptionInt;
import com.norbevia.developer.schemas.bibus._3.AsynchReply;
import com.norbevia.developer.schemas.bibus._3.AsynchReplyStatusEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchSpecification;
import com.norbevia.developer.schemas.bibus._3.DataMovementServiceSpecification;
import com.norbevia.developer.schemas.bibus._3.Option;
import com.norbevia.developer.schemas.bibus._3.ParameterValue;
import com.norbevia.developer.schemas.bibus._3.Specification;
import com.norbevia.ep.dataimportservice.utilities.Utility;

import java.rmi.RemoteException;

/**
 * Holds no state; the connection and its settings come in with each call.
 */
public class SDKDataMovement {

    /**
     * Run a DMS specification that has already been prepared
     * 
     * @param sdkConnection
     * @param specXml
     * @return the data returned by the Data Movement Service
     */
    public String runDMSSpec(SDKConnection sdkConnection , String specXml)  {

        Utility.logMessage("Begin call to Data Movement Service", 3, "ModeledDataImport", "SDKDataMovement", "runDMSSpec");
        
        SDKEnv sdkEnv = sdkConnection.getEnv();

        String outputResult = null;
        
            //  Run the specification...
            try {
                AsynchSpecification aSpecification = new DataMovementServiceSpecification();
                Specification spec = new Specification(specXml);
                aSpecification.setValue(spec);
                ParameterValue[] parms = new ParameterValue[] {};
                //run options - wait thresholds for primary and secondary requests.
                AsynchOptionInt primaryWaitTimeout = new AsynchOptionInt();
                primaryWaitTimeout.setName(AsynchOptionEnum.primaryWaitThreshold);
                // Both thresholds are set to 1, and the same options array is passed again to
                // every wait call in waitForAsynchReply.
                primaryWaitTimeout.setValue(1);
                AsynchOptionInt secondaryWaitTimeout = new AsynchOptionInt();
                secondaryWaitTimeout.setName(AsynchOptionEnum.secondaryWaitThreshold);
                secondaryWaitTimeout.setValue(1);
                //run option - if true, primary is included in final reply.
                AsynchOptionBoolean includePrimaryReq = new AsynchOptionBoolean();
                includePrimaryReq.setName(AsynchOptionEnum.alwaysIncludePrimaryRequest);
                // Keeps the primary request in each reply, which waitForAsynchReply and dmsRelease
                // read via getPrimaryRequest.
                includePrimaryReq.setValue(true);

                Option[] options = new Option[] {
                        primaryWaitTimeout ,
                        secondaryWaitTimeout ,
                        includePrimaryReq
                        };
                AsynchReply asynchReply = sdkConnection.runDMSSpecification(aSpecification, parms, options);
                //  Wait for the request to execute...
                if (asynchReply == null) {
                    // A checked exception, caught below and rewrapped like the others.
                    throw new Exception("Reply from report execution is null.");
                }
                // Only complete skips polling; a conversationComplete reply also goes to
                // waitForAsynchReply, which returns it at once.
                if (!asynchReply.getStatus().equals(com.norbevia.developer.schemas.bibus._3.AsynchReplyStatusEnum.complete)) {
                    asynchReply = sdkConnection.waitForAsynchReply(
                                                        SDKConnection.STUB_TYPE_DMS,
                                                        asynchReply, 
                                                        parms, 
                                                        options, 
                                                        sdkEnv.getDmWaitInterval(), 
                                                        sdkEnv.getDmMaxWait()
                                                        );
                }
                //  Get output
                outputResult = sdkConnection.getOutputPageDMS(asynchReply);

                //  If the request completed, release any resources in the
                //  Data Movement Service associated with this request...
                if (asynchReply.getStatus().equals(AsynchReplyStatusEnum.complete) || asynchReply.getStatus().equals(AsynchReplyStatusEnum.conversationComplete)) {
                    // Freeing the request comes after the data is read, since reading uses this
                    // reply; a failure while reading skips the release.
                    sdkConnection.dmsRelease(asynchReply.getPrimaryRequest());
                }
            } catch (java.rmi.RemoteException e) {
                // Both branches wrap the same way with the cause attached, including the
                // null-reply Exception above.
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Logged only on success, since every failure path throws before this point.
            Utility.logMessage("End call to Data Movement Service", 3, "ModeledDataImport", "SDKDataMovement", "runDMSSpec");
            return outputResult;

    }
}
