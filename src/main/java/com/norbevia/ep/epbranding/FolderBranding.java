/*
 * Reads three string properties from a COM object by name through its dispatch interface. Nothing
 * is cached, so every getter call goes to the COM object.
 */
package com.norbevia.ep.epbranding;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class FolderBranding extends DispatchPtr
{
    public FolderBranding() throws COMException
    {
        super("epBranding_83.FolderBranding");
    }

    public FolderBranding(COMPtr comobj) throws COMException
    {
        super(comobj);
    }

    public String gettempFolderPath()
        throws COMException
    {
        // The cast throws ClassCastException if the property returns a value that is not a string.
        return (String)get("tempFolderPath");
    }

    public String getbinLocation()
        throws COMException
    {
        return (String)get("binLocation");
    }

    public String getdocLocation()
        throws COMException
    {
        return (String)get("docLocation");
    }
}
