/*
 * Wraps one server-side COM automation object through the Jawin dispatch bridge. Named properties
 * are read with get and written with put, and methods are run with invokeN. Each accessor makes a
 * fresh call on the interface pointer held by the base class, so nothing is cached here. The
 * Properties, Operations and RelatedObjects accessors wrap a non-null reply in helper classes and
 * return null when the server sends null.
 */
package com.norbevia.ep.epPadModel;

import com.norbevia.ep.epPadUtils.Operations;
import com.norbevia.ep.epPadUtils.Properties;
import com.norbevia.ep.epPadUtils.RelatedObjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class Application extends DispatchPtr {
    // Constructors
    /**
     * Construct a new Application
     */
    public Application() throws COMException {
        // Creates the object from a fixed ProgID; if that ProgID cannot be instantiated, the
        // constructor throws COMException.
        super("PadModel_83.application");
    }

    /**
     * Construct Application using a ProgID
     * 
     * @param progId ProgID
     */
    public Application(String progId) throws COMException {
        super(progId);
    }

    /**
     * Construct Application using a COMPtr already pointing to a underlying application
     * 
     * @param comPtr COMPtr to underlying object
     */
    public Application(COMPtr comPtr) throws COMException {
        // Adopts a pointer that already exists, such as one read from another wrapper's property,
        // instead of creating a new object.
        super(comPtr);
    }

    // Dispatch(void) method wrappers
    public void Clear() throws COMException {
        invokeN("Clear", new Object[] {});
    }

    public String getName() throws COMException {
        return (String) get("Name");
    }

    public void setName(String[] Name) throws COMException {
        put("Name", Name);
    }

    public String getID() throws COMException {
        return (String) get("ID");
    }

    public void setID(String[] ID) throws COMException {
        put("ID", ID);
    }

    public DispatchPtr getParentObject() throws COMException {
        return (DispatchPtr) get("ParentObject");
    }

    public int getObjectType() throws COMException {
        // The reply must be an Integer: null throws NullPointerException on unboxing, and any
        // other type throws ClassCastException.
        return ((Integer) get("ObjectType")).intValue();
    }

    public int getPopulated() throws COMException {
        return ((Integer) get("Populated")).intValue();
    }

    public void setPopulated(int[] Populated) throws COMException {
        put("Populated", Populated);
    }

    public Properties getProperties() throws COMException {
        Object o = get("Properties");
        if (o == null) return null;
        // The cast to COMPtr selects the Properties constructor taking that type, while the two
        // accessors below cast to DispatchPtr instead.
        return new Properties((COMPtr) o);
    }

    public Operations getOperations() throws COMException {
        Object o = get("Operations");
        if (o == null) return null;
        return new Operations((DispatchPtr) o);
    }

    public RelatedObjects getRelatedObjects() throws COMException {
        Object o = get("RelatedObjects");
        if (o == null) return null;
        return new RelatedObjects((DispatchPtr) o);
    }
}
