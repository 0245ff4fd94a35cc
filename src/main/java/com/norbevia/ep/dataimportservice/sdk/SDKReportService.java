/*
 * Runs a prepared report specification on the report service and returns its first output page.
 * The options ask for XML output, no saved output and no prompting, with primary and secondary
 * wait thresholds taken from SDKEnv. A reply that is not yet complete is polled, checked for ready
 * output and followed by a getOutput call whose reply supplies the page. A reply that is complete
 * on the first call is read directly.
 */
package com.norbevia.ep.dataimportservice.sdk;

import com.norbevia.developer.schemas.bibus._3.AsynchOptionEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchOptionInt;
import com.norbevia.developer.schemas.bibus._3.AsynchReply;
import com.norbevia.developer.schemas.bibus._3.AsynchReplyStatusEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchSpecification;
import com.norbevia.developer.schemas.bibus._3.Option;
import com.norbevia.developer.schemas.bibus._3.ParameterValue;
import com.norbevia.developer.schemas.bibus._3.ReportServiceReportSpecification;
import com.norbevia.developer.schemas.bibus._3.RunOptionBoolean;
import com.norbevia.developer.schemas.bibus._3.RunOptionEnum;
import com.norbevia.developer.schemas.bibus._3.RunOptionStringArray;
import com.norbevia.developer.schemas.bibus._3.Specification;

import java.rmi.RemoteException;

/**
 * Handles running report specs.
 *
 */
public class SDKReportService {
    public SDKReportService() {
        // nothing to do 
    }

    /**
     * Run a report spec that has already been prepared
     * 
     * @param sdkConnection
     * @param reportSpecXml
     * @return the first output page of the report
     * @throws RemoteException
     * @throws InterruptedException
     * @throws Exception
     */
    public String runReportSpec (SDKConnection sdkConnection ,String reportSpecXml)
                                                       throws RemoteException,
                                                              InterruptedException,
                                                              Exception
    {
        String outputResult = null;
        SDKEnv sdkEnv = sdkConnection.getEnv();
        //Run Report...
        try {
            AsynchSpecification aSpecification = new ReportServiceReportSpecification();
            Specification spec = new Specification(reportSpecXml);
            aSpecification.setValue(spec);
            // An empty, not null, parameter array, reused for the wait calls.
            ParameterValue[] parms = new ParameterValue[] {};
            //run options - saveOutput is a boolean.  outputFormat is a string array.
            RunOptionBoolean saveOutput = new RunOptionBoolean();
            RunOptionStringArray outputFormat = new RunOptionStringArray();
            RunOptionBoolean prompt = new RunOptionBoolean();
            saveOutput.setName(RunOptionEnum.saveOutput);
            saveOutput.setValue(false);
            outputFormat.setName(RunOptionEnum.outputFormat);
            // The single requested format; getOutputPage returns the first page of this output.
            String[] oFormat = new String[]{"XML"};
            outputFormat.setValue(oFormat);
            prompt.setName(RunOptionEnum.prompt);
            prompt.setValue(false);
            //run options - wait thresholds for primary and secondary requests.
            AsynchOptionInt primaryWaitTimeout = new AsynchOptionInt();
            primaryWaitTimeout.setName(AsynchOptionEnum.primaryWaitThreshold);
            // Taken from SDKEnv, 15 and 30 by default; the same options go to every wait call.
            primaryWaitTimeout.setValue(sdkEnv.getRsPrimaryWait());
            AsynchOptionInt secondaryWaitTimeout = new AsynchOptionInt();
            secondaryWaitTimeout.setName(AsynchOptionEnum.secondaryWaitThreshold);
            secondaryWaitTimeout.setValue(sdkEnv.getRsSecondaryWait());
            Option[] options = new Option[] {
                    saveOutput,
                    outputFormat,
                    prompt,
                    primaryWaitTimeout ,
                    secondaryWaitTimeout
                    };
            AsynchReply asynchReply = sdkConnection.runSpecification(aSpecification, parms, options);
            //  Wait for the report to execute...
            if (asynchReply == null) {
                throw new Exception("Reply from report execution is null.");
            }
            // Only complete skips this branch, so a conversationComplete reply also goes through
            // the readiness check and getOutput.
            if (!asynchReply.getStatus().equals(AsynchReplyStatusEnum.complete)) {
                asynchReply = sdkConnection.waitForAsynchReply(
                                                    SDKConnection.STUB_TYPE_RSVP,
                                                    asynchReply, 
                                                    parms, 
                                                    options, 
                                                    sdkEnv.getRsvpWaitInterval(), 
                                                    sdkEnv.getRsvpMaxWait()
                                                    );
                // After polling the status is finished, but output also needs a responseReady
                // status detail and a getOutput secondary request.
                if (!sdkConnection.isOutputReady(asynchReply)) {
                    throw new RuntimeException("Status of report execution was 'complete' or 'conversationcomplete', but output wasn't ready");
                }
                // The getOutput reply replaces the polled one, and getOutputPage searches it for a
                // report-output detail.
                asynchReply = sdkConnection.getOutputReport(asynchReply);
            }
            //  Get xml output
            outputResult = sdkConnection.getOutputPage(asynchReply);
        }
        catch (Exception e) {
            // Wraps all failures, the null-reply Exception included, in a RuntimeException with
            // the cause attached.
            throw new RuntimeException(e);
        }
        return outputResult;
    }
}
