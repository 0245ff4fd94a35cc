package com.norbevia.ep.planningnetworktransfer;

import com.norbevia.ep.afwwrapper.Instance;
import com.norbevia.ep.eadmindb.iDB;
import com.norbevia.ep.epcompression.XMLCompressionMgr;
import com.norbevia.ep.guidhelper.Generator;
import com.norbevia.ep.ialobjects.InterAppLinks;
import com.norbevia.ep.planningnetworkindex.entities.Application;
import com.norbevia.ep.planningnetworkindex.entities.FlatListOfPADObjects;
import com.norbevia.ep.planningnetworkindex.entities.PADURI;
import com.norbevia.ep.planningnetworkindex.entities.ScannedLibrary;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;
import com.norbevia.ep.planningnetworkindex.requests.ScanResult;
import com.norbevia.ep.planningnetworkindex.requests.enumerations.RequestStatus;
import com.norbevia.ep.planningnetworktransfer.exceptions.SettingsException;
import com.norbevia.ep.planningnetworktransfer.summary.DoneFileReader;
import com.norbevia.ep.planningnetworktransfer.tables.TableNameFilter;
import com.norbevia.ep.planningnetworktransfer.tables.TableUtils;
import com.norbevia.ep.sqlddlobjects.SQLDDLColumn;
import com.norbevia.ep.sqlddlobjects.SQLDDLTable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jawin.COMException;

/**
 * Scans a packaged export and records a summary of the objects it contains
 * (request properties, common items, applications and libraries) in a
 * ScanResult that is saved back to the request.
 */
public class Scan
    extends RequestProcessor
{
    /**
     * Performs a scan of the specified request.
     */
    public void process( )
    {
      try
      {
        String name = request.getName( );
        File requestFolder = new File( pnHelper.GetDeploymentPath( ), name );
        // Fails before any scanning if the export is not marked importable, so no partial result
        // is ever saved for it.
        new DoneFileReader( requestFolder.getAbsolutePath( ) ).checkIsImportable( );
        File securityFolder = new File( requestFolder, "security" );

        ScanResult result = new ScanResult( );
        result.setName( name );

        progressAdd( "Scanning '" + requestFolder.getAbsolutePath( ) + "'", 7, 3 );
        progressAdd( "Scanning request properties", 10, 3 );
        // Each property falls back to its default when the file is missing or unreadable, so the
        // scan continues without the security files.
        result.setSourceSystemName( scanProperty( securityFolder, "source system name", "Planning", "source_system_name.txt" ) );
        result.setNamespaces( scanProperty( securityFolder, "namespaces", "", "namespaces.txt" ) );
        result.setUserInfo( scanProperty( securityFolder, "user information", "", "users.txt" ) );

        // scan all of the content
        scanLimitedSetting( requestFolder, result );
        // Each scan step absorbs its own failures, so a broken section leaves that part of the
        // result empty rather than stopping the later steps.
        scanCommonContent( requestFolder, result );
        scanApplications( requestFolder, result );
        scanLibraries( requestFolder, result, securityFolder );

        // save the serialized result back to the request
        saveResults( result );
      }
      catch ( COMException e )
      {
        // Only COMException from the importable check or progress reporting reaches here; other
        // failures are absorbed inside the steps or propagate unchanged.
        throw new InteroperabilityException( "Unable to perform scan", e );
      }
    }

    /**
     * @param result
     *          the completed scan result
     */
    private void saveResults( ScanResult result )
    {
      try
      {
        progressAdd( "Saving results", 90, 3 );
        String serialized = result.serialize( );
        new iDB( ).PlanningNetworkRequestWrite( serialized, requestGUID );
      }
      catch ( Exception e )
      {
        String message = "Problem saving results.\n\n" + e.toString( );
        throw new RuntimeException( message, e );
      }
    }

    /**
     * @param requestFolder
     *          the root folder for this request
     * @param result
     *          the completed scan result
     */
    private void scanLimitedSetting( File requestFolder,
        ScanResult result )
    {
      try
      {
        // check whether the application contents are limited
        File limitFile = new File( requestFolder, "limited_export.txt" );
        // A missing flag file is not read as "not limited"; it throws, and the catch below logs it
        // before falling back to false.
        if ( !limitFile.exists( ) )
        {
          // broken application structure detected, we can't know
          // if the contents are limited or not
          throw new RuntimeException( "Unable to find limited export flag file '" + limitFile.getAbsolutePath( ) + "'" );
        }

        String stringValue = readFile( limitFile.getAbsolutePath( ) );
        boolean limited = XMLHelper.hydrateBoolean( stringValue );

        // The flag is stored whether it is true or false; only the progress message depends on it.
        if ( limited )
        {
          progressAdd( "Application contents are limited", 4 );
        }

        result.setLimitedApplicationContents( limited );
      }
      catch ( Exception e )
      {
        // can't determine if we have limited application content or not
        // so assume we don't and log the exception
        result.setLimitedApplicationContents( false );
        logAndAbsorbException( "Problem scanning limited content setting - assuming the contents aren't limited", e, 2 );
      }
    }

    /**
     * Scans the common elements of the export request (i.e. common folder -
     * macros and interapplinks).
     * 
     * @param requestFolder
     *          the root folder for this request
     * @param result
     *          the completed scan result
     */
    private void scanCommonContent( File requestFolder,
        ScanResult result )
    {
      try
      {
        progressAdd( "Scanning common items", 15, 3 );

        // figure out which objects we care about
        TableNameFilter whitelist = TableNameFilter.tableNameInclusionFilter( );
        // Only the macro and inter-application link tables are loaded from the common folder; any
        // other table there is ignored.
        whitelist.add( tableNameHelper.getMacro( ) );
        whitelist.add( tableNameHelper.getInterAppLink( ) );

        File commonFolder = new File( requestFolder, "common" );
        List tables = TableUtils.hydrateTablesFromFolder( commonFolder, whitelist );
        String basePath = commonFolder.getAbsolutePath( );

        // macros
        scanPADObjectsFromTable( tables, tableNameHelper.getMacro( ), "macroguid", "macroname", "MACRO INSTANCES/", result.getMacros( ), false, basePath, RequestStatus.PROCESSING_MACROS, "macros", 20 );

        // links
        scanPADObjectsFromTable( tables, tableNameHelper.getInterAppLink( ), "interapplinkguid", "definition", "LINK INSTANCES/", result.getInterApplicationLinks( ), true, basePath, RequestStatus.PROCESSING_LINKS, "links", 40 );
      }
      catch ( Exception e )
      {
        logAndAbsorbException( "Problem scanning common content", e );
      }
    }

    /**
     * Scans the libraries of the export request.
     * 
     * @param requestFolder
     *          the root folder for this request
     * @param result
     *          the completed scan result
     * @param securityFolder
     *          the security folder for this request
     */
    private void scanLibraries( File requestFolder,
        ScanResult result,
        File securityFolder )
    {
      try
      {
        // now do the scan of libraries
        progressAdd( "Scanning libraries", 80, 3 );
        File libsFolder = new File( requestFolder, "libraries" );
        // A package without a libraries folder is valid and leaves the library list and Analyst ID
        // mappings empty.
        if ( libsFolder.exists( ) )
        {
          updateStatus( RequestStatus.PROCESSING_LIBRARIES );
          // listFiles returns null if the folder cannot be read; the loop then throws and the
          // outer catch logs it.
          File[] libFolders = libsFolder.listFiles( Utils.folderFilter );
          // Used as a set: key and value are the same ID, so an ID listed by several libraries
          // appears only once.
          Map existingUsers = new HashMap( );
          for ( int i = 0; i < libFolders.length; i++ )
          {
            scanLibrary( result, libFolders[i], existingUsers );
          }
          // Runs after every library has added its IDs, so all Analyst IDs go into a single query.
          findExistingAnalystIDs( result, existingUsers );
        }
      }
      catch ( Exception e )
      {
        logAndAbsorbException( "Problem scanning libraries", e );
      }
    }

    /**
     * @param result
     *          the completed scan result
     * @param existingUsers
     *          the mapping of existing users
     */
    private void findExistingAnalystIDs( ScanResult result,
        Map existingUsers )
    {
      try
      {
        // With no IDs the Analyst connection is skipped and the mappings are never set.
        if ( existingUsers.size( ) == 0 )
        {
          progressAdd( "There are no Analyst IDs listed", 3 );
        }
        else
        {
          // create and initialize the instance of AFWWrapper so that we can
          // inspect the target environment security
          progressAdd( "Connecting to Analyst", 3 );
          Instance instance = new Instance( );
          instance.AFWInit( );
          // The nested finally blocks log off before uninitialising, and uninitialise even when
          // logon fails.
          try
          {
            analystHelper.LogonToAnalystUsingTicket( instance, passportID );
            try
            {
              StringBuffer linearList = new StringBuffer( );
              String newline = "";

              // Builds a newline-separated list with no trailing newline, for example "a\nb\nc"
              // for three IDs.
              for ( String analystID : (Set<String>) existingUsers.keySet( ) )
              {
                linearList.append( newline + analystID );
                newline = "\n";
              }

              progressAdd( "Inspecting existing Analyst security", 3 );
              result.setAnalystIDMappings( instance.AFWQueryUGRMappings( linearList.toString( ) ) );
            }
            finally
            {
              instance.AFWLogoff( );
            }
          }
          finally
          {
            instance.AFWUninit( );
          }
        }
      }
      catch ( Exception e )
      {
        logAndAbsorbException( "Problem finding existing Analyst IDs", e );
      }
    }

    /**
     * @param result
     *          the completed scan result
     * @param libFolder
     *          the library folder being processed
     * @param existingUgrs
     *          the collected Analyst IDs, added to from this library
     */
    private void scanLibrary( ScanResult result,
        File libFolder,
        Map existingUgrs )
    {
      String libName;
      String libGUID;
      String libDescription;
      String libPath;
      int libVersion;
      String libAnalystUgrMappings;

      // start by scanning the library details
      try
      {
        // get all of the simple properties for this library
        libName = readFileContentsWithDescriptiveError( libFolder, "name.txt", "name" );
        libGUID = readFileContentsWithDescriptiveError( libFolder, "guid.txt", "GUID" );
        libDescription = readFileContentsWithDescriptiveError( libFolder, "description.txt", "description", true );
        // Description is the only optional library property; a missing file becomes an empty
        // string.
        if ( libDescription == null )
        {
          libDescription = "";
        }
        libPath = readFileContentsWithDescriptiveError( libFolder, "path.txt", "path" );
        String libVersionString = readFileContentsWithDescriptiveError( libFolder, "number.txt", "number" );
        // A number.txt that is not an integer throws NumberFormatException, and the library is
        // skipped.
        libVersion = new Integer( libVersionString ).intValue( );

        // get the Analyst ID mappings for this library
        libAnalystUgrMappings = readFileContentsWithDescriptiveError( libFolder, "ugr_mapping.txt", "Analyst ID mapping" );
      }
      catch ( Exception e )
      {
        // cannot proceed, log this exception and get out of here
        logAndAbsorbException( "Problem scanning library in '" + libFolder + "'", e );
        return;
      }

      try
      {
        // collect the Analyst IDs (first column of each mapping line)
        if ( libAnalystUgrMappings != null )
        {
          // Carriage returns are removed so CRLF files split into the same lines as LF files.
          libAnalystUgrMappings = libAnalystUgrMappings.replaceAll( "\r", "" );
          String[] mappings = libAnalystUgrMappings.split( "\n" );
          for ( int i = 0; i < mappings.length; i++ )
          {
            // Only the first tab-separated column is kept as the ID; a line without a tab becomes
            // the whole ID, and an empty line adds an empty ID.
            String[] columns = mappings[i].split( "\t" );
            String id = columns[0];
            existingUgrs.put( id, id );
          }
        }
      }
      catch ( Exception e )
      {
        // If parsing fails the library is left out of the result, but IDs added before the failure
        // stay in the shared map.
        logAndAbsorbException( libGUID, "Problem parsing scanned library in '" + libFolder + "'", e );
        return;
      }

      // it worked, so add to the scan result and report success
      ScannedLibrary sl = new ScannedLibrary( libGUID, libVersion, libName, libPath, libDescription, libAnalystUgrMappings );
      result.getLibraries( ).add( sl );
      progressAdd( libGUID, "Found library '" + libName + "'", 3 );
    }

    /**
     * Scans PAD objects from a particular standing data table.
     * 
     * @param tables
     *          the set of tables to search in
     * @param tableName
     *          the name of the table that contains the PAD objects
     * @param idColumnName
     *          the column in the table that contains the GUIDs
     * @param nameColumnName
     *          the column in the table that contains the names
     * @param padPrefix
     *          the top-level folder where these artefacts reside in PAD
     * @param padObjects
     *          the collection of padObjects to add to
     * @param fromDefinition
     *          <code>true</code> to use a name extracted from the definition
     *          column instead of the name column
     * @param requestFolder
     *          the folder containing the table data
     * @param requestStatus
     *          the status update to display while we're busy scanning this type
     *          of object
     * @param objectNamePlural
     *          the plural name of the type of object being processed
     * @param percentComplete
     *          the overall percent complete (just for reporting purposes)
     */
    private void scanPADObjectsFromTable( List tables,
        String tableName,
        String idColumnName,
        String nameColumnName,
        String padPrefix,
        FlatListOfPADObjects padObjects,
        boolean fromDefinition,
        String requestFolder,
        RequestStatus requestStatus,
        String objectNamePlural,
        int percentComplete )
    {
      try
      {
        SQLDDLTable table = TableUtils.getTableByName( tables, tableName );
        // A missing table is not an error; that object type is simply skipped.
        if ( table != null )
        {
          updateStatus( requestStatus );
          progressAdd( "Scanning " + objectNamePlural, percentComplete, 3 );
          Object[] columns = TableUtils.getColumnsAsArray( table.getStandingDataColumns( ) );
          int idIndex = TableUtils.getColumnIndexByName( columns, idColumnName );
          int nameIndex = TableUtils.getColumnIndexByName( columns, nameColumnName );

          Object[] guids = ddlHelper.GetColumnOfStandingData( table, idIndex );
          Object[] names = ddlHelper.GetColumnOfStandingData( table, nameIndex );
          SQLDDLColumn nameColumn = TableUtils.getColumnByName( columns, nameColumnName );
          XMLCompressionMgr c = new XMLCompressionMgr( );

          for ( int i = 0; i < guids.length; i++ )
          {
            String guid = (String) guids[i];
            // Defaults to the GUID so the error message below names something when the name cannot
            // be resolved.
            String name = guid;
            try
            {
              // Link names are held in a compressed definition LOB rather than a plain column, so
              // each link is decompressed and hydrated to read its name.
              if ( fromDefinition )
              {
                InterAppLinks link = new InterAppLinks( );
                try
                {
                  link.Hydrate( c.DeCompressXML( (byte[]) ddlHelper.GetLOBViaStandingData( table, nameColumn, i, requestFolder ) ) );
                }
                catch ( Exception e )
                {
                  throw new RuntimeException( "Unable to hydrate link from definition.\n\n" + names[i], e );
                }
                name = link.getName( );
              }
              else
              {
                name = (String) names[i];
              }
              
              // add the object. any exceptions thrown from this
              // will be captured so we can continue with the other
              // objects.
              String uriString = padPrefix + name;
              // The object URI is the folder prefix followed by the name, for example "MACRO
              // INSTANCES/" + "Daily".
              PADURI uri = new PADURI( uriString );
              padObjects.add( uri, guid );
              progressAdd( guid, "Found '" + uri.objectName( ) + "'", 3 );
            }
            catch ( Exception e )
            {
              // A bad row is logged and skipped, so one bad object does not stop the remaining
              // rows.
              logAndAbsorbException( guid, "Problem interpreting common object '" + name + "' from table '" + tableName + "'", e );
            }
          }
        }
      }
      catch ( Exception e )
      {
        logAndAbsorbException( "Problem scanning " + objectNamePlural, e );
      }
    }

    /**
     * Scans a property from a file in the security folder of a package
     * 
     * @param securityFolder
     *          the security folder
     * @param propertyName
     *          the name of the property
     * @param defaultValue
     *          the default value in case of any failure
     * @param fileName
     *          the file name to try and read
     * @return the property value
     */
    private String scanProperty( File securityFolder,
        String propertyName,
        String defaultValue,
        String fileName )
    {
      try
      {
        progressAdd( "Scanning " + propertyName, 4 );
        String value = readFileContentsWithDescriptiveError( securityFolder, fileName, propertyName, true );
        if ( value != null )
        {
          progressAdd( "Found " + propertyName, 3 );
          return value;
        }

        progressAdd( "Found no " + propertyName + ", using default value '" + defaultValue + "'", 3 );
        return defaultValue;
      }
      catch ( Exception e )
      {
        logAndAbsorbException( "Problem scanning " + propertyName + ", using default value '" + defaultValue + "'", e );
        return defaultValue;
      }
    }

    /**
     * Scans all of the applications in the request
     * 
     * @param requestFolder
     *          the root folder for this request
     * @param result
     *          the completed scan result
     */
    private void scanApplications( File requestFolder,
        ScanResult result )
    {
      try
      {
        progressAdd( "Scanning applications", 60, 3 );

        // scan the applications in the request
        File appsFolder = new File( requestFolder, "applications" );
        if ( appsFolder.exists( ) )
        {
          updateStatus( RequestStatus.PROCESSING_APPLICATIONS );
          // Expects two levels, datastore and then application; plain files at either level are
          // skipped.
          File[] datastoreFolders = appsFolder.listFiles( Utils.folderFilter );
          for ( int i = 0; i < datastoreFolders.length; i++ )
          {
            File[] applicationFolders = datastoreFolders[i].listFiles( Utils.folderFilter );
            for ( int j = 0; j < applicationFolders.length; j++ )
            {
              scanApplication( applicationFolders[j], result );
            }
          }
        }
      }
      catch ( Exception e )
      {
        logAndAbsorbException( "Problem scanning applications", e );
      }
    }

    /**
     * @param appFolder
     *          the application folder being processed
     * @param result
     *          the completed scan result
     */
    private void scanApplication( File appFolder,
        ScanResult result )
    {
      try
      {
        // get the PAD URI of this application
        String pathString = readFileContentsWithDescriptiveError( appFolder, "pad_uri.txt", "URI", true );
        // Without pad_uri.txt the URI comes from the folders, for example
        // datastores/DS1/applications/App1.
        if ( pathString == null )
        {
          // try to determine it from the package directory structure
          String name = appFolder.getName( );
          String datastore = appFolder.getParentFile( ).getName( );
          pathString = "datastores/" + datastore + "/applications/" + name;
        }
        PADURI appPath = new PADURI( pathString );

        // get the GUID
        String guid = readFileContentsWithDescriptiveError( appFolder, "pad_guid.txt", "GUID", true );
        if ( guid == null )
        {
          // A missing GUID gets a freshly generated one, so the GUID differs on each scan of the
          // same package.
          guid = new Generator( ).GuidGetString( );
        }

        // get the appID
        String analystID = readFileContentsWithDescriptiveError( appFolder, "appid.txt", "Application ID", true );
        // The application ID and display name default to the last segment of the URI.
        if ( analystID == null )
        {
          analystID = appPath.objectName( );
        }

        // get the display name
        String displayName = readFileContentsWithDescriptiveError( appFolder, "displayname.txt", "display name", true );
        if ( displayName == null )
        {
          displayName = appPath.objectName( );
        }

        // good, add the application to the scan result
        Application app = new Application( appPath, guid, analystID, displayName );
        result.getApplications( ).add( app );
        progressAdd( guid, "Found application '" + displayName + "'", 3 );
      }
      catch ( Exception e )
      {
        logAndAbsorbException( "Problem scanning application in '" + appFolder.getAbsolutePath( ) + "'", e );
      }
    }

    /**
     * Reads a file and throws a descriptive error message if the file does not
     * exist.
     * 
     * @param folder
     *          the folder that contains the file
     * @param fileName
     *          the name of the file
     * @param displayName
     *          the name of the thing represented by this file
     * @return contents of the file
     * @throws SettingsException
     *           if the file could not be found
     * @throws COMException
     */
    private String readFileContentsWithDescriptiveError( File folder,
        String fileName,
        String displayName )
        throws COMException
    {
      return readFileContentsWithDescriptiveError( folder, fileName, displayName, false );
    }

    /**
     * Reads a file and optionally throws a descriptive error message if the
     * file does not exist.
     * 
     * @param folder
     *          the folder that contains the file
     * @param fileName
     *          the name of the file
     * @param displayName
     *          the name of the thing represented by this file
     * @param nullIfMissing
     *          set to <code>true</code> to return null instead of throwing an
     *          exception if the file does not exist
     * @return the contents of the file, null if the file does not exist
     * @throws SettingsException
     *           if the file could not be found
     * @throws COMException
     */
    private String readFileContentsWithDescriptiveError( File folder,
        String fileName,
        String displayName,
        boolean nullIfMissing )
        throws COMException
    {
      File file = new File( folder, fileName );
      // When nullIfMissing is false, a missing file raises SettingsException; a read failure on an
      // existing file is passed through to the caller.
      if ( file.exists( ) )
      {
        return readFile( file.getAbsolutePath( ) );
      }
      else
      {
        if ( nullIfMissing )
        {
          return null;
        }
        else
        {
          throw new SettingsException( "The " + displayName + " file '" + file.getAbsolutePath( ) + "' could not be found" );
        }
      }
    }
}
