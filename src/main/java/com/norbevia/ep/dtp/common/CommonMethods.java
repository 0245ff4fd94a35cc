/*
 * Static helpers that reach a COM admin component and Win32 window functions through Jawin. The
 * first four methods each initialise COM for the calling thread and ask Helper, or the admin
 * database it returns, for a folder check, the deployment path, package names or deployment
 * information. Their failures are logged through Logging, and the caller gets false, null or a
 * message string. The four window helpers call USER32 entry points by name and do nothing for a
 * zero handle. The picker method joins the chosen user, group and role into one tab-separated
 * string.
 */
package com.norbevia.ep.dtp.common;

import com.norbevia.ep.eadmindb.iDB;
import com.norbevia.ep.epEnchancedCollection.ECollection;
import com.norbevia.ep.epPlanningTransfer.Helper;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;

import org.jawin.COMException;
import org.jawin.DispatchPtr;
import org.jawin.FuncPtr;
import org.jawin.ReturnFlags;
import org.jawin.win32.COINIT;
import org.jawin.win32.Ole32;

public class CommonMethods {

	/**
	 * Returns false both when the folder is missing and when the COM call fails; only the logged
	 * error tells the two cases apart.
	 */
	public static boolean folderExists(String strPath) {
		boolean iFolderExists = false;
		Object oAdminDB;  
		iDB objIDB;
		
		try{
			Ole32.CoInitialize(COINIT.MULTITHREADED);
			oAdminDB = new Helper().EAdminDB();	
			objIDB =  new iDB((DispatchPtr)oAdminDB);
			iFolderExists = objIDB.FolderExists(strPath);
		}		
		catch (COMException e)
		{
			String sErr = "Unable to determine if folder " + strPath + " exists.";
			Logging.logError(sErr, e);
		}
		return iFolderExists;
	}

	public static String getDeploymentPackages() {
		Object oAdminDB;  
		iDB objIDB;
		String deploymentPackages = null;
		String deploymentPathDisplay= "the deployment location";

		try {
			Ole32.CoInitialize(COINIT.MULTITHREADED);
			oAdminDB = new Helper().EAdminDB();
			objIDB =  new iDB((DispatchPtr)oAdminDB);
			String deploymentPath = objIDB.PlanningNetworkGetDeploymentPath();
			// Set only once the path is known, so a failure in the names call quotes that path,
			// while an earlier failure uses the generic phrase.
			deploymentPathDisplay = "'" + deploymentPath + "'";
			deploymentPackages = objIDB.PlanningNetworkGetExistingDeploymentNames();
			Ole32.CoUninitialize();
		}		
		catch (COMException e) {
			String errorMsg = "Unable to get the list of deployment packages in \t" + deploymentPathDisplay;
			Logging.logError(errorMsg, e);
			// On failure the caller gets this message text instead of null, with tabs separating
			// the phrase, the path and the advice.
			deploymentPackages = errorMsg + "\t" + "Please check that the folder exists";
		}
		return deploymentPackages;
	}
		
	public static String getDeploymentPath() {
		Object oAdminDB;  
		iDB objIDB;
		String deploymentPath = null;
		
		try{
			Ole32.CoInitialize(COINIT.MULTITHREADED);
			oAdminDB = new Helper().EAdminDB();	
			objIDB =  new iDB((DispatchPtr)oAdminDB);
			deploymentPath = objIDB.PlanningNetworkGetDeploymentPath();
		}		
		catch (COMException e) {
			Logging.logError("Unable to find the deployment location", e);
		}
		return deploymentPath;
	}
	
	public static String getDeploymentInformation() {
		String deploymentInformation = null;
		
		try{
			Ole32.CoInitialize(COINIT.MULTITHREADED);
			// Unlike the methods above, this asks Helper directly and does not go through iDB.
			Helper objAxWsMethodsComponent = new Helper();
			deploymentInformation = objAxWsMethodsComponent.PlanningNetworkGetExistingDeploymentInformation();
		}		
		catch (COMException e) {
			Logging.logError("Unable to find the deployment location", e);
		}
		return deploymentInformation;
	}
	
	public static void enableWindow(final int hWnd, final int winActive) {
		if (hWnd != 0) {
			try {
				FuncPtr method = new FuncPtr("USER32.DLL", "EnableWindow");
				method.invoke_I(hWnd , winActive, ReturnFlags.CHECK_HRESULT);
			} catch (COMException e) {
				Logging.logError("Unable to set focus on child handle", e);
			}
		}
	}
	
	public static void setForegroundWindow(final int hWnd) {
		if (hWnd != 0) {
			try {
				FuncPtr method = new FuncPtr("USER32.DLL", "SetForegroundWindow");
				method.invoke_I(hWnd, ReturnFlags.CHECK_HRESULT);
			} catch (COMException e) {
				Logging.logError("Unable to set focus on parent handle", e);
			}
		}
	}	

	public static void postMessage(final int hWnd, final int wParam) {
		// WM_LBUTTONDOWN
		int message = 513;
		if (hWnd != 0) {
			try {
				FuncPtr method = new FuncPtr("USER32.DLL", "PostMessageA");
				// The value 1 fills the third argument slot of PostMessageA and the wParam
				// parameter fills the fourth.
				method.invoke_I(hWnd, message, 1, wParam, ReturnFlags.CHECK_HRESULT);
			} catch (COMException e) {
				Logging.logError("Unable to post message", e);
			}
		}
	}

	public static int isWindow(final int hWnd) {
		int winActive = 0;
		if (hWnd != 0) {
			try {
				FuncPtr method = new FuncPtr("USER32.DLL", "IsWindow");
				// winActive stays 0 for a zero handle or a failed call, so a 0 result does not
				// show which case happened.
				winActive = method.invoke_I(hWnd, ReturnFlags.CHECK_HRESULT);
			} catch (COMException e) {
				Logging.logError("Unable to set focus on parent handle", e);
			}
		}
		return winActive;
	}

	public static String getUserGroupRoleFromPopupPicker(){
		String tabSeparatedUserGroupRole = null;
		try{
			Helper objAxWsMethodsComponent =  new Helper();
			ECollection userGroupRoleCollection = objAxWsMethodsComponent.PopupUserGroupAndRolesPicker();

			if(  null != userGroupRoleCollection){
				// Items are read by 1-based index: 1 user, 2 group, 3 role, each an array whose
				// first element is used; the output order is group, user, role.
				Object[] userName = (Object[]) userGroupRoleCollection.getItemByIndex(1);
				Object[] groupName = (Object[]) userGroupRoleCollection.getItemByIndex(2);
				Object[] roleName = (Object[]) userGroupRoleCollection.getItemByIndex(3);
				// Only the user item is null-checked; the result stays null when the picker
				// returns no collection or no user.
				if(null != userName){
					tabSeparatedUserGroupRole = (groupName[0].toString() + 
							"\t" + userName[0].toString()
							+ "\t" + roleName[0].toString());
				}
			}
			return tabSeparatedUserGroupRole;
		}catch (COMException exc) {
			// Any COMException from the picker or the collection reaches the caller as an
			// InteroperabilityException.
			throw new InteroperabilityException(exc);
		}
	}		
}
