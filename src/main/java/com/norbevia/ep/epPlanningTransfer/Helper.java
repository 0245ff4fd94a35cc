/*
 * Wraps one COM dispatch object and exposes its planning-network, directory, configuration and
 * deployment methods as Java calls. Each method passes its own name and its arguments, in order,
 * to invokeN. Dispatch results are wrapped in an ECollection, string results are cast, and
 * EAdminDB returns its result unchanged. A null COM result yields null instead of a wrapper, and
 * the constructors only choose which COM object is bound.
 */
package com.norbevia.ep.epPlanningTransfer;

import com.norbevia.ep.epEnchancedCollection.ECollection;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;

public class Helper extends DispatchPtr {

	/**
	 * The no-argument constructor binds to this identifier.
	 */
	public static final String progID = "epPlanningTransfer_83.Helper";

	public Helper() throws COMException {
		super(progID);
	}

	public Helper(String progid) throws COMException {
		super(progid);
	}

	public Helper(GUID clsid) throws COMException {
		super(clsid);
	}

	/**
	 * Binds this wrapper to an already obtained COM pointer instead of creating a new object.
	 */
	public Helper(COMPtr other) throws COMException {
		super(other);
	}

	/**
	 * An IllegalStateException from wrapping ends in a null return.
	 */
	public ECollection idbPlanningNetworkRequestRead(String requestID) throws COMException {
		// The request id is passed as the only argument, so its position must match the COM
		// signature.
		Object oRC = invokeN("idbPlanningNetworkRequestRead",
				new Object[] { requestID });
		if (oRC == null) {
			return null;
		}
		try {
			// A non-dispatch result makes this cast throw ClassCastException, which the catch
			// does not handle, so it still propagates.
			DispatchPtr dp = (DispatchPtr) oRC;
			ECollection retVal = new ECollection(dp);
			return retVal;
		} catch (IllegalStateException ex) {
			// wrapping failed; report as no result
		}
		return null;
	}

	public ECollection idbPlanningNetworkRequestProgressGet(String requestID)
			throws COMException {
		Object oRC = invokeN("idbPlanningNetworkRequestProgressGet",
				new Object[] { requestID });
		// Returning before the cast keeps a missing result from reaching the ECollection
		// constructor.
		if (oRC == null) {
			return null;
		}

		// No catch here, so an IllegalStateException from ECollection reaches the caller, unlike
		// the read method.
		ECollection retVal = new ECollection((DispatchPtr) oRC);
		return retVal;
	}

	public ECollection idbPlanningNetworkRequestProgressGetWithOrder(
			String sRequestID, String sInputTableNames) throws COMException {
		Object oRC = invokeN(
				"idbPlanningNetworkRequestProgressGetWithOrder",
				new Object[] { sRequestID, sInputTableNames });
		if (oRC == null) {
			return null;
		}
		// The two strings are passed in declaration order: request id first, then the table names.
		ECollection retVal = new ECollection((DispatchPtr) oRC);
		return retVal;
	}

	public ECollection GetAnalystLibraries() throws COMException {
		// An empty argument array is how calls without parameters are made.
		Object oRC = invokeN("GetAnalystLibraries", new Object[] {});
		if (oRC == null) {
			return null;
		}
		ECollection retVal = new ECollection((DispatchPtr) oRC);
		return retVal;
	}

	public ECollection GetAuthenticatedNamespaceList() throws COMException {
		Object oRC = invokeN("GetAuthenticatedNamespaceList", new Object[] {});
		if (oRC == null) {
			return null;
		}
		ECollection retVal = new ECollection((DispatchPtr) oRC);
		return retVal;
	}

	public ECollection GetCurrentUserMembership() throws COMException {
		Object oRC = invokeN("GetCurrentUserMembership", new Object[] {});
		if (oRC == null) {
			return null;
		}
		ECollection retVal = new ECollection((DispatchPtr) oRC);
		return retVal;
	}

	public ECollection ExpandMembers(String aRoot) throws COMException {
		Object oRC = invokeN("ExpandMembers", new Object[] { aRoot });

		if (oRC == null) {
			return null;
		}

		ECollection retVal = new ECollection((DispatchPtr) oRC);
		return retVal;
	}

	public ECollection CamObjectExistsBatch(String aLocation, String anArrayToTest) throws COMException {
		// The array to test is passed as one String, not as a Java array.
		Object oRC = invokeN("CamObjectExistsBatch", new Object[] { aLocation, anArrayToTest });

		if (oRC == null) {
			return null;
		}

		ECollection retVal = new ECollection((DispatchPtr) oRC);
		return retVal;
	}

	public ECollection CamGetObjectByNameBatch(String aLocation, String anArrayOfNames) throws COMException {
		Object oRC = invokeN("CamGetObjectByNameBatch", new Object[] { aLocation, anArrayOfNames });

		if (oRC == null) {
			return null;
		}

		ECollection retVal = new ECollection((DispatchPtr) oRC);
		return retVal;
	}

	public ECollection PopupUserGroupAndRolesPicker()
			throws COMException {
		Object oRC = invokeN("PopupUserGroupAndRolesPicker",
				new Object[] {});

		if (oRC == null) {
			return null;
		}

		ECollection retVal = new ECollection((DispatchPtr) oRC);
		return retVal;
	}

	public ECollection ConfigurationSettings(Object aContext, String aSection, String aKey, String aDefaultValue)
			throws COMException {

		// aContext is forwarded untyped, so any object invokeN accepts may be given.
		Object oRC = invokeN("ConfigurationSettings", new Object[] {
				aContext, aSection, aKey, aDefaultValue });
		if (oRC == null) {
			return null;
		}
		// Same handling as the read method: a failed wrap returns null, while a failed cast still
		// throws.
		try {
			DispatchPtr dp = (DispatchPtr) oRC;
			ECollection retVal = new ECollection(dp);
			return retVal;
		} catch (IllegalStateException ex) {
			// wrapping failed; report as no result
		}
		return null;
	}

	public String AnalystConfigurationSettings(String aSection, String aKey)
			throws COMException {
		Object oRC = invokeN("AnalystConfigurationSettings",
				new Object[] { aSection, aKey });
		// A null result returns null, and a non-string result throws ClassCastException.
		return (String) oRC;
	}

	public Object EAdminDB() throws COMException {
		Object oRC = invokeN("EAdminDB", new Object[] {});
		// The result is not wrapped, so callers must cast it themselves.
		return oRC;
	}

	public void ShowHelp() throws COMException {
		// Any value the COM method returns is discarded.
		invokeN("ShowHelp", new Object[] {});
	}

	public void SetShowDeploymentWelcomePaneFromRegistry(
			String aSubKeyLocation, String aEntryName) throws COMException {
		// The two registry strings are passed in order: subkey location, then entry name.
		invokeN(
				"SetShowDeploymentWelcomePaneFromRegistry", new Object[] {
						aSubKeyLocation, aEntryName });
	}

	public String PlanningNetworkGetExistingDeploymentInformation()
			throws COMException {
		Object oRC = invokeN(
				"PlanningNetworkGetExistingDeploymentInformation", new Object[] {});
		// Uses the same cast rule as AnalystConfigurationSettings: null passes through and any
		// other type throws.
		return (String) oRC;
	}

	public String NiceDeploymentFilename(String aFilename)
			throws COMException {
		Object oRC = invokeN("NiceDeploymentFilename",
				new Object[] { aFilename });
		return (String) oRC;
	}

}
