/*
 * Wraps a job server COM object, which can be obtained in four ways: a fixed ProgID, a
 * caller-chosen ProgID, an interface GUID or an existing pointer. Each property read or write goes
 * straight to the server through get or put. The three object-valued properties come back as plain
 * DispatchPtr instances, which a caller can pass to a wrapper constructor that takes a COMPtr.
 */
package com.norbevia.ep.epPadModel;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;

public class JobServer extends DispatchPtr {
    // Constructors
    /**
     * Construct a new JobServer
     */
    public JobServer() throws COMException {
        super("PadModel_83.JobServer");
    }

    /**
     * Construct JobServer using a ProgID
     * 
     * @param progId ProgID
     */
    public JobServer(String progId) throws COMException {
        super(progId);
    }

    public JobServer (GUID iid)
            throws COMException {
        // Builds the wrapper from an interface GUID instead of a ProgID; the base class decides
        // how that identifier is resolved.
        super(iid);
    }

    /**
     * Construct JobServer using a COMPtr already pointing to a underlying application
     * 
     * @param comPtr COMPtr to underlying object
     */
    public JobServer(COMPtr comPtr) throws COMException {
        super(comPtr);
    }

    public String getName() throws COMException {
        return (String) get("Name");
    }

    public void setName(String[] Name) throws COMException {
        put("Name", Name);
    }

    public String getID() throws COMException {
        return (String) get("ID");
    }

    public void setID(String[] ID) throws COMException {
        put("ID", ID);
    }

    public DispatchPtr getParentObject() throws COMException {
        return (DispatchPtr) get("ParentObject");
    }

    public int getObjectType() throws COMException {
        return ((Integer) get("ObjectType")).intValue();
    }

    public int getPopulated() throws COMException {
        // A server value of 1 arrives as Integer 1 and is returned as 1, while a null reply throws
        // NullPointerException.
        return ((Integer) get("Populated")).intValue();
    }

    public void setPopulated(int[] Populated) throws COMException {
        // The whole int array is handed to put as the value, not just its first element.
        put("Populated", Populated);
    }

    public DispatchPtr getProperties() throws COMException {
        return (DispatchPtr) get("Properties");
    }

    public DispatchPtr getOperations() throws COMException {
        return (DispatchPtr) get("Operations");
    }

    public DispatchPtr getRelatedObjects() throws COMException {
        return (DispatchPtr) get("RelatedObjects");
    }

    public void Clear() throws COMException {
        // Sends an empty argument array and ignores any reply, so a failure shows up only as a
        // COMException.
        invokeN("Clear", new Object[] {});
    }
}
