/*
 * Wraps a COM automation object so Java code can call its content-query, blob-update, clip and
 * connection methods by name at run time. Each method packs its arguments into an Object array,
 * boxing ints and booleans, in the positional order the COM method expects. It then passes the
 * array with the method name to the inherited invokeN dispatch call. No state is kept here beyond
 * the COM pointer held by the superclass, and a COMException from the call reaches the caller
 * unchanged.
 */
package com.norbevia.ep.contentexechelper;

import org.jawin.COMException;
import org.jawin.DispatchPtr;
import org.jawin.Variant;


public class ContentExec extends org.jawin.DispatchPtr
{	
	/**
	 * Creates a new COM instance from the fixed program identifier passed to the superclass.
	 */
	public ContentExec() throws COMException
    {
		super("ContentExecHelper_83.ContentExec");
    }
	
    /**
     * Wraps an existing COM pointer instead of creating a new instance.
     */
    public ContentExec(org.jawin.COMPtr parent) throws COMException
    {
        super(parent);
    }
    
    /**
     * The data source is an already-dispatched COM object rather than a DSN name, and the file
     * list is passed as one string.
     */
    public void ContentExecUsingConnection(DispatchPtr pDataSource, int iLocale, String pFileList) throws COMException
    {
    	  
    	invokeN("ContentExecUsingConnection",  new Object[] {pDataSource, new Integer(iLocale), pFileList});
        return;
    } 

    /**
     * Dispatches to the COM method named ContentExec, not ContentExecute, so the Java name and the
     * dispatch name differ.
     */
    public void ContentExecute(String sDsnName, int iLocale, String sSqlString, boolean fForError)  throws COMException
    {
    	 
    	 invokeN("ContentExec", new Object[] {sDsnName, new Integer(iLocale), sSqlString , new Boolean(fForError)});
    	 
         return ;
    }	
    
    public Object ContentRows(String sDsnName, int iLocale, String sSqlString,   boolean fForError) throws COMException
    {	
    	 
    	 
    	return invokeN("ContentRows", new Object[] {sDsnName, new Integer(iLocale), sSqlString ,  new Boolean(fForError)});  	 
         
    }	
    
    /**
     * Unlike ContentRows, no locale is sent, so the argument array has three entries rather than
     * four.
     */
    public Object ContentRowsUsingConnection(DispatchPtr pDataSource, String sSqlString , boolean fForError )  throws COMException
    {
    	
    	return invokeN("ContentRowsUsingConnection", new Object[] {pDataSource,  sSqlString ,   new Boolean(fForError)});    	
    }
    
    public Object ContentSingleCell(String sDsnName, int iLocale, String sSqlString)  throws COMException
    {
    	
    	return invokeN("ContentSingleCell", new Object[] {sDsnName, new Integer(iLocale), sSqlString});    	
    }
    
    /**
     * Nothing is returned directly; the two arrays are placed in the argument list unchanged as
     * the fourth and fifth entries.
     */
    public void ContentSingleCellWithEmptyCatch(String sDsnName, int iLocale, String sSqlString,  boolean [] bWasException, Variant [] vValue)  throws COMException
    {
    	 
    	 invokeN("ContentSingleCellWithEmptyCatch", new Object[] {sDsnName, new Integer(iLocale), sSqlString , bWasException, vValue});
    	 
       
    }
    
    public Object GetFirstCell( String sDsnName, int iLocale, String sSqlString )  throws COMException
    {
    	
    	return invokeN("GetFirstCell", new Object[] {sDsnName, new Integer(iLocale), sSqlString});    	
   }
  
     public void GetFirstCellWithEmptyCatch(String sDsnName, int iLocale, String sSqlString,  boolean [] bWasException, Variant [] vValue)  throws COMException
    {
    	 
    	 invokeN("GetFirstCellWithEmptyCatch", new Object[] {sDsnName, new Integer(iLocale), sSqlString , bWasException, vValue});
    	     }
    
    /**
     * The three string arrays are sent as whole arrays, so each key column, key value and old
     * value keeps its index.
     */
    public void ContentBlobUpdate(String sDataSource, int iLocale, String sQuery, 
            String sTableName, String sBlobColumn, String sClipFile, String sMimeType, String sBinary,
            String [] sKeyColumns, String [] sKeyValues, String [] sOlds)  throws COMException
    {
    	invokeN("ContentBlobUpdate", new Object [] {sDataSource,  new Integer(iLocale), sQuery,  
            		sTableName, sBlobColumn,  sClipFile,   sMimeType,  sBinary,
            		sKeyColumns, sKeyValues,  sOlds} );
    	
    }
    
    public void ContentBlobUpdateUsingConnection(DispatchPtr spDataSource, int iLocale, String sTableName, String sBlobColumn, String sClipFile, String sMimeType, String sBinary,
            Variant [] varBlobs, String [] sKeyColumns, String [] sKeyValues, String [] sOlds)  throws COMException
    {
    	
    	invokeN("ContentBlobUpdateUsingConnection", new Object[] {spDataSource, new Integer(iLocale), sTableName, sBlobColumn, sClipFile, sMimeType, sBinary,
    			varBlobs, sKeyColumns, sKeyValues, sOlds});
    	
     	
    }
    
    /**
     * The dispatch result is cast to String, so a non-string return value raises
     * ClassCastException.
     */
    public String ContentClipString(String sDsnName, int iLocale, String sClipSpec,  int iClipActivity)  throws COMException
    {
    	return (String)invokeN("ContentClipString", new Object[] {sDsnName, new Integer(iLocale), sClipSpec ,   new Integer(iClipActivity)});
   
    }
    
    public boolean ContentClipFile(String sDsnName, int iLocale, String sClipSpec, String sFileName, int iClipActivity)  throws COMException
    {
    	// The result is cast to Boolean and then unboxed, so the call must return a boolean; a
    	// returned Boolean.TRUE yields true.
    	return (Boolean)invokeN("ContentClipFile", new Object[] {sDsnName, new Integer(iLocale), sClipSpec ,sFileName,  new Integer(iClipActivity)});
    }
    
    /**
     * The readable flag is sent as an int, not a boolean, and the result comes back unconverted as
     * Object.
     */
    public Object ContentOpenConnection( String sDsnName, int iLocale, int iReadable) throws COMException
    {
    	return invokeN("ContentOpenConnection", new Object[] {sDsnName, new Integer(iLocale), new Integer(iReadable)});   	
    }
    
}
