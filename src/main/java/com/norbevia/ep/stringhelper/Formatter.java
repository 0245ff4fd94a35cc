package com.norbevia.ep.stringhelper;

import java.util.Date;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.Variant;

/**
 * Thin wrapper over a COM automation object; every call is forwarded by name through IDispatch, so
 * a renamed or missing member fails only at run time with a COMException.
 */
public class Formatter extends org.jawin.DispatchPtr{

    public Formatter() throws COMException {
        // Creates a new instance from this ProgID, which must be registered on the machine or
        // construction throws.
        super("StringHelper_83.Formatter");
    }

    public  Formatter(COMPtr ptr) throws COMException
    {
        // Wraps an existing COM pointer instead of creating a new object.
        super(ptr);
    }







    /**
     * Convert a date as last imported from VB, into the UTC ISO8601 date-time string which is the standard representation for datetimes.
     * Since the VBDate is local time while ISO date-times are UTC, the VBDate is adapted for a time offset.
     */
    public String UTCISO8601DateFromLocalVBDate(Date jvbDate) throws COMException {
        // The result is cast to String, so a non-string COM return raises ClassCastException.
        return (String) invokeN("UTCISO8601DateFromLocalVBDate", new Object[] { jvbDate });
    }





    /**
     * the isodatetime string which represents the VBDate 00/00/00 00:00:00
     */
    public String NullISODateTime() throws COMException {
        return (String) invokeN("NullISODateTime", new Object[] {  });
    }






    /**
     * Raise an exception if the passed string is not a legal isodatetime string
     */
    public void CheckISODateTime(String isoDateTimeStr) throws COMException {
        invokeN("CheckISODateTime", new Object[] { isoDateTimeStr });
    }





    /**
     * translate a UTC ISO8601 date string into a date string in local time on the machine this code is executing on
     */
    public String LocalVersionOfISODateTime(String isoDateTimeStr) throws COMException {
        return (String) invokeN("LocalVersionOfISODateTime", new Object[] { isoDateTimeStr });
    }





    /**
     * Not forwarded to the COM object; always returns null.
     */
    public Date VBDateFromISODateTime(Variant isoDateTime) throws COMException {
        // Nothing is passed to the COM object here, and the argument is ignored.
        return null;

    }








    /**
     * create an isodatetime string from the passed vbdate assuming that vbdate is in local time. ISO date times are in UTC.
     */
    public String ISODateTime(Date VBDateTime) throws COMException {
        return (String) invokeN("ISODateTime", new Object[] { VBDateTime });
    }





    /**
     * Return the time now as an ISO DateTime string
     */
    public String CurrentISODateTime() throws COMException {
        return (String) invokeN("CurrentISODateTime", new Object[] {  });
    }





    /**
     * Difference in seconds.
     */
    public double TimeDifferenceInSeconds(String ISODateTime1, String ISODateTime2) throws COMException {
        // The COM result arrives boxed; the cast and unboxing throw if it is null or not a Double.
        return (Double)invokeN("TimeDifferenceInSeconds", new Object[] { ISODateTime1, ISODateTime2 });
    }



    /**
     * Given a duration in seconds return a string with a roughly fuzzy description of that duration, e.g. 4 hours, 
        3 minutes, 3 hours, etc.
     */
    public String FuzzyDurationString(double durationInSeconds, double totalDurationInSeconds) throws COMException {
        // Both durations are boxed as Double so they reach the COM call as double-precision
        // values.
        return (String) invokeN("FuzzyDurationString", new Object[] { new Double(durationInSeconds), new Double(totalDurationInSeconds) });
    }





    /**
     * Given a duration in seconds return a string with the appropriate description of that duration
     */
    public String DurationString(double durationInSeconds) throws COMException {
        return (String) invokeN("DurationString", new Object[] { new Double(durationInSeconds) });
    }

}
