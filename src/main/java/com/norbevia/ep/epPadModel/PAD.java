/*
 * Wraps the root model COM object. It reads top-level collections of datastores, job server
 * clusters, macro instances and link instances, adds children to them, and forwards many model
 * queries and changes to the server. Most members are thin calls: arguments are packed into an
 * Object array, with primitives boxed, handed to invokeN, and the reply is cast back. Boolean and
 * int replies are unboxed without a null check, so a null reply throws NullPointerException.
 * String and untyped replies pass null through unchanged.
 */
package com.norbevia.ep.epPadModel;

import com.norbevia.ep.epEnchancedCollection.ECollection;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;
import org.jawin.Variant;

public class PAD extends DispatchPtr {
    // Constructors
    /**
     * Construct a new PAD
     */
    public PAD() throws COMException {
        super("PadModel_83.PAD");
    }

    /**
     * Construct PAD using a ProgID
     * 
     * @param progId ProgID
     */
    public PAD(String progId) throws COMException {
        super(progId);
    }

    public PAD(GUID iid)
            throws COMException {
         // Builds the wrapper from an interface GUID instead of a ProgID.
         super(iid);
    }

    /**
     * Construct PAD using a COMPtr already pointing to a underlying application
     * 
     * @param comPtr COMPtr to underlying object
     */
    public PAD(COMPtr comPtr) throws COMException {
        super(comPtr);
    }

    // Dispatch(Boolean) property wrappers
    public boolean getCanAdministerSystem() throws COMException {
        // A null reply throws NullPointerException instead of reading as false.
        return ((Boolean) get("CanAdministerSystem")).booleanValue();
    }

    public boolean getCanAssignRightsToObjects() throws COMException {
        return ((Boolean) get("CanAssignRightsToObjects")).booleanValue();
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

    public int getObjectType() throws COMException {
        // Unboxes the Integer reply; a null or non-Integer value throws at runtime.
        return ((Integer) get("ObjectType")).intValue();
    }

    public DispatchPtr getProperties() throws COMException {
        return (DispatchPtr) get("Properties");
    }

    public DispatchPtr getOperations() throws COMException {
        return (DispatchPtr) get("Operations");
    }

    public DispatchPtr getParentObject() throws COMException {
        return (DispatchPtr) get("ParentObject");
    }

    public int getPopulated() throws COMException {
        return ((Integer) get("Populated")).intValue();
    }

    public void setPopulated(int[] Populated) throws COMException {
        put("Populated", Populated);
    }

    public ECollection getDatastores() throws COMException {
        Object o = get("Datastores");
        if (o == null) return null;
        // A null property returns null rather than an empty ECollection; the three collection
        // accessors below behave the same way.
        return new ECollection((DispatchPtr) o);
    }

    public ECollection getJobServerClusters() throws COMException {
        Object o = get("JobServerClusters");
        if (o == null) return null;
        return new ECollection((DispatchPtr) o);
    }

    public ECollection getMacroInstances() throws COMException {
        Object o = get("MacroInstances");
        if (o == null) return null;
        return new ECollection((DispatchPtr) o);
    }

    public ECollection getLinkInstances() throws COMException {
        Object o = get("LinkInstances");
        if (o == null) return null;
        return new ECollection((DispatchPtr) o);
    }

    public void AddDatastore(Object[] PropertiesList, boolean GenerateRWObject) throws COMException {
        // The flag is boxed so it fits in the Object array, and the list goes across as one
        // argument.
        invokeN("AddDatastore", new Object[] { PropertiesList, new Boolean(GenerateRWObject) });
    }

    public void AddMacroInstance(Object[] PropertiesList, boolean GenerateRWObject) throws COMException {
        invokeN("AddMacroInstance", new Object[] { PropertiesList, new Boolean(GenerateRWObject) });
    }

    public void AddLinkInstance(Object[] PropertiesList, boolean GenerateRWObject) throws COMException {
        invokeN("AddLinkInstance", new Object[] { PropertiesList, new Boolean(GenerateRWObject) });
    }

    public void AddJobServerCluster(Object[][] PropertiesList, boolean GenerateRWObject) throws COMException {
        // Takes a two-dimensional property list, unlike the other Add methods here, and passes it
        // whole ahead of the boxed flag.
        invokeN("AddJobServerCluster", new Object[] { PropertiesList, new Boolean(GenerateRWObject) });
    }

    public boolean PopulateModel(String bldrURI) throws COMException {
        // Sends the location string as the only argument and unboxes the Boolean reply, so true or
        // false comes from the server and a null reply throws.
        Object o = invokeN("PopulateModel", new Object[] { bldrURI });
        return ((Boolean) o).booleanValue();
    }

    public void PopulateModelForAdminView() throws COMException {
        // Sends an empty argument array and does not read any reply, so a failure shows only as a
        // COMException.
        invokeN("PopulateModelForAdminView", new Object[] {});
    }

    public String GetRWObjectTypeAsString(int[] ObjectType) throws COMException {
        // The int array is passed whole as the single argument, and a null reply returns null
        // rather than an empty string.
        Object o = invokeN("GetRWObjectTypeAsString", new Object[] { ObjectType });
        if (o == null) return null;
        return (String) o;
    }

    public int GetObjectTypeFromString(String pRWObjectTypeString) throws COMException {
        Object o = invokeN("GetObjectTypeFromString", new Object[] { pRWObjectTypeString });
        // Unboxes the Integer reply; a null reply throws NullPointerException.
        return ((Integer) o).intValue();
    }

    public DispatchPtr GetObjectFromID(String cogstr_id) throws COMException {
        return null;
    }

    public void ClearModel() throws COMException {
        invokeN("ClearModel", new Object[] {});
    }

    public DispatchPtr GetSingleObject(String cogstr_id, boolean OwningObject) throws COMException {
        return null;
    }

    public void RefreshJobServer(String RW_ID) throws COMException {
        // Forwards the ID and ignores any reply.
        invokeN("RefreshJobServer", new Object[] { RW_ID });
    }

    public Object GetObjectFromType(String ObjectType) throws COMException {
        Object o = invokeN("GetObjectFromType", new Object[] { ObjectType });
        if (o == null) return null;
        // Returns the reply untyped, leaving the cast to the caller.
        return o;
    }

    public boolean CreateRWObject(String cogstr_id, String cogstr_name, String works_for_id, String type, String[] dsRW_ID)
            throws COMException {
        // Sends five arguments in this fixed order, the last being a String array, then unboxes
        // the Boolean reply.
        Object o = invokeN("CreateRWObject", new Object[] { cogstr_id, cogstr_name, works_for_id, type, dsRW_ID });
        return ((Boolean) o).booleanValue();
    }

    public void AssignRWObject(String RW_ID) throws COMException {
        invokeN("AssignRWObject", new Object[] { RW_ID });
    }

    public boolean RemoveCAMObjectFromOperation(Variant iCAMObjects, Variant RuntimePermissionPtr, String dataSource_RW_ID)
            throws COMException {
        // Here the ID string is the third argument; in AssignCAMObjectToOperation below, it sits
        // between the two Variants.
        Object o = invokeN("RemoveCAMObjectFromOperation", new Object[] { iCAMObjects, RuntimePermissionPtr, dataSource_RW_ID });
        return ((Boolean) o).booleanValue();
    }

    public boolean CreateObjectRelationship(String DependantRW_ID, String YouDependOnRW_ID) throws COMException {
        // The dependant ID goes first and the ID it depends on goes second; swapping them changes
        // the call the server receives, and DeleteObjectRelationship uses the same order.
        Object o = invokeN("CreateObjectRelationship", new Object[] { DependantRW_ID, YouDependOnRW_ID });
        return ((Boolean) o).booleanValue();
    }

    public boolean DeleteObjectRelationship(String DependantRW_ID, String YouDependOnRW_ID) throws COMException {
        Object o = invokeN("DeleteObjectRelationship", new Object[] { DependantRW_ID, YouDependOnRW_ID });
        return ((Boolean) o).booleanValue();
    }

    public boolean UpdateObjectProperties(String RW_ID, String dsRWDS_ID) throws COMException {
        Object o = invokeN("UpdateObjectProperties", new Object[] { RW_ID, dsRWDS_ID });
        return ((Boolean) o).booleanValue();
    }

    public Object GetRelatedObject(String RW_ID, String RelatedObjectType) throws COMException {
        Object o = invokeN("GetRelatedObject", new Object[] { RW_ID, RelatedObjectType });
        if (o == null) return null;
        return o;
    }

    public void ValidatePathURI(String pvcBSTRPathURI) throws COMException {
        // Any reply is not read, so a caller learns of a problem only through a thrown
        // COMException.
        invokeN("ValidatePathURI", new Object[] { pvcBSTRPathURI });
    }

    public String GetObjectIDFromPath(String pvcBSTRPathURI) throws COMException {
        Object o = invokeN("GetObjectIDFromPath", new Object[] { pvcBSTRPathURI });
        if (o == null) return null;
        return (String) o;
    }

    public String GetObjectPathFromObjectID(String pvcBSTRObjectID) throws COMException {
        Object o = invokeN("GetObjectPathFromObjectID", new Object[] { pvcBSTRObjectID });
        if (o == null) return null;
        return (String) o;
    }

    public Object PingPAD(int cogstr_ID) throws COMException {
        // The int is boxed as an Integer before the call, and the reply is returned untyped.
        Object o = invokeN("PingPAD", new Object[] { new Integer(cogstr_ID) });
        if (o == null) return null;
        return o;
    }

    public void DeleteRWObject(String RW_ID) throws COMException {
        invokeN("DeleteRWObject", new Object[] { RW_ID });
    }

    public void RefreshDeletedJobServer(String RW_ID) throws COMException {
        invokeN("RefreshDeletedJobServer", new Object[] { RW_ID });
    }

    public String GetPADName() throws COMException {
        Object o = invokeN("GetPADName", new Object[] {});
        if (o == null) return null;
        return (String) o;
    }

    public String GetObjectNameFromID(String RW_ID) throws COMException {
        Object o = invokeN("GetObjectNameFromID", new Object[] { RW_ID });
        if (o == null) return null;
        return (String) o;
    }

    public String GetSerialisedPADConDocFromID() throws COMException {
        Object o = invokeN("GetSerialisedPADConDocFromID", new Object[] {});
        if (o == null) return null;
        return (String) o;
    }

    public boolean RWObjectPropertyExists(String wrapper_ID, String property_name) throws COMException {
        // Unboxes the Boolean reply to the two-string query; a null reply throws.
        Object o = invokeN("RWObjectPropertyExists", new Object[] { wrapper_ID, property_name });
        return ((Boolean) o).booleanValue();
    }

    public boolean IsObjectMonitoredByChildServer(String ObjectID, String ChildObjectID) throws COMException {
        Object o = invokeN("IsObjectMonitoredByChildServer", new Object[] { ObjectID, ChildObjectID });
        return ((Boolean) o).booleanValue();
    }

    public Object ObjectsMonitoredByChildServers(String ObjectID) throws COMException {
        Object o = invokeN("ObjectsMonitoredByChildServers", new Object[] { ObjectID });
        if (o == null) return null;
        return o;
    }

    public boolean DoesObjectHaveChildren(String ObjectID) throws COMException {
        Object o = invokeN("DoesObjectHaveChildren", new Object[] { ObjectID });
        return ((Boolean) o).booleanValue();
    }

    public boolean IsObjectMonitored(String ObjectID) throws COMException {
        Object o = invokeN("IsObjectMonitored", new Object[] { ObjectID });
        return ((Boolean) o).booleanValue();
    }

    public Object GetChildren(String pvcBSTRobjectID) throws COMException {
        // Returns the reply untyped, null included, so the caller decides how to read it.
        Object o = invokeN("GetChildren", new Object[] { pvcBSTRobjectID });
        if (o == null) return null;
        return o;
    }

    public boolean DoesObjectExist(String ObjectID) throws COMException {
        Object o = invokeN("DoesObjectExist", new Object[] { ObjectID });
        return ((Boolean) o).booleanValue();
    }

    public Object ListOfAvailablePADs() throws COMException {
        // Sends an empty argument array and leaves the type of the reply to the caller.
        Object o = invokeN("ListOfAvailablePADs", new Object[] {});
        if (o == null) return null;
        return o;
    }

    public String GetPADIDFromConDoc(String pstrConDoc) throws COMException {
        Object o = invokeN("GetPADIDFromConDoc", new Object[] { pstrConDoc });
        if (o == null) return null;
        return (String) o;
    }

    public boolean PopulateModelForSingleCAMObject(String pvcAccessControlID, boolean pbWaitTillComplete)
            throws COMException {
        // The wait flag is boxed and sent second, after the ID, and the Boolean reply is unboxed.
        Object o = invokeN("PopulateModelForSingleCAMObject",
                           new Object[] { pvcAccessControlID, new Boolean(pbWaitTillComplete) });
        return ((Boolean) o).booleanValue();
    }

    public boolean AssignCAMObjectToOperation(Variant iCAMObjects, String pvcRW_ID,
                                              Variant RuntimePermissionPtr) throws COMException {
        // Argument order is Variant, ID string, Variant, which differs from
        // RemoveCAMObjectFromOperation above.
        Object o = invokeN("AssignCAMObjectToOperation", new Object[] { iCAMObjects, pvcRW_ID, RuntimePermissionPtr });
        return ((Boolean) o).booleanValue();
    }

    public void GetObjectIDAndApplicationFromPath(String pstrWCCPath, String[] pstrObjectID,
                                                  DispatchPtr[] pApplication) throws COMException {
        // Passes the path and both arrays as one argument list and does not read the reply.
        invokeN("GetObjectIDAndApplicationFromPath", new Object[] { pstrWCCPath, pstrObjectID, pApplication });
    }

    public Object GetScopesList() throws COMException {
        Object o = invokeN("GetScopesList", new Object[] {});
        if (o == null) return null;
        return o;
    }

    public boolean IsPADUpgradedWithScope() throws COMException {
        Object o = invokeN("IsPADUpgradedWithScope", new Object[] {});
        // This and the next three upgrade calls each unbox a Boolean reply, so a null reply throws
        // NullPointerException.
        return ((Boolean) o).booleanValue();
    }

    public boolean UpgradePADWithScope() throws COMException {
        Object o = invokeN("UpgradePADWithScope", new Object[] {});
        return ((Boolean) o).booleanValue();
    }

    public boolean IsPADUpgraded() throws COMException {
        Object o = invokeN("IsPADUpgraded", new Object[] {});
        return ((Boolean) o).booleanValue();
    }

    public boolean UpgradePADandLockDown(boolean bLockDown) throws COMException {
        // Sends the flag boxed as the single argument.
        Object o = invokeN("UpgradePADandLockDown", new Object[] { new Boolean(bLockDown) });
        return ((Boolean) o).booleanValue();
    }

    public boolean UpgradePADandLockDownBaia(boolean bLockDown, Variant dashboardConfiguration,
                                             Variant applyUserChanges, Variant uoids) throws COMException {
        Object o = invokeN("UpgradePADandLockDownBaia",
                           new Object[] { new Boolean(bLockDown), dashboardConfiguration, applyUserChanges, uoids });
        return ((Boolean) o).booleanValue();
    }

    public boolean CreateMacroInstanceRWObject(String pstrID, String pstrName, String pstrGatewayURI,
                                               String pstrType, String pstrRWID) throws COMException {
        // The last argument is a single String here, whereas CreateLinkInstanceRWObject below
        // takes a String array in the same position.
        Object o = invokeN("CreateMacroInstanceRWObject",
                           new Object[] { pstrID, pstrName, pstrGatewayURI, pstrType, pstrRWID });
        return ((Boolean) o).booleanValue();
    }

    public boolean CreateLinkInstanceRWObject(String pstrID, String pstrName, String pstrGatewayURI,
                                              String pstrType, String[] pstrRWID) throws COMException {
        Object o = invokeN("CreateLinkInstanceRWObject",
                           new Object[] { pstrID, pstrName, pstrGatewayURI, pstrType, pstrRWID });
        return ((Boolean) o).booleanValue();
    }

    public boolean ObjectNameOfTypeExistsInPAD(String pstrName, String pstrType) throws COMException {
        Object o = invokeN("ObjectNameOfTypeExistsInPAD", new Object[] { pstrName, pstrType });
        // Sends the name before the type and unboxes the Boolean reply.
        return ((Boolean) o).booleanValue();
    }

    public Object GetObjectFromPropertyValue(String propertyName, String propertyValue, String objectType)
            throws COMException {
        // The three strings go in the order property name, property value, object type, and the
        // reply is returned untyped.
        Object o = invokeN("GetObjectFromPropertyValue", new Object[] { propertyName, propertyValue, objectType });
        if (o == null) return null;
        return o;
    }
}
