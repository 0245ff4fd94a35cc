/*
 * Wraps a COM automation object that links a source application to a target application; it is
 * created by ProgID or adopted from an existing pointer. Each accessor reads or writes one named
 * dispatch property through Jawin's get and put, and the last four methods call dispatch methods
 * through invokeN. The wrapper holds no state of its own, so every call goes to the COM object and
 * any failure surfaces as COMException. Serialise and Hydrate exchange the link's data with
 * another dispatch object rather than with a string.
 */
package com.norbevia.ep.ialobjects;

/**
 * The property and method names passed to get, put and invokeN must match the COM type's names
 * exactly, since dispatch looks names up by string and a misspelled name fails only at run time.
 */
public class InterAppLink
	extends org.jawin.DispatchPtr
{
    /**
     * Creates a new instance of the registered COM class from its ProgID, and throws COMException
     * if the class is not registered or cannot be created.
     */
    public InterAppLink() throws org.jawin.COMException{
        super("IALObjects_83.InterAppLink");
    }
    /**
     * Adopts an existing COM pointer, such as one returned by another object's property, instead
     * of creating a new instance.
     */
    public InterAppLink(org.jawin.COMPtr obj) throws org.jawin.COMException {
        super(obj);
    }
    /**
     * String getters cast the returned value directly, so a property that comes back as a
     * non-string type throws ClassCastException instead of being converted.
     */
    public String getApplicationStateType() throws org.jawin.COMException{
        return (String)get("ApplicationStateType");
    }
    public void setApplicationStateType(String value) throws org.jawin.COMException {
        put("ApplicationStateType",value);
    }
    public String getSourceApplication() throws org.jawin.COMException{
        return (String)get("SourceApplication");
    }
    public void setSourceApplication(String value) throws org.jawin.COMException {
        put("SourceApplication",value);
    }
    public String getSourceApplicationName() throws org.jawin.COMException{
        return (String)get("SourceApplicationName");
    }
    public void setSourceApplicationName(String value) throws org.jawin.COMException {
        put("SourceApplicationName",value);
    }
    public String getSourceApplicationID() throws org.jawin.COMException{
        return (String)get("SourceApplicationID");
    }
    public void setSourceApplicationID(String value) throws org.jawin.COMException {
        put("SourceApplicationID",value);
    }
    public String getTargetApplication() throws org.jawin.COMException{
        return (String)get("TargetApplication");
    }
    public void setTargetApplication(String value) throws org.jawin.COMException {
        put("TargetApplication",value);
    }
    public String getTargetApplicationName() throws org.jawin.COMException{
        return (String)get("TargetApplicationName");
    }
    public void setTargetApplicationName(String value) throws org.jawin.COMException {
        put("TargetApplicationName",value);
    }
    public String getTargetApplicationID() throws org.jawin.COMException{
        return (String)get("TargetApplicationID");
    }
    public void setTargetApplicationID(String value) throws org.jawin.COMException {
        put("TargetApplicationID",value);
    }
    public String getLinkObjectXML() throws org.jawin.COMException{
        return (String)get("LinkObjectXML");
    }
    public void setLinkObjectXML(String value) throws org.jawin.COMException {
        put("LinkObjectXML",value);
    }
    public String getSourceCubeName() throws org.jawin.COMException{
        return (String)get("SourceCubeName");
    }
    public void setSourceCubeName(String value) throws org.jawin.COMException {
        put("SourceCubeName",value);
    }
    public String getTargetCubeName() throws org.jawin.COMException{
        return (String)get("TargetCubeName");
    }
    public void setTargetCubeName(String value) throws org.jawin.COMException {
        put("TargetCubeName",value);
    }
    public String getName() throws org.jawin.COMException{
        return (String)get("Name");
    }
    public void setName(String value) throws org.jawin.COMException {
        put("Name",value);
    }
    public String getStepGUID() throws org.jawin.COMException{
        return (String)get("StepGUID");
    }
    public void setStepGUID(String value) throws org.jawin.COMException {
        put("StepGUID",value);
    }
    /**
     * Unboxes the Integer returned by the dispatch call: a null reply throws NullPointerException,
     * and another numeric wrapper type throws ClassCastException.
     */
    public int getEditStatus() throws org.jawin.COMException{
        return ((Integer)get("EditStatus")).intValue();
    }
    public void setEditStatus(int value) throws org.jawin.COMException {
        put("EditStatus",value);
    }
    public boolean getActivateProductionImportQueue() throws org.jawin.COMException{
        return ((Boolean)get("ActivateProductionImportQueue")).booleanValue();
    }
    public void setActivateProductionImportQueue(boolean value) throws org.jawin.COMException {
        // The ternary hands put one of the shared Boolean constants rather than a primitive, so
        // true becomes Boolean.TRUE and false becomes Boolean.FALSE.
        put("ActivateProductionImportQueue",value?Boolean.TRUE:Boolean.FALSE);
    }
    public boolean getIncludeAnnotations() throws org.jawin.COMException{
        return ((Boolean)get("IncludeAnnotations")).booleanValue();
    }
    public void setIncludeAnnotations(boolean value) throws org.jawin.COMException {
        put("IncludeAnnotations",value?Boolean.TRUE:Boolean.FALSE);
    }
    public boolean getIncludeDocAttachments() throws org.jawin.COMException{
        return ((Boolean)get("IncludeDocAttachments")).booleanValue();
    }
    public void setIncludeDocAttachments(boolean value) throws org.jawin.COMException {
        put("IncludeDocAttachments",value?Boolean.TRUE:Boolean.FALSE);
    }
    public String Summary() throws org.jawin.COMException{
    	// An empty argument array calls the dispatch method with no arguments, and whatever it
    	// returns is cast to String.
    	return (String)invokeN("Summary",new Object[]{});
    }
    public String Version() throws org.jawin.COMException{
    	return (String)invokeN("Version",new Object[]{});
    }
    public void Serialise(org.jawin.DispatchPtr target) throws org.jawin.COMException{
    	// Passes target as the only argument and discards invokeN's return value, so any output
    	// from this call can only be seen through target.
    	invokeN("Serialise",new Object[]{target});
    }
    public void Hydrate(org.jawin.DispatchPtr source) throws org.jawin.COMException{
    	// Passes source as the only argument and ignores any result; unlike InterAppLinks.Hydrate,
    	// this one takes a dispatch object rather than a string.
    	invokeN("Hydrate",new Object[]{source});
    }
}
