package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

/**
 * ADODB.Connection dispatch wrapper.
 */
public class Connection extends DispatchPtr {
    /**
     * Standard constructor.
     * 
     * @throws COMException
     *             If 'ADODB.Connection' ProgId is not known.
     */
    public Connection() throws COMException {
        // The COM object is created from the ProgId by the superclass, so this constructor fails
        // with COMException when that ProgId is not registered on the machine.
        super("ADODB.Connection");
    }

    /**
     * Construct a Connection out of a naked COMPtr.
     * 
     * @param comPtr
     *            The COMPtr to be wrapped.
     * @throws COMException
     *             If the passed COMPtr is not to a RIID_IDispatch instance.
     */
    public Connection(COMPtr comPtr) throws COMException {
        super(comPtr);
    }

    /**
     * @return The get Properties property.
     * @throws COMException
     *             If the invocation fails.
     */
    public Properties getProperties() throws COMException {
        Properties returnValue = new Properties();
        // The returned dispatch pointer is handed over with stealUnknown so the wrapper takes over
        // that reference; the raw pointer from get should not be used after this line.
        returnValue.stealUnknown((DispatchPtr) get("Properties"));
        return returnValue;
    }

    /**
     * @return The get ConnectionString property.
     * @throws COMException
     *             If the invocation fails.
     */
    public String getConnectionString() throws COMException {
        String returnValue = (String) get("ConnectionString");
        return returnValue;
    }

    /**
     * @param value
     *            The value to put.
     * @throws COMException
     *             If the invocation fails.
     */
    public void setConnectionString(String value) throws COMException {
        put("ConnectionString", value);
    }

    /**
     * @return The get CommandTimeout property.
     * @throws COMException
     *             If the invocation fails.
     */
    public int getCommandTimeout() throws COMException {
        // The COM property comes back boxed; the cast assumes an Integer and throws
        // ClassCastException if the provider returns another Variant type, and a null value fails
        // at intValue.
        Integer returnValue = (Integer) get("CommandTimeout");
        return returnValue.intValue();
    }

    /**
     * @param value
     *            The value to put.
     * @throws COMException
     *             If the invocation fails.
     */
    public void setCommandTimeout(int value) throws COMException {
        // The int is passed straight through with no range check; any value the COM side rejects
        // surfaces as COMException.
        put("CommandTimeout", value);
    }

    /**
     * @return The get ConnectionTimeout property.
     * @throws COMException
     *             If the invocation fails.
     */
    public int getConnectionTimeout() throws COMException {
        Integer returnValue = (Integer) get("ConnectionTimeout");
        return returnValue.intValue();
    }

    /**
     * @param value
     *            The value to put.
     * @throws COMException
     *             If the invocation fails.
     */
    public void setConnectionTimeout(int value) throws COMException {
        put("ConnectionTimeout", value);
    }

    /**
     * @return The get Version property.
     * @throws COMException
     *             If the invocation fails.
     */
    public String getVersion() throws COMException {
        String returnValue = (String) get("Version");
        return returnValue;
    }

    /**
     * Calls the 'Close' method.
     * 
     * @throws COMException
     *             If the invocation fails.
     */
    public void Close() throws COMException {
        invokeN("Close", new Object[]{});
    }

    /**
     * Calls the 'Execute' method.
     * 
     * @param commandText
     *            Argument passed to the COM method.
     * @param recordsAffected
     *            Argument passed to the COM method.
     * @param options
     *            Argument passed to the COM method.
     * @return The return value.
     * @throws COMException
     *             If the invocation fails.
     */
    public Recordset Execute(String commandText, Variant[] recordsAffected, int options) throws COMException {
        Recordset returnValue = new Recordset();
        // Arguments go in the order commandText, recordsAffected, options, matching the COM
        // signature; reordering them changes which value the COM method sees. The options int is
        // boxed because invokeN takes only objects.
        returnValue.stealUnknown((DispatchPtr) invokeN("Execute", new Object[]{commandText, recordsAffected, new Integer(options)}));
        return returnValue;
    }

    /**
     * Calls the 'BeginTrans' method.
     * 
     * @return The return value.
     * @throws COMException
     *             If the invocation fails.
     */
    public int BeginTrans() throws COMException {
        // The result of BeginTrans is unboxed from an Integer, so a null or non-Integer result
        // fails here rather than in the caller.
        Integer returnValue = (Integer) invokeN("BeginTrans", new Object[]{});
        return returnValue.intValue();
    }

    /**
     * Calls the 'CommitTrans' method.
     * 
     * @throws COMException
     *             If the invocation fails.
     */
    public void CommitTrans() throws COMException {
        invokeN("CommitTrans", new Object[]{});
    }

    /**
     * Calls the 'RollbackTrans' method.
     * 
     * @throws COMException
     *             If the invocation fails.
     */
    public void RollbackTrans() throws COMException {
        invokeN("RollbackTrans", new Object[]{});
    }

    /**
     * Calls the 'Open' method.
     * 
     * @param connectionString
     *            Argument passed to the COM method.
     * @param userId
     *            Argument passed to the COM method.
     * @param password
     *            Argument passed to the COM method.
     * @param options
     *            Argument passed to the COM method.
     * @throws COMException
     *             If the invocation fails.
     */
    public void Open(String connectionString, String userId, String password, int options) throws COMException {
        // The four arguments are passed positionally in this order; userId and password go through
        // as given, including null.
        invokeN("Open", new Object[]{connectionString, userId, password, new Integer(options)});
    }

    /**
     * @return The get Errors property.
     * @throws COMException
     *             If the invocation fails.
     */
    public Errors getErrors() throws COMException {
        Errors returnValue = new Errors();
        // As with Properties, stealUnknown takes over the reference returned by get, so the Errors
        // wrapper owns it afterwards.
        returnValue.stealUnknown((DispatchPtr) get("Errors"));
        return returnValue;
    }

    /**
     * @return The get DefaultDatabase property.
     * @throws COMException
     *             If the invocation fails.
     */
    public String getDefaultDatabase() throws COMException {
        String returnValue = (String) get("DefaultDatabase");
        return returnValue;
    }

    /**
     * @param value
     *            The value to put.
     * @throws COMException
     *             If the invocation fails.
     */
    public void setDefaultDatabase(String value) throws COMException {
        put("DefaultDatabase", value);
    }

    /**
     * @return The get IsolationLevel property.
     * @throws COMException
     *             If the invocation fails.
     */
    public int getIsolationLevel() throws COMException {
        Integer returnValue = (Integer) get("IsolationLevel");
        return returnValue.intValue();
    }

    /**
     * @param value
     *            The value to put.
     * @throws COMException
     *             If the invocation fails.
     */
    public void setIsolationLevel(int value) throws COMException {
        put("IsolationLevel", value);
    }

    /**
     * @return The get Attributes property.
     * @throws COMException
     *             If the invocation fails.
     */
    public int getAttributes() throws COMException {
        Integer returnValue = (Integer) get("Attributes");
        return returnValue.intValue();
    }

    /**
     * @param value
     *            The value to put.
     * @throws COMException
     *             If the invocation fails.
     */
    public void setAttributes(int value) throws COMException {
        put("Attributes", value);
    }

    /**
     * @return The get CursorLocation property.
     * @throws COMException
     *             If the invocation fails.
     */
    public int getCursorLocation() throws COMException {
        Integer returnValue = (Integer) get("CursorLocation");
        return returnValue.intValue();
    }

    /**
     * @param value
     *            The value to put.
     * @throws COMException
     *             If the invocation fails.
     */
    public void setCursorLocation(int value) throws COMException {
        put("CursorLocation", value);
    }

    /**
     * @return The get Mode property.
     * @throws COMException
     *             If the invocation fails.
     */
    public int getMode() throws COMException {
        Integer returnValue = (Integer) get("Mode");
        return returnValue.intValue();
    }

    /**
     * @param value
     *            The value to put.
     * @throws COMException
     *             If the invocation fails.
     */
    public void setMode(int value) throws COMException {
        put("Mode", value);
    }

    /**
     * @return The get Provider property.
     * @throws COMException
     *             If the invocation fails.
     */
    public String getProvider() throws COMException {
        String returnValue = (String) get("Provider");
        return returnValue;
    }

    /**
     * @param value
     *            The value to put.
     * @throws COMException
     *             If the invocation fails.
     */
    public void setProvider(String value) throws COMException {
        put("Provider", value);
    }

    /**
     * @return The get State property.
     * @throws COMException
     *             If the invocation fails.
     */
    public int getState() throws COMException {
        // State is read-only here; no setter is provided in this class.
        Integer returnValue = (Integer) get("State");
        return returnValue.intValue();
    }

    /**
     * Calls the 'OpenSchema' method.
     * 
     * @param queryType
     *            Argument passed to the COM method.
     * @param Criteria
     *            Argument passed to the COM method.
     * @param SchemaID
     *            Argument passed to the COM method.
     * @return The return value.
     * @throws COMException
     *             If the invocation fails.
     */
    public Recordset OpenSchema(int queryType, Variant Criteria, Variant SchemaID) throws COMException {
        Recordset returnValue = new Recordset();
        // queryType is boxed and placed first, ahead of the two Variant arguments, to match the
        // positional COM call.
        returnValue.stealUnknown((DispatchPtr) invokeN("OpenSchema", new Object[]{new Integer(queryType), Criteria, SchemaID}));
        return returnValue;
    }

    /**
     * Calls the 'Cancel' method.
     * 
     * @throws COMException
     *             If the invocation fails.
     */
    public void Cancel() throws COMException {
        // Cancel takes no arguments, so an empty array is passed rather than null.
        invokeN("Cancel", new Object[]{});
    }

}
