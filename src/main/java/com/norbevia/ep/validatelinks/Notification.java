/*
 * Wraps a COM notification component whose two methods send a connection string, an integer event
 * ID and a description through late-bound dispatch, returning nothing.
 */
package com.norbevia.ep.validatelinks;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class Notification extends DispatchPtr {
	public Notification() throws COMException {
		super("ValidateLinks_83.Notification");
	}

	public Notification(COMPtr src) throws COMException {
		super(src);
	}

	public void PostProductionNotification(String strConnection,
			int eventMessageID, String strEventDesc) throws COMException {
		// The int is boxed to Integer so the argument array holds objects, and argument order
		// follows the parameter order.
		invokeN("PostProductionNotification", new Object[] { strConnection,
				new Integer(eventMessageID), strEventDesc });
	}

	public void PreProductionNotification(String strConnection,
			int eventMessageID, String strEventDesc) throws COMException {
		invokeN("PreProductionNotification", new Object[] { strConnection,
				new Integer(eventMessageID), strEventDesc });
	}
}
