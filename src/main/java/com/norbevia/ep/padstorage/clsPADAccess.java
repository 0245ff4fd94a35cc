/*
 * Exposes a COM object that queries, inserts, updates and deletes entries and relationships, and
 * that reads one boolean property. Attach, AttachWithoutCutdown and Detach take no arguments and
 * return nothing. The remaining methods pass strings by position through invokeN and either cast
 * the result to String or Boolean or return it unconverted. The wrapper holds no fields and
 * imposes no call order, so any state set up by the attach calls lives in the COM object.
 */
package com.norbevia.ep.padstorage;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class clsPADAccess extends DispatchPtr {
	public clsPADAccess() throws COMException {
		super("PADStorage_83.clsPADAccess");
	}

	public clsPADAccess(COMPtr ptr) throws COMException {
		super(ptr);
	}

	public boolean getCanAdminsterSystem() throws COMException {
		// Reads a COM property through get with the property name rather than invoking a method; a
		// value that is not a Boolean throws ClassCastException.
		return ((Boolean) get("CanAdminsterSystem")).booleanValue();
	}

	public void Attach() throws COMException {
		invokeN("Attach", new Object[0]);
	}

	public void AttachWithoutCutdown() throws COMException {
		invokeN("AttachWithoutCutdown", new Object[0]);
	}

	public void Detach() throws COMException {
		invokeN("Detach", new Object[0]);
	}

	public String QueryPAD(String arg1, String arg2) throws COMException {
		Object result = invokeN("QueryPAD", new Object[] { arg1, arg2 });
		return (String) result;
	}

	public String QueryPADForAccessRights(String arg1, String arg2, boolean flag)
			throws COMException {
		// The primitive flag is boxed into a Boolean so that it can travel in the Object argument
		// array as the third parameter.
		Object result = invokeN("QueryPADForAccessRights",
				new Object[] { arg1, arg2, new Boolean(flag) });
		return (String) result;
	}

	public String QueryObjectByName(String objectName) throws COMException {
		Object result = invokeN("QueryObjectByName", new Object[] { objectName });
		return (String) result;
	}

	public String QueryObjectByObjNameAndAttributeName(String objectName, String attributeName)
			throws COMException {
		Object result = invokeN("QueryObjectByObjNameAndAttributeName",
				new Object[] { objectName, attributeName });
		return (String) result;
	}

	public boolean UpdatePAD(String arg) throws COMException {
		Object result = invokeN("UpdatePAD", new Object[] { arg });
		return ((Boolean) result).booleanValue();
	}

	public boolean InsertIntoPAD(String arg1, String arg2) throws COMException {
		Object result = invokeN("InsertIntoPAD", new Object[] { arg1, arg2 });
		return ((Boolean) result).booleanValue();
	}

	public boolean DeleteObjectFromPAD(String arg) throws COMException {
		Object result = invokeN("DeleteObjectFromPAD", new Object[] { arg });
		return ((Boolean) result).booleanValue();
	}

	public Object DeleteObjectRelationship(String arg1, String arg2) throws COMException {
		Object result = invokeN("DeleteObjectRelationship", new Object[] { arg1, arg2 });
		// The raw COM result is returned unconverted, unlike the query methods that cast to
		// String.
		return result;
	}

	public String GetPermanentObject(String arg) throws COMException {
		Object result = invokeN("GetPermanentObject", new Object[] { arg });
		return (String) result;
	}

	public Object DeleteRelationshipforObject(String arg) throws COMException {
		Object result = invokeN("DeleteRelationshipforObject", new Object[] { arg });
		// As with DeleteObjectRelationship, the result is passed back without a cast.
		return result;
	}

	public String QueryPADForFullObject(String arg) throws COMException {
		Object result = invokeN("QueryPADForFullObject", new Object[] { arg });
		return (String) result;
	}
}
