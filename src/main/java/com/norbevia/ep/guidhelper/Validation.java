/*
 * Wraps the COM GUID validation object; each call is dispatched by name and any boxed result is
 * unboxed to a Java primitive.
 */
package com.norbevia.ep.guidhelper;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class Validation
        extends DispatchPtr {

    public Validation() throws COMException {
        super("GUIDHelper_83.Validation");
    }

    public Validation(COMPtr ptr) throws COMException {
        super(ptr);
    }

    public int GUIDLength() throws COMException {
        // Unboxing assumes the call returns an Integer; a null result would throw
        // NullPointerException.
        return ((Integer) this.invokeN("GUIDLength", new Object[]{})).intValue();
    }

    public boolean IsGUID(String GUID) throws COMException {
        return ((Boolean) this.invokeN("IsGUID", new Object[]{GUID})).booleanValue();
    }

    public void CheckGUID(String GUID) throws COMException {
        // The return value is ignored, so only a thrown COMException reports a problem.
        this.invokeN("CheckGUID", new Object[]{GUID});
    }
}
