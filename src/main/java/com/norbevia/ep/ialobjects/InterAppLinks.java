/*
 * Wraps a COM collection of InterAppLink objects together with collection-wide settings such as
 * name, description and batch sizes. Properties go through Jawin's get and put, and Serialise and
 * Hydrate move the whole collection as a single string. getItem builds an InterAppLink wrapper and
 * moves the returned COM pointer into it. getNewEnum queries the enumerator for IEnumVariant,
 * using a Class object that is loaded on first use and cached in a static field.
 */
package com.norbevia.ep.ialobjects;

public class InterAppLinks extends org.jawin.DispatchPtr {
	public InterAppLinks() throws org.jawin.COMException {
		super("IALObjects_83.InterAppLinks");
	}

	public InterAppLinks(org.jawin.COMPtr obj) throws org.jawin.COMException {
		super(obj);
	}

	public String getGUID() throws org.jawin.COMException {
		return (String) get("GUID");
	}

	public void setGUID(String value) throws org.jawin.COMException {
		put("GUID", value);
	}

	public String getName() throws org.jawin.COMException {
		return (String) get("Name");
	}

	public void setName(String value) throws org.jawin.COMException {
		put("Name", value);
	}

	public String getDescription() throws org.jawin.COMException {
		return (String) get("Description");
	}

	public void setDescription(String value) throws org.jawin.COMException {
		put("Description", value);
	}

	public int getSourceBatchSize() throws org.jawin.COMException {
		return ((Integer) get("SourceBatchSize")).intValue();
	}

	public void setSourceBatchSize(int value) throws org.jawin.COMException {
		put("SourceBatchSize", value);
	}

	public int getTargetBatchSize() throws org.jawin.COMException {
		return ((Integer) get("TargetBatchSize")).intValue();
	}

	public void setTargetBatchSize(int value) throws org.jawin.COMException {
		put("TargetBatchSize", value);
	}

	public String Serialise() throws org.jawin.COMException {
		return (String) invokeN("Serialise", new Object[] {});
	}

	public void Hydrate(String data) throws org.jawin.COMException {
		invokeN("Hydrate", new Object[] { data });
	}

	/**
	 * The whole array is wrapped as one argument, so the COM method gets a single array value in
	 * one call rather than one call per element.
	 */
	public void Add(Object[] items) throws org.jawin.COMException {
		invokeN("Add", new Object[] { items });
	}

	public InterAppLink getItem(org.jawin.Variant index) throws org.jawin.COMException {
		// The no-argument constructor creates a fresh COM instance by ProgID before the item is
		// fetched, so this call needs the InterAppLink class registered; stealUnknown then makes
		// the wrapper take over the pointer returned by the indexed Item property.
		InterAppLink ial = new InterAppLink();
		ial.stealUnknown((org.jawin.DispatchPtr) get("Item", index));
		return ial;
	}

	public int getCount() throws org.jawin.COMException {
		return ((Integer) get("Count")).intValue();
	}

	/**
	 * Takes the same Variant index form as getItem and discards any return value.
	 */
	public void Remove(org.jawin.Variant index) throws org.jawin.COMException {
		invokeN("Remove", new Object[] { index });
	}

	public org.jawin.IEnumVariant getNewEnum() throws org.jawin.COMException {
		// Reads NewEnum as a plain IUnknown and queries it for the IEnumVariant interface; the
		// Class argument is looked up on the first call and reused after that.
		return (org.jawin.IEnumVariant) ((org.jawin.IUnknown) get("NewEnum")).queryInterface(
				iEnumVariantClass == null ? (iEnumVariantClass = loadClass("org.jawin.IEnumVariant"))
						: iEnumVariantClass);
	}

	/**
	 * This value and the three below have getters only, so the wrapper gives no way to change
	 * them.
	 */
	public int getSourceBatchSizeIfNotDefined() throws org.jawin.COMException {
		return ((Integer) get("SourceBatchSizeIfNotDefined")).intValue();
	}

	public int getTargetBatchSizeIfNotDefined() throws org.jawin.COMException {
		return ((Integer) get("TargetBatchSizeIfNotDefined")).intValue();
	}

	public int getSourceBatchSizeForNew() throws org.jawin.COMException {
		return ((Integer) get("SourceBatchSizeForNew")).intValue();
	}

	public int getTargetBatchSizeForNew() throws org.jawin.COMException {
		return ((Integer) get("TargetBatchSizeForNew")).intValue();
	}

	public int getDataSourceType() throws org.jawin.COMException {
		return ((Integer) get("DataSourceType")).intValue();
	}

	public void setDataSourceType(int value) throws org.jawin.COMException {
		put("DataSourceType", value);
	}

	// Jawin support
	static Class iEnumVariantClass;

	/**
	 * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so
	 * getNewEnum need not declare it and a missing class ends the call.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
