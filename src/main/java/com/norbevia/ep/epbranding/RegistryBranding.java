/*
 * Reads one string property from a COM object through IDispatch, either creating the object from
 * its ProgID or wrapping a pointer the caller already holds.
 */
package com.norbevia.ep.epbranding;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class RegistryBranding extends DispatchPtr
{
    public RegistryBranding() throws COMException
    {
        super("epBranding_83.RegistryBranding");
    }

    public RegistryBranding(COMPtr comobj) throws COMException
    {
        super(comobj);
    }

    public String getregistryBase()
        throws COMException
    {
        return (String)get("registryBase");
    }
}
