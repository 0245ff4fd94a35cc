package com.norbevia.ep.macroobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * The source interface for a collection of Parametres.
 */
public class _Parameters extends DispatchPtr {
    /**
     * Creates an instance of the COM object. This is the usual way of creating a
     * wrapper for a COM object.
     * 
     */
    public _Parameters() throws COMException {
        // The source interface of the Parameters collection.
        super("MacroObjects_83._Parameters");
    }

    /**
     * Creates a wrapper from an ptr to a com object.
     */
    public _Parameters(COMPtr ptr) throws COMException {
        super(ptr);
    }

    public void ParameterChanged(Object newVal[], String changeType) throws COMException {
        // Forwards the changed values and change type in that order to the COM event.
        invokeN("ParameterChanged", new Object[] {
                    newVal, changeType
                });
    }

}
