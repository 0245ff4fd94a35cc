package com.norbevia.ep.appmodeladmin;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * Wrapper over the "AppModelAdmin_83.Statistics" COM object. Every method returns a byte count as
 * int by unboxing the dispatch result.
 */
public class Statistics extends DispatchPtr {

	/**
	 * Creating this object requires the ProgID to be registered; otherwise the constructor throws
	 * COMException.
	 */
	public Statistics() throws COMException{
			super("AppModelAdmin_83.Statistics");
		}
	
		public Statistics(COMPtr c) throws COMException {
			super(c);
		}

		//int ApplicationStateByteCount( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argParam0) 
		public int ApplicationStateByteCount( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argParam0)
			throws COMException
		{
			// Unboxing an Integer fails if the server returns null or a non-integer VARIANT type,
			// such as a wider integer.
			return (Integer)  invokeN("ApplicationStateByteCount", new Object[] {argAppStateGUID, new Integer(argAppStateType), argConnection, argParam0});

		}

		// int NodeLanguageModelByteCount( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argParam0,  String argParam1,  String argParam2) 
		public int NodeLanguageModelByteCount( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argParam0,  String argParam1,  String argParam2)
			throws COMException
		{
			// The three trailing string parameters are passed positionally, so their order must
			// match the COM signature.
			return (Integer) invokeN("NodeLanguageModelByteCount", new Object[] {argAppStateGUID, new Integer(argAppStateType), argConnection, argParam0, argParam1, argParam2});
		}

		// int NodestateDataXMLByteCount( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argParam0) 
		public int NodestateDataXMLByteCount( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argParam0)
			throws COMException

		{
			return (Integer) invokeN("NodestateDataXMLByteCount", new Object[] {argAppStateGUID, new Integer(argAppStateType), argConnection, argParam0});
		}

		// int NodestateAnnotationsXMLByteCount( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argParam0) 
		public int NodestateAnnotationsXMLByteCount( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argParam0)
			throws COMException
		{
			return (Integer) invokeN("NodestateAnnotationsXMLByteCount", new Object[] {argAppStateGUID, new Integer(argAppStateType), argConnection, argParam0});
		}

		// int ImportBlockByteCount( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argParam0,  String argParam1) 
		public int ImportBlockByteCount( String argAppStateGUID,  int argAppStateType,  String argConnection,  String argParam0,  String argParam1)
			throws COMException
		{
			return (Integer) invokeN("ImportBlockByteCount", new Object[] {argAppStateGUID, new Integer(argAppStateType), argConnection, argParam0, argParam1});
		}
}
