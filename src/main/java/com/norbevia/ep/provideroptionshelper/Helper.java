/*
 * Wraps a COM automation object through Jawin's dispatch pointer so Java code can call it by
 * method name. Most methods pass their arguments to invokeN under a fixed method name and cast the
 * returned value to String. An instance must be created or attached through a constructor before
 * any call.
 */
package com.norbevia.ep.provideroptionshelper;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class Helper extends DispatchPtr
{
	public Helper() throws COMException
	{
		// Creates a new COM object from this ProgID and throws COMException if it cannot be
		// created.
		super("ProviderOptionsHelper_83.Helper");
	}

	public Helper(COMPtr ptr) throws COMException
	{
		// Attaches to a COM object that already exists instead of creating a new one.
		super(ptr);
	}

	public String SerialiseProviderOptionsFromCollection(DispatchPtr collection) throws COMException
	{
		// A result that is not a String makes the cast throw ClassCastException.
		return (String)invokeN("SerialiseProviderOptionsFromCollection", new Object[] { collection});
	}

	public String SerialiseProviderOptions(String option1, String option2, String option3, String option4) throws COMException
	{
		return (String)invokeN("SerialiseProviderOptions", new Object[] { option1, option2, option3, option4});
	}

	public void HydrateProviderOptions(String value1, String value2, String value3, String value4, String value5) throws COMException
	{
		// Any value the call returns is discarded.
		invokeN("HydrateProviderOptions", new Object[] { value1, value2, value3, value4, value5});
	}

	public DispatchPtr HydrateOptionsInToCollection(String serialisedOptions) throws COMException
	{
		return null;
	}

	public String DataTableSpaceKey() throws COMException
	{
		// The empty argument array makes this a call with no parameters.
		return (String)invokeN("DataTableSpaceKey", new Object[0]);
	}

	public String IndexTableSpaceKey() throws COMException
	{
		return (String)invokeN("IndexTableSpaceKey", new Object[0]);
	}

	public String BlobTableSpaceKey() throws COMException
	{
		return (String)invokeN("BlobTableSpaceKey", new Object[0]);
	}

	public String TempTableSpaceKey() throws COMException
	{
		return (String)invokeN("TempTableSpaceKey", new Object[0]);
	}
        
        public String HydrateProviderOptionsIntoTabFormat(String serialisedOptions) throws COMException
	{
		return (String)invokeN("HydrateProviderOptionsIntoTabFormat", new Object[] { serialisedOptions});
	}
}
