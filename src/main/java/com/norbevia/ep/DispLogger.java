package com.norbevia.ep;

/**
 * Wraps the native logger and planning-service probe; every method is native, so none of them can
 * be called until the static block below has loaded the library.
 */
public class DispLogger
{
	// jni call to logger service to log text
	public native void jniLogText (String msg);

	// jni call to logger service to log SOAP envelope
	public native void jniLogByteStream (byte[] msg);

	// jni call to start logger service
	public native void jniStartService (String serviceName);

	// jni call to stop logger service
	public native void jniStopService (String serviceName);

	// jni call to reconfigure logger service
	public native void jniReconfigure (String serviceName);

	// jni call to check if planning service is running in order to return the corresponding fault.
	// Return true if planning server is started, false if planning is not started.
	public native boolean jniIsPlanningServiceRunning (String port_number);
	
	/**
	 * Runs once on class load; if the library cannot be found, the class fails to initialize and
	 * every handler holding a DispLogger fails with it.
	 */
	static
	{
		// initialize native library which declared native method
		System.loadLibrary("epDispLogger");
	}

}
