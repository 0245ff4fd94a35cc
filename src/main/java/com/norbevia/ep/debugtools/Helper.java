package com.norbevia.ep.debugtools;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

/**
 *
 * This is a class designed to help generate and handle error information
 *
**/
public class Helper extends DispatchPtr  {

   /**
    * Binds to the COM class registered under the ProgID "DebugTools_83.Helper"; throws
    * COMException when that class cannot be created.
    */
   public Helper() throws COMException {
     super("DebugTools_83.Helper");
   }   
   /**
    * Wraps an existing COM pointer instead of creating a new object, so both wrappers share one
    * underlying instance.
    */
   public Helper(COMPtr comptr) throws COMException {
     super(comptr);
   }   


/** 
 *
 * VB CheckLogLevel ()
 * 
**/
   public void CheckLogLevel(int level)
     	throws COMException{
    // Primitive ints are boxed because invokeN takes an Object array; the argument order must
    // match the COM method's parameter order.
    invokeN("CheckLogLevel",
            new Object[] {
    new Integer(level)
    });
}
   

/** 
 *
 * Version = VBApplicationVersion (Application)
 * reference to application object
**/
   public String VBApplicationVersion(org.jawin.DispatchPtr applicationDP)
     	throws COMException{
    // The result is cast to String, so the COM method must return a string or this throws
    // ClassCastException.
    return (String)invokeN("VBApplicationVersion",
            new Object[] {
    applicationDP
    });
}
   

/** 
 *
 * errordetails = SerialiseError (Error, ErrorNumber)
 * reference to error object
 *error number
**/
   public String SerialiseError(org.jawin.DispatchPtr errorDP, int number)
     	throws COMException{
    // Takes the error object and its number as separate arguments; the order error then number
    // must be kept.
    return (String)invokeN("SerialiseError",
            new Object[] {
    errorDP,
    new Integer(number)
    });
}
   

/** 
 *
 * detailsParam = SerialiseErrorDetails (Module, Description, Number, Line)
 *
 * BSTR Module.
 *
 * BSTR ErrorMessage
 *
 * long Number,
 *
 * long line
**/
   public String SerialiseErrorDetails(java.lang.String module, java.lang.String description, int number, int line)
     	throws COMException{
    // Argument order is module, description, number, line, which differs from LogCustomError where
    // number comes before description.
    return (String)invokeN("SerialiseErrorDetails",
            new Object[] {
    module,
    description,
    new Integer(number),
    new Integer(line)
    });
}
   

/** 
 *
 * LogCustomError (Module, Number, Description, Application, Line, details, Procedure, UserDescription)
 * Source name
 *
 * Error number
 *
 * Description
 *
 * Reference to an application object
 *
 * Line
 *
 * Any custom details to be recorded
 *
 * User that was active when error occurred
 *
 * Description of action user was attempting
**/
   public void LogCustomError(java.lang.String module, int number, java.lang.String description, org.jawin.DispatchPtr applicationDP, int line, org.jawin.Variant details, java.lang.String user, java.lang.String description2)
     	throws COMException{
    // Eight positional arguments; the javadoc lists a Procedure slot where this passes user, so
    // callers must follow the Java parameter order.
    invokeN("LogCustomError",
            new Object[] {
    module,
    new Integer(number),
    description,
    applicationDP,
    new Integer(line),
    details,
    user,
    description2
    });
}
   

/** 
 *
 * LogAndReRaiseCustomError (Module, Number, Description, Application, Line, details, Procedure, UserDescription)
 * Source name
 *
 * Error number
 *
 * Description
 *
 * Reference to an application object
 *
 * Line
 *
 * Any custom details to be recorded
 *
 * User that was active when error occurred
 *
 * Description of action user was attempting
**/
   public void LogAndReRaiseCustomError(java.lang.String name, int number, java.lang.String description, org.jawin.DispatchPtr applicationDP, int line, org.jawin.Variant details, java.lang.String user, java.lang.String description2)
     	throws COMException{
    // Same argument layout as LogCustomError; any error the COM side raises reaches the caller as
    // a COMException.
    invokeN("LogAndReRaiseCustomError",
            new Object[] {
    name,
    new Integer(number),
    description,
    applicationDP,
    new Integer(line),
    details,
    user,
    description2
    });
}
   

/** 
 *
 * LogVBError (Error, Application, Line, details, Procedure, UserDescription)
 * Error object
 *
 * Reference to an application object
 *
 * Line
 *
 * Any custom details to be recorded
 *
 * User that was active when error occurred
 *
 * Description of action user was attempting
**/
   public void LogVBError(org.jawin.DispatchPtr errorDP, org.jawin.DispatchPtr applicationDP, int line, org.jawin.Variant details, java.lang.String user, java.lang.String description)
     	throws COMException{
    // Passes the application object itself, unlike LogVBErrorWithVersion which passes a version
    // string in the same position.
    invokeN("LogVBError",
            new Object[] {
    errorDP,
    applicationDP,
    new Integer(line),
    details,
    user,
    description
    });
}
   

/** 
 *
 * LogVBErrorWithVersion (Error, ApplicationVersion, Line, details, Procedure, UserDescription)
 * Error object
 *
 * Version of the application that generated the error
 *
 * Line
 *
 * Any custom details to be recorded
 *
 * User that was active when error occurred
 *
 * Description of action user was attempting
**/
   public void LogVBErrorWithVersion(org.jawin.DispatchPtr errorDP, java.lang.String name, int line, org.jawin.Variant details, java.lang.String user, java.lang.String description)
     	throws COMException{
    // The second argument is the application version string, for example one returned by
    // VBApplicationVersion.
    invokeN("LogVBErrorWithVersion",
            new Object[] {
    errorDP,
    name,
    new Integer(line),
    details,
    user,
    description
    });
}
   

/** 
 *
 * LogAndReRaiseVBError (Error, Application, Line, details, Procedure, UserDescription)
 * Error object
 *
 * Reference to an application object
 *
 * Line
 *
 * Any custom details to be recorded
 *
 * User that was active when error occurred
 *
 * Description of action user was attempting
**/
   public void LogAndReRaiseVBError(org.jawin.DispatchPtr errorDP, org.jawin.DispatchPtr applicationDP, int line, org.jawin.Variant details, java.lang.String user, java.lang.String description)
     	throws COMException{
    // Any error the COM side raises surfaces here as a COMException, so callers must handle it.
    invokeN("LogAndReRaiseVBError",
            new Object[] {
    errorDP,
    applicationDP,
    new Integer(line),
    details,
    user,
    description
    });
}
   

/** 
 *
 * LogAndReRaiseVBErrorWithVersion (Error, ApplicationVersion, Line, details, Procedure, UserDescription)
 * Error object
 *
 * Version of the application that generated the error
 *
 * Line
 *
 * Any custom details to be recorded
 *
 * User that was active when error occurred
 *
 * Description of action user was attempting
**/
   public void LogAndReRaiseVBErrorWithVersion(org.jawin.DispatchPtr errorDP, java.lang.String name, int line, org.jawin.Variant details, java.lang.String user, java.lang.String description)
     	throws COMException{
    // Combines the version string form with the re-raise behaviour; argument order matches
    // LogVBErrorWithVersion.
    invokeN("LogAndReRaiseVBErrorWithVersion",
            new Object[] {
    errorDP,
    name,
    new Integer(line),
    details,
    user,
    description
    });
}
   

/** 
 *
 * LogMessage (Source, LogLevel, Message, Procedure, UserDescription)
 * Name this log item comes from
 *
 * Level to set the log item to
 *
 * The log message
 *
 * Routine message was generated from
 *
 * Description of current operation
**/
   public void LogMessage(java.lang.String source, int level, java.lang.String message, java.lang.String routine, java.lang.String description)
     	throws COMException{
    // level should be one of the DebugLogLevel constants, 0 to 4.
    invokeN("LogMessage",
            new Object[] {
    source,
    new Integer(level),
    message,
    routine,
    description
    });
}
   

/** 
 *
 * loglevel = CurrentLogLevel
 * loglevel
**/
   public int CurrentLogLevel()
     	throws COMException{
    // Unboxes the result, so a null or non-Integer return throws NullPointerException or
    // ClassCastException.
    return ((Integer)invokeN("CurrentLogLevel", new Object[] {})).intValue();
}
   

/** 
 *
 * logfilename = LogFileName
 * filename
**/
   public String LogFileName()
     	throws COMException{
    return (String)invokeN("LogFileName", new Object[] {});
}
   

/** 
 *
 *  = LogLevelName (LogLevel)
 *
**/
   public String LogLevelName(int level)
     	throws COMException{
    // Converts a numeric level, for example 3, into its display name through the COM object.
    return (String)invokeN("LogLevelName",
            new Object[] {
    new Integer(level)
    });
}
   

}  // end class
