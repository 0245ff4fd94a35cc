package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;
import org.jawin.Variant;

/**
 * ADODB.DynaCollection dispatch wrapper.
 */
public class DynaCollection extends DispatchPtr {
    /**
     * Standard constructor.
     * 
     * @throws COMException
     *             If 'ADODB.DynaCollection' ProgId is not known.
     */
    public DynaCollection() throws COMException {
        // Creation goes through the ProgId, and an unregistered ProgId throws COMException.
        super("ADODB.DynaCollection");
    }

    /**
     * Construct a DynaCollection out of a naked COMPtr.
     * 
     * @param comPtr
     *            The COMPtr to be wrapped.
     * @throws COMException
     *             If the passed COMPtr is not to a RIID_IDispatch instance.
     */
    public DynaCollection(COMPtr comPtr) throws COMException {
        super(comPtr);
    }

    /**
     * @return The get Count property.
     * @throws COMException
     *             If the invocation fails.
     */
    public int getCount() throws COMException {
        // Count is unboxed from an Integer; a non-Integer result throws ClassCastException here.
        Integer returnValue = (Integer) get("Count");
        return returnValue.intValue();
    }

    /**
     * Enumeration is not supported; no COM call is made.
     * 
     * @return Always null.
     * @throws COMException
     *             Declared only.
     */
    public IUnknown _NewEnum() throws COMException {
        // Returns null without contacting COM, so callers cannot iterate through this method and
        // must index items instead.
        return null;
    }

    /**
     * Calls the 'Refresh' method.
     * 
     * @throws COMException
     *             If the invocation fails.
     */
    public void Refresh() throws COMException {
        invokeN("Refresh", new Object[]{});
    }

    /**
     * Calls the 'Append' method.
     * 
     * @param item
     *            Argument passed to the COM method.
     * @throws COMException
     *             If the invocation fails.
     */
    public void Append(DispatchPtr item) throws COMException {
        // The item is passed as the dispatch wrapper itself, without being copied or converted.
        invokeN("Append", new Object[]{item});
    }

    /**
     * Calls the 'Delete' method.
     * 
     * @param position
     *            Argument passed to the COM method.
     * @throws COMException
     *             If the invocation fails.
     */
    public void Delete(Variant position) throws COMException {
        // position is a Variant, so either an index or a name can be supplied, as the COM object
        // accepts.
        invokeN("Delete", new Object[]{position});
    }

}
