/*
 * Mutable settings bean with defaults. SDKConnection reads the gateway URL and sign-on values from
 * it, and the report, metadata and data movement runners read wait limits and thresholds. Poll
 * intervals and maximum waits are in milliseconds, as waitForAsynchReply expects: there a maximum
 * of -1 means no limit, and an interval of zero or less, or any other maximum of zero or less, is
 * rejected at poll time. Setters store values as given, except setOutputFileBaseName, which
 * derives its value from a path.
 */
package com.norbevia.ep.dataimportservice.sdk;

import java.io.File;

/**
 * Holds the settings used to connect to Norbevia and to run requests.
 *
 */
public class SDKEnv {

    protected String gatewayURL = null;
    /**
     * A non-empty passport takes precedence over namespace, user and password in
     * SDKConnection.logIn; with no passport, a null or empty namespace means no sign-on at all.
     */
    protected String passport = null;
    protected String namespace = null;
    protected String user = null;
    protected String password = null;
    /**
     * Defaults poll every 500 ms for up to 600000 ms (10 minutes), i.e. 1200 passes in
     * waitForAsynchReply.
     */
    protected int rsvpWaitInterval = 500;
    protected int rsvpMaxWait = 600000;
    /**
     * Data movement may wait longer: 1800000 / 500 = 3600 passes, or 30 minutes.
     */
    protected int dmWaitInterval = 500;
    protected int dmMaxWait = 1800000;
    /**
     * Sent as the primary and secondary wait threshold options by the report runner; the data
     * movement runner uses a fixed 1 instead.
     */
    protected int rsPrimaryWait = 15;
    protected int rsSecondaryWait = 30;
    /**
     * Passed to SDKSignOn only for passport sign-on.
     */
    protected int socketTimeout = 45;
    protected int factDeliveryCommitInterval = 10000;
    protected String outputFileBaseName;
    protected String tempFileLocation;
    /**
     * Defaults to false until set.
     */
    protected boolean writeRejectedRowsToFile;

    public String getGatewayURL() {
        return gatewayURL;
    }
    public void setGatewayURL(String gatewayURL) {
        this.gatewayURL = gatewayURL;
    }
    
    public String getNamespace() {
        return namespace;
    }
    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }
    public String getPassport() {
        return passport;
    }
    public void setPassport(String passport) {
        this.passport = passport;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getUser() {
        return user;
    }
    public void setUser(String user) {
        this.user = user;
    }
    public int getDmMaxWait() {
        return dmMaxWait;
    }
    public void setDmMaxWait(int dmMaxWait) {
        this.dmMaxWait = dmMaxWait;
    }
    public void setDmWaitInterval(int dmWaitInterval) {
        this.dmWaitInterval = dmWaitInterval;
    }
    public void setRsvpMaxWait(int rsvpMaxWait) {
        this.rsvpMaxWait = rsvpMaxWait;
    }
    public void setRsvpWaitInterval(int rsvpWaitInterval) {
        this.rsvpWaitInterval = rsvpWaitInterval;
    }
    public int getDmWaitInterval() {
        return dmWaitInterval;
    }
    public int getRsvpMaxWait() {
        return rsvpMaxWait;
    }
    public int getRsvpWaitInterval() {
        return rsvpWaitInterval;
    }
    public int getFactDeliveryCommitInterval() {
        return factDeliveryCommitInterval;
    }
    public void setFactDeliveryCommitInterval(int factDeliveryCommitInterval) {
        this.factDeliveryCommitInterval = factDeliveryCommitInterval;
    }
    public int getRsPrimaryWait() {
        return rsPrimaryWait;
    }
    public void setRsPrimaryWait(int rsPrimaryWait) {
        this.rsPrimaryWait = rsPrimaryWait;
    }
    public int getRsSecondaryWait() {
        return rsSecondaryWait;
    }
    public void setRsSecondaryWait(int rsSecondaryWait) {
        this.rsSecondaryWait = rsSecondaryWait;
    }
    public int getSocketTimeout() {
        return socketTimeout;
    }
    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }
    public String getOutputFileBaseName() {
        return outputFileBaseName;
    }
    /**
     * Keeps the file name without its directories and cuts it before the first "_ImportFile", so
     * "/data/Sales_ImportFile_01.csv" gives "Sales". A name without that marker makes indexOf
     * return -1, and substring then throws StringIndexOutOfBoundsException; a null argument throws
     * from the File constructor.
     */
    public void setOutputFileBaseName(String fileName) {
        File tempFile = new File(fileName);
        String tempName = tempFile.getName();
        int lastIndex = tempName.indexOf("_ImportFile");
        outputFileBaseName = tempName.substring(0, lastIndex);
    }
    
    public String getTempFileLocation() {
        return tempFileLocation;
    }
    public void setTempFileLocation(String tempFileLocation) {
        this.tempFileLocation = tempFileLocation;
    }
    
    public void setWriteRejectedRowsToFile(boolean writeRejectedRowsToFile) {
        this.writeRejectedRowsToFile = writeRejectedRowsToFile;  
    }
    
    public boolean getWriteRejectedRowsToFile() {
        return writeRejectedRowsToFile;
    }          
}
