package com.norbevia.ep.eadmindb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * The JobServer interface is used to set various job server settings.
 * <p>
 * The COM ProgID is: EAdminDB_83.JobServer
 * <br>The Java class is: com.norbevia.ep.eadmindb.JobServer
 */
public class JobServer extends DispatchPtr
{

	/** Default Constructor */
	public JobServer () throws COMException 
	{
		// Creates the COM object by its ProgID, so the component must be registered on this
		// machine.
		super( "EAdminDB_83.JobServer" );
	}
	
    /** Convert a COMPtr object for this class */
	public JobServer (COMPtr ptr) throws COMException  
	{
		// Wraps an existing COM pointer instead of creating a new object.
		super( ptr );
	}

	/**
	 * Get the version number of this interface
	 * @return The version of the JobServer object
	 */
	public String Version () throws COMException
	{
		return (String) invokeN( "Version", new Object[] {} );
	}

	
	/**
	 * Refresh the job server properties.
	 * @param jobServerName The name of this JobServer
	 * @param accountName The name of the user account
	 * @param accountPass The password for the user account
	 * @param isEnabled True if enabled for remote usage, false to disable remote connections.
	 */
	public void RefreshJobServer (String jobServerName, String accountName, String accountPass, boolean isEnabled) throws COMException
	{
		// The boolean is boxed because invokeN takes only objects; the argument order must match
		// the COM method's parameter order.
		invokeN( "RefreshJobServer", new Object[] {jobServerName, accountName, accountPass, Boolean.valueOf(isEnabled)} );
	}
	

	/**
	 * Refresh the job server information for local use.
	 * @param jobServerName The name of this JobServer
	 * @param accountName The name of the user account
	 * @param isEnabled True if enabled for remote usage, false to disable remote connections.
	 */
	public void RefreshJobServerLocal (String jobServerName, String accountName, boolean isEnabled) throws COMException
	{
		invokeN( "RefreshJobServerLocal", new Object[] {jobServerName, accountName, Boolean.valueOf(isEnabled)} );
	}

	
	/**
	 * Test that the JobServer object exists and is functioning correctly.
	 * @param version The version to be used as a test.
	 */
	public void Test(String version) throws COMException {
		invokeN( "Test", new Object[] {version} );
	}
	
	
	/**
	 * Test that the JobServer object exists and is functioning correctly on the
	 * local machine.
	 */
	public void TestLocal() throws COMException {
		invokeN( "TestLocal", new Object[] {} );
	}
	
	
	
	/**
	 * Return the job server's enabled flag and name for local use only.
	 * @param isEnabled Receives whether this job server has been enabled for remote usage.
	 * @return The name of the job server.
	 */
	public String GetEnabledAndNameLocal (boolean[] isEnabled) throws COMException
	{
		// The one-element array is passed through so the COM call can fill isEnabled[0] as an out
		// value.
		return (String) invokeN( "GetEnabledAndNameLocal", new Object[] {isEnabled} );
	}

	
	/**
	 * Return a list of job servers for local use. 
	 * @return The job server list.
	 */
	public Object GetJobServerListLocal () throws COMException
	{
		// The list comes back untyped; callers must cast it to whatever the COM method returns.
		return invokeN( "GetJobServerListLocal", new Object[] {} );
	}


	/**
	 * Pass down the code page in use.
	 * @param codePage The code page.
	 */
	public void SetCpForJobsAndMacros (String codePage) throws COMException
	{
		invokeN( "SetCpForJobsAndMacros", new Object[] {codePage} );
	}
	
	/**
	 * Refresh job server settings for local and all remote PADs.
	 */
	public void RefreshAllPadJobServers () throws COMException
	{
		invokeN( "RefreshAllPadJobServers", new Object[] {} );
	}

	/**
	 * Tests the batch credentials. 
	 * @return batch credential configuration status
	 */
	public int TestBatchCredentials () throws COMException
	{
		// Unboxes the COM result directly, so a null or non-Integer result throws at runtime;
		// compare it with the BATCH_CRED_STATUS constants.
		return (Integer) invokeN( "TestBatchCredentials", new Object[] {} );
	}

}
