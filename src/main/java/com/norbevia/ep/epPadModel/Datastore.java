/*
 * Wraps a datastore COM object. Besides the common Name, ID, ObjectType and Populated properties,
 * it exposes three child collections and an Add method for each. Each collection accessor reads
 * its property and wraps a non-null reply in ECollection, so callers walk children through that
 * wrapper. A null property yields null rather than an empty collection. Each Add method sends a
 * property list and a boolean flag in one invokeN call and returns nothing.
 */
package com.norbevia.ep.epPadModel;

import com.norbevia.ep.epEnchancedCollection.ECollection;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class Datastore extends DispatchPtr {
    // Constructors
    /**
     * Construct a new Datastore
     */
    public Datastore() throws COMException {
        // Creates the object from its fixed ProgID; the overloads below let a caller pick another
        // ProgID or adopt an existing pointer.
        super("PadModel_83.Datastore");
    }

    /**
     * Construct Datastore using a ProgID
     * 
     * @param progId ProgID
     */
    public Datastore(String progId) throws COMException {
        super(progId);
    }

    /**
     * Construct Datastore using a COMPtr already pointing to a underlying application
     * 
     * @param comPtr COMPtr to underlying object
     */
    public Datastore(COMPtr comPtr) throws COMException {
        super(comPtr);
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
        // Unboxes the Integer reply, so a null or non-Integer value throws at runtime instead of
        // giving a default.
        return ((Integer) get("ObjectType")).intValue();
    }

    public int getPopulated() throws COMException {
        return ((Integer) get("Populated")).intValue();
    }

    public void setPopulated(int[] Populated) throws COMException {
        put("Populated", Populated);
    }

    public DispatchPtr getProperties() throws COMException {
        // Returned as a bare DispatchPtr, whereas Application wraps the same property in a
        // Properties helper.
        return (DispatchPtr) get("Properties");
    }

    public DispatchPtr getOperations() throws COMException {
        return (DispatchPtr) get("Operations");
    }

    public ECollection getApplications() throws COMException {
        Object o = get("Applications");
        if (o == null) return null;
        // Callers must check for null before iterating, because no empty ECollection is made when
        // the property is null.
        return new ECollection((DispatchPtr) o);
    }

    public ECollection getPublishContainers() throws COMException {
        Object o = get("PublishContainers");
        if (o == null) return null;
        return new ECollection((DispatchPtr) o);
    }

    public ECollection getReportingPublishContainers() throws COMException {
        Object o = get("ReportingPublishContainers");
        if (o == null) return null;
        return new ECollection((DispatchPtr) o);
    }

    public void AddApplication(Object[] PropertiesList, boolean GenerateRWObject) throws COMException {
        // The flag is boxed so it can travel in the Object array, and the property list array goes
        // across as one argument rather than being spread.
        invokeN("AddApplication", new Object[] { PropertiesList, new Boolean(GenerateRWObject) });
    }

    public void AddPublishContainer(Object[] PropertiesList, boolean GenerateRWObject) throws COMException {
        invokeN("AddPublishContainer", new Object[] { PropertiesList, new Boolean(GenerateRWObject) });
    }

    public void AddReportingPublishContainer(Object[] args, boolean GenerateRWObjectInPAD) throws COMException {
        // Same shape as the two Add methods above: the list comes first and the flag second.
        invokeN("AddReportingPublishContainer", new Object[] { args, new Boolean(GenerateRWObjectInPAD) });
    }

    public void Clear() throws COMException {
        // Sends an empty argument array, and any reply from the server is not read.
        invokeN("Clear", new Object[] {});
    }
}
