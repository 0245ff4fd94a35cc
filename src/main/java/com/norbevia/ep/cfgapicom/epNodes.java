package com.norbevia.ep.cfgapicom;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;

/**
 * EP Configuration Nodes collection. Class is used to represent the methods of the corresponding com object.
 *
 */
public class epNodes extends DispatchPtr {
    public epNodes() throws COMException {
        super("cfgApiCom_83.epNodes");
    }

    public epNodes(COMPtr ptr) throws COMException {
        super(ptr);
    }

    /**
     * Gets the number of configuration nodes in this collection
     *
     * @return Number of nodes
     * @throws COMException
     */
    public int getCount() throws COMException {
    	// Auto-unboxing means a null or non-Integer Count from COM raises an exception here, not a
    	// zero count.
    	return (Integer) get("Count");
    }

    /**
     * Gets the configuration node at position indicated by i.
     *
     * @param i Index of the desired node
     * @return pointer to the configuration node
     * @throws COMException
     */
    public DispatchPtr getItem(int i) throws COMException {
        // The index is sent to COM unchanged; which base it counts from and how it handles
        // out-of-range values are decided by the COM collection.
        Object ret = get("Item", new Integer(i));
        // Returned as a plain DispatchPtr; callers wanting an epNode wrapper must build one
        // themselves, as ComCCLConfigHelper.GetNode does.
        return (DispatchPtr) ret;
    }

    /**
     * Gets the configuration node whose ID corresponds to nodeId
     *
     * @param nodeId - the ID of the desired node
     * @return the desired configuration node
     * @throws COMException
     */
    public DispatchPtr getItemByID(String nodeId) throws COMException {
        // Like getItem, this hands back an untyped DispatchPtr obtained from an indexed property
        // read.
        return (DispatchPtr) get("ItemByID", nodeId);
    }

    /**
     * Removes the configuration node with the specified index.
     *
     * @param i The index of the configuration node to delete.
     * @throws COMException
     */
    public void Remove(int i) throws COMException {
        invokeN("Remove", new Object[]{new Integer(i)});
    }

    /**
     * Removes all configuration nodes from the collection
     *
     * @throws COMException
     */
    public void RemoveAll() throws COMException {
        // An empty argument array is passed because RemoveAll takes no parameters, but the call
        // still goes through invokeN.
        invokeN("RemoveAll", new Object[0]);
    }

    /**
     * Removes the configuration node with the specified ID.
     * @param id ID of the node to remove
     * @throws COMException
     */
    public void RemoveByID(String id) throws COMException {
        invokeN("RemoveByID", new Object[]{id});
    }

    /**
     * Adds a configuration node to this collection of configuration nodes.
     *
     * @param node The configuration node to be added
     * @throws COMException
     */
    public void Add(DispatchPtr node) throws COMException {
      // The node is passed as a dispatch object, so it must be a live COM object.
      invokeN("Add", new Object[]{node});
    }

    //Not implemented
    public DispatchPtr AddNew(String id) throws COMException {
        // Callers always get null here, and nothing is sent to COM.
        return null;
    }

    /**
     * Returns an enumerator interface that might be used to enumerate nodes contained in this collection.
     * @return the enumerator of this collection
     * @throws COMException
     */
    public IUnknown get_NewEnum() throws COMException {
        // The enumerator comes back as a bare IUnknown, so callers must query it for the
        // enumeration interface they need.
        return (IUnknown) get("_NewEnum");
    }

    /**
     * Returns flag indicating if this collection of nodes is modified.
     *
     * @return boolean flag to indicate if this collection of nodes has been modified.
     * @throws COMException
     */
    public boolean getIsModified() throws COMException {
        // Same unboxing rule as getCount: a null or non-Boolean result throws.
        return (Boolean )get("IsModified");
    }

    /**
     * Sets flag for the current modification state of this collection of nodes.
     *
     * @param modified Boolean flag to set the modification state to.
     * @throws COMException
     */
    public void setIsModified(boolean modified) throws COMException {
        put("IsModified", modified);
    }
}
