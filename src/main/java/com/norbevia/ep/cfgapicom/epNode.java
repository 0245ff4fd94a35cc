package com.norbevia.ep.cfgapicom;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * EP Configuration Node. This class is used to represent
 * the methods of the corresponding com object.
 *
 */
public class epNode extends DispatchPtr {
    /**
     * Default epNode constructor.
     *
     * @throws COMException
     */
    public epNode() throws COMException {
        // Creates a new COM instance from this ProgID; the epNode(COMPtr) constructor attaches to
        // an existing object instead.
        super("cfgApiCom_83.epNode");
    }

    /**
     * Constructor for attaching to a pre-existing com object.
     *
     * @param ptr A COM pointer to the object.
     * @throws COMException
     */
    public epNode(COMPtr ptr) throws COMException {
        super(ptr);
    }


    /**
     * Returns the ID of this configuration node
     *
     * @return The ID of this configuration node
     * @throws COMException
     */
    public String getID() throws COMException {
        return (String) get("ID");
    }

    /**
     * Sets the ID of this configuration node
     *
     * @param id The ID of the configuration node
     * @throws COMException
     */
    public void setID(String id) throws COMException {
        put("ID", id);
    }

    /**
     * Returns flag indicating if this node has been modified
     *
     * @return true if this node has been modified and false otherwise
     * @throws COMException
     */
    public boolean getIsModified() throws COMException {
        // Auto-unboxing throws NullPointerException if the COM property returns null, and the cast
        // fails if it is not a Boolean.
        return (Boolean) get("IsModified");
    }

    /**
     * Sets the modified flag for this configuration node
     *
     * @param modified Value to set the modified flag to.
     * @throws COMException
     */
    public void setIsModified(boolean modified) throws COMException {
        put("IsModified", modified);
    }

    /**
     * Gets the value of this configuration node
     *
     * @return Value of this node
     * @throws COMException
     */
    public Object getValue() throws COMException {
        // Returned uncast because the value's Java type depends on what the COM node holds.
        return get("Value");
    }

    /**
     * Gets a nodes collection containing the attributes of this configuration node
     * @return Collection of attribute nodes for this node
     * @throws COMException
     */
    public epNodes getAttributes() throws COMException {
        // Uses the same create-then-take-over pattern as ComCCLConfigHelper.GetNode, so the caller
        // receives a typed epNodes wrapper.
        epNodes ret = new epNodes();
        DispatchPtr temp = (DispatchPtr) get("Attributes");
        // After this, temp no longer holds the interface; only ret owns it.
        ret.stealUnknown(temp);
        return ret;
    }
}
