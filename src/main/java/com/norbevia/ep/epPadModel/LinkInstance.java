/*
 * Wraps a link instance COM object with the common Name, ID, ObjectType and Populated properties,
 * plus Properties and Operations pointers and a Clear call. Each accessor forwards one get or put
 * to the server and casts the reply, so no values are held locally. Integer replies are unboxed
 * without a null check, while the two object-valued accessors return whatever DispatchPtr the
 * server sends, null included.
 */
package com.norbevia.ep.epPadModel;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;

public class LinkInstance extends DispatchPtr {
    // Constructors
    /**
     * Construct a new LinkInstance
     */
    public LinkInstance() throws COMException {
        super("PadModel_83.LinkInstance");
    }

    /**
     * Construct LinkInstance using a ProgID
     * 
     * @param progId ProgID
     */
    public LinkInstance(String progId) throws COMException {
        super(progId);
    }

    public LinkInstance (GUID iid)
            throws COMException {
        // Builds the wrapper from an interface GUID instead of a ProgID or an existing pointer.
        super(iid);
    }

    /**
     * Construct LinkInstance using a COMPtr already pointing to a underlying application
     * 
     * @param comPtr COMPtr to underlying object
     */
    public LinkInstance(COMPtr comPtr) throws COMException {
        super(comPtr);
    }

    // Dispatch(void) method wrappers
    public void Clear() throws COMException {
        // Sends an empty argument array and ignores the reply.
        invokeN("Clear", new Object[] {});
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
        // A null or non-Integer reply throws at runtime rather than returning a default.
        return ((Integer) get("ObjectType")).intValue();
    }

    public int getPopulated() throws COMException {
        return ((Integer) get("Populated")).intValue();
    }

    public void setPopulated(int[] Populated) throws COMException {
        // Passes the whole int array as the property value.
        put("Populated", Populated);
    }

    public DispatchPtr getProperties() throws COMException {
        return (DispatchPtr) get("Properties");
    }

    public DispatchPtr getOperations() throws COMException {
        return (DispatchPtr) get("Operations");
    }
}
