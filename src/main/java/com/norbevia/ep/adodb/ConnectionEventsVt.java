package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.GUID;
import org.jawin.IdentityManager;

/**
 * Vtable binding for interface ADODB.ConnectionEventsVt.
 */
public class ConnectionEventsVt extends COMPtr {
    /**
     * The Interface ID for ADODB.ConnectionEventsVt.
     */
    public static final GUID IID = new GUID("{00000402-0000-0010-8000-00AA006D2EA4}");
    /**
     * The class is registered as the proxy for IID once, when the class is initialised. The cached
     * Class field is filled lazily by the conditional so loadClass runs only when the field is
     * still null.
     */
    public static final int IID_TOKEN = IdentityManager.registerProxy(
            ConnectionEventsVt.IID,
            (ConnectionEventsVt.connectionEventsVtClass == null ? (ConnectionEventsVt.connectionEventsVtClass = ConnectionEventsVt
                    .loadClass("com.norbevia.ep.adodb.ConnectionEventsVt"))
                    : ConnectionEventsVt.connectionEventsVtClass));

    /**
     * Default constructor.
     */
    public ConnectionEventsVt() {
        super();
    }

    /**
     * Constructor based on a ProgID or CLSID.
     * 
     * @param classId
     *            The ProgId or CLSID to bind to.
     * @throws COMException
     *             If no such class could be found (by ProgID or CLSID).
     */
    public ConnectionEventsVt(String classId) throws COMException {
        // Binding uses this interface's IID, so the created object must support it or a
        // COMException is thrown.
        super(classId, ConnectionEventsVt.IID);
    }

    /**
     * Constructor based on a specific GUID.
     * 
     * @param guid
     *            The GUID to bind to.
     * @throws COMException
     *             If no such class could be found (by ProgID or CLSID).
     */
    public ConnectionEventsVt(GUID guid) throws COMException {
        // The GUID identifies the class to create, and the fixed IID selects the interface
        // requested from it.
        super(guid, ConnectionEventsVt.IID);
    }

    /**
     * Constructor based on another COMPtr.
     * 
     * @param comPtr
     *            The COMPtr to contain.
     * @throws COMException
     *             If the given <code>comPtr</code> is bound to an instance
     *             implementing an incompatible class.
     */
    public ConnectionEventsVt(COMPtr comPtr) throws COMException {
        super(comPtr);
    }

    /**
     * Returns the token from static registration, so every instance shares one token.
     */
    public int getIIDToken() {
        return ConnectionEventsVt.IID_TOKEN;
    }

    /**
     * The 'InfoMessage' event; not supported by this binding.
     * 
     * @param pError
     *            Event argument.
     * @param adStatus
     *            Event argument.
     * @param pConnection
     *            Event argument.
     * @return Never returns normally.
     * @throws COMException
     *             Declared only.
     * @throws UnsupportedOperationException
     *             Always.
     */
    public int InfoMessage(Object[] pError, int[] adStatus, Object[] pConnection) throws COMException {
        // Every event method in this binding throws before touching any argument, so callers must
        // not route events through this class.
        throw new UnsupportedOperationException();
    }

    /**
     * The 'BeginTransComplete' event; not supported by this binding.
     * 
     * @param transactionLevel
     *            Event argument.
     * @param pError
     *            Event argument.
     * @param adStatus
     *            Event argument.
     * @param pConnection
     *            Event argument.
     * @return Never returns normally.
     * @throws COMException
     *             Declared only.
     * @throws UnsupportedOperationException
     *             Always.
     */
    public int BeginTransComplete(int transactionLevel, Object[] pError, int[] adStatus, Object[] pConnection) throws COMException {
        throw new UnsupportedOperationException();
    }

    /**
     * The 'CommitTransComplete' event; not supported by this binding.
     * 
     * @param pError
     *            Event argument.
     * @param adStatus
     *            Event argument.
     * @param pConnection
     *            Event argument.
     * @return Never returns normally.
     * @throws COMException
     *             Declared only.
     * @throws UnsupportedOperationException
     *             Always.
     */
    public int CommitTransComplete(Object[] pError, int[] adStatus, Object[] pConnection) throws COMException {
        throw new UnsupportedOperationException();
    }

    /**
     * The 'RollbackTransComplete' event; not supported by this binding.
     * 
     * @param pError
     *            Event argument.
     * @param adStatus
     *            Event argument.
     * @param pConnection
     *            Event argument.
     * @return Never returns normally.
     * @throws COMException
     *             Declared only.
     * @throws UnsupportedOperationException
     *             Always.
     */
    public int RollbackTransComplete(Object[] pError, int[] adStatus, Object[] pConnection) throws COMException {
        throw new UnsupportedOperationException();
    }

    /**
     * The 'WillExecute' event; not supported by this binding.
     * 
     * @param source
     *            Event argument.
     * @param cursorType
     *            Event argument.
     * @param lockType
     *            Event argument.
     * @param options
     *            Event argument.
     * @param adStatus
     *            Event argument.
     * @param pCommand
     *            Event argument.
     * @param pRecordset
     *            Event argument.
     * @param pConnection
     *            Event argument.
     * @return Never returns normally.
     * @throws COMException
     *             Declared only.
     * @throws UnsupportedOperationException
     *             Always.
     */
    public int WillExecute(String[] source, int[] cursorType, int[] lockType, int[] options, int[] adStatus, Object[] pCommand, Object[] pRecordset, Object[] pConnection) throws COMException {
        throw new UnsupportedOperationException();
    }

    /**
     * The 'ExecuteComplete' event; not supported by this binding.
     * 
     * @param recordsAffected
     *            Event argument.
     * @param pError
     *            Event argument.
     * @param adStatus
     *            Event argument.
     * @param pCommand
     *            Event argument.
     * @param pRecordset
     *            Event argument.
     * @param pConnection
     *            Event argument.
     * @return Never returns normally.
     * @throws COMException
     *             Declared only.
     * @throws UnsupportedOperationException
     *             Always.
     */
    public int ExecuteComplete(int recordsAffected, Object[] pError, int[] adStatus, Object[] pCommand, Object[] pRecordset, Object[] pConnection) throws COMException {
        throw new UnsupportedOperationException();
    }

    /**
     * The 'WillConnect' event; not supported by this binding.
     * 
     * @param connectionString
     *            Event argument.
     * @param userId
     *            Event argument.
     * @param password
     *            Event argument.
     * @param options
     *            Event argument.
     * @param adStatus
     *            Event argument.
     * @param pConnection
     *            Event argument.
     * @return Never returns normally.
     * @throws COMException
     *             Declared only.
     * @throws UnsupportedOperationException
     *             Always.
     */
    public int WillConnect(String[] connectionString, String[] userId, String[] password, int[] options, int[] adStatus, Object[] pConnection) throws COMException {
        throw new UnsupportedOperationException();
    }

    /**
     * The 'ConnectComplete' event; not supported by this binding.
     * 
     * @param pError
     *            Event argument.
     * @param adStatus
     *            Event argument.
     * @param pConnection
     *            Event argument.
     * @return Never returns normally.
     * @throws COMException
     *             Declared only.
     * @throws UnsupportedOperationException
     *             Always.
     */
    public int ConnectComplete(Object[] pError, int[] adStatus, Object[] pConnection) throws COMException {
        throw new UnsupportedOperationException();
    }

    /**
     * The 'Disconnect' event; not supported by this binding.
     * 
     * @param adStatus
     *            Event argument.
     * @param pConnection
     *            Event argument.
     * @return Never returns normally.
     * @throws COMException
     *             Declared only.
     * @throws UnsupportedOperationException
     *             Always.
     */
    public int Disconnect(int[] adStatus, Object[] pConnection) throws COMException {
        throw new UnsupportedOperationException();
    }

    /**
     * Holds the class once resolved; it is filled during the IID_TOKEN initialiser.
     */
    static Class connectionEventsVtClass;

    static Class loadClass(String cName) {
        try {
            return Class.forName(cName);
        }
        catch (ClassNotFoundException cnfe) {
            // A missing class here means the proxy cannot be registered, so it is reported as a
            // NoClassDefFoundError rather than a checked exception.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
