package com.norbevia.ep.macroobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * This class allows a MacroStepScript object to be used.
 */
public class MacroStepScript extends DispatchPtr {
    /**
     * Creates an instance of the COM object. This is the usual way of creating a
     * wrapper for a COM object.
     * 
     */
    public MacroStepScript() throws COMException {
        // The ProgID is resolved in the registry at construction, so creation throws COMException
        // when the class is not registered.
        super("MacroObjects_83.MacroStepScript");
    }

    /**
     * Creates a wrapper from an ptr to a com object.
     */
    public MacroStepScript(COMPtr ptr) throws COMException {
        super(ptr);
    }

    /**
     * The name of the COM class - including the action.
     * For example RS_MacroStep.c600PromptCancelOutput
     */
    public String getMethodName() throws COMException {
        return (String) get("MethodName");
    }

    /**
     * The name of the COM class - including the action.
     * For example RS_MacroStep.c600PromptCancelOutput
     */
    public void setMethodName(String newVal) throws COMException {
        put("MethodName",newVal);
    }

	/**
	 * the name of the action method (e.g. setBackgroundImage)
	 */
	public String getMethodDisplayName() throws COMException {
		return (String)get("MethodDisplayName");
	}

	/**
	 * the name of the action method (e.g. setBackgroundImage)
	 */
	public void setMethodDisplayName(String newVal) throws COMException {
		put("MethodDisplayName", newVal);
	}

    /**
     * returns the parameters for the method, irrespective if they are required
     */
    public Parameters getMethodParameters() throws COMException {
        Parameters retVal = new Parameters();
        // get returns a dispatch pointer; stealUnknown moves its reference into the new wrapper
        // instead of adding another one.
        retVal.stealUnknown((DispatchPtr) get("MethodParameters"));
        return retVal;
    }


	
	  /**
	   * return a flat list of Parameter objects, that represents all of the parameters
	   * that have been declared by this step, and any substeps.
	   * 
	   * If there are two or more steps with the same name of parameter, they will be tracked
	   * separately 
	   */
    public Parameters FlatListOfParameters() throws COMException {

        Parameters retVal = new Parameters();
        // Same handover as getMethodParameters, but the COM side returns the flattened list for
        // this step and its substeps.
        retVal.stealUnknown((DispatchPtr) get("FlatListOfParameters"));
        return retVal;
    }
    /**
     * return all of the parameters that belong to this object.
     * Must include the parameters for all sub steps
     */
    public Parameters FlatListOfApplicableParameters() throws COMException {
        Parameters retVal = new Parameters();
        // The result comes from the COM object, so which substep parameters are included is
        // decided there, not here.
        retVal.stealUnknown((DispatchPtr) get("FlatListOfApplicableParameters"));
        return retVal;
    }
	
    /**
     * the ID of this step, so that it can be cross references with online help.
     */
    public int getHelpContextID() throws COMException {
        // The dispatch result is cast and unboxed directly, so a null or non-integer reply throws
        // a runtime exception.
        return ((Integer) get("HelpContextID")).intValue();
    }
	public String getHelpContextString() throws COMException {
		return (String) get("HelpContextString");
	}

	/**
	 * notification that the data has been altered.
	 */
	public boolean getDirty() throws COMException {
		// Unboxing fails with NullPointerException if the COM side returns no value.
		return ((Boolean) get("Dirty")).booleanValue();
	}
	/**
	 * notification that the data has been altered.
	 */
	public void setDirty(boolean newVal) throws COMException {
		put("Dirty", new Boolean(newVal));
	}

	/**
	 * returns true if the mandatory parameters have been set.
	 */
	public boolean AreMandatoryParametersSet() throws COMException {
		// Invoked with an empty argument array; the Boolean reply is unboxed, so a null reply
		// throws.
		return ((Boolean)invokeN("AreMandatoryParametersSet",new Object[] {})).booleanValue();
	}

	/**
	 * not implemented; always returns null.
	 */
	public DispatchPtr MandatoryParametersNotSet() throws COMException {
		// No COM call is made, so callers always receive null.
		return null;
	}

	/**
	 * translate the parameters to a long string
	 */
	public String Serialise() throws COMException {
		// The string produced here is what Hydrate expects to rebuild the parameters from.
		return (String) invokeN("Serialise", new Object[] {});
	}

	/**
	 * build the parameters from a long string
	 */
	public void Hydrate(String serialisedData) throws COMException {
		// Expects a string in the form produced by Serialise.
		invokeN("Hydrate", new Object[] { serialisedData });
	}

	/**
	 * Read-only; there is no matching setter on this wrapper.
	 */
	public String getNewMacroStepPath() throws COMException {
		return (String) get("NewMacroStepPath");
	}




}
