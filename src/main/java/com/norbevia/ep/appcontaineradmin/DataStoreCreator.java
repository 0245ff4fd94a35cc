/*
 * Exposes a COM automation object to Java through Jawin, so every call is dispatched late, by
 * method name, at run time. Each method packs its arguments into an Object array in positional
 * order, boxing int and boolean values, and hands the array to invokeN with the COM method's name.
 * The no-argument constructor creates a new instance from a ProgID string, while the COMPtr
 * constructor wraps an interface pointer obtained elsewhere. No Java-side fields are kept, so all
 * state lives in the COM object, and failures reach the caller as COMException.
 */
package com.norbevia.ep.appcontaineradmin;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class DataStoreCreator extends DispatchPtr
{
    public DataStoreCreator() throws COMException
    {
         // Passing the ProgID string makes the DispatchPtr superclass create a fresh COM instance,
         // and a failed creation surfaces as the declared COMException.
         super("AppContainerAdmin_83.DataStoreCreator");
    }

    public DataStoreCreator(COMPtr coPtr)
         throws COMException
    {
        // Wraps a pointer that already exists instead of creating a new object, so a caller can
        // reuse an instance handed out by another COM call.
        super(coPtr);
    }

    /**
     * The array's order must match the COM method's parameter order, because invokeN passes
     * arguments by position, not by name; the int is boxed into an Integer because the array holds
     * only objects.
     */
    public void RepopulateLookupExportObjectTablesFromDefinition(String strModelfile, int iPackageID, String sModelPath, Variant[] avPackageParms)
        throws COMException
    {
        // Whatever invokeN returns is discarded here, so this call reports nothing back except by
        // throwing COMException.
        invokeN("RepopulateLookupExportObjectTablesFromDefinition", new Object[] { strModelfile, new Integer(iPackageID), sModelPath, avPackageParms });
    }


    public void RepopulateReportingPublishLookupTables(String sModelFileLoc, int iPackageID, String sModelPath, Variant[] avPackageParms, String sPublishName)
        throws COMException
    {
        invokeN("RepopulateReportingPublishLookupTables", new Object[] { sModelFileLoc, new Integer(iPackageID), sModelPath, avPackageParms, sPublishName });
    }

    /**
     * Unlike the plain variant above, this one adds the exclude list as a String and a container
     * name as trailing arguments.
     */
    public void RepopulateLookupExportObjectTablesFromDefnIntegrated(String strModelfile, int iPackageID, String sModelPath, Variant[] avPackageParms, String sExcludePackages, String sAppContainerName)
        throws COMException
    {
        invokeN("RepopulateLookupExportObjectTablesFromDefnIntegrated", new Object[] { strModelfile, new Integer(iPackageID), sModelPath, avPackageParms, sExcludePackages, sAppContainerName });
    }

    /**
     * Here the exclude list is a single Variant rather than the String used by the Integrated
     * variant.
     */
    public String ExportObjectsScript(String strModelfile, int iPackageID, String sModelPath, Variant[] avPackageParms, Variant vExcludePackages, boolean includeRun)
        throws COMException
    {
        // The cast passes a null result through as null, but any non-String result throws
        // ClassCastException.
        return (String)invokeN("ExportObjectsScript", new Object[] { strModelfile, new Integer(iPackageID), sModelPath, avPackageParms, vExcludePackages, new Boolean(includeRun) });
    }

    public String ReportingPublishObjectsScript(String strModelfile, int iPackageID, String sModelPath, Variant[] avPackageParms, String sDatastoreName)
        throws COMException
    {
        return (String)invokeN("ReportingPublishObjectsScript", new Object[] { strModelfile, new Integer(iPackageID), sModelPath, avPackageParms, sDatastoreName });
    }

    /**
     * The Object[][] model data goes to invokeN unchanged, and bUpdate is boxed into a Boolean, so
     * it arrives as the last positional argument.
     */
    public String InitialiseRuntimeApplicationContainer(Object[][] aModelData, String strModelfile, int iPackageID, String sModelPath, String strDataStoreName, Variant[] avPackageParms, boolean bUpdate)
        throws COMException
    {
        return (String)invokeN("InitialiseRuntimeApplicationContainer", new Object[] { aModelData, strModelfile, new Integer(iPackageID), sModelPath, strDataStoreName, avPackageParms, new Boolean(bUpdate) });
    }

    public String RunTimeApplicationContainerSetup(Object[][] aModelData, String strModelfile, int iPackageID, String sModelPath)
        throws COMException
    {
        return (String)invokeN("RunTimeApplicationContainerSetup", new Object[] { aModelData, strModelfile, new Integer(iPackageID), sModelPath });
    }

    public String CreatePublishContainer(Object[][] aModelData, String strModelfile, int iPackageID, String sModelPath, String strPublishDatastoreName, boolean bPostAndAuthorContainersAlreadyExist)
        throws COMException
    {
        return (String)invokeN("CreatePublishContainer", new Object[] { aModelData, strModelfile, new Integer(iPackageID), sModelPath, strPublishDatastoreName, new Boolean(bPostAndAuthorContainersAlreadyExist) });
    }

    public String CreateReportingPublishContainer(Object[][] aModelData, String strModelfile, int iPackageID, String sModelPath, String strPublishDatastoreName, boolean bPostAndAuthorContainersAlreadyExist)
        throws COMException
    {
        return (String)invokeN("CreateReportingPublishContainer", new Object[] { aModelData, strModelfile, new Integer(iPackageID), sModelPath, strPublishDatastoreName, new Boolean(bPostAndAuthorContainersAlreadyExist) });
    }

    /**
     * Unlike the other container methods, this one sends no model file argument, so the datastore
     * name comes fourth.
     */
    public String CreatePhysicalApplicationContainerScript(Object[][] aModelData, int iPackageID, String sModelPath, String strPublishOrExportDatastoreName)
        throws COMException
    {
        return (String)invokeN("CreatePhysicalApplicationContainerScript", new Object[] { aModelData, new Integer(iPackageID), sModelPath, strPublishOrExportDatastoreName });
    }

    public String CreateImportTables(Object[][] aModelData, String strModelfile, int iPackageID, String sModelPath, Variant[] avPackageParms, boolean bFreeFormLeftJoinRightJoin)
        throws COMException
    {
        return (String)invokeN("CreateImportTables", new Object[] { aModelData, strModelfile, new Integer(iPackageID), sModelPath, avPackageParms, new Boolean(bFreeFormLeftJoinRightJoin) });
    }

    /**
     * This is the only method that passes a DispatchPtr, oModel, as an argument in place of the
     * Object[][] model data.
     */
    public String ReConfigureImportTables(DispatchPtr oModel, String strModelfile, int iPackageID, String sModelPath, String strImportDatastoreName, boolean bFreeFormLeftJoinRightJoin)
        throws COMException
    {
        return (String)invokeN("ReConfigureImportTables", new Object[] { oModel, strModelfile, new Integer(iPackageID), sModelPath, strImportDatastoreName, new Boolean(bFreeFormLeftJoinRightJoin) });
    }

    /**
     * This method takes the same arguments as ReConfigureImportTables except that it drops the
     * model object and adds the options string as the last argument.
     */
    public String ReConfigureImportTablesUsingSerializedProviderOptions(String strModelfile, int iPackageID, String sModelPath, String strImportDatastoreName, boolean bFreeFormLeftJoinRightJoin, String sSerializedOptions)
        throws COMException
    {
        return (String)invokeN("ReConfigureImportTablesUsingSerializedProviderOptions", new Object[] { strModelfile, new Integer(iPackageID), sModelPath, strImportDatastoreName, new Boolean(bFreeFormLeftJoinRightJoin), sSerializedOptions });
    }

    /**
     * The boolean is boxed into a Boolean in fifth position, just before the options string,
     * matching the order in the call below.
     */
    public void WriteDimensionDevelopmentItemsForModel(String strModelfile, int iPackageID, String sModelPath, String strImportDatastoreName, boolean bSurrogateKeyOption5, String sSerializedOptions)
        throws COMException
    {
        invokeN("WriteDimensionDevelopmentItemsForModel", new Object[] { strModelfile, new Integer(iPackageID), sModelPath, strImportDatastoreName, new Boolean(bSurrogateKeyOption5), sSerializedOptions });
    }

    /**
     * This method sends only the model data and the two string arrays, with no model file, package
     * or path.
     */
    public void PopulateTablespaceOptions(Object[][] aModelData, String[] aTableSpaces, String[] aIndexTableSpaces)
        throws COMException
    {
        invokeN("PopulateTablespaceOptions", new Object[] { aModelData, aTableSpaces, aIndexTableSpaces });
    }

    public String CreateLinkMacroDatastore(Object[][] aModelData, String strModelfile, int iPackageID, String sModelPath, String strLinkMacroDatastoreName, boolean bTrue)
        throws COMException
    {
        return (String)invokeN("CreateLinkMacroDatastore", new Object[] { aModelData, strModelfile, new Integer(iPackageID), sModelPath, strLinkMacroDatastoreName, new Boolean(bTrue) });
    }

    /**
     * This method sends only strings, with no package ID, so no boxing happens before the call.
     */
    public void ContainerOptionWrite(String strModelfile, String sModelPath, String strContainerName, String strOptionName, String strOptionValue)
        throws COMException
    {
        invokeN("ContainerOptionWrite", new Object[] { strModelfile, sModelPath, strContainerName, strOptionName, strOptionValue });
    }


}
