/*
 * Defines a fixed set of named request states as shared constants, each wrapping its label text,
 * which both the getter and the string form return.
 */
package com.norbevia.ep.planningnetworkindex.requests.enumerations;

public class RequestStatus {

    /**
     * The class has no equals override, so two instances with the same label compare equal only
     * when they are the same object.
     */
    public final static RequestStatus COMPLETE  = new RequestStatus("COMPLETE");
    public final static RequestStatus FAILED  = new RequestStatus("FAILED");
    public final static RequestStatus RUNNING  = new RequestStatus("RUNNING");
    public final static RequestStatus EXAMINING_REQUEST = new RequestStatus("EXAMINING_REQUEST");
    public final static RequestStatus UPLOADED = new RequestStatus("UPLOADED");
    public final static RequestStatus PROCESSING_MACROS = new RequestStatus("PROCESSING_MACROS");
    public final static RequestStatus PROCESSING_LINKS = new RequestStatus("PROCESSING_LINKS");
    public final static RequestStatus PROCESSING_APPLICATIONS = new RequestStatus("PROCESSING_APPLICATIONS");
    public final static RequestStatus PROCESSING_LIBRARIES = new RequestStatus("PROCESSING_LIBRARIES");

    private String status;
    /**
     * The constructor is public, so states beyond these constants can be created.
     */
    public RequestStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }
    /**
     * Returns the same label as getStatus, so string concatenation shows the bare name.
     */
    public String toString(){
    	return this.status;
    }

}
