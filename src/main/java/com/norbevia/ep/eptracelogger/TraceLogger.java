/*
 * Wraps a COM automation trace-logger object in Jawin's dispatch pointer so Java code can drive
 * it. Every method forwards by member name: invokeN calls a method, get reads a property and put
 * writes one. Each result comes back as Object and is cast to the type its Java getter returns.
 */
package com.norbevia.ep.eptracelogger;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class TraceLogger  extends DispatchPtr
{

	public TraceLogger() throws COMException
	{
		// Creates the COM object from its registered ProgID, and any creation failure surfaces as
		// COMException.
		super("epTraceLogger_83.TraceLogger");
	}

	public TraceLogger(COMPtr ptr) throws COMException
	{
		// Wraps a COM pointer that was already obtained instead of creating a new object.
		super(ptr);
	}

	public void start() throws COMException
	{
		// The empty array passes no arguments to the COM method.
		invokeN("start", new Object[] {});
	}

	public void pause() throws COMException
	{
		invokeN("pause", new Object[] {});
	}

	public void resume() throws COMException
	{
		invokeN("resume", new Object[] {});
	}

	public void stop() throws COMException
	{
		invokeN("stop", new Object[] {});
	}

	public int getduration() throws COMException
	{
		// The property value arrives as Object and must be an Integer, or the cast throws
		// ClassCastException.
		return ((Integer)get("duration")).intValue();
	}

	public int getbeginning() throws COMException
	{
		return ((Integer)get("beginning")).intValue();
	}

	public int getend() throws COMException
	{
		return ((Integer)get("end")).intValue();
	}

	public boolean publishInformation(String messageText, int cookie, int options) throws COMException
	{
		// Both ints are boxed as Integer for the dispatch call, and the COM result must come back
		// as a Boolean.
		return ((Boolean)invokeN("publishInformation", new Object[] { messageText, new Integer(cookie), new Integer(options) })).booleanValue();
	}
        
        public void setcomponentName(String componentName) throws COMException
	{
		put("componentName", componentName);
	}
        
        public void setmoduleName(String moduleName) throws COMException
	{
		put("moduleName", moduleName);
	}
        
        public void setfileName(String fileName) throws COMException
	{
		put("fileName", fileName);
	}
        
        public void setprocedureName(String procedureName) throws COMException
	{
		put("procedureName", procedureName);
	}
        
        public void setLogLevel(int logLevel) throws COMException
	{
		// Callers can pass the LogLevel constants, Off 0 to Verbose 4, and the int is boxed for
		// put.
		put("LogLevel", logLevel);
	}
        
        public int getLogLevel() throws COMException
	{
		return ((Integer)get("LogLevel")).intValue();
	} 
				
        public void setshowViewer(boolean showViewer) throws COMException
	{
		put("showViewer", showViewer);
	}
        
        public boolean getshowViewer() throws COMException
	{
		return ((Boolean)get("showViewer")).booleanValue();
	}                
        
        public String getlogFileName() throws COMException
        {
		return (String)get("logFileName");
        }
	
	public boolean getlogLevelExists() throws COMException
        {
		return ((Boolean)get("logLevelExists")).booleanValue();
        }

	public void logLevelRemove() throws COMException
        {
		invokeN("logLevelRemove", new Object[] { });
        }

	public Object getsubKeyList() throws COMException
        {
		// Returned without a cast, so callers must check the runtime type themselves.
		return get("subKeyList");
        }

    
}
