package com.norbevia.ep.macroobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IEnumVariant;
import org.jawin.IUnknown;
import org.jawin.Variant;

/**
 * a collection of parameters.
 */
public class Parameters extends DispatchPtr {
    /**
     * Builds an empty wrapper with no COM object behind it; it is only usable after stealUnknown
     * supplies a pointer.
     */
    public Parameters() throws COMException {
        super();
    }

    public Parameters(COMPtr ptr) throws COMException {
        super(ptr);
    }

    /**
     * is the current parameter list dirty
     */
    public boolean getDirty() throws COMException {
        return ((java.lang.Boolean) get("Dirty")).booleanValue();
    }

    /**
     * is the current parameter list dirty
     */
    public void setDirty(boolean newVal) throws COMException {
        put("Dirty", new Boolean(newVal));
    }

    /**
     * add a parameter into the collection.
     */
    public Parameter Add(String key, String DataType, String Value, String extraSettings, boolean isOptionalParam)
        throws COMException {
        Parameter retVal = new Parameter();
        // The five arguments are sent in this fixed order, with the flag boxed into a Boolean; the
        // returned parameter reference passes to the new Parameter wrapper.
        retVal.stealUnknown((DispatchPtr) invokeN("Add", new Object[] {
                                                    key, DataType, Value, extraSettings, new Boolean(isOptionalParam)
                                                }));
        return (retVal);
    }

    /**
     * the items of the parameter collection.
     */
    public Parameter getItem(Variant key) throws COMException {
        Parameter retVal = new Parameter();
        // The key is passed through as a Variant, so either a name or an index can be supplied;
        // the COM side resolves it.
        retVal.stealUnknown((DispatchPtr) get("Item", key));
        return (retVal);
    }

    /**
     * the number of items currently in the collection
     */
    public int getCount() throws COMException {
        // The count is unboxed, so a null reply throws.
        return ((java.lang.Integer) get("Count")).intValue();
    }

    /**
     * removes an item from the collection.
     */
    public void Remove(Variant key) throws COMException {
        invokeN("Remove", new Object[] {
                    key
                });
    }

    /**
     * Gets the enumerator on the collection.
     */
    public org.jawin.IEnumVariant getNewEnum() throws COMException {
        // NewEnum comes back as IUnknown and must be queried for IEnumVariant before it can be
        // iterated.
        return(IEnumVariant)((IUnknown)get("NewEnum")).queryInterface(IEnumVariant.class);
    }

    /**
     * returns true if the key is in the collection
     */
    public boolean InCollection(Variant key) throws COMException {
        // Lets a caller check a key before getItem or Remove.
        return ((java.lang.Boolean) invokeN("InCollection", new Object[] {
                    key
                })).booleanValue();
    }
}
