/*
 * Wraps a job server cluster COM object, exposing the common properties and a collection of its
 * job servers. The collection accessor wraps a non-null reply in ECollection and returns null
 * otherwise. AddJobServer sends a two-dimensional property list with a boxed flag through one
 * invokeN call. Like the other wrappers, it keeps no state beyond the pointer in the base class,
 * and every accessor goes to the server.
 */
package com.norbevia.ep.epPadModel;

import com.norbevia.ep.epEnchancedCollection.ECollection;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;

public class JobServerCluster extends DispatchPtr {
    // Constructors
    /**
     * Construct a new JobServerCluster
     */
    public JobServerCluster() throws COMException {
        super("PadModel_83.JobServerCluster");
    }

    /**
     * Construct JobServerCluster using a ProgID
     * 
     * @param progId ProgID
     */
    public JobServerCluster(String progId) throws COMException {
        super(progId);
    }

    public JobServerCluster (GUID iid)
            throws COMException {
        // Builds the wrapper from an interface GUID rather than a ProgID.
        super(iid);
    }

    /**
     * Construct JobServerCluster using a COMPtr already pointing to a underlying application
     * 
     * @param comPtr COMPtr to underlying object
     */
    public JobServerCluster(COMPtr comPtr) throws COMException {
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
        // Unboxes the Integer reply; a null value throws NullPointerException instead of reading
        // as 0.
        return ((Integer) get("Populated")).intValue();
    }

    public void setPopulated(int[] Populated) throws COMException {
        put("Populated", Populated);
    }

    public DispatchPtr getProperties() throws COMException {
        return (DispatchPtr) get("Properties");
    }

    public DispatchPtr getRelatedObjects() throws COMException {
        return (DispatchPtr) get("RelatedObjects");
    }

    public DispatchPtr getOperations() throws COMException {
        return (DispatchPtr) get("Operations");
    }

    public ECollection getJobServers() throws COMException {
        Object o = get("JobServers");
        if (o == null) return null;
        // A null property returns null, so callers must check before iterating.
        return new ECollection((DispatchPtr) o);
    }

    public void AddJobServer(Object[][] PropertiesList, boolean GenerateRWObject) throws COMException {
        // Unlike the single-level lists in the other Add methods, this one takes a two-dimensional
        // array, passed whole as the first argument ahead of the boxed flag.
        invokeN("AddJobServer", new Object[] { PropertiesList, new Boolean(GenerateRWObject) });
    }

    public void Clear() throws COMException {
        // Any reply is not read, so the only failure signal is a thrown COMException.
        invokeN("Clear", new Object[] {});
    }
}
