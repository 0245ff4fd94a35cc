/*
 * Exposes one integer property of a COM object, read by name through late-bound dispatch each time
 * the getter runs.
 */
package com.norbevia.ep.epbranding;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class PlanningEnvironment extends DispatchPtr
{
    public PlanningEnvironment() throws COMException
    {
        super("epBranding_83.PlanningEnvironment");
    }

    public PlanningEnvironment(COMPtr comobj) throws COMException
    {
        super(comobj);
    }

    public int getisContributorAdminInstalled()
        throws COMException
    {
        // Unboxes the returned Integer, so a variant of any other type fails the cast.
        return ((Integer)get("isContributorAdminInstalled")).intValue();
    }
}
