/*
 * A flat list of links. add(PADURI, String) wraps the pair in an InterApplicationLink, so both add
 * paths meet the same name check.
 */
package com.norbevia.ep.planningnetworkindex.entities;

public class InterApplicationLinks extends FlatListOfPADObjects
{
    private static final long serialVersionUID = 4688133182655252554L;
    
    public void add(InterApplicationLink ial)
    {
        super.add(ial);
    }
    
    public void add(PADURI uri, String guid)
    {
        add(new InterApplicationLink(uri, guid));
    }
}
