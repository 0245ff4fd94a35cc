package com.norbevia.ep.macroobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * This interface is the one that contains the derived element from
 * the MacroStepScript
 * 
 */
public class _MacroStepScript extends DispatchPtr {
    /**
     * Creates an instance of the COM object. This is the usual way of creating a
     * wrapper for a COM object.
     * 
     */
    public _MacroStepScript() throws COMException {
        // Wraps the source interface of MacroStepScript, whose only event here is
        // ParameterChanged.
        super("MacroObjects_83._MacroStepScript");
    }

    /**
     * Creates a wrapper from an ptr to a com object.
     */
    public _MacroStepScript(COMPtr ptr) throws COMException {
        super(ptr);
    }

    /**
     * the parameter has altered.
     */
    public void ParameterChanged(Object parameter[], String strChangeType) throws COMException {
        // The parameter array comes first and the change type string second, matching the COM
        // signature.
        invokeN("ParameterChanged", new Object[] {
                    parameter, strChangeType
                });
    }

}
