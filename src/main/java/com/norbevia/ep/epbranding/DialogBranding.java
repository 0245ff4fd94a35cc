/*
 * Wraps a COM dialog object so Java can call its two methods, each forwarded by name through
 * late-bound IDispatch invocation.
 */
package com.norbevia.ep.epbranding;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class DialogBranding extends DispatchPtr
{
    public DialogBranding() throws COMException
    {
        // Creates a new COM instance from this ProgID and throws COMException if it cannot be
        // created.
        super("epBranding_83.DialogBranding");
    }

    public DialogBranding(COMPtr comobj) throws COMException
    {
        super(comobj);
    }

    public void aboutBox(int i)
        throws COMException
    {
        invokeN("aboutBox", new Object[] {
            new Integer(i)
        });
    }

    public void aboutBoxEx(int i, int j)
        throws COMException
    {
        invokeN("aboutBoxEx", new Object[] {
            new Integer(i), new Integer(j)
        });
    }
}
