package com.norbevia.ep.epCamClient;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;
import org.jawin.Variant;

/**
 * Jawin dispatch wrapper over the CamClient COM object; every method calls a member by name
 * through invokeN, so each name string must match the COM member name exactly, and any COM failure
 * surfaces as COMException.
 */
public class CamClient extends DispatchPtr {

	/**
	 * Binds by ProgID, so the matching COM class must be registered on the machine or construction
	 * throws COMException.
	 */
	public CamClient() throws COMException {
		super("epCamClient_83.CamClient");
	}

	public CamClient(String clsId) throws COMException {
		super(clsId);
	}

	public CamClient(GUID clsId) throws COMException {
		super(clsId);
	}

	public CamClient(COMPtr ptr) throws COMException {
		super(ptr);
	}

	/**
	 * Log on interactively.
	 * 
	 * CamClient.LogonGUI (
	 *     [in]  long hwndParent)
	 * 
	 * Return value: int
	 */
	public int LogonGUI(int hwndParent) throws COMException {
		// The unboxing cast throws ClassCastException if the COM side returns something other than
		// an Integer, and NullPointerException if it returns nothing; compare the result with the
		// EpCamLogonErrorCode constants.
		return (Integer) invokeN("LogonGUI", new Object[] {
			new Integer(hwndParent) });
	}

	/**
	 * Log off internally as the current user.
	 * 
	 * CamClient.Logoff ()
	 */
	public void Logoff() throws COMException {
		invokeN("Logoff", new Object[] {});
	}

	/**
	 * Return the user-friendly form of the object name.
	 * 
	 * CamClient.GetObjectName (
	 *     [in]  BSTR pobjectid)
	 * 
	 * Return value: String
	 */
	public String GetObjectName(String pobjectid) throws COMException {
		return (String) invokeN("GetObjectName", new Object[] {
			pobjectid });
	}

	/**
	 * Returns all the descendants belonging to a colon-separated object path.
	 * 
	 * CamClient.GetDescendants (
	 *     [in]  BSTR pParentUPath,
	 *     [out]  VARIANT *pvarNames,
	 *     [out]  VARIANT *pvarTypes,
	 *     [out]  VARIANT *pvarUPaths,
	 *     [out]  VARIANT *pvarAliases)
	 */
	public void GetDescendants(String pParentUPath, Variant[] vvarNames,
			Variant[] pvarTypes, Variant[] pvarUPaths, Variant[] pvarAliases) throws COMException {
		// Out parameters are passed as Java arrays so the COM call can write results back; each
		// array needs at least one slot, and results are read from element 0.
		invokeN("GetDescendants", new Object[] {
			pParentUPath, vvarNames, pvarTypes, pvarUPaths, pvarAliases });
	}

	/**
	 * Lets the user pick users, groups and roles interactively.
	 * 
	 * CamClient.PickUsersGroupsRoles (
	 *     [in]  long hwndParent,
	 *     [out]  VARIANT *pvarNames,
	 *     [out]  VARIANT *pvarTypes,
	 *     [out]  VARIANT *pvarUPaths,
	 *     [out]  VARIANT *pvarAliases,
	 *     [out]  VARIANT *pvarSelectedNames,
	 *     [out]  VARIANT *pvarUPathsOfUsersGroupsAndRoles)
	 * 
	 * Return value: int
	 */
	public int PickUsersGroupsRoles(int hwndParent, Variant[] pvarNames,
			Variant[] pvarTypes, Variant[] pvarUPaths, Variant[] pvarAliases, Variant[] pvarSelectedNames,
			Variant[] pvarUPathsOfUsersGroupsAndRoles) throws COMException {
		// The return value is compared with the EpCamLogonErrorCode constants, where cancel is 1,
		// as opposed to success at 0 and error at 2; when it is not success, the out arrays should
		// not be relied on.
		return (Integer) invokeN("PickUsersGroupsRoles", new Object[] {
			new Integer(hwndParent), pvarNames, pvarTypes, pvarUPaths, pvarAliases, pvarSelectedNames, pvarUPathsOfUsersGroupsAndRoles });
	}

	/**
	 * Set the URL of the dispatcher to use.
	 * 
	 * CamClient.SetURL (
	 *     [in]  BSTR wURL)
	 */
	public void SetURL(String wURL) throws COMException {
		invokeN("SetURL", new Object[] {
			wURL });
	}

	/**
	 * Get the URL of the dispatcher in use.
	 * 
	 * CamClient.GetURL ()
	 * 
	 * Return value: String
	 */
	public String GetURL() throws COMException {
		return (String) invokeN("GetURL", new Object[] {});
	}

	/**
	 * Returns the expanded membership of a user.
	 * 
	 * CamClient.ExpandMembers (
	 *     [in]  BSTR pUPath,
	 *     [out]  VARIANT *pvarFriendlyNames,
	 *     [out]  VARIANT *pvarUPaths)
	 */
	public void ExpandMembers(String pUPath, Variant[] pvarFriendlyNames, Variant[] pvarUPaths) throws COMException {
		invokeN("ExpandMembers", new Object[] {
			pUPath, pvarFriendlyNames, pvarUPaths });
	}

	/**
	 * Return true/false.
	 * 
	 * CamClient.ObjectExists (
	 *     [in]  BSTR pUPath)
	 * 
	 * Return value: boolean
	 */
	public boolean ObjectExists(String pUPath) throws COMException {
		// Unboxing to boolean fails with NullPointerException if the dispatch call returns no
		// value.
		return (Boolean) invokeN("ObjectExists", new Object[] {
			pUPath });
	}

	/**
	 * Check if an upath is member of a group upath.
	 * 
	 * CamClient.IsMemberOf (
	 *     [in]  BSTR pUserUPath,
	 *     [in]  BSTR pMembershipUPath)
	 * 
	 * Return value: boolean
	 */
	public boolean IsMemberOf(String pUserUPath, String pMembershipUPath) throws COMException {
		return (Boolean) invokeN("IsMemberOf", new Object[] {
			pUserUPath, pMembershipUPath });
	}

	/**
	 * Return the element requested as specified by clUserInfoDetail argument.
	 * 
	 * CamClient.GetUserInformation (
	 *     [in]  long clUserInfoDetail,
	 *     [in]  BSTR pUserId)
	 * 
	 * Return value: Object
	 */
	public Object GetUserInformation(int clUserInfoDetail, String pUserId) throws COMException {
		// clUserInfoDetail is a bit mask from UserInfoDetail, so flags can be OR-ed, e.g. ID|Email
		// = 1|4 = 5; the untyped result has to be cast by the caller.
		return invokeN("GetUserInformation", new Object[] {
			new Integer(clUserInfoDetail), pUserId });
	}

	/**
	 * Returns the group memberships of the currently logged in user.
	 * 
	 * CamClient.GetCurrentUserMembership (
	 *     [out]  VARIANT *pvarMembershipFriendlyNames,
	 *     [out]  VARIANT *pvarMembershipTypes,
	 *     [out]  VARIANT *pvarMembershipIDs,
	 *     [out]  VARIANT *pvarMembershipUPaths)
	 */
	public void GetCurrentUserMembership(Variant[] pvarMembershipFriendlyNames, Variant[] pvarMembershipTypes,
			Variant[] pvarMembershipIDs, Variant[] pvarMembershipUPaths) throws COMException {
		invokeN("GetCurrentUserMembership", new Object[] {
			pvarMembershipFriendlyNames, pvarMembershipTypes, pvarMembershipIDs, pvarMembershipUPaths });
	}

	/**
	 * Get Logon status.
	 * 
	 * CamClient.IsLoggedOn ()
	 * 
	 * Return value: boolean
	 */
	public boolean IsLoggedOn() throws COMException {
		return (Boolean) invokeN("IsLoggedOn", new Object[] {});
	}

	/**
	 * Return the object type.
	 * 
	 * CamClient.GetObjectType (
	 *     [in]  BSTR pObjectId)
	 * 
	 * Return value: int
	 */
	public int GetObjectType(String pObjectId) throws COMException {
		return (Integer) invokeN("GetObjectType", new Object[] {
			pObjectId });
	}

	/**
	 * Return the object ID of the PlanningAdminsGroup.
	 * 
	 * CamClient.GetPlanningAdminID ()
	 * 
	 * Return value: String
	 */
	public String GetPlanningAdminID() throws COMException {
		return (String) invokeN("GetPlanningAdminID", new Object[] {});
	}

	/**
	 * Returns the corresponding namespace ID and namespace name.
	 * 
	 * CamClient.GetNamespace (
	 *     [in]  BSTR pUPath,
	 *     [out]  BSTR *pNamespaceID,
	 *     [out]  BSTR *pNamespaceName)
	 */
	public void GetNamespace(String pUPath, String[] pNamespaceID, String[] pNamespaceName) throws COMException {
		// The BSTR out values come back through element 0 of each String array, so both arrays
		// must be non-null with length of at least one.
		invokeN("GetNamespace", new Object[] {
			pUPath, pNamespaceID, pNamespaceName });
	}

	/**
	 * Return the credential namespace path.
	 * 
	 * CamClient.GetCredentialPath ()
	 * 
	 * Return value: String
	 */
	public String GetCredentialPath() throws COMException {
		return (String) invokeN("GetCredentialPath", new Object[] {});
	}

	/**
	 * Log on interactively.
	 * 
	 * CamClient.LogonAsGUI (
	 *     [in]  long hwndParent)
	 */
	public void LogonAsGUI(int hwndParent) throws COMException {
		invokeN("LogonAsGUI", new Object[] {
			new Integer(hwndParent) });
	}

	/**
	 * Return the user-friendly form of the object name.
	 * 
	 * CamClient.GetObjectNameBatch (
	 *     [in]  VARIANT pObjectUPathArray)
	 * 
	 * Return value: Object
	 */
	public Object GetObjectNameBatch(Variant pObjectUPathArray) throws COMException {
		// The input is a single Variant that wraps an array of UPaths, not a Java array; the
		// result is likewise an untyped Variant payload.
		return invokeN("GetObjectNameBatch", new Object[] {
			pObjectUPathArray });
	}

	/**
	 * Return true/false.
	 * 
	 * CamClient.ObjectExistsBatch (
	 *     [in]  VARIANT *pvUPathArray)
	 * 
	 * Return value: Object
	 */
	public Object ObjectExistsBatch(Variant pvUPathArray) throws COMException {
		// Returns one result per input path wrapped in an Object, not a boolean; the caller must
		// unpack it.
		return invokeN("ObjectExistsBatch", new Object[] {
			pvUPathArray });
	}

	/**
	 * Set the session ID to use.
	 * 
	 * CamClient.SetSessionID (
	 *     [in]  BSTR iSessionID)
	 */
	public void SetSessionID(String iSessionID) throws COMException {
		invokeN("SetSessionID", new Object[] {
			iSessionID });
	}

	/**
	 * Return the object type.
	 * 
	 * CamClient.GetObjectTypeBatch (
	 *     [in]  VARIANT pObjectUPath)
	 * 
	 * Return value: Object
	 */
	public Object GetObjectTypeBatch(Variant pObjectUPath) throws COMException {
		return invokeN("GetObjectTypeBatch", new Object[] {
			pObjectUPath });
	}

	/**
	 * Returns the expanded membership of a user.
	 * 
	 * CamClient.ExpandMembersBatch (
	 *     [in]  VARIANT pUPathArray,
	 *     [out]  VARIANT *pvarFriendlyNames,
	 *     [out]  VARIANT *pvarUPaths)
	 */
	public void ExpandMembersBatch(Variant pUPathArray, Variant[] pvarFriendlyNames, Variant[] pvarUPaths) throws COMException {
		// Unlike ExpandMembers, the input here is a Variant holding many UPaths, and the results
		// for all of them come back through element 0 of the two out arrays.
		invokeN("ExpandMembersBatch", new Object[] {
			pUPathArray, pvarFriendlyNames, pvarUPaths });
	}

	/**
	 * Returns the specified information.
	 * 
	 * CamClient.GetUserInfoGetCurrentMembership (
	 *     [out]  VARIANT *pvarMembershipFriendlyNames,
	 *     [out]  VARIANT *pvarMembershipTypes,
	 *     [out]  VARIANT *pvarMembershipIDs,
	 *     [out]  VARIANT *pvarMembershipUPaths,
	 *     [in]  long clUserInfoDetail,
	 *     [in]  BSTR wszUserId)
	 * 
	 * Return value: Object
	 */
	public Object GetUserInfoGetCurrentMembership(Variant[] pvarMembershipFriendlyNames, Variant[] pvarMembershipTypes,
			Variant[] pvarMembershipIDs, Variant[] pvarMembershipUPaths, int clUserInfoDetail, String wszUserId) throws COMException {
		// The argument order follows the COM signature, with the four out arrays first and the
		// inputs last, so it differs from GetUserInformation.
		return invokeN("GetUserInfoGetCurrentMembership", new Object[] {
			pvarMembershipFriendlyNames, pvarMembershipTypes, pvarMembershipIDs, pvarMembershipUPaths, new Integer(clUserInfoDetail), wszUserId });
	}

	/**
	 * Returns the corresponding namespace ID and namespace name of all given
	 * UPaths.
	 * 
	 * CamClient.GetNamespaceBatch (
	 *     [in]  VARIANT pUPathArray,
	 *     [out]  VARIANT *pvarNamespaceIDArray,
	 *     [out]  VARIANT *pvarNamespaceNameArray)
	 */
	public void GetNamespaceBatch(Variant pUPathArray, Variant[] pvarNamespaceIDArray,
			Variant[] pvarNamespaceNameArray) throws COMException {
		invokeN("GetNamespaceBatch", new Object[] {
			pUPathArray, pvarNamespaceIDArray, pvarNamespaceNameArray });
	}

	/**
	 * Return the Object ID of the user role group.
	 * 
	 * CamClient.GetPlanningUserRoleID ()
	 * 
	 * Return value: String
	 */
	public String GetPlanningUserRoleID() throws COMException {
		return (String) invokeN("GetPlanningUserRoleID", new Object[] {});
	}

	/**
	 * Return a list of available namespaces.
	 * 
	 * CamClient.GetConfiguredNamespaceList ()
	 * 
	 * Return value: Object
	 */
	public Object GetConfiguredNamespaceList() throws COMException {
		return invokeN("GetConfiguredNamespaceList", new Object[] {});
	}
}
