package com.norbevia.ep.macroobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * definition for the source interface for the generic event sink.
 */
public class _GenericEventSink extends DispatchPtr {
	
    /**
     * Creates an instance of the COM object. This is the usual way of creating a
     * wrapper for a COM object.
     * 
     */
    public _GenericEventSink() throws COMException {
        // Wraps the outgoing event interface; GenericEvent is invoked on it directly by dispatch
        // name.
        super("MacroObjects_83._GenericEventSink");
    }

    /**
     * Creates a wrapper from an ptr to a com object.
     */
    public _GenericEventSink(COMPtr ptr) throws COMException {
        super(ptr);
    }

    /**
     * Sends the argument array and event name as two dispatch arguments in that order.
     */
    public void GenericEvent(Object args[], String eventName) throws COMException {
        invokeN("GenericEvent", new Object[] {
            args, eventName
        });
    }

}
