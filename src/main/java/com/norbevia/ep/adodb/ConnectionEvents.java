package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * ADODB.onnectionEvents dispatch wrapper.
 */
public class ConnectionEvents extends DispatchPtr {
    /**
     * Standard constructor.
     * 
     * @throws COMException
     *             If 'ADODB.onnectionEvents' ProgId is not known.
     */
    public ConnectionEvents() throws COMException {
        // The wrapper binds by this ProgId string as written; an unknown ProgId makes the
        // constructor throw COMException.
        super("ADODB.ConnectionEvents");
    }

    /**
     * Construct a ConnectionEvents out of a naked COMPtr.
     * 
     * @param comPtr
     *            The COMPtr to be wrapped.
     * @throws COMException
     *             If the passed COMPtr is not to a RIID_IDispatch instance.
     */
    public ConnectionEvents(COMPtr comPtr) throws COMException {
        super(comPtr);
    }

    /**
     * Calls the 'InfoMessage' method.
     * 
     * @param pError
     *            Argument passed to the COM method.
     * @param adStatus
     *            Argument passed to the COM method.
     * @param pConnection
     *            Argument passed to the COM method.
     * @return The return value.
     * @throws COMException
     *             If the invocation fails.
     */
    public int InfoMessage(Object[] pError, int[] adStatus, Object[] pConnection) throws COMException {
        // The array parameters are passed as the array objects themselves, so the COM side can
        // write back into element zero; callers should pass arrays of at least one element.
        Integer returnValue = (Integer) invokeN("InfoMessage", new Object[]{pError, adStatus, pConnection});
        return returnValue.intValue();
    }

    /**
     * Calls the 'BeginTransComplete' method.
     * 
     * @param transactionLevel
     *            Argument passed to the COM method.
     * @param pError
     *            Argument passed to the COM method.
     * @param adStatus
     *            Argument passed to the COM method.
     * @param pConnection
     *            Argument passed to the COM method.
     * @return The return value.
     * @throws COMException
     *             If the invocation fails.
     */
    public int BeginTransComplete(int transactionLevel, Object[] pError, int[] adStatus, Object[] pConnection) throws COMException {
        // transactionLevel is boxed as an Integer; the remaining arguments are arrays passed by
        // reference in the COM order.
        Integer returnValue = (Integer) invokeN("BeginTransComplete", new Object[]{new Integer(transactionLevel), pError, adStatus, pConnection});
        return returnValue.intValue();
    }

    /**
     * Calls the 'CommitTransComplete' method.
     * 
     * @param pError
     *            Argument passed to the COM method.
     * @param adStatus
     *            Argument passed to the COM method.
     * @param pConnection
     *            Argument passed to the COM method.
     * @return The return value.
     * @throws COMException
     *             If the invocation fails.
     */
    public int CommitTransComplete(Object[] pError, int[] adStatus, Object[] pConnection) throws COMException {
        // The result is cast to Integer and unboxed, so a void or null return from the COM side
        // fails here.
        Integer returnValue = (Integer) invokeN("CommitTransComplete", new Object[]{pError, adStatus, pConnection});
        return returnValue.intValue();
    }

    /**
     * Calls the 'RollbackTransComplete' method.
     * 
     * @param pError
     *            Argument passed to the COM method.
     * @param adStatus
     *            Argument passed to the COM method.
     * @param pConnection
     *            Argument passed to the COM method.
     * @return The return value.
     * @throws COMException
     *             If the invocation fails.
     */
    public int RollbackTransComplete(Object[] pError, int[] adStatus, Object[] pConnection) throws COMException {
        Integer returnValue = (Integer) invokeN("RollbackTransComplete", new Object[]{pError, adStatus, pConnection});
        return returnValue.intValue();
    }

    /**
     * Calls the 'WillExecute' method.
     * 
     * @param source
     *            Argument passed to the COM method.
     * @param cursorType
     *            Argument passed to the COM method.
     * @param lockType
     *            Argument passed to the COM method.
     * @param options
     *            Argument passed to the COM method.
     * @param adStatus
     *            Argument passed to the COM method.
     * @param pCommand
     *            Argument passed to the COM method.
     * @param pRecordset
     *            Argument passed to the COM method.
     * @param pConnection
     *            Argument passed to the COM method.
     * @return The return value.
     * @throws COMException
     *             If the invocation fails.
     */
    public int WillExecute(String[] source, int[] cursorType, int[] lockType, int[] options, int[] adStatus, Object[] pCommand, Object[] pRecordset, Object[] pConnection)
            throws COMException {
        // All eight arguments are passed in COM order; the String and int arrays act as in-out
        // slots the event may change.
        Integer returnValue = (Integer) invokeN("WillExecute", new Object[]{source, cursorType, lockType, options, adStatus, pCommand, pRecordset, pConnection});
        return returnValue.intValue();
    }

    /**
     * Calls the 'ExecuteComplete' method.
     * 
     * @param recordsAffected
     *            Argument passed to the COM method.
     * @param pError
     *            Argument passed to the COM method.
     * @param adStatus
     *            Argument passed to the COM method.
     * @param pCommand
     *            Argument passed to the COM method.
     * @param pRecordset
     *            Argument passed to the COM method.
     * @param pConnection
     *            Argument passed to the COM method.
     * @return The return value.
     * @throws COMException
     *             If the invocation fails.
     */
    public int ExecuteComplete(int recordsAffected, Object[] pError, int[] adStatus, Object[] pCommand, Object[] pRecordset, Object[] pConnection) throws COMException {
        // recordsAffected is passed by value as a boxed Integer, unlike the array arguments, which
        // are passed by reference.
        Integer returnValue = (Integer) invokeN("ExecuteComplete", new Object[]{new Integer(recordsAffected), pError, adStatus, pCommand, pRecordset, pConnection});
        return returnValue.intValue();
    }

    /**
     * Calls the 'WillConnect' method.
     * 
     * @param connectionString
     *            Argument passed to the COM method.
     * @param userId
     *            Argument passed to the COM method.
     * @param password
     *            Argument passed to the COM method.
     * @param options
     *            Argument passed to the COM method.
     * @param adStatus
     *            Argument passed to the COM method.
     * @param pConnection
     *            Argument passed to the COM method.
     * @return The return value.
     * @throws COMException
     *             If the invocation fails.
     */
    public int WillConnect(String[] connectionString, String[] userId, String[] password, int[] options, int[] adStatus, Object[] pConnection) throws COMException {
        // connectionString, userId and password are String arrays so the COM side can replace the
        // values in place.
        Integer returnValue = (Integer) invokeN("WillConnect", new Object[]{connectionString, userId, password, options, adStatus, pConnection});
        return returnValue.intValue();
    }

    /**
     * Calls the 'ConnectComplete' method.
     * 
     * @param pError
     *            Argument passed to the COM method.
     * @param adStatus
     *            Argument passed to the COM method.
     * @param pConnection
     *            Argument passed to the COM method.
     * @return The return value.
     * @throws COMException
     *             If the invocation fails.
     */
    public int ConnectComplete(Object[] pError, int[] adStatus, Object[] pConnection) throws COMException {
        // The result is unboxed from an Integer, so a null or non-Integer return fails here.
        Integer returnValue = (Integer) invokeN("ConnectComplete", new Object[]{pError, adStatus, pConnection});
        return returnValue.intValue();
    }

    /**
     * Calls the 'Disconnect' method.
     * 
     * @param adStatus
     *            Argument passed to the COM method.
     * @param pConnection
     *            Argument passed to the COM method.
     * @return The return value.
     * @throws COMException
     *             If the invocation fails.
     */
    public int Disconnect(int[] adStatus, Object[] pConnection) throws COMException {
        // Only the status and connection slots are passed, in that order.
        Integer returnValue = (Integer) invokeN("Disconnect", new Object[]{adStatus, pConnection});
        return returnValue.intValue();
    }

}
