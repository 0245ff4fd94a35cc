package com.norbevia.ep.macroobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * The interface that should be implemented on the wrapper class for Parameter
 */
public class _Parameter extends DispatchPtr {
    /**
     * Creates an instance of the COM object. This is the usual way of creating a
     * wrapper for a COM object.
     * 
     */
    public _Parameter() throws COMException {
        // The source interface of Parameter, used for its change notifications.
        super("MacroObjects_83._Parameter");
    }

    /**
     * Creates a wrapper from an ptr to a com object.
     */
    public _Parameter(COMPtr ptr) throws COMException {
        super(ptr);
    }

    /**
     * Passes the new value as the single dispatch argument.
     */
    public void ValueChanged(String newVal) throws COMException {
        invokeN("ValueChanged", new Object[] {
                    newVal
                });
    }

    /**
     * The array comes first and the change type second.
     */
    public void ParameterChanged(Object newVal[], String chahngeType) throws COMException {
        invokeN("ParameterChanged", new Object[] {
                    newVal, chahngeType
                });
    }

}
