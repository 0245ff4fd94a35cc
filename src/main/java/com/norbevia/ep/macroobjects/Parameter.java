package com.norbevia.ep.macroobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * this interface is visible on a MacroStepScript, and allows the manipulation of 
 * the current pars client side
 */
public class Parameter extends DispatchPtr
{
	
	/**
	 * Creates an instance of the COM object.  This is the usual way of creating a wrapper
	 * for a COM object.
	 * 
	 */
	public Parameter() throws COMException
	{
		// Creates a fresh COM Parameter; instances obtained from a collection use the pointer
		// constructor or stealUnknown instead.
		super("MacroObjects_83.Parameter");
	}
	
	/**
	 * Creates a wrapper from an ptr to a com object.
	 */
	public Parameter(COMPtr ptr) throws COMException
	{
		super(ptr);
	}

	/**
	 * the basic name of this parameter
	 * 
	 */
	public String getName() throws COMException 
	{
		return (String)get("Name"); 
	}
	/**
	 * the basic name of this parameter
	 * 
	 */
	public void setName(String newVal) throws COMException 
	{
		put("Name", newVal);
	}
	/**
	 * what kind of parameter is this ?
	 */
	public String getDataType() throws COMException 
	{
		return (String) get("DataType");
	}
	/**
	 * what kind of parameter is this ?
	 */
	public void setDataType(String newVal) throws COMException 
	{
		put("DataType", newVal);
	}
	public boolean getOptionalParameter() throws COMException 
	{
		// Unboxed directly, so a missing value throws NullPointerException.
		return ((Boolean) get("OptionalParameter")).booleanValue();
	}
	public void setOptionalParameter(boolean newVal) throws COMException 
	{
		// Boxed into a Boolean because dispatch arguments are passed as objects.
		put("OptionalParameter", new Boolean(newVal));
	}
	/**
	 * Returns the object that raises this parameter's generic events.
	 */
	public GenericEventSink getEventRaiser() throws COMException 
	{
		// A new GenericEventSink is created first and then takes over the returned pointer through
		// stealUnknown, so the no-argument constructor's COM registration must be available.
		GenericEventSink retVal = new GenericEventSink();
		retVal.stealUnknown((DispatchPtr) get("EventRaiser"));
		return retVal;
	}
	/**
	 * extra settings of this parameter, as a string.
	 */
	public String getExtraSettings() throws COMException 
	{
			return (String) get("ExtraSettings");
	}

	/**
	 * extra settings of this parameter, as a string.
	 */
	public void setExtraSettings(String newVal) throws COMException 
	{
	put("ExtraSettings", newVal);
	}

	/**
	 * Most parameters are complex structs, (e.g. PointF) have sub parameters. 
	 * The type of Parameter can be determined by the property DataType
	 */
	public Parameters getSubParameters() throws COMException 
	{
		Parameters retVal= new Parameters();
		// The collection reference is handed over to the wrapper rather than shared.
		retVal.stealUnknown((DispatchPtr) get("SubParameters")); 
		return retVal;
	}

	/**
	 * Most parameters are complex structs, (e.g. PointF) have sub parameters. 
	 * Instead of a set of subparams, simple types have a value.
	 * The type of Parameter can be determined by the property DataType
	 */
	public String getValue() throws COMException 
	{
		// Meaningful for simple types; complex types expose their content through
		// getSubParameters.
		return (String) get("Value");
	}

	/**
	 * Most parameters are complex structs, (e.g. PointF) have sub parameters. 
	 * Instead of a set of subparams, simple types have a value.
	 * The type of Parameter can be determined by the property DataType
	 */
	public void setValue(String newVal) throws COMException 
	{
		put("Value", newVal);
	}


	public String getDisplayName() throws COMException
	{
		return (String)get("DisplayName");
	}

	public void setDisplayName(String newVal) throws COMException
	{
		put("DisplayName",newVal);
	}


}
