/*
 * Wraps an ADO Recordset events object as a dispatch pointer and forwards each event method by
 * name through invokeN. Every method boxes its int arguments as Integer, passes arrays and
 * Variants unchanged in the argument array in declared order, and unboxes the returned Integer to
 * int. No state is held beyond the underlying COM pointer.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

/** 
 * Dispatch wrapper for the ADO Recordset event callbacks.
 */
public class RecordsetEvents extends DispatchPtr
{
    /**
     * Creates the COM object by ProgID; a COMException is thrown if it cannot be created.
     */
    public RecordsetEvents() throws COMException {
        super("ADODB.RecordsetEvents");
    }

    /**
     * Wraps an already obtained COM pointer instead of creating a new object.
     */
    public RecordsetEvents(COMPtr p) throws COMException {
        super(p);
    }

    /**
     * The result cast assumes the call returns an Integer; any other type raises
     * ClassCastException, and a null result raises NullPointerException at intValue.
     */
    public int WillChangeField(int cFields, Variant Fields, int[] adStatus, Object[] pRecordset) throws COMException {
        return ((Integer) invokeN("WillChangeField", new Object[] {new Integer(cFields), Fields, adStatus, pRecordset})).intValue();
    }

    public int FieldChangeComplete(int cFields, Variant Fields, Object[] pError, int[] adStatus, Object[] pRecordset) throws COMException {
        return ((Integer) invokeN("FieldChangeComplete", new Object[] {new Integer(cFields), Fields, pError, adStatus, pRecordset})).intValue();
    }

    public int WillChangeRecord(int adReason, int cRecords, int[] adStatus, Object[] pRecordset) throws COMException {
        return ((Integer) invokeN("WillChangeRecord", new Object[] {new Integer(adReason), new Integer(cRecords), adStatus, pRecordset})).intValue();
    }

    public int RecordChangeComplete(int adReason, int cRecords, Object[] pError, int[] adStatus, Object[] pRecordset) throws COMException {
        return ((Integer) invokeN("RecordChangeComplete", new Object[] {new Integer(adReason), new Integer(cRecords), pError, adStatus, pRecordset})).intValue();
    }

    public int WillChangeRecordset(int adReason, int[] adStatus, Object[] pRecordset) throws COMException {
        return ((Integer) invokeN("WillChangeRecordset", new Object[] {new Integer(adReason), adStatus, pRecordset})).intValue();
    }

    public int RecordsetChangeComplete(int adReason, Object[] pError, int[] adStatus, Object[] pRecordset) throws COMException {
        return ((Integer) invokeN("RecordsetChangeComplete", new Object[] {new Integer(adReason), pError, adStatus, pRecordset})).intValue();
    }

    /**
     * The argument array is positional, so adReason, adStatus and pRecordset must stay in this
     * sequence.
     */
    public int WillMove(int adReason, int[] adStatus, Object[] pRecordset) throws COMException {
        return ((Integer) invokeN("WillMove", new Object[] {new Integer(adReason), adStatus, pRecordset})).intValue();
    }

    public int MoveComplete(int adReason, Object[] pError, int[] adStatus, Object[] pRecordset) throws COMException {
        return ((Integer) invokeN("MoveComplete", new Object[] {new Integer(adReason), pError, adStatus, pRecordset})).intValue();
    }

    /**
     * Has no int argument to box; fMoreData passes through as a boolean array.
     */
    public int EndOfRecordset(boolean[] fMoreData, int[] adStatus, Object[] pRecordset) throws COMException {
        return ((Integer) invokeN("EndOfRecordset", new Object[] {fMoreData, adStatus, pRecordset})).intValue();
    }

    public int FetchProgress(int Progress, int MaxProgress, int[] adStatus, Object[] pRecordset) throws COMException {
        return ((Integer) invokeN("FetchProgress", new Object[] {new Integer(Progress), new Integer(MaxProgress), adStatus, pRecordset})).intValue();
    }

    /**
     * All three arguments are arrays, so the argument array holds them unchanged.
     */
    public int FetchComplete(Object[] pError, int[] adStatus, Object[] pRecordset) throws COMException {
        return ((Integer) invokeN("FetchComplete", new Object[] {pError, adStatus, pRecordset})).intValue();
    }
}
