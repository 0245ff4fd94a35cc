package com.norbevia.ep.stringhelper;

import org.jawin.COMException;
import org.jawin.COMPtr;

/**
 * Wrapper over a COM automation object; each method forwards its arguments by member name, so
 * names must match the COM interface exactly.
 */
public class Helper extends org.jawin.DispatchPtr {

    public Helper() throws COMException {
        // The ProgID must be registered locally, otherwise construction throws COMException.
        super("StringHelper_83.Helper");
    }

    public Helper(COMPtr ptr) throws COMException {
        super(ptr);
    }

    /**
     * Raise an exception is the passed String is blank (empty or just spaces, tabs etc) The errorString describes the string and is part of
     * the exception. 
     */
    public void CheckStringNotBlank(String String1, String errorString) throws COMException {
        // A blank value is reported as a COMException thrown from this call, not by a return
        // value.
        invokeN("CheckStringNotBlank", new Object[] { String1, errorString });
    }

    /**
     * This method replaces instances of %n embedded in the passed string with the elements of the passed array called StringArray.
     * Example: Given StringArray = ("banana", "pear, "plum") StringReplacement = "I like %1 and %3" returns "I like banana and plum"
     */
    public String StringReplacement(String MasterString, Object[] StringArray) throws COMException {
        // The array is passed as one argument, so the placeholder %1 refers to its first element.
        return (String) invokeN("StringReplacement", new Object[] { MasterString, StringArray });
    }

    /**
     * This method returns a string which is Input with all single quotes replaced by two single quotes. This way, it can be used as input to a
     * SQL statement.
     */
    public String DoubleUpSingleQuote(String Input) throws COMException {
        return (String) invokeN("DoubleUpSingleQuote", new Object[] { Input });
    }

    /**
     * Given a module name Eg., XMLImportExport and a timer name eg., SubmitterPoller and a run number eg., 1 contruct a legal COS module name
     * from the input and append an almost certainly unique string, so that when opening a COS we are guaranteed to have a new module name
     */
    public String ModuleNameForTimer(String safeName, String moduleName, String extraUniqness) throws COMException {
        // The three arguments are passed positionally, so their order must match the COM method's
        // parameter order.
        return (String) invokeN("ModuleNameForTimer", new Object[] { safeName, moduleName, extraUniqness });
    }

    /**
     * For each of the substring strings, count how many occurrences of each substring there are in SourceString 
     * CAUTION: Only successful if none of the substrings contain each other 
     */
    public int CountOccurrencesOfSubstring(String[] aSourceStrings, String[] aSubStrings, int[] arrCounts) throws COMException {
        // The count comes back boxed and is unboxed to int, which throws if the COM call returns
        // null.
        return (Integer) invokeN("CountOccurrencesOfSubstring", new Object[] { aSourceStrings, aSubStrings, arrCounts });
    }

    /**
     * Given a string that was previously obfuscated via ObfuscateString() this method will recover the original string. 
     * CAUTION: Any change to this algorithm is a PERSISTENT change. 
     */
    public String UnObfuscateString(String aInput) throws COMException {
        return (String) invokeN("UnObfuscateString", new Object[] { aInput });
    }

    /**
     * This method obfuscates a string. It is a simple deterrent and is not intended as a bulletproof obfuscator.
     * Do not use this to store passwords or secret data! 
     * CAUTION: Any change to this algorithm is a PERSISTENT change. 
     */
    public String ObfuscateString(String aInput) throws COMException {
        return (String) invokeN("ObfuscateString", new Object[] { aInput });
    }
}
