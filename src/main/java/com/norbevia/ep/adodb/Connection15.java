package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

/**
 * ADODB.onnection15 dispatch wrapper.
 */
public class Connection15 extends DispatchPtr {
    /**
     * Standard constructor.
     * 
     * @throws COMException
     *             If 'ADODB.Connection' ProgId is not known.
     */
    public Connection15() throws COMException {
        // This ProgId string is used exactly as written; if it is not registered, construction
        // throws COMException.
        super("ADODB.Connection");
    }

    /**
     * Construct a Connection15 out of a naked COMPtr.
     * 
     * @param comPtr
     *            The COMPtr to be wrapped.
     * @throws COMException
     *             If the passed COMPtr is not to a RIID_IDispatch instance.
     */
    public Connection15(COMPtr comPtr) throws COMException {
        super(comPtr);
    }

    /**
     * @return The get Properties property.
     * @throws COMException
     *             If the invocation fails.
     */
    public Properties getProperties() throws COMException {
        Properties returnValue = new Properties();
        // stealUnknown moves ownership of the returned dispatch reference into the new Properties
        // wrapper.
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
        // The boxed result is cast to Integer before unboxing, so a null or a different Variant
        // type throws at this line.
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
        // The value is forwarded unchanged; validation is left to the COM object, which reports
        // rejection as COMException.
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
        // Arguments stay in COM order: command text, the recordsAffected array, then the boxed
        // options flag.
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
        // BeginTrans returns its result as a boxed Integer, and this line unboxes it.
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
        // Positional order connectionString, userId, password, options must match the COM method;
        // nulls are passed through unchanged.
        invokeN("Open", new Object[]{connectionString, userId, password, new Integer(options)});
    }

    /**
     * @return The get Errors property.
     * @throws COMException
     *             If the invocation fails.
     */
    public Errors getErrors() throws COMException {
        Errors returnValue = new Errors();
        // The Errors wrapper takes over the reference obtained from get through stealUnknown.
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
        Integer returnValue = (Integer) get("State");
        // This class exposes State only as a getter.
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
        // The query type is boxed first, followed by the two Variants, in the order the COM method
        // expects.
        returnValue.stealUnknown((DispatchPtr) invokeN("OpenSchema", new Object[]{new Integer(queryType), Criteria, SchemaID}));
        return returnValue;
    }

}
