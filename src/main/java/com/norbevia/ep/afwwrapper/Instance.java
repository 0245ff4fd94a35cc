/*
 * Wraps a COM automation object as a Jawin DispatchPtr, exposing its methods as Java methods that
 * forward each call by name through invokeN. Every wrapper packs its arguments into an Object
 * array in the declared order, boxes int parameters as Integer, and either casts the returned
 * Object to the declared Java type or discards it. All calls go through the COM pointer held by
 * the superclass, so one of the two constructors must succeed before any method can be used.
 */
package com.norbevia.ep.afwwrapper;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class Instance extends DispatchPtr {
    /**
     * Creates a new COM object from the ProgID string handed to the DispatchPtr constructor;
     * failure surfaces as a COMException.
     */
    public Instance() throws COMException {
        super("AFWWrapper_83.Instance");
    }
    
    /**
     * Wraps a COM pointer the caller already holds instead of creating a new object.
     */
    public Instance(COMPtr ptr) throws COMException { super(ptr); }
    
    public String Version() throws COMException {
        // The cast means a non-string result throws ClassCastException, while a null result is
        // returned as null.
        return (String)invokeN("Version", new Object[] {});
    }
    
    public int AFWGetDListNames(String[] sPackageID, String[] sDListIDs, Variant[] pvNames) throws COMException {
        // The Integer cast followed by intValue means a null result throws NullPointerException
        // and any other type throws ClassCastException; every int-returning wrapper here shares
        // this behaviour.
        return ((Integer)invokeN("AFWGetDListNames", new Object[] {sPackageID, sDListIDs, pvNames})).intValue();
    }
    
    public int AFWGetCubeNames(String[] sPackageID, Variant[] pvNames) throws COMException {
        return ((Integer)invokeN("AFWGetCubeNames", new Object[] {sPackageID, pvNames})).intValue();
    }
    
    public int AFWGetLibNames(Variant[] pvNames) throws COMException {
        return ((Integer)invokeN("AFWGetLibNames", new Object[] {pvNames})).intValue();
    }

    public int AFWGetLibraries(Variant [] pvNames) throws COMException {
        return ((Integer) invokeN("AFWGetLibraries", new Object[]{pvNames})).intValue();
    }
    
    public int AFWGetLibraryObjects(int iID, int iType, Variant[] pvNames, int bAllLibraries) throws COMException {
        // The int arguments are boxed because invokeN takes an Object array; bAllLibraries is
        // passed as an int, not a boolean.
        return ((Integer)invokeN("AFWGetLibraryObjects", new Object[] { new Integer(iID), new Integer(iType), pvNames, new Integer(bAllLibraries)})).intValue();
    }
    
    public int AFWGetMacros(int iLibID, Variant[] pvNames, int bAllLibraries) throws COMException {
        return ((Integer)invokeN("AFWGetMacros", new Object[] { new Integer(iLibID), pvNames, new Integer(bAllLibraries)})).intValue();
    }
    
    public int AFWAccManIntegrated() throws COMException {
        return ((Integer)invokeN("AFWAccManIntegrated", new Object[] {})).intValue();
    }
    
    /**
     * The short array is placed in the argument array alongside the string arrays, in the same
     * order as the method's parameters.
     */
    public int AFWGetCubeData(String[] pCubeConnID, String[] pCubeName, short[] piCubeSource, String[] pCubeSourceName, String[] pLinkExpression) throws COMException {
        return ((Integer)invokeN("AFWGetCubeData", new Object[] {pCubeConnID, pCubeName, piCubeSource, pCubeSourceName, pLinkExpression})).intValue();
    }
    
    public int AFWGetModel(String[] sModelID, String[] sLibraryID, Variant[] pvDisplay, Variant[] pvExpression, Variant[] pvGUID) throws COMException {
        return ((Integer)invokeN("AFWGetModel", new Object[] {sModelID, sLibraryID, pvDisplay, pvExpression, pvGUID})).intValue();
    }
    
    public int AFWGetLibAndNameOfListWithId(String[] pDListUserIDs, String[] pLibrary, String[] pDListName) throws COMException {
        return ((Integer)invokeN("AFWGetLibAndNameOfListWithId", new Object[] {pDListUserIDs, pLibrary, pDListName})).intValue();
    }
    
    public int AFWGetLibraryData(String[] sLibraryID, short[] iLocation, String[] sServer, String[] sPath) throws COMException {
        return ((Integer)invokeN("AFWGetLibraryData", new Object[] {sLibraryID, iLocation, sServer, sPath})).intValue();
    }
    
    /**
     * The three string arrays go into the argument array unchanged, in namespace, ID, password
     * order.
     */
    public int AFWLogon(String[] sCAMNamespace, String[] sCAMID, String[] sCAMPassword) throws COMException {
        return ((Integer)invokeN("AFWLogon", new Object[] {sCAMNamespace, sCAMID, sCAMPassword})).intValue();
    }
    
    /**
     * Unlike AFWLogon, this call takes plain strings rather than arrays.
     */
    public int AFWTicketLogon(String sInTicket, String pTransferInfo) throws COMException {
        return ((Integer)invokeN("AFWTicketLogon", new Object[] {sInTicket, pTransferInfo})).intValue();
    }
    
    public int AFWLogoff() throws COMException {
        return ((Integer)invokeN("AFWLogoff", new Object[] {})).intValue();
    }
    
    public Object AFWGetErrorText() throws COMException {
        // No cast is applied, so callers must check the runtime type of the returned object
        // themselves.
        return invokeN("AFWGetErrorText", new Object[] {});
    }
    
    public void AFWInit() throws COMException {
        // The result of invokeN is discarded, so a thrown COMException is the only way a failure
        // reaches the caller.
        invokeN("AFWInit", new Object[] {});
    }
    
    public void AFWUninit() throws COMException {
        invokeN("AFWUninit", new Object[] {});
    }
    
    public int AFWGetListToCubeXrefForLib(String[] pLibID, String[] pCubeConnID, Variant[] pvDListInternalID, Variant[] pvCubeName, Variant[] pvXref) throws COMException {
        return ((Integer)invokeN("AFWGetListToCubeXrefForLib", new Object[] {pLibID, pCubeConnID, pvDListInternalID, pvCubeName, pvXref})).intValue();
    }
    
    public int AFWMacroExecute(String sLibID, String sMacroID, int pbIsGate) throws COMException {
        return ((Integer)invokeN("AFWMacroExecute", new Object[] {sLibID, sMacroID, new Integer(pbIsGate)})).intValue();
    }
    
    public int AFWConnectLibrary(String sSRV, String sLibraryID, String sLibraryName, Variant[] pvLibraryID) throws COMException {
        return ((Integer)invokeN("AFWConnectLibrary", new Object[] {sSRV, sLibraryID, sLibraryName, pvLibraryID})).intValue();
    }
    
    public String AFWGetRelevantUGRMappings(int lREL) throws COMException {
        // lREL is boxed as an Integer, and the result is cast to String under the same rules as
        // Version.
        return (String)invokeN("AFWGetRelevantUGRMappings", new Object[] {new Integer(lREL)});
    }
    
    public String AFWQueryUGRMappings(String sQUG) throws COMException {
        return (String)invokeN("AFWQueryUGRMappings", new Object[] {sQUG});
    }
    
    public String AFWInsertUGRMappings(String sQUG) throws COMException {
        return (String)invokeN("AFWInsertUGRMappings", new Object[] {sQUG});
    }
    
    public void AFWChangeContributorSourceInLinks(int lContributorID, String sCAMNamespace) throws COMException {
        // As with AFWInit, any return value is dropped and only exceptions report problems.
        invokeN("AFWChangeContributorSourceInLinks", new Object[] {new Integer(lContributorID), sCAMNamespace});
    }
}
