/*
 * Extends an application with the settings needed to recreate it on import: a serialized
 * connection document holding the new application name, a new app ID and display name, an optional
 * data folder path, four tablespace names and an optional backup location. Reading from XML
 * requires the connection document and turns the provider-options text into the four tablespace
 * fields through Helper. Writing does the reverse, appending tags to the element that Application
 * builds. The new name has no field of its own: getNewName and setNewName hydrate the connection
 * document on each call, so setSerializedConnectionDocumentForCreation has to come first. COM
 * failures from Helper or Document surface as InteroperabilityException.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.connectiondocument.Document;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.exceptions.SerializationException;
import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.HydrationException;
import com.norbevia.ep.provideroptionshelper.Helper;

import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.jawin.COMException;
import org.w3c.dom.Element;

public class ApplicationToImport extends Application implements ObjectToImport
{
    
    /**
     * Written only when non-null.
     */
    private String sqlServerDataFolderPathForCreation;
    /**
     * Holds the target application name. getNewName, setNewName and serializeIntoDocument each
     * parse it on demand; it is not parsed once and cached.
     */
    private String serializedConnectionDocumentForCreation;
    private String newAppID;
    private String newDisplayName;
    /**
     * The four tablespace fields are set to empty strings in the copy constructor and again before
     * parsing, so a key missing from the provider options yields "" rather than null.
     */
    private String tempTableSpace;
    private String blobTablespace;
    private String indexTablespace;
    private String dataTablespace;
    private String backupLocation;
	
	public ApplicationToImport(Element e, CachedXPathAPI xpath) 
	{
		super(e, xpath);
	}
	
	/**
	 * Uses a clone of the source's URI. The connection document, new app ID, new display name,
	 * folder path and backup location are left null.
	 */
	public ApplicationToImport(Application application)
	{
		super((PADURI)application.getURI().clone(), application.getGuid(), application.getAppID(), 
			   application.getDisplayName());
		
		tempTableSpace = "";
		blobTablespace = "";
		indexTablespace = "";
		dataTablespace = "";
	}
	
    public void hydrateFromElement(Element e, CachedXPathAPI xp) throws TransformerException 
    {
		super.hydrateFromElement(e, xp);
		
		// A missing or empty connection document stops hydration, because getNewName and
		// serializeIntoDocument both need it.
		serializedConnectionDocumentForCreation = XMLHelper.getNodeValue(xp, e, TagName.CONNECTION_DOCUMENT, true);
		if (serializedConnectionDocumentForCreation == null || serializedConnectionDocumentForCreation.equals(""))
		    throw new HydrationException("Unable to hydrate connection document");
		newAppID = XMLHelper.getNodeValue(xp, e, TagName.NEW_APPID);
		newDisplayName = XMLHelper.getNodeValue(xp, e, TagName.NEW_DISPLAYNAME);
		sqlServerDataFolderPathForCreation = 
		    XMLHelper.getNodeValue(xp, e, TagName.SQL_SERVER_DATA_FOLDER_PATH_FOR_CREATION, true);
		// Provider options arrive as one serialized value. Helper turns that value into lines of
		// key, tab and value.
		String ProviderOptions = XMLHelper.getNodeValue(xp, e, TagName.PROVIDER_OPTIONS_FOR_CREATION);
		
		try 
		{
		    tempTableSpace = "";
		    blobTablespace = "";
		    indexTablespace = "";
		    dataTablespace = "";
		    Helper myHelper = new Helper();
		    ProviderOptions = myHelper.HydrateProviderOptionsIntoTabFormat(ProviderOptions);
		    // Carriage returns are stripped so that CRLF and LF line endings split the same way.
		    // For example, "K\tV\r\nL\tW" becomes the lines "K\tV" and "L\tW".
		    ProviderOptions = ProviderOptions.replaceAll("\r", "");
            String[] lines = ProviderOptions.split("\n");
            for (int i = 0; i < lines.length; i++)
            {
                String[] parts = lines[i].split("\t");
                String key = parts[0];
                String value = "";
                // A value is taken only when the line splits into exactly two parts, so "K" alone
                // and "K\ta\tb" both give "". A key that matches none of the four Helper keys is
                // ignored. If a key repeats, the last value wins.
                if (parts.length == 2)
                    value = parts[1];
                if (key.equals(myHelper.DataTableSpaceKey()))
                    dataTablespace = value;
                else if (key.equals(myHelper.IndexTableSpaceKey()))
                    indexTablespace = value;
                else if (key.equals(myHelper.BlobTableSpaceKey()))
                    blobTablespace = value;
                else if (key.equals(myHelper.TempTableSpaceKey()))
                    tempTableSpace = value;
            }
        } 
		catch (COMException e1) 
        {
		    throw new InteroperabilityException(e1);
		}
		
		// The backup location is optional here and on output.
		backupLocation = XMLHelper.getNodeValue(xp, e, TagName.BACKUP_LOCATION, true);
    }
    
    public Element serializeIntoDocument(Element parent) 
    {
        // Application writes the base tags, the app ID and the display name first. The import-only
        // tags follow inside the same element.
        Element e = super.serializeIntoDocument(parent);

        try 
        {
            Document mDocument = new Document();
            // The stored document is parsed and re-emitted through SerialiseWithoutCDATA instead
            // of being copied as stored.
            mDocument.Hydrate(this.serializedConnectionDocumentForCreation);
            // The application name is compared by value, so any empty name is caught.
            if ("".equals(mDocument.getApplicationName()))
                throw new RuntimeException("The new application name must be set");
            XMLHelper.addTag(e, TagName.CONNECTION_DOCUMENT, mDocument.SerialiseWithoutCDATA());
        } 
        catch (COMException e1) 
        {
            throw new InteroperabilityException(e1);
        }
        // The new app ID and display name are always passed to addTag, even when null. The folder
        // path and backup location below are skipped when null.
        XMLHelper.addTag(e, TagName.NEW_APPID, this.newAppID);
        XMLHelper.addTag(e, TagName.NEW_DISPLAYNAME, this.newDisplayName);
        
        if (this.sqlServerDataFolderPathForCreation != null)
        {
            XMLHelper.addTag(e, TagName.SQL_SERVER_DATA_FOLDER_PATH_FOR_CREATION, 
                    this.sqlServerDataFolderPathForCreation);
        }
        
        try 
        {
            // The tablespaces are packed back into one provider-options value, the reverse of the
            // parsing in hydrateFromElement. If a COMException occurs here, it becomes
            // InteroperabilityException after the earlier tags have already been added.
            String ProviderOptions = (new Helper()).SerialiseProviderOptions(dataTablespace, indexTablespace,
                    blobTablespace, tempTableSpace);
            XMLHelper.addTag(e, TagName.PROVIDER_OPTIONS_FOR_CREATION, ProviderOptions);
        } 
        catch (COMException e1) 
        {
            throw new InteroperabilityException(e1);
        }
        
        if (this.backupLocation != null)
            XMLHelper.addTag(e, TagName.BACKUP_LOCATION, this.backupLocation);
        
        return e;
    }
    
    /**
     * @return the sqlServerDataFolderPathForCreation
     */
    public String getSqlServerDataFolderPathForCreation() 
    {
        return sqlServerDataFolderPathForCreation;
    }

    /**
     * @param sqlServerDataFolderPathForCreation the sqlServerDataFolderPathForCreation to set
     */
    public void setSqlServerDataFolderPathForCreation(String sqlServerDataFolderPathForCreation) 
    {
        this.sqlServerDataFolderPathForCreation = sqlServerDataFolderPathForCreation;
    }

    /**
     * @return the serializedConnectionDocumentForCreation
     */
    public String getSerializedConnectionDocumentForCreation() 
    {
        return serializedConnectionDocumentForCreation;
    }

    /**
     * @param serializedConnectionDocumentForCreation the serializedConnectionDocumentForCreation to set
     */
    public void setSerializedConnectionDocumentForCreation(String serializedConnectionDocumentForCreation) 
    {
        this.serializedConnectionDocumentForCreation = serializedConnectionDocumentForCreation;
    }
    
    /**
     * Hydrates the connection document on every call and returns its application name. A null
     * document is refused with SerializationException before any parsing.
     */
    public String getNewName()
    {
        try 
        {
            if (this.serializedConnectionDocumentForCreation == "" || 
                    this.serializedConnectionDocumentForCreation == null)
                throw new SerializationException("You must set 'SerializedConnectionDocumentForCreation' first");
            Document mDocument = new Document();
            mDocument.Hydrate(this.serializedConnectionDocumentForCreation);
            return mDocument.getApplicationName();
        } 
        catch (COMException e) 
        {          
            throw new InteroperabilityException("Unable to get the new name", e);
        }
    }
    
    /**
     * Rewrites the stored document with the new application name through Serialise, so the change
     * lives only in serializedConnectionDocumentForCreation. serializeIntoDocument later refuses
     * the document if that name is empty.
     */
    public void setNewName(String newName)
    {
        try 
        {
            if (this.serializedConnectionDocumentForCreation == "")
                throw new SerializationException("You must set 'SerializedConnectionDocumentForCreation' first");
            Document mDocument = new Document();
            mDocument.Hydrate(this.serializedConnectionDocumentForCreation);
            mDocument.setApplicationName(newName);
            this.serializedConnectionDocumentForCreation = mDocument.Serialise();
        } 
        catch (COMException e) 
        {          
            throw new InteroperabilityException("Unable to set the new name", e);
        }
    }

    /**
     * @return the newAppID
     */
    public String getNewAppID() 
    {
        return newAppID;
    }

    /**
     * @param newAppID the newAppID to set
     */
    public void setNewAppID(String newAppID) 
    {
        this.newAppID = newAppID;
    }

    /**
     * @return the newDisplayName
     */
    public String getNewDisplayName() 
    {
        return newDisplayName;
    }

    /**
     * @param newDisplayName the newDisplayName to set
     */
    public void setNewDisplayName(String newDisplayName) 
    {
        this.newDisplayName = newDisplayName;
    }

    /**
     * @return the backupLocation
     */
    public String getBackupLocation() 
    {
        return backupLocation;
    }

    /**
     * @param backupLocation the backupLocation to set
     */
    public void setBackupLocation(String backupLocation) 
    {
        this.backupLocation = backupLocation;
    }

    /**
     * @return the blobTablespace
     */
    public String getBlobTablespace() 
    {
        return blobTablespace;
    }

    /**
     * @param blobTablespace the blobTablespace to set
     */
    public void setBlobTablespace(String blobTablespace) 
    {
        this.blobTablespace = blobTablespace;
    }

    /**
     * @return the dataTablespace
     */
    public String getDataTablespace() 
    {
        return dataTablespace;
    }

    /**
     * @param dataTablespace the dataTablespace to set
     */
    public void setDataTablespace(String dataTablespace) 
    {
        this.dataTablespace = dataTablespace;
    }

    /**
     * @return the indexTablespace
     */
    public String getIndexTablespace() 
    {
        return indexTablespace;
    }

    /**
     * @param indexTablespace the indexTablespace to set
     */
    public void setIndexTablespace(String indexTablespace) 
    {
        this.indexTablespace = indexTablespace;
    }

    /**
     * @return the tempTableSpace
     */
    public String getTempTableSpace() 
    {
        return tempTableSpace;
    }

    /**
     * @param tempTableSpace the tempTableSpace to set
     */
    public void setTempTableSpace(String tempTableSpace) 
    {
        this.tempTableSpace = tempTableSpace;
    }


}
