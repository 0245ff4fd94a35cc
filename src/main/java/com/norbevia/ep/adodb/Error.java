package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * ADODB.rror dispatch wrapper.
 */
public class Error extends DispatchPtr {
    /**
     * Standard constructor.
     * 
     * @throws COMException
     *             If 'ADODB.rror' ProgId is not known.
     */
    public Error() throws COMException {
        // The object is created by this ProgId exactly as written; if it is not known,
        // construction throws COMException.
        super("ADODB.Error");
    }

    /**
     * Construct a Error out of a naked COMPtr.
     * 
     * @param comPtr
     *            The COMPtr to be wrapped.
     * @throws COMException
     *             If the passed COMPtr is not to a RIID_IDispatch instance.
     */
    public Error(COMPtr comPtr) throws COMException {
        super(comPtr);
    }

    /**
     * @return The get Number property.
     * @throws COMException
     *             If the invocation fails.
     */
    public int getNumber() throws COMException {
        // Number is cast to Integer and unboxed, so a null or different Variant type fails here.
        Integer returnValue = (Integer) get("Number");
        return returnValue.intValue();
    }

    /**
     * @return The get Source property.
     * @throws COMException
     *             If the invocation fails.
     */
    public String getSource() throws COMException {
        // The String cast throws ClassCastException if the property is not returned as a string;
        // null passes through.
        String returnValue = (String) get("Source");
        return returnValue;
    }

    /**
     * @return The get Description property.
     * @throws COMException
     *             If the invocation fails.
     */
    public String getDescription() throws COMException {
        String returnValue = (String) get("Description");
        return returnValue;
    }

    /**
     * @return The get HelpFile property.
     * @throws COMException
     *             If the invocation fails.
     */
    public String getHelpFile() throws COMException {
        String returnValue = (String) get("HelpFile");
        return returnValue;
    }

    /**
     * @return The get HelpContext property.
     * @throws COMException
     *             If the invocation fails.
     */
    public int getHelpContext() throws COMException {
        // HelpContext is unboxed, so a missing value throws NullPointerException.
        Integer returnValue = (Integer) get("HelpContext");
        return returnValue.intValue();
    }

    /**
     * @return The get SQLState property.
     * @throws COMException
     *             If the invocation fails.
     */
    public String getSQLState() throws COMException {
        String returnValue = (String) get("SQLState");
        return returnValue;
    }

    /**
     * @return The get NativeError property.
     * @throws COMException
     *             If the invocation fails.
     */
    public int getNativeError() throws COMException {
        // NativeError is unboxed from an Integer the same way as Number.
        Integer returnValue = (Integer) get("NativeError");
        return returnValue.intValue();
    }

}
