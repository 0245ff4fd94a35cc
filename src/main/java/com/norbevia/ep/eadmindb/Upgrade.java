package com.norbevia.ep.eadmindb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * The Upgrade interface is used to upgrade server databases.
 * <p>
 * The COM ProgID is: EAdminDB_83.Upgrade
 * <br>The Java class is: com.norbevia.ep.eadmindb.Upgrade
 */
public class Upgrade extends DispatchPtr
{

	/** Default Constructor */
	public Upgrade () throws COMException
	{
		// Creates the COM object by its ProgID, so the component must be registered on this
		// machine.
		super( "EAdminDB_83.Upgrade" );
	}

	/** Convert a COMPtr object for this class */
	public Upgrade (COMPtr ptr) throws COMException 
	{
		// Wraps an existing COM pointer instead of creating a new object.
		super( ptr );
	}

	/**
	 * Get the version number of this interface
	 * @return The version of the Upgrade object
	 */
	public String Version () throws COMException
	{
		return (String) invokeN( "Version", new Object[] {} );
	}

	
	/**
	 * Report the database version number.
	 * @param theDatabase The name of the content store database
	 * @return The version number of the database
	 */
	public int GetDatabaseVersion (String theDatabase) throws COMException
	{
		// Unboxes the COM result directly, so a null or non-Integer result throws at runtime.
		return (Integer) invokeN( "GetDatabaseVersion", new Object[] {theDatabase} );
	}


	/**
	 * Upgrade the database.
	 * @param theServer The name of the database server
	 * @param theUser The SQL username
	 * @param thePass The SQL password
	 * @param isTrusted True if a Windows trusted connection, false for SQL login
	 * @param theDatabase The name of the content store database
	 * @param schema The schema to use while upgrading
	 * @param theTempPath Temporary files path
	 * @param produceVerboseUpgradeLog A True value produces a verbose upgrade log, false a normal one.
	 * @param productCodes Array of product codes.
	 */
	public void Upgrade (String theServer, String theUser, String thePass, boolean isTrusted, String theDatabase, 
			String schema, String theTempPath, boolean produceVerboseUpgradeLog, String[] productCodes) throws COMException
	{
		// Arguments are positional: their order and boxed types must match the COM Upgrade method
		// exactly, so reordering the Java parameters without changing this array would swap values
		// silently.
		invokeN( "Upgrade", new Object[] {theServer, theUser, thePass, Boolean.valueOf(isTrusted), theDatabase, schema, 
				theTempPath, Boolean.valueOf(produceVerboseUpgradeLog), productCodes} );
	}

	
	/**
	 * Return the compressed application model definition
	 * @param theFileToZip Name of the file to zip
	 * @return The compressed application model definition
	 */
	public Object GetCompressedAppModelDef (String theFileToZip) throws COMException
	{
		return invokeN( "GetCompressedAppModelDef", new Object[] {theFileToZip} );
	}

	
	/**
	 * Get the list of offline users from the database.
    * Requires that the ValidateConnections method be called first.
	 * @param theServer Name of the Server to use
	 * @param theDatabase The name of the database 
	 * @return The offline user list
	 */
	public Object GetOfflineUserList (String theServer, String theDatabase) throws COMException
	{
		// Per this method's contract, ValidateConnections must be called first.
		return invokeN( "GetOfflineUserList", new Object[] {theServer, theDatabase} );
	}

	
	/**
	 * Return the application name for the given product.
	 * @param theProduct Name of the product as a filter
	 * @return The application name
	 */
	public String GetApplicationName (String theProduct) throws COMException
	{
		return (String) invokeN( "GetApplicationName", new Object[] {theProduct} );
	}

	
	/**
	 * Test the database for all the validation requirements that
	 * we need for upgrade.
	 * @param theServer The server to test
	 * @param theDatabase The database on the server to test
     */
    public void ValidateConnections (String theServer, String theDatabase) throws COMException
    {
    	// Do_adminoption and GetOfflineUserList both depend on this call having run first.
    	invokeN( "ValidateConnections", new Object[] {theServer, theDatabase} );
    }
    
	
	/**
	 * Write down the adminoption settings to the content store.
    * Must call ValidateConnections() before this method.
	 * @param theServer Server name to log into
	 * @param theDatabase Database name to write settings into
	 * @param theTempPath Temporary files path
	 * @param fromVersion The source version
	 * @param toVersion The target version
	 * @param theAppId The ID of the application where we are going to write this data to.
     */
	public void Do_adminoption (String theServer, String theDatabase, String theTempPath, int fromVersion, int toVersion, String[] theAppId) throws COMException
	{
		// Versions and flags are boxed to Integer and Boolean because invokeN takes an Object
		// array; theAppId is passed as an array as it stands.
		invokeN( "Do_adminoption", new Object[] {theServer, theDatabase, theTempPath, Integer.valueOf(fromVersion), Integer.valueOf(toVersion), theAppId } );
	}
	
	
	/**
	 * Write down the application state settings to the content store
	 * @param theServer Server name to log into
	 * @param theDatabase Database name
	 * @param fromVersion The source version
	 * @param toVersion The target version
	 * @param securityType Security type flag, passed as an array
	 * @param theAppId The ID of the application where we are going to write this data to.
	 */
	public void Do_applicationstate (String theServer, String theDatabase, int fromVersion, int toVersion, boolean[] securityType, String[] theAppId) throws COMException
	{
		// securityType is passed as an array rather than a boolean, so the COM side can read or
		// set its first element.
		invokeN( "Do_applicationstate", new Object[] {theServer, theDatabase, Integer.valueOf(fromVersion), Integer.valueOf(toVersion), securityType, theAppId} );
	}
	
	
	/**
	 * Migrate the extension settings.
	 * <br>theServer Server name to log into
	 * <br>theDatabase Database name
	 * <br>fromVersion The source version
	 * <br>toVersion The target version
	 * @param theAppId The ID of the application where we are going to write this data to.
	 */
	public void Do_extension (String theServer, String theDatabase, int fromVersion, int toVersion, String[] theAppId) throws COMException
	{
		invokeN( "Do_extension", new Object[] {theServer, theDatabase, Integer.valueOf(fromVersion), Integer.valueOf(toVersion), theAppId} );
	}

	
	/**
	 * Write down the extension intersection settings.
	 * <br>theServer Server name to log into
	 * <br>theDatabase Database name
	 * <br>fromVersion The source version
	 * <br>toVersion The target version
     * <br>fromCS Source flag
     * <br>toCS Target flag
	 * @param theAppId The ID of the application where we are going to write this data to.
	 */
	public void Do_extintersection (String theServer, String theDatabase, int fromVersion, int toVersion, boolean fromCS, boolean toCS, String[] theAppId) throws COMException
	{
		// fromCS and toCS are passed after the two versions and before theAppId; that position is
		// fixed by the COM method signature.
		invokeN( "Do_extintersection", new Object[] {theServer, theDatabase, Integer.valueOf(fromVersion), Integer.valueOf(toVersion), Boolean.valueOf(fromCS), Boolean.valueOf(toCS), theAppId} );
	}

	
	/**
	 * Make the extension type settings consistent.
	 * <br>theServer Server name to log into
	 * <br>theDatabase Database name to write
	 * <br>fromVersion The source version
	 * <br>toVersion The target version
	 * @param theAppId The ID of the application where we are going to write this data to.
	 */
	public void Do_exttype (String theServer, String theDatabase, int fromVersion, int toVersion, String[] theAppId) throws COMException
	{
		invokeN( "Do_exttype", new Object[] {theServer, theDatabase, Integer.valueOf(fromVersion), Integer.valueOf(toVersion), theAppId} );
	}

	
	/**
	 * Write down the language settings to the content store
	 * <br>theServer Server name to log into
	 * <br>theDatabase Database name
	 * <br>fromVersion The source version
	 * <br>toVersion The target version
	 * @param theAppId The ID of the application where we are going to write this data to.
	 */
	public void Do_language (String theServer, String theDatabase, int fromVersion, int toVersion, String[] theAppId) throws COMException
	{
		invokeN( "Do_language", new Object[] {theServer, theDatabase, Integer.valueOf(fromVersion), Integer.valueOf(toVersion), theAppId} );
	}

	
	/**
	 * Write down the node state settings.
	 * <br>theServer Server name to log into
	 * <br>theDatabase Database name
	 * <br>fromVersion The source version
	 * <br>toVersion The target version
     * <br>fromCS Source flag
     * <br>toCS Target flag
	 * @param theAppId The ID of the application where we are going to write this data to.
	 */
	public void Do_nodestate (String theServer, String theDatabase, int fromVersion, int toVersion, boolean fromCS, boolean toCS, String[] theAppId) throws COMException
	{
		// Same argument layout as Do_extintersection: server, database, two versions, two flags,
		// then theAppId.
		invokeN( "Do_nodestate", new Object[] {theServer, theDatabase, Integer.valueOf(fromVersion), Integer.valueOf(toVersion), Boolean.valueOf(fromCS), Boolean.valueOf(toCS), theAppId} );
	}

	
	/**
	 * Upgrade the security settings in the content store.
	 * @param theServer Server name to log into
	 * @param theDatabase Database name
	 * @param fromVersion The source version
	 * @param toVersion The target version
	 * @param userName The SQL username to do the upgrade with.
	 * @param theAppId The ID of the application where we are going to write this data to.
	 */
	public void UpgradeSecurity (boolean isTrusted, boolean upgradeSecurity, String theServer, String theDatabase, int fromVersion, int toVersion, String userName, String password, String dataSource, boolean theLog, String[] theAppId) throws COMException
	{
		// The parameter order here differs from the other Do_ methods: the two flags come first,
		// then server and database, then the versions, credentials, data source, log flag and
		// theAppId. Keep the array in exactly this order.
		invokeN( "UpgradeSecurity", new Object[] {Boolean.valueOf(isTrusted), Boolean.valueOf(upgradeSecurity), theServer, theDatabase, Integer.valueOf(fromVersion), Integer.valueOf(toVersion), userName, password, dataSource, Boolean.valueOf(theLog), theAppId} );
	}

	
	/**
	 * Synchronize the languages.
	 * <br>theServer Server name to log into
	 * <br>theDatabase Database name
	 * <br>fromVersion The source version
	 * <br>toVersion The target version
	 * @param theAppId The ID of the application where we are going to write this data to.
	 */
	public void SyncLanguages (boolean fromFL3, boolean fromCFG, String theServer, String theDatabase, int fromVersion, int toVersion, String[] theAppId) throws COMException
	{
		// The two source flags come before the server and database here, unlike the Do_ methods,
		// which start with the server.
		invokeN( "SyncLanguages", new Object[] {Boolean.valueOf(fromFL3), Boolean.valueOf(fromCFG), theServer, theDatabase, Integer.valueOf(fromVersion), Integer.valueOf(toVersion), theAppId} );
	}

}
