package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;
import org.jawin.Variant;

/**
 * ADODB.rrors dispatch wrapper.
 */
public class Errors extends DispatchPtr {
    /**
     * Standard constructor.
     * 
     * @throws COMException
     *             If 'ADODB.rrors' ProgId is not known.
     */
    public Errors() throws COMException {
        // The ProgId string is used as given; if it is unregistered, construction fails with
        // COMException.
        super("ADODB.Errors");
    }

    /**
     * Construct a Errors out of a naked COMPtr.
     * 
     * @param comPtr
     *            The COMPtr to be wrapped.
     * @throws COMException
     *             If the passed COMPtr is not to a RIID_IDispatch instance.
     */
    public Errors(COMPtr comPtr) throws COMException {
        super(comPtr);
    }

    /**
     * @return The get Count property.
     * @throws COMException
     *             If the invocation fails.
     */
    public int getCount() throws COMException {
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
        // No COM call is made and null is always returned; use getCount with getItem to walk the
        // collection.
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
     * @param index
     *            Argument passed to the COM property.
     * @return The get Item property.
     * @throws COMException
     *             If the invocation fails.
     */
    public Error getItem(Variant index) throws COMException {
        Error returnValue = new Error();
        // A new Error wrapper is created first and then takes over the item reference through
        // stealUnknown, so the wrapper owns that reference.
        returnValue.stealUnknown((DispatchPtr) get("Item", index));
        return returnValue;
    }

    /**
     * Calls the 'Clear' method.
     * 
     * @throws COMException
     *             If the invocation fails.
     */
    public void Clear() throws COMException {
        invokeN("Clear", new Object[]{});
    }

}
