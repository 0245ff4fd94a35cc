/*
 * Exposes a COM automation object's macro and macro-step operations to Java through Jawin's
 * late-bound dispatch. Each method packs its parameters into an Object array in declared order and
 * hands that array, with a member name string, to invokeN, which resolves the name at run time, so
 * nothing is checked at compile time. Value-returning methods pass back whatever invokeN yields,
 * and two of them cast it to String. The class holds no state of its own beyond the dispatch
 * pointer it inherits.
 */
package com.norbevia.ep.macrodbhelper;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * Every call goes through the inherited pointer, so construction must succeed before any method is
 * used; COM failures surface as COMException.
 */
public class Helper extends DispatchPtr {

	/**
	 * Creates a new COM instance by its ProgID string, which must be registered on the host or
	 * this constructor throws.
	 */
	public Helper() throws COMException {
		super("MacroDBHelper_83.Helper");
	}

	/**
	 * Wraps an existing COM pointer instead of creating a new object.
	 */
	public Helper(COMPtr ptr) throws COMException {
		super(ptr);
	}

	/**
	 * The first string given to invokeN is the member name looked up on the COM side, so it must
	 * match that member character for character; renaming the Java method is harmless, but
	 * changing the string breaks the call.
	 */
	public void MacroUpdateExecutionCommand(DispatchPtr arg0, String arg1, String arg2) throws COMException {
		invokeN("MacroUpdateExecutionCommand", new Object[] { arg0, arg1, arg2 });
	}

	public void MacroWriteDefintion(DispatchPtr arg0, String arg1, String arg2) throws COMException {
		invokeN("MacroWriteDefintion", new Object[] { arg0, arg1, arg2 });
	}

	/**
	 * Returns the raw dispatch result untyped, so callers must cast or unwrap it themselves.
	 */
	public Object MacroReadDefinition(DispatchPtr arg0, String arg1) throws COMException {
		return (invokeN("MacroReadDefinition", new Object[] { arg0, arg1 }));
	}

	/**
	 * The int is boxed into an Integer because invokeN takes only objects, and the array order
	 * fixes the positional order of the COM arguments.
	 */
	public void MacroNextStep(DispatchPtr arg0, String arg1, int arg2) throws COMException {
		invokeN("MacroNextStep", new Object[] { arg0, arg1, new Integer(arg2) });
	}

	public void MacroDeleteWithRWObject(DispatchPtr arg0, String arg1) throws COMException {
		invokeN("MacroDeleteWithRWObject", new Object[] { arg0, arg1 });
	}

	public void MacroDelete(DispatchPtr arg0, String arg1) throws COMException {
		invokeN("MacroDelete", new Object[] { arg0, arg1 });
	}

	public void MacroStepDelete(DispatchPtr arg0, String arg1) throws COMException {
		invokeN("MacroStepDelete", new Object[] { arg0, arg1 });
	}

	public void MacroStepShuffle(DispatchPtr arg0, String arg1, int arg2, int arg3) throws COMException {
		invokeN("MacroStepShuffle", new Object[] { arg0, arg1, new Integer(arg2), new Integer(arg3) });
	}

	public void MacroStepWriteDefintion(DispatchPtr arg0, String arg1, String arg2) throws COMException {
		invokeN("MacroStepWriteDefintion", new Object[] { arg0, arg1, arg2 });
	}

	public Object MacroStepReadDefintion(DispatchPtr arg0, String arg1) throws COMException {
		return (invokeN("MacroStepReadDefintion", new Object[] { arg0, arg1 }));
	}

	/**
	 * Each array goes into the argument array as one element and is not spread into separate
	 * arguments.
	 */
	public void GetPropertiesForMacroURI(String[] arg0, DispatchPtr[] arg1, String[] arg2) throws COMException {
		invokeN("GetPropertiesForMacroURI", new Object[] { arg0, arg1, arg2 });
	}

	public void GetPropertiesForMacroStepURI(String arg0, DispatchPtr[] arg1, String[] arg2) throws COMException {
		invokeN("GetPropertiesForMacroStepURI", new Object[] { arg0, arg1, arg2 });
	}

	/**
	 * Nine arguments are passed in order, with the double boxed as Double and the int as Integer.
	 * Swapping two parameters of the same type, such as two strings, would compile and run but
	 * reach the wrong COM parameter.
	 */
	public void MacroStepProgressAdd(DispatchPtr arg0, String arg1, String arg2, String arg3, double arg4, int arg5, String arg6, String arg7, String arg8) throws COMException {
		invokeN("MacroStepProgressAdd", new Object[] { arg0, arg1, arg2, arg3, new Double(arg4), new Integer(arg5), arg6, arg7, arg8 });
	}

	public Object MacroStepProgressRead(DispatchPtr arg0, String arg1, int arg2) throws COMException {
		return (invokeN("MacroStepProgressRead", new Object[] { arg0, arg1, new Integer(arg2) }));
	}

	public void MacroStepClearProgress(DispatchPtr arg0, String arg1) throws COMException {
		invokeN("MacroStepClearProgress", new Object[] { arg0, arg1 });
	}

	public void MacroClearProgress(DispatchPtr arg0, String arg1) throws COMException {
		invokeN("MacroClearProgress", new Object[] { arg0, arg1 });
	}

	public void MacroStepUpdateRunStatus(DispatchPtr arg0, String arg1, String arg2) throws COMException {
		invokeN("MacroStepUpdateRunStatus", new Object[] { arg0, arg1, arg2 });
	}

	public void MacroStepUpdateRunStatusForMacro(DispatchPtr arg0, String arg1, String arg2) throws COMException {
		invokeN("MacroStepUpdateRunStatusForMacro", new Object[] { arg0, arg1, arg2 });
	}

	public void MacroUpdateRunStatus(DispatchPtr arg0, String arg1, String arg2) throws COMException {
		invokeN("MacroUpdateRunStatus", new Object[] { arg0, arg1, arg2 });
	}

	public void MacroStepWrite(DispatchPtr arg0, String arg1, String arg2, String arg3, int arg4, String arg5) throws COMException {
		invokeN("MacroStepWrite", new Object[] { arg0, arg1, arg2, arg3, new Integer(arg4), arg5 });
	}

	public void MacroWrite(DispatchPtr arg0, String arg1, String arg2, String arg3) throws COMException {
		invokeN("MacroWrite", new Object[] { arg0, arg1, arg2, arg3 });
	}

	public Object MacroRead(DispatchPtr arg0, String arg1) throws COMException {
		return (invokeN("MacroRead", new Object[] { arg0, arg1}));
	}
	
	public Object MacroStepReadInformationForMacro(DispatchPtr arg0, String arg1) throws COMException {
		return (invokeN("MacroStepReadInformationForMacro", new Object[] { arg0, arg1 }));
	}
	
	public Object MacroStepReadInformation(DispatchPtr arg0, String arg1) throws COMException {
		return (invokeN("MacroStepReadInformation", new Object[] { arg0, arg1 }));
	}

	public Object MacroStepReadDefintionByURI(String arg0) throws COMException {
		return (invokeN("MacroStepReadDefintionByURI", new Object[] { arg0 }));
	}
	
	public String MacroWriteAndCreateRWObject(DispatchPtr arg0, String arg1, String arg2, String arg3) throws COMException {
		// The cast throws ClassCastException if the COM result does not arrive as a Java String,
		// while a null result passes through as null.
		return ((String) invokeN("MacroWriteAndCreateRWObject", new Object[] { arg0, arg1, arg2, arg3 }));
	}
	
	public void MacroWriteFailureNote(DispatchPtr arg0, String arg1, String arg2) throws COMException {
		invokeN("MacroWriteFailureNote", new Object[] { arg0, arg1, arg2 });
	}

    public void MacroStepWriteDefintionByURI(String arg0, String arg1) throws COMException {
        invokeN("MacroStepWriteDefintionByURI", new Object[] { arg0, arg1});
    }

    /**
     * Follows the same cast rule, so a null result comes back as null and any non-String result
     * throws.
     */
    public String MacroStepValidationErrors(String arg0) throws COMException {
        return ((String)invokeN("MacroStepValidationErrors", new Object[] {arg0}));
    }
}
