/*
 * Wraps a COM dispatch object so Java code can raise a named event with an argument array, either
 * by creating the object from its ProgID or by wrapping an existing pointer.
 */
package com.norbevia.ep.macroobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class GenericEventSink extends DispatchPtr {
	
    public GenericEventSink() throws COMException {
        super("MacroObjects_83.GenericEventSink");
    }

    public void RaiseGenericEvent(Object args[], String eventName) throws COMException {
        // Sends the argument array first and the event name second, the order the COM method
        // expects.
        invokeN("RaiseGenericEvent", new Object[] {
            args, eventName
        });
    }



    /**
     * Wraps an existing COM pointer instead of creating a new instance.
     */
    public GenericEventSink(COMPtr ptr) throws COMException {
        super(ptr);
    }

}
