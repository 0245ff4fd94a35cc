/*
 * Wraps another COM object from the same ProgID family in the same Jawin style, with two by-name
 * calls that each return a boolean.
 */
package com.norbevia.ep.appcontaineradmin;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class ModelSchemaCompare extends DispatchPtr
{
    public ModelSchemaCompare() throws COMException
    {
         super("AppContainerAdmin_83.ModelSchemaCompare");
    }

   public ModelSchemaCompare(COMPtr coPtr)
         throws COMException
   {
        super(coPtr);
    }
    public boolean PublishedDimensionsHaveChanged(Object[][] aModelData, Object[][] aCurrentRuntimeMetaData, String strModelfile, int iPackageID, String sModelPath)
        throws COMException
    {
        // The result comes back as a Boolean and is unboxed, so a null result throws
        // NullPointerException and a non-Boolean result throws ClassCastException.
        return ((Boolean)invokeN("PublishedDimensionsHaveChanged", new Object[] { aModelData, aCurrentRuntimeMetaData, strModelfile, new Integer(iPackageID), sModelPath })).booleanValue();
    }

    public boolean IsReportingSchemaCompatibleWithModel(String strModelfile, int iPackageID, String sModelPath, Variant[] avPackageParms, String strReportingDatastoreName)
        throws COMException
    {
        // The array holds the same five arguments as the method's parameters, in the same order,
        // with the package ID boxed.
        return ((Boolean)invokeN("IsReportingSchemaCompatibleWithModel", new Object[] { strModelfile, new Integer(iPackageID), sModelPath, avPackageParms, strReportingDatastoreName })).booleanValue();
    }



}
