/*
 * Imports a previously exported planning network from a folder under the deployment path named
 * after the request: application containers first, then libraries, then common content such as
 * macros and inter-application links. One PADObjectMappings object is shared across the three
 * stages and records each source object against the object created for it, so later stages can
 * translate old GUIDs, URIs and names into new ones. Applications are rebuilt table by table from
 * standing-data files, with user IDs remapped. Libraries are copied back and registered through an
 * Instance session. Common tables are filtered, given fresh identifiers, repaired in place and
 * merged into the CM database in one transaction, after which link validation is awaited and
 * reported.
 */
package com.norbevia.ep.planningnetworktransfer;

import com.norbevia.ep.adodb.Connection;
import com.norbevia.ep.afwwrapper.Instance;
import com.norbevia.ep.appcontaineradmin.DataStoreCreator;
import com.norbevia.ep.appmodeladmin.Admin;
import com.norbevia.ep.connectiondocument.Document;
import com.norbevia.ep.contentexechelper.ContentExec;
import com.norbevia.ep.epEnchancedCollection.ECollection;
import com.norbevia.ep.epcompression.XMLCompressionMgr;
import com.norbevia.ep.epextdb.epExtensionHelper;
import com.norbevia.ep.guidhelper.Generator;
import com.norbevia.ep.guidhelper.Validation;
import com.norbevia.ep.ialobjects.InterAppLink;
import com.norbevia.ep.ialobjects.InterAppLinks;
import com.norbevia.ep.ialobjects.ValidationErrors;
import com.norbevia.ep.jobexecutor.StatelessExecutor;
import com.norbevia.ep.macroobjects.MacroStepScript;
import com.norbevia.ep.macroobjects.Parameter;
import com.norbevia.ep.macroobjects.Parameters;
import com.norbevia.ep.padstorage.clsPADAccess;
import com.norbevia.ep.planningnetworkindex.entities.Application;
import com.norbevia.ep.planningnetworkindex.entities.ApplicationToImport;
import com.norbevia.ep.planningnetworkindex.entities.Entity;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLink;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLinkToImport;
import com.norbevia.ep.planningnetworkindex.entities.LibraryToImport;
import com.norbevia.ep.planningnetworkindex.entities.Macro;
import com.norbevia.ep.planningnetworkindex.entities.MacroToImport;
import com.norbevia.ep.planningnetworkindex.entities.ObjectToImport;
import com.norbevia.ep.planningnetworkindex.entities.PADObject;
import com.norbevia.ep.planningnetworkindex.entities.PADObjectMapping;
import com.norbevia.ep.planningnetworkindex.entities.PADObjectMappings;
import com.norbevia.ep.planningnetworkindex.entities.PADObjects;
import com.norbevia.ep.planningnetworkindex.entities.PADURI;
import com.norbevia.ep.planningnetworkindex.entities.userinformation.UserInformation;
import com.norbevia.ep.planningnetworkindex.entities.usermapping.UserMapping;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.requests.ImportRequest;
import com.norbevia.ep.planningnetworkindex.requests.enumerations.RequestStatus;
import com.norbevia.ep.planningnetworktransfer.exceptions.SettingsException;
import com.norbevia.ep.planningnetworktransfer.filters.TableFilter;
import com.norbevia.ep.planningnetworktransfer.progress.Progress;
import com.norbevia.ep.planningnetworktransfer.progress.SteppedProgress;
import com.norbevia.ep.planningnetworktransfer.summary.DoneFile;
import com.norbevia.ep.planningnetworktransfer.summary.DoneFileReader;
import com.norbevia.ep.planningnetworktransfer.tables.ForeignKey;
import com.norbevia.ep.planningnetworktransfer.tables.ForeignKeys;
import com.norbevia.ep.planningnetworktransfer.tables.TableNameFilter;
import com.norbevia.ep.planningnetworktransfer.tables.TableUtils;
import com.norbevia.ep.pnhelper.DDLHelper;
import com.norbevia.ep.sqlddlobjects.SQLDDLColumn;
import com.norbevia.ep.sqlddlobjects.SQLDDLTable;
import com.norbevia.ep.validatelinks.Helper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IEnumVariant;
import org.jawin.Variant;

/**
 * Holds no request state of its own apart from the done file. The request, progress, helper
 * objects, requestGUID and passportID used throughout are inherited, so every method reads them
 * from the same processor instance, and process() must run before any of the private steps.
 */
public class Import extends RequestWithEntitiesProcessor
{
    /**
     * Assigned in process() from the source folder. In this class it is only used to check that
     * the export is importable.
     */
    private DoneFile doneFile;
    
    /**
     * Runs super.process() first, then the whole import inside one try block. Any Exception from
     * the three stages, or from locating the source, ends up in the final catch and is logged at
     * level 1 instead of being thrown to the caller.
     */
    @Override
    public void process()
    {
        super.process();
        
        try
        {    
            // The import source is the request name resolved against the deployment path. A
            // missing path throws RuntimeException and a plain file throws
            // UnsupportedOperationException, so only an existing directory goes on to the import.
            File importSource = 
                new File(pnHelper.GetDeploymentPath(), request.getName());
            
            if (!importSource.exists())
            {
                throw new RuntimeException("Unable to find import " +
                    "source '" + importSource.getAbsolutePath() + "'");
            }
            else
            {
                if (importSource.isFile())
                {
                    throw new UnsupportedOperationException("Importing " +
                    "from a file is currently not supported");
                }
                else
                {
                    // we're restoring from a folder
                    File sourceFolder = importSource;
                    
                    // The done-file check runs before the PAD attach and before any folders or
                    // databases are touched, so if it throws, the outer catch reports it and
                    // nothing has been changed.
                    this.doneFile = new DoneFileReader(
                        sourceFolder.getAbsolutePath());
                    this.doneFile.checkIsImportable();
                    
                    clsPADAccess padAccess;
                    String padID;
                    String padName;
                    // The attach happens once per import. padID and padName are later written as
                    // admin options into new application containers, and padAccess feeds the
                    // system-link mapping in importApplications. A COMException here becomes an
                    // InteroperabilityException and aborts the whole import.
                    try
                    {
                        padAccess = new clsPADAccess();
                        padAccess.AttachWithoutCutdown();
                        padID = PADUtils.getPADID();
                        padName = PADUtils.getPADName(padAccess);
                    }
                    catch (COMException c)
                    {
                        throw new InteroperabilityException("Unable to " + 
                          "perform the attach to Content Manager", c);
                    }
                    
                    // Filled in stage order: importApplications adds Application mappings, and
                    // importCommonContent later adds macro and link mappings. Because
                    // importLibraries runs in between, libraries only ever see the application
                    // mappings.
                    PADObjectMappings mappings = new PADObjectMappings();
                    
                    // we *must* make sure that the source and destination
                    // folders used for this request are ours exclusively
                    // to prevent other imports mangling the data, so we
                    // always use unique folders based on the request GUID
                    File specialFolder = new File(this.fileHelper.
                        GetSpecialFolder(-1));
                    // The per-request working folder is built as the special folder, then a fixed
                    // deployment subfolder, then requestGUID. Repair and unzip work for this
                    // request writes its intermediate files here.
                    File deploymentFolder = new File(specialFolder,
                        "Norbevia Deployment");                    
                    File requestFolder = 
                        new File(deploymentFolder, this.requestGUID);
                    
                    // mkdirs is harmless when the folder already exists. ClearFolder then empties
                    // it, so a rerun with the same request GUID does not start from leftovers.
                    requestFolder.mkdirs();                                    
                    
                    this.fileHelper.ClearFolder(
                        requestFolder.getAbsolutePath(), true, false);
                    
                    // The order is required. Library link repair serialises the application
                    // mappings gathered here, and repairLinkContents matches Application entries
                    // in the same mappings. If importApplications throws, the outer catch skips
                    // both later stages.
                    this.importApplications(sourceFolder, mappings, 
                        padID, padName, padAccess, requestFolder);
                    this.importLibraries(sourceFolder, mappings);
                    // Common content comes last because its PAD registration and link repair rely
                    // on mappings added by the earlier stages, and because it consumes the same
                    // request folder.
                    this.importCommonContent(sourceFolder, mappings, 
                        requestFolder);
                    
                    // having done our work, we remove our temporary 
                    // folder to avoid eating up space (the end result 
                    // of the work should be somewhere in the databases
                    // or in the destination folders those hold)
                    try
                    {
                        requestFolder.delete();
                    }
                    catch (Exception e)
                    {
                        this.logAndAbsorbException(
                            "Unable to clean up contents of temporary folder '" + 
                            requestFolder.getAbsolutePath() + "'",  e, 1);                        
                    }                    
                }
            }
        }
        catch (Exception e)
        {            
            // Both a missing source and any stage failure arrive here. After logging, process()
            // returns normally.
            this.logAndAbsorbException(
                "There was a problem performing the import", e, 1);
        }   
    }

    /**
     * Only acts when the request names libraries. Progress moves through the 60–80 range, one step
     * per library. The Instance lifecycle runs AFWInit, then logon with the passport ticket, then
     * each library import with link repair, then one user-mapping call, then AFWLogoff and
     * AFWUninit. The nested finally blocks make sure logoff, uninit and progress completion happen
     * even when a COMException escapes to process().
     */
    private void importLibraries(File importFolder, 
        PADObjectMappings mappings) throws COMException
    {
        int libraryCount = this.request.getLibraries().size();
        if (libraryCount > 0)
        {
            // The request status switches to PROCESSING_LIBRARIES before any library work starts.
            updateStatus(RequestStatus.PROCESSING_LIBRARIES);
            
            // The sub-progress spans 60 to 80 in libraryCount steps. Each importLibrary call
            // consumes exactly one step through nextStep().
            SteppedProgress librariesProgress = 
                this.progress.steppedSubProgress(60.0, 80.0, libraryCount); 
            try
            {
                this.progressAdd("Connecting to Analyst", 3); 
                Instance instance = new Instance();
                instance.AFWInit();
                try
                {
                    analystHelper.LogonToAnalystUsingTicket(instance, this.passportID);
                    try
                    {
                        // Despite its name, this buffer collects what importLibrary returns, which
                        // is the text of each library's ugr_mapping.txt. The texts are appended
                        // back to back with no separator added between libraries.
                        StringBuffer errors = new StringBuffer();
                        
                        this.progressAdd("Importing " + libraryCount + " libraries",  3);
                        for (Iterator u = this.request.getLibraries().iterator(); u.hasNext(); )
                        {
                            LibraryToImport lti = (LibraryToImport)u.next();
                        
                            // A COMException inside importLibrary is absorbed and returns null.
                            // Other exceptions, such as file errors thrown by the helpers, leave
                            // the loop and skip the remaining libraries and the user mapping.
                            String errorsFromAnalyst = 
                                this.importLibrary(instance, lti, importFolder, 
                                librariesProgress.nextStep());
                            
                            // null means that the library failed, or that its mapping file held
                            // the literal text "null". Such a library contributes no lines to the
                            // combined mapping.
                            if (errorsFromAnalyst != null)
                            {
                                errors.append(errorsFromAnalyst);
                            }
                            
                            this.progressAdd(lti.getGuid(), 
                                "Applying user mapping", 3);
                            // Link repair runs per library, straight after that library is
                            // registered, using whatever mappings exist at this point. During
                            // importLibraries those are the application mappings only.
                            this.applyApplicationMappingToLibrary(instance, 
                                lti, mappings);
                        }
                        
                        // The combined mapping text goes to AFWInsertUGRMappings in a single call
                        // after every library is in place, not once per library.
                        String source = errors.toString();
                        this.applyUserMappingToAnalyst(instance, source);
                    }
                    finally
                    {
                        // Logoff sits in the inner finally so it runs before AFWUninit in the
                        // outer finally, even when the loop throws.
                        instance.AFWLogoff();                    
                    }
                }
                finally
                {
                    instance.AFWUninit();            
                }
            }
            finally
            {
                librariesProgress.setComplete();
            }
        }
    }

    /**
     * Turns the shared mappings into the serialised URI form and asks the Instance to rewrite
     * contributor sources in the library's links, identified by lti.getNumber(). When nothing
     * serialises, it only reports that the library was left unpatched.
     */
    private void applyApplicationMappingToLibrary(Instance instance, 
            LibraryToImport lti, PADObjectMappings mappings)
    {
        // Called once per library, so the same serialisation is rebuilt each time. The content
        // stays fixed during importLibraries because no mappings are added in that stage.
        String applicationMappings = mappings.serializeURIMappings();
        
        if (applicationMappings == null || applicationMappings.length() == 0)
        {
            this.progressAdd(lti.getGuid(), 
                "No security information available so the library has not " + 
                    "been patched", 3);  
        }
        else
        {
            try
            {
                // A COMException here is logged at level 1 and absorbed, so one library whose
                // links fail to repair does not stop the remaining libraries.
                instance.AFWChangeContributorSourceInLinks(lti.getNumber(), applicationMappings);                              
            }
            catch (COMException c)
            {
                // The message names the library by its new name, the one it is registered under.
                this.logAndAbsorbException(
                    "There was a problem performing the repair of the " +
                        "links in library '" + lti.getNewName() + "'", c, 1);             
            }
        }                    
    }

    /**
     * Translates library security lines from old user IDs to new ones and sends them to the
     * Instance. source holds lines of the form libraryID TAB oldUserID. Only the first line seen
     * for each libraryID is considered, and it is kept only if oldUserID has a mapping. For
     * example, "L1\tU1\nL1\tU2\nL2\tU1" with U1→N1 yields "L1\tN1\nL2\tN1\n". Failed new IDs come
     * back and are reported with old and new names.
     */
    private void applyUserMappingToAnalyst(Instance instance, String source) throws COMException
    {
        // Carriage returns are stripped so CRLF text splits cleanly on "\n". An empty result, or a
        // lone newline, returns before the user mapping is even parsed.
        source = source.replaceAll("\r", "");
        if (source.length() == 0 || source.equals("\n"))
        {
            return; // nothing to do
        }
        
        // build lookup tables for bi-directional lookup of target IDs
        final String TAB = "\t";
        // Each non-empty mapping line is tab-separated as source ID, source name, source namespace,
        // target ID, target name, target namespace. A line with fewer than five fields throws
        // ArrayIndexOutOfBounds.
        String[] mappings = getUserMapping().split("\n");
        
        // Four lookups are built from the request's user mapping. When a source ID appears twice,
        // the later line wins. When two source IDs map to the same target ID, newToOldIDs keeps
        // the later source ID.
        Map oldToNewIDs = new HashMap();
        Map newToOldIDs = new HashMap();
        Map oldToNames = new HashMap();
        Map newToNames = new HashMap();
        
        for (int m = 0; m < mappings.length; m++)
        {
            if (mappings[m].length() > 0)
            {
                final int ID_SOURCE = 0;
                final int NAME_SOURCE = 1;
                final int ID_TARGET = 3;
                final int NAME_TARGET = 4;
                
                // Only fields 0, 1, 3 and 4 are read. The namespace fields at positions 2 and 5
                // are ignored here.
                String[] mapping = mappings[m].split(TAB);
                
                String oldID = mapping[ID_SOURCE];
                String newID = mapping[ID_TARGET];
                
                String oldName = mapping[NAME_SOURCE];
                String newName = mapping[NAME_TARGET];
                
                oldToNewIDs.put(oldID, newID);
                newToOldIDs.put(newID, oldID);
                
                oldToNames.put(oldID, oldName);
                newToNames.put(newID, newName);
            }
        }
        
        // The source lines use the same tab separator as the user mapping. The output lines sent
        // to the Instance are built with it too.
        final String SEPARATOR = "\t";
        StringBuffer mappingsToApply = new StringBuffer();
        String[] data = source.split("\n");
        Map existing = new HashMap();
        for (int d = 0; d < data.length; d++)
        {
            String datum = data[d];
            // Blank lines and the literal text "null" are skipped. "null" can appear when a
            // library's mapping file had no usable content.
            if (datum != null && datum.length() != 0 && !datum.equals("null"))
            {
                String[] parts = datum.split(SEPARATOR);
                String libraryID = parts[0];
                
                // The existing map acts as a set of library IDs already handled, so any later
                // lines for the same library are ignored.
                if (!existing.containsKey(libraryID))
                {                
                    String oldID = parts[1];
                    // newID is looked up before the containsKey check. An unmapped oldID gives
                    // null, and that line is not appended, but the library is still marked as
                    // seen.
                    String newID = (String)oldToNewIDs.get(oldID);
                    String newKey = libraryID + SEPARATOR + newID + "\n";
                    // there will be no mapping for non-packaged analyst objects
                    if (oldToNewIDs.containsKey(oldID))
                    {
                        mappingsToApply.append(newKey);                    
                    }
                    
                    existing.put(libraryID, libraryID);
                }                
            }
        }
        
        // optimisation : only make call to mapping if not empty set
        if (mappingsToApply.length() != 0)
        {
            // The returned string is treated as newline-separated target IDs that could not be
            // inserted. An empty string means every mapping went in and is reported at level 3.
            String failedMappings = 
                instance.AFWInsertUGRMappings(mappingsToApply.toString());
            if (failedMappings.length() == 0)
            {
                this.progressAdd("Updated security in Analyst", 3);
            }
            else
            {
                // Each failed new ID is traced back through newToOldIDs to a source name. If
                // several source IDs shared that new ID, the message names the one that was mapped
                // last.
                StringBuffer failureInformation = new StringBuffer();                
                String[] failures = failedMappings.split("\n");
                failureInformation.append("Unable to apply the following " +
                    "mappings to your Analyst environment:\n");
                for (int f = 0; f < failures.length; f++)
                {
                    String failedNewID = failures[f];
                    String failedOldID = (String)newToOldIDs.get(failedNewID);
                    failureInformation.append(TAB + 
                        (String)oldToNames.get(failedOldID) + " to " + 
                        (String)newToNames.get(failedNewID) + "\n");
                }
                // All failures go out in one level-2 progress message, one tab-indented line per
                // failure.
                this.progressAdd(failureInformation.toString(), 2);
            }
        }
    }

    /**
     * The cast goes through Object because the inherited request field has a different declared
     * type. It throws ClassCastException if the request is not an ImportRequest. The returned text
     * is parsed as the tab-separated user mapping in several places.
     */
    private String getUserMapping()
    {
        return ((ImportRequest)(Object)this.request).getUserMapping();
    }

    /**
     * Restores one library into lti.getNewPath() and returns the text of its ugr_mapping.txt, or
     * null. Existing content is moved aside to path plus "~" first, then the exported files are
     * copied in and the library is registered. Progress is reported at 0.1 after the backup, 0.7
     * after the copy and 0.95 once a registration result comes back. A COMException is logged,
     * completes the progress and returns null. Other exceptions propagate to importLibraries.
     */
    private String importLibrary(Instance instance, 
        LibraryToImport lti, File importFolder, Progress libraryProgress)
    {
        try
        {
            // targetFolderExisted decides between backing up and creating. A folder that does not
            // exist is created, so that registration has a real path to point at.
            File targetFolder = new File(lti.getNewPath());
            boolean targetFolderExisted = targetFolder.exists();
            if (targetFolderExisted)
            {
                // The backup sits beside the target with "~" appended: a new path of C:\Libs\Sales
                // backs up to C:\Libs\Sales~. Any earlier backup at that path is deleted first, so
                // only the latest backup survives.
                File replacedFolder = new File(targetFolder.getAbsolutePath() + "~");
                
                String replacedFolderName = replacedFolder.getAbsolutePath();
                if (replacedFolder.exists())
                {
                    this.progressAdd("Deleting existing content in '" + 
                        replacedFolderName + "'", 3);
                    this.fileHelper.DeleteTree(replacedFolderName);
                }
                // The backup folder is created before MoveTree moves the current library content
                // into it. The backup must be taken before CopyTree writes into the same target.
                this.fileHelper.EnsureFolderExists(replacedFolderName);
                this.fileHelper.MoveTree(targetFolder.getAbsolutePath(), 
                    replacedFolderName);
                
                libraryProgress.setProgressToIntermediate(0.1);
                
                this.progressAdd(lti.getGuid(), 
                    "Backed up content of '" + lti.getNewPath() + "' to '" + 
                        replacedFolderName + "'", 2);
            }
            else
            {
                // we have to create it so that it exists when 
                // we register with Analyst
                targetFolder.mkdirs();
            }
            
            // this is where the exported library was written to
            String libraryFolderName =  
                Utils.escapeObjectNameForFileSystem(lti.getName());            
            // The export layout is importFolder/libraries/<escaped name>/files. The folder name
            // comes from lti.getName(), the library's name at export, not from the new name.
            File baseLibrariesFolder  = new File(importFolder, 
                "libraries");            
            File libraryFolder  = new File(baseLibrariesFolder, libraryFolderName);
            File filesFolder = new File(libraryFolder, "files");
            
            // now copy the library back in place on the root machine (possibly
            // overwriting an existing library that we have moved away above)
            this.fileHelper.CopyTree(filesFolder.getAbsolutePath(), 
                lti.getNewPath());
                
            // At this point the files are in place but not registered. A COMException in
            // registration still reaches the catch below, which absorbs it.
            libraryProgress.setProgressToIntermediate(0.7);
            
            this.progressAdd(lti.getGuid(), 
                "Copied files for '" + lti.getNewName() + "'", 3);

            // ConnectAnalystLibrary returns null or newline-separated names of libraries that were
            // replaced. Blank lines in that result are skipped when reporting.
            String registeredLibraryName = this.analystHelper.ConnectAnalystLibrary(instance, 
                lti.getNewPath(), lti.getDescription(), lti.getNewName());
            
            this.progressAdd(lti.getGuid(), 
                "Registered library '" + lti.getNewName() + "'", 3);   
            
            if (registeredLibraryName != null)
            {
                libraryProgress.setProgressToIntermediate(0.95);
                
                // Each non-blank name gets its own level-2 message, so a registration that
                // replaced several libraries reports each one.
                String[] libraries = registeredLibraryName.split("\n");
                for (int r = 0; r < libraries.length; r++)
                {
                    String libraryName = 
                        libraries[r].trim();
                    
                    if (!libraryName.equals(""))
                    {
                        this.progressAdd(lti.getGuid(), 
                            "'" + lti.getNewName() + 
                            "' replaced library that was in '" +
                                libraryName  + "'",  2);
                    }
                }
            }
            
            // The mapping file sits beside the files folder in the library's export folder. Its
            // content becomes this method's result, which importLibraries concatenates.
            String ugrMapping = this.readFile(new File(libraryFolder, 
                "ugr_mapping.txt").getAbsolutePath());
            
            // The literal text "null" in the file is treated the same as no mapping, so
            // importLibraries skips it.
            if (ugrMapping != null && ugrMapping.equals("null"))
            {
                ugrMapping = null;
            }
            
            libraryProgress.setComplete();
            return ugrMapping;            
        }
        catch (COMException c)
        {
            // The library is named by its new name. Returning null keeps this library out of the
            // combined user mapping.
            this.logAndAbsorbException(
                 "There was a problem performing the import of library '" + 
                    lti.getNewName() + "'." , c, 1);
            libraryProgress.setComplete();
            return null;
        }
    }

    /**
     * Only acts when applications were requested. Progress is set to 10, then 20–60 is split into
     * one step per application. MappingInfoForSystemLinks is built from the PAD once and shared by
     * every application, and each successful import adds a PADObjectMapping for later stages. Any
     * exception in the loop is rethrown as RuntimeException, which makes process() skip libraries
     * and common content.
     */
    private void importApplications(File importFolder, 
        PADObjectMappings mappings, String padID, String padName, 
            clsPADAccess padAccess, File requestFolder) 
    {   
        int applicationCount = this.request.getApplications().size();
        if (applicationCount > 0)
        {
            // The status moves to PROCESSING_APPLICATIONS only once there is at least one
            // application to import.
            this.progress.setProgress(10.0);
            updateStatus(RequestStatus.PROCESSING_APPLICATIONS);
            
            // applicationProgress hands one step to each importApplication call, in request order.
            SteppedProgress applicationProgress = 
                this.progress.steppedSubProgress(20.0, 60.0, applicationCount);
                    
            try
            {
                this.progressAdd("Importing " + applicationCount + 
                    " application(s)", 3);
                
                // attempt to cache mapping information for system links
                MappingInfoForSystemLinks linkMappingInfo = new MappingInfoForSystemLinks();
                try
                {
                    // The default-constructed instance above stays in use if this fuller build
                    // fails. In that case the failure is logged at level 2, with a warning that
                    // system links may need manual retargeting, and the import carries on.
                    linkMappingInfo = new MappingInfoForSystemLinks(padAccess, request.getApplications());
                }
                catch (Exception e)
                {
                    this.logAndAbsorbException("Unable to create Application mapping " + 
                        "information for System Links. If you have any System Links " + 
                        "then they may need to be manually re-targetted.", e, 2);
                }
                
                // Applications are imported one after another. Each receives the same PAD ID, PAD
                // name, system-link info and request folder.
                for (Iterator u = this.request.getApplications().iterator(); u.hasNext(); )
                {
                    ApplicationToImport ati = (ApplicationToImport)u.next();
                    
                    // to collect mappings we want the import to return the
                    // objects that have been created as a result of the import
                    PADObjectMapping target = this.importApplication(ati, 
                        importFolder, applicationProgress.nextStep(), 
                            padID, padName, linkMappingInfo, requestFolder);
                    
                    // importApplication returns null after an absorbed COMException. Such an
                    // application gets no mapping, so libraries and links are not repointed at it.
                    if (target != null)
                    {                                
                        mappings.add(target);
                    }
                }                
            }
            catch (Exception e)
            {
                // Wrapping in RuntimeException lets the finally block complete the progress before
                // the exception reaches process().
                throw new RuntimeException(e);
            }
            finally
            {                
                applicationProgress.setComplete();
            }
        }
    }

    /**
     * Merges the selected macros and links into the common tables. It reads common table
     * definitions from the export, filters them to the request's selections, and registers each
     * macro and link as a new PAD object. It then gives the rows new GUIDs and names, repairs link
     * and macro definitions, and loads every table in one transaction. Finally it writes history
     * and waits for link validation. Any exception is rethrown as RuntimeException, except for
     * load failures inside the transaction block, which are rolled back and absorbed.
     */
    private void importCommonContent(File importFolder, 
        PADObjectMappings mappings, File requestFolder) throws COMException
    {
        try
        {            
            // don't import common content if no macros or links were requested
            if (this.request.getMacros().size() == 0 && this.request.getInterApplicationLinks().size() == 0) 
            {
                // When neither group has entries, the method returns before reading any tables, so
                // no common tables are touched.
                return;
            }
                
            // Macros come first, then links. This array fixes the order of PAD registration and of
            // admin history entries.
            PADObjects padObjects[] = 
            {
                this.request.getMacros(),
                this.request.getInterApplicationLinks()                            
            };
            
            // required so that we know which tables need to be
            // updated to refer to macros and links that are
            // referenced *by* CAM objects
            List tables = TableUtils.getCommonTables(importFolder);    
            // The keys come from the full table list, then the list is reordered using them. The
            // load loop below walks the tables in this new order.
            ForeignKeys keys = TableUtils.getCommonForeignKeys(tables);
            tables = TableUtils.orderTableListBasedOnForeignKeys(tables, keys);
            
            // remove Macro Steps etc... where appropriate
            this.progressAdd("Filtering common content based on selections", 82.0, 4);
            // Filtering runs before identifier replacement, so only the rows that were selected
            // get new GUIDs and names.
            this.applyImportFiltersToStandingData(tables);
               
            // register the macros and links with the PAD so that they exist
            // when the standing data is loaded into the common tables prior
            // to attempting security projection
            String padID = PADUtils.getPADID();
            // The 83–87 range is split into one step per group, two in all, and each group's step
            // is split again per object.
            SteppedProgress padProgress = 
                this.progress.steppedSubProgress(83.0, 87.0, padObjects.length);
            
            for (int o = 0; o < padObjects.length; o++)
            {
                PADObjects group = padObjects[o];
                
                Progress overall = padProgress.nextStep();
                SteppedProgress groupProgress = 
                    overall.steppedSubProgress(group.size());
                
                for (int p = 0; p < group.size(); p++)
                {
                    // Each macro or link is added to the PAD under its new name. The old-to-new
                    // pair is added to the shared mappings, and later steps use it to rewrite
                    // standing data and find repair targets.
                    PADObject padObject = group.get(p);
                    
                    Progress progress = groupProgress.nextStep();
                    this.progressAdd(padObject.getGuid(), 
                        "Adding to Planning Administration Domain", 4);
                    
                    // we create a new object in the PAD and copy the 
                    // useful parts from the original
                    PADObject updatedPADObject = 
                        this.updatePADToIncludePADObject(
                            padObject, importFolder, padID);

                    // remember how the object has changed for use below
                    mappings.add(new PADObjectMapping(padObject, 
                        updatedPADObject));
                    
                    progress.setComplete();
                }              
                
                groupProgress.setComplete();
                overall.setComplete();
            }     
            padProgress.setComplete();
            
            // Progress reaches 88 before the identifier rewrite. This is a fixed point, not
            // derived from the number of objects.
            this.progressAdd("Ensuring object identifiers are unique", 88.0, 4);
            
            // replace the object identifiers for links and macros with new ones
            File commonTableStandingData = new File(importFolder, 
                "common");
            // The returned map, keyed and valued by table, lists every table whose standing data
            // was rewritten. The load loop uses it to choose between merging and incorporating.
            Map updatedTables = 
                this.updateObjectIdentifiersInCommonTableStandingData(tables, 
                    mappings, keys, commonTableStandingData.getAbsolutePath(), 
                        requestFolder.getAbsolutePath());
            
            // fix links and macros so they have the correct values for themselves
            // and the correct application and module information for the application
            // that they actually point at. We need to do this before the import
            // as if we intend to cascade new objects to macros etc.. then we will
            // need access to the common table standing data but once we do the
            // import that content will only be available in the database!
            this.repairLinkContents(mappings, tables, keys, requestFolder, commonTableStandingData);
            // Macro repair must follow the identifier rewrite, because it looks up each step's
            // macro GUID as a mapping target. Link repair is given the request folder and the
            // common standing-data folder, in that argument order.
            this.repairMacroContents(mappings, tables, keys, importFolder, requestFolder);                       
                   
            // The connection document used here is also passed to every table population call
            // below.
            this.progressAdd("Merging common content into target", 92.0, 3);
            Document contentManagerDocument = this.cmHelper.GetCMConnectionDocument();
        
            // The connection is opened from the CM document's connection string and wrapped as an
            // ADO Connection so that a transaction can be begun, committed and rolled back on it.
            Object originalConnection = new ContentExec().ContentOpenConnection(
                contentManagerDocument.ADOConnectionString(false), -1, -1);
            Connection connection = new Connection((COMPtr)originalConnection);
            // currentObject names the table being loaded. It is reset to null after each table, so
            // a failure outside a table load is reported as a database problem.
            String currentObject = null;
            connection.BeginTrans();
            
            //Save the macro table so we can call cmHelper.PublishMacroToNorbeviaConnection()
            //to add/update the macro package.
            SQLDDLTable macroTable = TableUtils.getTableByName(tables, this.tableNameHelper.getMacro());
            
            // populate the tables using the standing data files prepared previously
            SteppedProgress tableProgress = 
                this.progress.steppedSubProgress(92.0, 95.0, tables.size());
            try
            {                
                // One tableProgress step is taken for every table, but it is only completed for
                // tables that have standing data. Tables without standing data are skipped.
                for (Iterator u = tables.iterator(); u.hasNext(); )
                {
                    Progress subtableProgress = tableProgress.nextStep();
                    
                    SQLDDLTable table = (SQLDDLTable)u.next();
                    if (table.getStandingDataPresent())
                    {
                        currentObject = table.getDatabaseObjectName();
                        
                        // The flag is true for tables rewritten above. It picks the progress
                        // wording and is passed as the last argument of
                        // PopulateDatabaseTableFromStandingData.
                        final boolean EXISTS = updatedTables.containsKey(table);
                        if (EXISTS)
                        {   
                            this.progressAdd("Merging common data in '" + 
                                currentObject + "'", 4);
                        }   
                        else
                        {
                            this.progressAdd("Incorporating common data in '" + 
                                currentObject + "'", 4);
                        }
                        
                        // Data is read from the common standing-data folder under the import
                        // folder, where the rewrites above have been applied.
                        this.ddlHelper.PopulateDatabaseTableFromStandingData(
                            table, commonTableStandingData.getAbsolutePath(), 
                            contentManagerDocument, EXISTS);
                        
                        // As we have updated the macro table 
                        //need to call cmHelper.PublishMacroToNorbeviaConnection() 
                        //to add/update the macro package.
                        if (macroTable != null && macroTable.getName().equals(table.getName()))
                        {
                            // The macro package is published straight after the macro table itself
                            // is populated, and before later tables are loaded.
                            this.cmHelper.PublishMacroToNorbeviaConnection(table);
                        }
                        
                        currentObject = null;
                        
                        subtableProgress.setComplete();
                    }
                }
                
                tableProgress.setComplete();
                this.progressAdd("Committing update to common content", 4);
                // The commit happens only after every table loads without an exception.
                connection.CommitTrans();
            }
            catch (Exception e)
            {
                // The message names the table that was being loaded, or the database when
                // currentObject is null.
                String description = "There was a problem loading the data " + 
                    "into the common ";
                if (currentObject == null)
                {
                    description += "database";
                }
                else
                {
                    description += "table '" + currentObject + "'";
                }
                
                // After the rollback the exception is absorbed. History recording and link
                // validation below still run.
                connection.RollbackTrans();
                tableProgress.setComplete();
                this.logAndAbsorbException(description, e, 1);
            }  
            
            // log the import in the admin tables
            try
            {
                // An entry is written for every requested macro and link, in group order, whether
                // or not the transaction committed. A failure stops the remaining entries but not
                // validation.
                for (int o = 0; o < padObjects.length; o++)
                {
                    PADObjects group = padObjects[o];
                    
                    for (int p = 0; p < group.size(); p++)
                    {
                        PADObject padObject = group.get(p);
                        this.noteActivityInAdminHistory(padObject, 
                            contentManagerDocument);                            
                    }                                   
                }
            }
            catch (Exception e)
            {
                this.logAndAbsorbException(
                    "Unable to make note in history table regarding import", 
                        e, 1);
            }    
            
            // do this last, after all objects and their links exist
            this.validateLinks(tables);
            
            // Progress is set to 97 once common content, history and link validation have all been
            // handled.
            this.progressAdd("Imported common content", 97.0, 3);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Unable to import the common content", e);
        }
    }

    /**
     * Only acts when links were requested and the link table exists. It creates a link-validation
     * job from the link GUIDs in standing data, polls for completion, then reports each link's
     * edit status. Wait failures and timeouts are logged and end the method. COMExceptions from
     * reading the table or creating the job become InteroperabilityException.
     */
    private void validateLinks(List tables)
    {
        if (this.request.getInterApplicationLinks().size() > 0)
        {        
            try
            {
                // The table is looked up in the list prepared for the common import, so its
                // standing data already holds the new link GUIDs.
                SQLDDLTable linkTable = 
                    TableUtils.getTableByName(tables, this.tableNameHelper.getInterAppLink()); 

                if (linkTable != null)
                {
                    // The GUIDs come back as one string of fixed-length GUIDs with no separator.
                    // reportLinkEditStatus cuts them up the same way.
                    int guidColumnIndex = 
                        TableUtils.getColumnIndexByName(linkTable.getStandingDataColumns(), 
                            "interapplinkguid");
                    String guids = this.ddlHelper.GetGUIDsFromColumnOfStandingData(
                        linkTable, guidColumnIndex);
                    
                    // A null GUID from job creation means that no job was needed, and the method
                    // returns without waiting.
                    String jobGUID = new Helper().CreateValidateLinksJobUsingGUIDs(guids);
                    if (jobGUID.equals(new Generator().getNullGUID()))
                    {
                        this.progressAdd("No link validation job required", 4);    
                        return;
                    }
                    else
                    {
                        // The link count is the string length divided by GUIDLength(). If
                        // GUIDLength returned 38, a 114-character string would be reported as 3
                        // links.
                        Validation v = new Validation();
                        this.progressAdd("Created job to validate " + 
                            (guids.length()/v.GUIDLength()) + " link(s)", 3);                            
                    }
                    
                    // The waiting budget is 60 × 2 = 120 calls to WaitForJobCompletion.
                    // checkEveryMinutes and maxDelay are passed to it unchanged on each call.
                    int checkEveryMinutes = 15;
                    int maxDelay = 4;
                    int maxHours = 2;
                    Double MINUTE_S = 60.0;
                    // Because loops is decremented before the test, the body runs at most 120
                    // times, and loops reaching zero is treated as the job not completing.
                    int loops = Double.valueOf(MINUTE_S * maxHours).intValue();
                    
                    // wait for the link validation job to complete
                    StatelessExecutor executor = new StatelessExecutor();
                    // The connection document comes from Utils rather than cmHelper. The same
                    // document is then used for status reporting.
                    Document cmDocument = Utils.contentManagerConnectionDocument();
                    try
                    {
                        boolean complete;
                        
                        do
                        {
                            this.progressAdd("Waiting for VALIDATE_LINKS job to complete", 4);     
                            
                            try
                            {
                                // An exception from a single wait is rethrown as RuntimeException,
                                // which ends polling. The surrounding catch logs it.
                                complete = executor.WaitForJobCompletion(cmDocument.ADOConnectionString(false), 
                                    cmDocument.getProvider(), cmDocument.getNameSpaceQualifier(), 
                                    jobGUID, checkEveryMinutes, maxDelay);
                            }
                            catch (Exception e)
                            {
                                throw new RuntimeException("The VALIDATE_LINKS job did not complete.", e);
                            }
                        }
                        while (--loops > 0 && !complete);
                        
                        if (loops <= 0)
                        {
                            throw new RuntimeException("VALIDATE_LINKS job did not complete after " + 
                                    String.valueOf(maxHours) + " hours");
                        }
                    }
                    catch (Exception e)
                    {
                        // Wait failures and timeouts are logged at level 1, and the method returns
                        // without reporting link status.
                        this.logAndAbsorbException("Unable to monitor the VALIDATE_LINKS job"   
                            , e, 1);
                        return;
                    }
                    
                    // report the edit status of each link
                    try
                    {
                        // Throwable is caught so that even an Error during reporting is logged
                        // rather than ending the import.
                        this.reportLinkEditStatus(guids, cmDocument);
                    }
                    catch (Throwable t)
                    {
                        this.logAndAbsorbException("Unable to report on link " + 
                            "step validation errors", t, 1);
                    }
                }                
            }
            catch (COMException c)
            {
                throw new InteroperabilityException(c);
            }
        }
    }

    /**
     * Walks the concatenated GUID string in GUIDLength chunks. For each link it reads the admin
     * record, reports the edit status, hydrates the definition to get the link's name and reports
     * each step validation error. With chunk length L, the GUIDs are taken from offsets 0, L, 2L
     * and so on. A failure for one link is logged at level 1 and the next link is still checked.
     */
    private void reportLinkEditStatus(String linkGUIDs, 
        Document cmDocument) throws COMException
    {
        Admin admin = new Admin();
        Validation v = new Validation();
        
        // Every chunk is assumed to be exactly GUIDLength characters. A string whose length is not
        // a multiple of it makes the last substring call throw.
        final int GUID_LENGTH = v.GUIDLength();
        
        // walk through each link to see how it is doing!
        for (int g = 0; g < linkGUIDs.length(); g += GUID_LENGTH)
        {
            String linkGUID = linkGUIDs.substring(g, g + GUID_LENGTH);
            
            try
            {
                // InterAppLinkRead returns an array in which index 2 holds the definition and
                // index 3 the editor status.
                Object[] links = admin.InterAppLinkRead(cmDocument.ADOConnectionString(false), 
                    cmDocument.getProvider(), cmDocument.getNameSpaceQualifier(), 
                        linkGUID);
                
                final int EDITOR_STATUS = 3;
                int status;
                try
                {
                    Double d;
                    // The status may come back as a String or a Double. Both pass through Double
                    // and are truncated by intValue, so "2" becomes 2. Any other type throws
                    // ClassCastException, which is wrapped with the link GUID.
                    if (links[EDITOR_STATUS] instanceof String)
                    {
                        d = Double.valueOf((String)links[EDITOR_STATUS]);
                    }
                    else
                    {
                        d = (Double)links[EDITOR_STATUS];
                    }
                    status = d.intValue();
                }
                catch (Exception e)
                {
                    throw new RuntimeException("Unable to read the " + 
                        "link edit status for '" + linkGUID + "'", e);
                }
                
                // The definition is hydrated only to get the link's name for the messages below.
                final int LINK_DEFINITION = 2;
                InterAppLinks link = new InterAppLinks();
                link.Hydrate((String)links[LINK_DEFINITION]);
                
                // Statuses 0, 1 and 2 are reported at levels 4, 3 and 2. Any other value is
                // reported at level 1 as unexpected.
                switch (status) 
                {
                    case 0: 
                        this.progressAdd(linkGUID, "'" + link.getName() + "' is complete", 4);                              
                        break;
                    case 1:
                        this.progressAdd(linkGUID, "'" + link.getName() + "' is incomplete", 3); 
                        break;
                    case 2:
                        this.progressAdd(linkGUID, "'" + link.getName() + "' is invalid.", 2); 
                        break;
                    default:
                        this.progressAdd(linkGUID, "'" + link.getName() + "' is in an unexpected state", 1); 
                        break;
                }
                
                // Validation errors are read separately from the link record. They are hydrated
                // into a collection keyed by link step GUID.
                String validationErrors = admin.InterAppLinkReadValidationErrors(cmDocument.ADOConnectionString(false), 
                    cmDocument.getProvider(), cmDocument.getNameSpaceQualifier(), 
                        linkGUID);
                
                final ValidationErrors VALIDATION_ERRORS = new ValidationErrors();
                VALIDATION_ERRORS.Hydrate(validationErrors);
                try
                {
                    ECollection collection = VALIDATION_ERRORS.getLinkStepGUIDs();
                    int count = collection.getCount();
                
                    // The collection is indexed from 1 to count. Each step's description is added
                    // at level 2 under the link GUID.
                    for (int i = 1; i <= count; i++)
                    {
                        Object G =  collection.getItemByIndex(i);
                        
                        String problemDescription = VALIDATION_ERRORS.getItem(G);
                        this.progressAdd(linkGUID, problemDescription, 2);
                    }                
                }
                catch (Exception e)
                {
                    throw new RuntimeException("Unable to report on link " + 
                        "step problems", e);
                }
            }    
            catch (Exception e)
            {
                // The catch sits inside the loop, so one unreadable link is logged and the
                // remaining GUIDs are still inspected.
                this.logAndAbsorbException("Unable to inspect edit status of " +
                    "link '" + linkGUID + "'", e, 1);
            }        
        }
    }
    
    /**
     * Rewrites identifiers in the common standing data using the shared mappings. For links it
     * replaces interapplinkguid values and the link names inside the definition column. For macros
     * it replaces macroguid and macroname values and cascades the GUIDs to the child table. Macro
     * step GUIDs are then regenerated. Old and new values are passed as newline lists whose lines
     * pair up by position. A COMException becomes InteroperabilityException.
     */
    private Map updateObjectIdentifiersInCommonTableStandingData(List tables, 
        PADObjectMappings mappings, ForeignKeys keys, String importSource, 
            String temporaryStorage) 
    {
        // we know that this is an *import* operation, so replacing the standing 
        // data contents does not really matter as it will be a new table (empty)
        Map updatedTables = new HashMap();
        
        // new object identifiers for the objects first
        StringBuffer guids = new StringBuffer();
        // The four buffers are reused for links and then for macros. The i-th line of guids pairs
        // with the i-th line of newGuids, and the same holds for uris and newNames.
        StringBuffer newGuids = new StringBuffer();
        StringBuffer uris = new StringBuffer();
        StringBuffer newNames = new StringBuffer();
        
        try
        {          
            // update link table
            SQLDDLTable linkTable = TableUtils.getTableByName(tables, 
                this.tableNameHelper.getInterAppLink());
            
            // A missing link table skips the link rewrite without error and without adding
            // anything to updatedTables.
            if (linkTable != null)
            {
                Object[] linkNames = TableUtils.getColumnsAsArray(linkTable.getStandingDataColumns());
                
                // add in the mappings which will come into play (from all the mappings for links)
                for (Iterator f = mappings.iterator(); f.hasNext(); )
                {
                    PADObjectMapping map = (PADObjectMapping)f.next();
                    
                    // The mappings also hold applications, and later macros, so only link entries
                    // are collected. For example, a link with GUID {A}, object name "Link1" and
                    // new name "Link1 copy" that was registered as {B} adds {A}, {B}, "Link1" and
                    // "Link1 copy" to the four lists.
                    if ((Object)map.getSource() instanceof InterApplicationLinkToImport)
                    {
                        InterApplicationLinkToImport source =
                            (InterApplicationLinkToImport)(Object)map.getSource();
                        
                        guids.append(source.getGuid() + "\n");                    
                        newGuids.append(map.getTarget().getGuid() + "\n");
                        
                        uris.append(source.getURI().objectName() + "\n");
                        newNames.append(source.getNewName() + "\n");                    
                    }
                }
                
                // The same column index is used as both the search column and the replacement
                // column, so GUIDs are replaced in place.
                int guidColumnIndex = TableUtils.getColumnIndexByName(linkNames, 
                    "interapplinkguid");         
                ddlHelper.ApplyMappingsToStandingData(linkTable, guidColumnIndex, guids.toString(), 
                    guidColumnIndex, newGuids.toString());
                
                SQLDDLColumn linkDefinition = TableUtils.getColumnByName(linkNames, 
                    "definition");         
                // Names are rewritten inside the definition column rather than in a plain column.
                // Intermediate files for this go to the temporary storage folder.
                ddlHelper.ApplyMappingsToLinkNamesInStandingData(linkTable, linkDefinition, 
                    uris.toString(), newNames.toString(), importSource, temporaryStorage);
                
                // The table goes into the map once it has been rewritten, which later makes the
                // load step merge it.
                updatedTables.put(linkTable, linkTable);
            }          
            
            // update macro table
            SQLDDLTable macroTable = TableUtils.getTableByName(tables,
                this.tableNameHelper.getMacro());
            
            // A missing macro table skips the macro rewrite and the cascade, but macro step GUIDs
            // are still regenerated below.
            if (macroTable != null)
            {
                Object[] macroNames = TableUtils.getColumnsAsArray(macroTable.getStandingDataColumns());
                
                // The buffers are cleared so the macro lists do not carry over the link entries
                // gathered above.
                guids.setLength(0);
                newGuids.setLength(0);
                uris.setLength(0);
                newNames.setLength(0);                
                for (Iterator f = mappings.iterator(); f.hasNext(); )
                {
                    PADObjectMapping map = (PADObjectMapping)f.next();
                    
                    if ((Object)map.getSource() instanceof MacroToImport)
                    {
                        MacroToImport source =
                            (MacroToImport)(Object)map.getSource();
                        
                        guids.append(source.getGuid() + "\n");                    
                        newGuids.append(map.getTarget().getGuid() + "\n");
                        
                        uris.append(source.getURI().objectName() + "\n");
                        newNames.append(source.getNewName() + "\n");                    
                    }
                }
                
                // Macro GUIDs are replaced in place in the macroguid column, using the lists built
                // from MacroToImport mappings only.
                int guidColumnIndex = TableUtils.getColumnIndexByName(macroNames, 
                    "macroguid");                                
                ddlHelper.ApplyMappingsToStandingData(macroTable, guidColumnIndex, guids.toString(), 
                    guidColumnIndex, newGuids.toString());
                
                int macroNameColumnIndex = TableUtils.getColumnIndexByName(macroNames, 
                    "macroname");                 
                // Names are matched on the old URI's object name and replaced with the requested
                // new name, in the macroname column.
                ddlHelper.ApplyMappingsToStandingData(macroTable, macroNameColumnIndex, uris.toString(), 
                    macroNameColumnIndex, newNames.toString());
                
                // The macro table is marked as rewritten before its child is updated, so both are
                // merged on load.
                updatedTables.put(macroTable, macroTable);
                
                // maintain referential integrity in the child table
                cascadeUpdatesToChildTable(keys, guids.toString(), 
                    newGuids.toString(), macroTable, updatedTables);
            }
            
            // Macro step rows get fresh random GUIDs. Their children, if any, are updated to
            // match.
            this.randomizeGUIDsInTable(tables, keys, updatedTables,
                this.tableNameHelper.getMacroStep(), "macrostepguid");            
            
            // The map also includes child tables touched by cascades, so every rewritten table is
            // merged during the load.
            return updatedTables;
        }
        catch (COMException c)
        {
            throw new InteroperabilityException(c);
        }
    }

    /**
     * Gives every row of tableName a new GUID in newGuidColumnName and pushes the same old-to-new
     * pairs into the table's child. A missing table, or a column that yields no GUIDs, leaves
     * everything untouched and adds nothing to updatedTables.
     */
    private void randomizeGUIDsInTable(List tables, ForeignKeys keys, Map updatedTables, 
        String tableName, String newGuidColumnName) throws COMException
    {
        // The table is looked up by name, so a table absent from the export is simply skipped.
        SQLDDLTable stepTable = TableUtils.getTableByName(tables, tableName);
        
        if (stepTable != null)
        {                
            final int guidColumnIndex = TableUtils.getColumnIndexByName(stepTable.getStandingDataColumns(), 
                newGuidColumnName);
            
            final String targets = 
                this.ddlHelper.GetGUIDsFromColumnOfStandingData(stepTable, guidColumnIndex);                
            // A null or empty GUID string means there is nothing to replace.
            if (targets == null || targets.equals(""))
            {
                // the guid column likely allows nulls
            }
            else
            {
                // The replacements have the same number of GUIDs as the targets, and they come out
                // concatenated with no separator.
                final String replacements = generateNewGUIDs(targets);
                // A newline is inserted after every closing brace to turn both concatenations into
                // newline lists that pair up by position: "{a}{b}" becomes "{a}\n{b}\n".
                final String linkStepGUIDs = targets.replaceAll("}", "}\n");
                final String newLinkStepGUIDs = replacements.replaceAll("}", "}\n");
                
                // The replacement is done in place on the same GUID column.
                this.ddlHelper.ApplyMappingsToStandingData(stepTable, guidColumnIndex, 
                    linkStepGUIDs, guidColumnIndex, newLinkStepGUIDs);
                
                // The table is recorded as rewritten before the cascade, so it and its child are
                // both merged on load.
                updatedTables.put(stepTable, stepTable);    
                
                // maintain referential integrity (also cascade to child tables)
                cascadeUpdatesToChildTable(keys, linkStepGUIDs, 
                    newLinkStepGUIDs, stepTable, updatedTables);
            }
        }
    }

    /**
     * Returns one freshly generated GUID for every GUIDLength characters of targets, concatenated
     * with no separator.
     */
    private static String generateNewGUIDs(String targets)
    {
        try
        {
            Validation validation = new Validation();
            Generator generator = new Generator();
            
            int guidLength = validation.GUIDLength();
            // Integer division: an input whose length is not a multiple of the GUID length still
            // produces only whole GUIDs.
            int guidsRequired = targets.length() / guidLength;
    
            // one new GUID for each existing GUID
            StringBuffer newGuids = new StringBuffer(targets.length());
            // One GUID is generated per iteration. The buffer's capacity is set to the input
            // length, which fits the output when both use the same GUID length.
            while (guidsRequired > 0)
            {
                newGuids.append(generator.GuidGetString());
                --guidsRequired;
            }
            
            String replacements = newGuids.toString();
            return replacements;
        }
        catch (COMException c)
        {
            throw new InteroperabilityException(c);
        }
    }

    /**
     * Applies the same old-to-new GUID lists to the column of the parent's child table through the
     * foreign key, and records that child as rewritten. It goes only one level deep and only
     * follows the join returned by getJoinToChild.
     */
    private void cascadeUpdatesToChildTable(ForeignKeys keys, String linkStepGUIDs, 
        String newLinkStepGUIDs, SQLDDLTable stepTable, Map updatedTables) throws COMException
    {
        // maintain referential integrity (also cascade to child tables)
        if (keys.isParentInJoin(stepTable))
        {
            // Only called when isParentInJoin is true, so a join is expected here.
            ForeignKey join = keys.getJoinToChild(stepTable);
            SQLDDLTable childTable = join.getChildTable();
            
            // A join without a resolved child table is ignored.
            if (childTable != null)
            {  
                SQLDDLColumn childColumn = join.getChildColumn();
                int childColumnIndex = TableUtils.getColumnIndexByName(childTable.getStandingDataColumns(), 
                    childColumn.getDatabaseObjectName());
                
                // The child column is located by its database object name in the child's
                // standing-data columns, and it is used as both the search and the replacement
                // column.
                this.ddlHelper.ApplyMappingsToStandingData(childTable, 
                    childColumnIndex, linkStepGUIDs, 
                        childColumnIndex, newLinkStepGUIDs);
                
                updatedTables.put(childTable, childTable);
            }            
        }
    }

    /**
     * Cuts the common standing data down to the rows the request selected. Each table that has a
     * filter keeps only the rows whose GUID column matches the filter values. The cut is then
     * pushed down through the foreign-key children recursively, so orphaned child rows go too. A
     * COMException becomes InteroperabilityException.
     */
    private void applyImportFiltersToStandingData(List tables)
    {
        try
        {
            // get the filter for each table that needs one
            Map filters = TableUtils.getCommonFilters(this.request, tables);
            
            // get the relationships between the tables that need updating
            ForeignKeys keys = TableUtils.getCommonForeignKeys(tables);
            
            // Tables are visited in list order, which importCommonContent has already reordered by
            // foreign keys.
            for (Iterator t = tables.iterator(); t.hasNext(); )
            {
                SQLDDLTable table = (SQLDDLTable)t.next();
                
                // Tables with no filter are not touched here directly, but they can still be
                // filtered as children of a filtered table.
                if (filters.containsKey(table))
                {
                    TableFilter filter = (TableFilter)filters.get(table);
                    String guidColumnName = filter.getFieldName();
                    String values = filter.getFieldValues();

                    if (values == null)
                    {                
                        // treat a missing value list as empty
                        values = "";
                    }
                    
                    int guidColumnIndex = TableUtils.getColumnIndexByName(table.getStandingDataColumns(), 
                        guidColumnName);
                    // The values string is passed as-is. A null value list is turned into an empty
                    // string first.
                    this.ddlHelper.ApplyGUIDFilterToStandingData(table, guidColumnIndex, values);
                    
                    // Referential integrity is applied straight after each filtered table, so its
                    // children are cut before the loop moves on.
                    this.applyReferentialIntegrity(keys, table);                    
                }
            }
        }
        catch (COMException c)
        {
            throw new InteroperabilityException(c);
        }
    }     
    
    /**
     * Reads the GUIDs that survive in the parent's key column, stores them on the join and filters
     * the child table's key column to those values. It then recurses from the child, so a filtered
     * macro table also trims macro steps and anything below them.
     */
    private void applyReferentialIntegrity(ForeignKeys keys, 
        SQLDDLTable table) throws COMException
    {
        if (keys.isParentInJoin(table))
        {
            // Only the single join from getJoinToChild is followed for each parent.
            ForeignKey join = keys.getJoinToChild(table);

            // obtain all the values in the GUID column of the parent
            // (if there are a lot then we will have an inefficient
            // implementation, but it is just standing data...)
            SQLDDLColumn parentColumn = join.getParentColumn();
            String guidColumnName = parentColumn.getDatabaseObjectName();
            
            int guidColumnIndex = TableUtils.getColumnIndexByName(table.getStandingDataColumns(), 
                guidColumnName);
            // The GUIDs come back as one concatenated string. If the parent has no rows left, the
            // child is filtered with an empty value list.
            String values = this.ddlHelper.GetGUIDsFromColumnOfStandingData(table, guidColumnIndex);
            // The values are stored on the join and read back below, where null is treated as an
            // empty list.
            join.setValues(values);
            
            // push these values down to match in the child
            SQLDDLTable childTable = join.getChildTable();
            // A join without a child table ends the recursion at this level.
            if (childTable != null)
            {
                SQLDDLColumn childColumn = join.getChildColumn();
                String childColumnName = childColumn.getDatabaseObjectName();
                int childColumnIndex = TableUtils.getColumnIndexByName(childTable.getStandingDataColumns(), 
                    childColumnName);
                
                // if we chopped out all the parent then the child needs to go too
                String childValues = join.getValues();
                if (childValues == null)
                {    
                    // treat a missing value list as empty
                    childValues = "";
                }
                
                // The child is filtered in place on its own column before the recursion descends
                // further.
                this.ddlHelper.ApplyGUIDFilterToStandingData(childTable, childColumnIndex, childValues);
                
                // Recursion stops at a table that is not a parent in any join.
                this.applyReferentialIntegrity(keys, childTable);
            }
        }
    }

    /**
     * For every macro step row, reads the step script from the definition column, repairs
     * parameter values that refer to imported objects and writes the script back if anything
     * changed. Row i of the step table supplies its step GUID, macro GUID, name and definition.
     * Per-step read and repair failures are logged and the loop continues. A COMException in setup
     * becomes InteroperabilityException.
     */
    private void repairMacroContents(PADObjectMappings mappings, List tables, 
        ForeignKeys keys, File importSource, File unzipFolder)
    {      
        // Only runs when macros were requested. It also sets the request status to
        // PROCESSING_MACROS.
        if (this.request.getMacros().size() > 0)
        {            
            updateStatus(RequestStatus.PROCESSING_MACROS);
            
            try
            {
                SQLDDLTable macro = TableUtils.getTableByName(tables, 
                    this.tableNameHelper.getMacro());
                
                if (macro != null)
                {
                    // The macro step table is reached through the macro table's foreign key rather
                    // than by name.
                    ForeignKey join = keys.getJoinToChild(macro);
                    if (join != null) // there should be a child (macro step)
                    {
                        SQLDDLTable macroStep = join.getChildTable();
    
                        Object[] stepColumns = 
                            TableUtils.getColumnsAsArray(macroStep.getStandingDataColumns());
                        
                        int macroStepGUIDIndex = TableUtils.getColumnIndexByName(stepColumns, 
                            "macrostepguid");                
                        SQLDDLColumn definitionColumn = TableUtils.getColumnByName(stepColumns, 
                            "definition");                
                        
                        // stepGUIDs is used only for its length, which sets how many rows the loop
                        // visits.
                        String stepGUIDs = this.ddlHelper.GetGUIDsFromColumnOfStandingData(
                            macroStep, macroStepGUIDIndex);
                        
                        int macroGUIDIndex = TableUtils.getColumnIndexByName(stepColumns, 
                            "macroguid");                
                        // The macro GUIDs read here have already been rewritten to the new values
                        // by updateObjectIdentifiersInCommonTableStandingData.
                        String macroGUIDs = this.ddlHelper.GetGUIDsFromColumnOfStandingData(
                            macroStep, macroGUIDIndex);
                        
                        int macroStepNameIndex = TableUtils.getColumnIndexByName(stepColumns, 
                            "macrostepname");                
                        // Step names are read as an array indexed by row, so a missing or
                        // non-String entry falls back to the placeholder below.
                        final Object[] stepNames = this.ddlHelper.
                          GetColumnOfStandingData(macroStep, macroStepNameIndex);
                        
                        Validation validation = new Validation();
                        
                        // Both GUID strings use the same fixed item length, so offset s refers to
                        // the same row in stepGUIDs and macroGUIDs.
                        final int ITEM_LENGTH = validation.GUIDLength();
                        int length = 0;
                        if (stepGUIDs != null)
                        {
                            length = stepGUIDs.length();
                            // With item length L, offsets 0, L and 2L map to rows 0, 1 and 2. That
                            // row index selects the step name, the definition to read and the cell
                            // to write back.
                            for (int s = 0; s < length; s += ITEM_LENGTH)
                            {
                                // The substring at the same offset in macroGUIDs gives the owning
                                // macro of the step at that row.
                                String macroGUID = macroGUIDs.substring(s, s + ITEM_LENGTH);
                                // macroGUID has already been rewritten to the new GUID, so the
                                // lookup is by target; the source's GUID is the progress key.
                                PADObjectMapping mapping = mappings.getMappingForTarget(macroGUID);
                                // Every macro GUID found in the step table must have a target
                                // mapping. A null mapping throws here, outside the per-step try
                                // blocks.
                                String sourceGUID = mapping.getSource().getGuid();
                                
                                // for logging
                                int index = s / ITEM_LENGTH;
                                
                                // A placeholder name is used whenever the row's name cannot be
                                // read.
                                final String MACRO_STEP_NAME_UNKNOWN = "#Unknown#";
                                String stepName = MACRO_STEP_NAME_UNKNOWN;
                                try
                                {
                                    stepName = (String)stepNames[index];
                                }
                                catch (Exception ignore)
                                {
                                    // keep the placeholder name
                                }
                                
                                // If the definition cannot be read or hydrated, the failure is
                                // logged and the step is skipped without writing anything.
                                MacroStepScript script = new MacroStepScript();
                                try
                                {
                                    // The definition is read from the import folder's standing
                                    // data.
                                    String document = (String)
                                        TableUtils.getLOBViaStandingData(macroStep, definitionColumn, 
                                            index, importSource);
                                    script.Hydrate(document);                                
                                }
                                catch (Exception e)
                                {   
                                    this.logAndAbsorbException("There was a problem reading the macro step " +
                                        "content for '" + stepName + "'", e, 1);                                    
                                    continue; // next item in for loop
                                }     
                                
                                try
                                {
                                    this.progressAdd(sourceGUID, 
                                            "Validating contents of macro step '" + stepName + "'", 4);
                                    
                                    // The parameter tree is repaired recursively from the script's
                                    // top-level parameters.
                                    Parameters parameters = script.getMethodParameters();                    
                                    
                                    this.repairParameterValues(sourceGUID, script, parameters, mappings);
                                    
                                    // we may have modified the object
                                    if (parameters.getDirty())
                                    {                        
                                        // Only dirty scripts are reserialised. The new value is
                                        // written for the same row, using the request folder for
                                        // intermediate storage.
                                        String updated = script.Serialise();
                                        this.ddlHelper.WriteValueIntoStandingData(macroStep, definitionColumn, 
                                            index, updated, unzipFolder.getAbsolutePath());        
                                    }                        
                                }
                                catch (Exception e)
                                {
                                    this.logAndAbsorbException(sourceGUID, "There was a problem performing the " +
                                        "repair of the macro step content for '" + stepName + "'" , 
                                            e);
                                }              
                            }                            
                        }
                    }
                }                
            }
            catch (COMException c)
            {
                throw new InteroperabilityException(c);
            }
        }                
    }    

    /**
     * Walks a parameter collection and handles each parameter by its data type. userToFix types
     * with a non-empty value only produce a warning. codeToFix types are remapped through the PAD
     * mappings, except AnalystLibraryList, which is only reported. dontFix types are left alone,
     * and any other type is reported as unhandled. Sub-parameters are then processed recursively.
     */
    private void repairParameterValues(String sourceGUID, MacroStepScript script, 
        Parameters parameters, PADObjectMappings mappings) throws COMException
    {
        // strategy adopted is to fix the values for parameters with specific datatypes
        // the rest may need doing manually
        IEnumVariant enumerator = parameters.getNewEnum();
        // The COM enumerator fills an array sized to the collection's count in one Next call. An
        // empty collection gives a zero-length array and no iterations.
        Object[] parametersArray = new Object[parameters.getCount()];
        enumerator.Next(parametersArray.length, parametersArray);
        
        for (int p = 0; p < parametersArray.length; p++)
        {
            Parameter parameter = new com.norbevia.ep.macroobjects.Parameter((DispatchPtr)parametersArray[p]);
            
            String type = parameter.getDataType();
            String value = parameter.getValue();
            
            // Which handling applies depends on the type's membership in the ParameterDataTypes
            // sets, checked in this order.
            if (ParameterDataTypes.userToFix.contains(type))
            {
                if (null != value && value.length() > 0)
                {
                    this.progressAdd(sourceGUID, "You may need to manually repair '" + 
                        script.getMethodDisplayName() + 
                            "." + parameter.getDisplayName() +
                                "'", 2);
                }
            }
            else if (ParameterDataTypes.codeToFix.contains(type))
            {                
                // A null value skips remapping, and so does its check below. The sub-parameters
                // are still processed afterwards.
                String configuration = value;
                
                if (configuration != null)
                {
                    try
                    {           
                        // This continue also skips the sub-parameter recursion at the end of the
                        // loop body for this parameter.
                        if (type.equals("AnalystLibraryList"))
                        {
                            // not re-mapped, only reported
                            this.progressAdd(sourceGUID, "Unhandled parameter datatype '" + type 
                                + "' for '" + 
                                    script.getMethodDisplayName() + 
                                        "." + parameter.getDisplayName() +
                                            "' which has a value of '" + configuration + "'", 2);                        
                            continue;
                        }
                        else
                        {
                            // we must do the re-map on URI so we don't get confused if two 
                            // CAM objects or two links or two macros have the same name
                            String dataType = "";
                            // Link and macro values are stored as bare names, so they are prefixed
                            // to form the source URI. "Weekly Load" as a MacroCombo is looked up
                            // as "MACRO INSTANCES/Weekly Load". Other codeToFix types are looked
                            // up with their value unchanged.
                            if (type.equals("AdministrativeLinkList"))
                            {
                                dataType = "LINK INSTANCES/";
                            }
                            else if (type.equals("MacroCombo"))
                            {
                                dataType = "MACRO INSTANCES/";
                            }
                            configuration = dataType + configuration;                        
                            // The lookup is by the source object's URI, so two objects with the
                            // same name but different URIs do not collide.
                            PADObjectMapping mapping = 
                              mappings.getMappingForSource(new PADURI(configuration));
                            
                            // An unmapped value is kept. It is only printed to standard output,
                            // not added to progress.
                            if (mapping == null)
                            {
                                // just log this as an *info* so it is collected
                                System.out.println("Code did not have a mapping for macro step parameter '" + 
                                    script.getMethodDisplayName() + 
                                        "." + parameter.getDisplayName() +
                                            "' which has a value of '" + value + "'");
                            }
                            else
                            {
                                // Prefixed types get back just the target's object name, matching
                                // how they were stored. Other types get the target's full URI.
                                String newValue = dataType.length() > 0 ? 
                                    mapping.getTarget().getURI().objectName() : mapping.getTarget().getURI().URI;
                                
                                parameter.setValue(newValue);
                                
                                // just log this as an *info* so it is collected
                                System.out.println("Code has fixed macro step parameter '" + 
                                    script.getMethodDisplayName() + 
                                        "." + parameter.getDisplayName() +
                                            "' which had a value of '" + value + 
                                            "', but is now '" + newValue + "'");
                            }                            
                        }
                    }
                    catch (Exception e)
                    {
                        throw new RuntimeException("Unable to repair '" + parameter.getDisplayName() + 
                                "' which has value '" + value + "'", e);
                    }                    
                }
            }
            else if (ParameterDataTypes.dontFix.contains(type))
            {
                // value stays the same
            }
            else
            {
                // log it in information so that we don't have to worry about it (unless we've not handled it)
                this.progressAdd(sourceGUID, "Unhandled parameter datatype '" + type 
                    + "' for '" + 
                        script.getMethodDisplayName() + 
                            "." + parameter.getDisplayName() +
                                "' which has a value of '" + value + "'", 2);
            }
            
            // The recursion into sub-parameters runs for every parameter except one skipped by the
            // continue above. Failures are rethrown with the parent's display name.
            try
            {
                this.repairParameterValues(sourceGUID, script, 
                    parameter.getSubParameters(), mappings);     
            }
            catch (Exception e)
            {
                throw new RuntimeException("Unable to repair " + 
                    "sub-parameters of '" + parameter.getDisplayName() + "'", e);
            }
        }
    }

    /**
     * For every row of the link table, decompresses the definition, gives the link its new GUID
     * from the mappings and repoints each step's source and target application at the imported
     * applications. Each step gets a new GUID, and the link is compressed and written back. Only
     * runs when links were requested, and it sets the status to PROCESSING_LINKS. A COMException
     * becomes InteroperabilityException.
     */
    private void repairLinkContents(PADObjectMappings mappings, List tables, 
        ForeignKeys keys, File importSource, File unzipFolder)
    {
        if (this.request.getInterApplicationLinks().size() > 0)
        {
            updateStatus(RequestStatus.PROCESSING_LINKS);
            
            try
            {
                // A missing link table skips the repair without error.
                SQLDDLTable links = TableUtils.getTableByName(tables, 
                    this.tableNameHelper.getInterAppLink());
                
                if (links != null)
                {
                    Object[] linkColumns = 
                        TableUtils.getColumnsAsArray(links.getStandingDataColumns());
                    
                    int definitionColumnIndex = TableUtils.getColumnIndexByName(linkColumns, 
                        "definition");                
                    SQLDDLColumn definitionColumn = TableUtils.getColumnByName(linkColumns, 
                        "definition");
                    
                    // The column values are fetched only to count the rows. The definitions
                    // themselves are read one at a time as LOBs below.
                    Object[] definitions = 
                        this.ddlHelper.GetColumnOfStandingData(links, definitionColumnIndex);                   
                    
                    // used for creating new step guids
                    final Generator g = new Generator();
                    
                    // used to repair the data
                    final XMLCompressionMgr x = new XMLCompressionMgr();                        
                    
                    // for every link we open the contents, repoint it at the imported applications
                    // and write the object back into the standing data
                    for (int i = 0; i < definitions.length; i++)
                    {
                        // Row i's definition is read from the folder passed as unzipFolder, which
                        // importCommonContent sets to the common standing-data folder. It is
                        // written back to the folder passed as importSource, the request folder.
                        InterAppLinks linkObjects = new InterAppLinks();
                        byte[] configuration = 
                            (byte[])this.ddlHelper.GetLOBViaStandingData(links, definitionColumn, i, unzipFolder.getAbsolutePath());                           
                        // Definitions are stored compressed. They are decompressed to XML for
                        // hydration and compressed again before writing.
                        String xml = x.DeCompressXML(configuration);
                        
                        linkObjects.Hydrate(xml);
                        
                        // look up the new identifier based on the previous value
                        String oldLinkGUID = linkObjects.getGUID();
                        // The link is looked up by its old GUID, so every link row needs a
                        // mapping. Otherwise getTarget on a null mapping throws.
                        PADObjectMapping mapping = mappings.getMappingForSource(oldLinkGUID);
                        String newLinkGUID = mapping.getTarget().getGuid();
                        linkObjects.setGUID(newLinkGUID);
                        
                        // The COM enumerator fills an array of link step pointers, which are then
                        // wrapped as InterAppLink objects.
                        IEnumVariant enumerator = linkObjects.getNewEnum();
                        Object[] linkObjectsArray = new Object[linkObjects.getCount()];
                        enumerator.Next(linkObjectsArray.length, linkObjectsArray);
                        
                        for (int o = 0; o < linkObjects.getCount(); o++)
                        {
                            // Each step is wrapped around the COM pointer that the enumerator
                            // returned.
                            InterAppLink linkObject = new InterAppLink((COMPtr)linkObjectsArray[o]); 
                            
                            String sourceApplicationName = linkObject.getSourceApplicationName();
                            String targetApplicationName = linkObject.getTargetApplicationName();
                            
                            // match up the names with their *new* values
                            for (Iterator f = mappings.iterator(); f.hasNext(); )
                            {
                                PADObjectMapping map = (PADObjectMapping)f.next();
                                
                                // Only application mappings are relevant here. Macro and link
                                // mappings in the same collection are skipped.
                                if (map.getSource() instanceof Application)
                                {
                                    Application source =
                                        (Application)map.getSource();
                                    
                                    // The stored application names are compared with the old names,
                                    // ignoring case (scanned URIs are lower case), and replaced with
                                    // the new ID and name. A name matching several mappings ends up
                                    // with the last one.
                                    if (source.getApplicationNameFromURI().equalsIgnoreCase(sourceApplicationName))
                                    {
                                        Application target = (Application)map.getTarget();
                                        
                                        linkObject.setSourceApplicationID(target.getAppID());
                                        linkObject.setSourceApplicationName(target.getApplicationNameFromURI());
                                    }
                                    
                                    if (source.getApplicationNameFromURI().equalsIgnoreCase(targetApplicationName))
                                    {
                                        Application target = (Application)map.getTarget();
                                        
                                        linkObject.setTargetApplicationID(target.getAppID());
                                        linkObject.setTargetApplicationName(target.getApplicationNameFromURI());
                                    }
                                }
                            }
                            
                            // give each step a new GUID
                            linkObject.setStepGUID(g.GuidGetString());
                        }
                        
                        // The whole link, with its new GUID and repaired steps, is serialised and
                        // compressed before being written back for row i.
                        byte[] document = x.CompressXML(linkObjects.Serialise());
                        
                        // The write goes to the same row index as the read, so rows keep their
                        // order.
                        this.ddlHelper.WriteValueIntoStandingData(links, definitionColumn, 
                            i, document, importSource.getAbsolutePath());
                    }
                }
            }            
            catch (COMException c)
            {
                throw new InteroperabilityException(c);
            }
        }
    }

    /**
     * Restores one application and returns its source-to-target mapping, or null after a
     * COMException. It locates the export folder, makes sure the container exists and sets admin
     * options. It restores tables in limited or full mode, records history and applies security.
     * It then registers the application in the PAD and optionally runs Go to Production. Progress
     * marks are 0.2, 0.8 or 0.85 for security, 0.9 and completion.
     */
    private PADObjectMapping importApplication(ApplicationToImport ati, 
        File importFolder, Progress applicationProgress, 
            String padID, String padName, 
                MappingInfoForSystemLinks linkMappingInfo, File tempFolderForContentFiles)        
    {
        try
        {
            // The export layout is importFolder/applications/<escaped datastore>/<escaped
            // application>, both taken from the source URI.
            File applicationsFolder = new File(importFolder, 
                "applications");
            
            // this is where the exported application would have been written
            String escapedDataSource = 
                Utils.escapeObjectNameForFileSystem(ati.getDatastoreNameFromURI());
            File datastoreFolder = new File(applicationsFolder, escapedDataSource);
            
            String escapedApplicationName = 
                Utils.escapeObjectNameForFileSystem(ati.getApplicationNameFromURI());
            File applicationFolder  = new File(datastoreFolder, escapedApplicationName);
            
            // A missing folder throws SettingsException, which is not absorbed by the COMException
            // catch below.
            if (!applicationFolder.exists())
            {
                throw new SettingsException("The source application folder '" +
                    applicationFolder.getAbsolutePath() + "' was not found");
            }
            
            // The target connection comes from the serialised document the request supplies for
            // creation, not from the source URI.
            Document dataSource = new Document();            
            dataSource.Hydrate(ati.getSerializedConnectionDocumentForCreation());
            
            // The target URI is built from the connection document: datasource Finance with
            // application Budget gives "datastores/Finance/applications/Budget".
            PADURI targetApplicationURI = 
                new PADURI("datastores/" + 
                    dataSource.getDataSource() + 
                        "/applications/" + 
                            dataSource.getApplicationName());                    
            
            // and then create the application container storage
            // tables etc (reconfigure as required)
            applicationProgress.setProgressToIntermediate(0.2);
            
            // The four tablespaces are serialised into one provider-options string, reused for
            // container creation and import-table reconfiguration.
            com.norbevia.ep.provideroptionshelper.Helper providerHelper = 
                new com.norbevia.ep.provideroptionshelper.Helper();
            String providerOptions = 
                providerHelper.SerialiseProviderOptions(ati.getDataTablespace(), 
                    ati.getIndexTablespace(), ati.getBlobTablespace(), ati.getTempTableSpace());
            
            // The returned flag decides two things below: whether the PAD admin options are
            // written, when it is false, and whether import tables are reconfigured after a full
            // restore, when it is true.
            boolean importChecked = ensureApplicationContainerExists(dataSource, applicationFolder, 
                ati.getSqlServerDataFolderPathForCreation(), providerOptions, 
                    ati);
            
            // set the display name of the application
            this.pnHelper.SetTextAdminOption(dataSource, "APP_DISPLAY_NAME", 
                ati.getNewDisplayName());
                    
            // PAD_GUID, PAD_NAME, PAD_NAMESPACE and BACKUP_LOCATION are written only when the
            // returned flag is false.
            if (!importChecked)
            {
              // this is required so that the application container appears in the PAD
              this.pnHelper.SetTextAdminOption(dataSource, "PAD_GUID", padID);
              this.pnHelper.SetTextAdminOption(dataSource, "PAD_NAME", padName);
              this.pnHelper.SetTextAdminOption(dataSource, "PAD_NAMESPACE", "EPad.PADModel.Namespace");
              this.pnHelper.SetTextAdminOption(dataSource, "BACKUP_LOCATION", 
                  ati.getBackupLocation());
            }           

            // get the user mapping information, i.e what user identifiers 
            // need to be replace by other user identifiers during the import
            String userMappingInformation = getUserMapping();
            // source and target stay null unless the mapping has some differing IDs.
            // remapSecurityInTable checks the same condition, so it never uses them while they are
            // null.
            UserMapping userMapping = new UserMapping(userMappingInformation);
            String source = null;
            String target = null;
            // When set, the old and new ID lists are joined with newlines in matching order, for
            // use as position-paired replacement lists.
            if (userMapping.isSomeDifferentIDs()) 
            {
                source = join(userMapping.getOldIDs(), "\n");
                target = join(userMapping.getNewIDs(), "\n");    
            }
            
            // The limited and full restore paths differ in which tables they skip and in what they
            // do afterwards.
            if (this.request.isLimitedApplicationContents())
            {
                this.restoreLimitedApplication(dataSource, applicationFolder, 
                    ati.getSqlServerDataFolderPathForCreation(), 
                    ((ImportRequest)(Object)this.request).isAutomaticallyGTPApplications(), targetApplicationURI.URI, 
                    providerOptions, ati, userMapping, source, target, linkMappingInfo, 
                        tempFolderForContentFiles);
            }
            else
            {
                // Only the full path updates captions and reconfigures import tables after
                // populating.
                this.restoreFullApplication(dataSource, applicationFolder, 
                    ati.getSqlServerDataFolderPathForCreation(), providerOptions, 
                        ati, userMapping, source, target, 
                            linkMappingInfo, tempFolderForContentFiles);
                
                this.pnHelper.UpdateModelObjectCaptionIfRequired(dataSource, 
                    ati.getNewDisplayName(), "DEVELOPMENT");
                
                Admin admin = new Admin();

                // A null GUID for the PRODUCTION state means the application has no production
                // state, so that caption is not updated.
                String productionState = admin.ApplicationStateReadGUID(dataSource.ADOConnectionString(false), 
                    dataSource.getNameSpaceQualifier(), "PRODUCTION");
                Generator generator = new Generator();
                if (!productionState.equals(generator.getNullGUID()))
                {
                    this.pnHelper.UpdateModelObjectCaptionIfRequired(dataSource, 
                        ati.getNewDisplayName(), "PRODUCTION");
                }                
                
                // Runs only on the full path, with the DEVELOPMENT state's GUID and the same
                // provider options used at creation.
                if (importChecked)
                {
                    // if an application container already existed then put the import
                    // tables back into the state they were in before the import 
                    // operation (if any) began...
                    String developmentGUID = admin.ApplicationStateReadGUID(dataSource.ADOConnectionString(false), 
                        dataSource.getNameSpaceQualifier(), "DEVELOPMENT");
                    DataStoreCreator dataStoreCreator = new DataStoreCreator();
                    dataStoreCreator.ReConfigureImportTablesUsingSerializedProviderOptions(
                        dataSource.ADOConnectionString(false), dataSource.getProvider(), 
                            dataSource.getNameSpaceQualifier(), developmentGUID, false, providerOptions);
                }
            }
            
            // log the import in the admin tables
            this.noteActivityInAdminHistory(ati, dataSource);
            
            // update security for the objects in the application
            this.updateApplicationSecurity(ati, importFolder, applicationProgress, dataSource);
            
            // Registration comes after history and security, so the PAD object is created only
            // once the application's data is in place.
            applicationProgress.setProgressToIntermediate(0.9);
            
            this.progressAdd(ati.getGuid(), 
                "Updating application registration in the target", 4);
            
            // register the application with the repository
            Application target2 = 
                this.updatePADToIncludeApplication(ati, userMappingInformation, applicationFolder, 
                    dataSource, importFolder, targetApplicationURI);
            
            // Automatic Go to Production takes precedence. Only when it is off does a limited
            // import tell the user to run it manually.
            if (((ImportRequest)(Object)this.request).isAutomaticallyGTPApplications())
            {
                // run Go to Production automatically
                this.pnHelper.GTPLimitedApplication(dataSource, 
                    this.requestGUID, ati.getGuid(), 
                        targetApplicationURI.URI);
            }
            else if (this.request.isLimitedApplicationContents())
            {
                this.progressAdd(ati.getGuid(), 
                  "You now need to run Go to Production on '" + 
                    dataSource.getDataSource() + "." +
                        ati.getNewDisplayName()  + "'" , 2);
            }
            
            applicationProgress.setComplete();
            
            this.progressAdd(ati.getGuid(), "Import complete", 4);
            
            // The pair of source ati and new Application is what later stages search for when
            // repointing links.
            return new PADObjectMapping(ati, target2);            
        }
        catch (COMException c)
        {
            // The application's GUID is the progress key. Returning null tells importApplications
            // not to record a mapping.
            this.logAndAbsorbException(ati.getGuid(),
                "Unable to import application '" + 
                    ati.getURI().toString() + 
                        "'", c);
            applicationProgress.setComplete();
            return null;
        }        
    }
    
    /**
     * Asks camHelper to drop extension setting rows that became duplicates after security
     * remapping, and reports how many. A null table does nothing, and a count of zero is not
     * reported.
     */
    private void manageDuplicatedExtensionSecurityRows(ApplicationToImport ati, SQLDDLTable table) throws COMException
    {
        if (table != null)
        {
            // The count is what DeDupeExtensionSettings returns for this table's standing data.
            int count = this.camHelper.DeDupeExtensionSettings(table);
            
            switch (count)
            {
                case 0:
                    // nothing to say
                    break;
                case 1:
                    this.progressAdd(ati.getGuid(), "Discarded one row " + 
                        "of settings for extensions as the security re-mapping caused " + 
                            "it to become a duplicate." , 2);  
                    break;
                default:
                    this.progressAdd(ati.getGuid(), "Discarded " + String.valueOf(count) +
                         " rows " + "of settings for extensions as the security re-mapping caused " + 
                            "them to become duplicates." , 2); 
                    break;
            }
        }
    }

    /**
     * Limited restore of one application. It updates the referenced CAM object information, then
     * loads every table file except application state, container option and referenced CAM object.
     * Before each table is populated, user IDs are remapped, admin options filtered and system
     * links repaired. The language table is held back and passed to UpdateDevelopmentLanguages
     * after the loop.
     */
    private void restoreLimitedApplication(final Document document, 
        File applicationFolder, String sqlServerDataFilePathForAllDatabases, 
            boolean gtpAfterImport, String newLocationURI, 
                String serialisedProviderOptions, Entity entity, 
                    UserMapping allMappings, String sourceUserIDs, 
                        String targetUserIDs, MappingInfoForSystemLinks linkMappingInfo, 
                            File tempFolderForContentFiles) throws COMException
    {
        // The target is named as datasource.application taken from the connection document, not
        // from the request.
        this.progressAdd(entity.getGuid(), 
          "Doing limited restore into '" + 
            document.getDataSource() + "." +
              document.getApplicationName()  + "'" , 3); 
        
        String folderPath = applicationFolder.getAbsolutePath();               
        
        // populate the tables using the files and the standing data
        this.progressAdd(entity.getGuid(), "Populating tables" , 3); 
        
        // update the list of referenced CAM objects
        this.remapReferencedCAMObjectTable(allMappings, document, entity, applicationFolder);
                        
        // populate the tables (ignore some complex tables in 1st pass)
        TableNameFilter tableNameFilter = TableNameFilter.tableNameExclusionFilter();      
        // Limited restore also excludes the application state table, which
        // ensureApplicationContainerExists has already consumed.
        tableNameFilter.add(this.tableNameHelper.getApplicationState());
        tableNameFilter.add(this.tableNameHelper.getContainerOption());
        tableNameFilter.add(this.tableNameHelper.getReferencedCAMObject());
        // File paths are collected once, so tables are processed in the order TableUtils returns.
        List tableFileLocations = TableUtils.getTableFilePaths(applicationFolder, tableNameFilter);
 
        // This stays null if no language table file exists, and null is then passed to
        // UpdateDevelopmentLanguages.
        SQLDDLTable languageTable = null;
        final String LANGUAGE_TABLE_NAME = this.tableNameHelper.getLanguage();
        final String ADMIN_OPTIONS_TABLE_NAME = this.tableNameHelper.getAdminOption();
        final String SERIALISED_OBJECT_TABLE_NAME = this.tableNameHelper.getExtension();        
      
        DDLHelper ddlHelper = new DDLHelper();
        // A single DDLHelper created here is used for population, while remapping and filtering
        // use the inherited ddlHelper.
        for (Iterator t = tableFileLocations.iterator(); t.hasNext(); )
        {
            String tableFileLocation = (String)t.next();
                        
            try
            {
                SQLDDLTable t2 = 
                    TableUtils.hydrateTableFromFile(tableFileLocation);
                
                // map user IDs if required
                remapSecurityInTable(allMappings, sourceUserIDs, 
                    targetUserIDs, t2);
                
                // The language table gets its security remapped but is not populated here.
                if (t2.getDatabaseObjectName().equals(LANGUAGE_TABLE_NAME))
                {
                    languageTable = t2; 
                }
                else
                {    
                    boolean schemaFromStandingData = false;
                    // Admin options are filtered first, and their schema is then taken from the
                    // standing data when populating.
                    if (t2.getDatabaseObjectName().equals(ADMIN_OPTIONS_TABLE_NAME))
                    {                        
                        this.filterAdminOptions(t2);
                        
                        schemaFromStandingData = true;
                    }
                    
                    // The entity is cast to ApplicationToImport here, so this path requires an
                    // application entity.
                    if (t2.getDatabaseObjectName().equals(SERIALISED_OBJECT_TABLE_NAME))
                    {
                        this.repairSystemLinks(t2, (ApplicationToImport)entity, 
                            applicationFolder, tempFolderForContentFiles, linkMappingInfo);
                    }
                    
                    // Each table is populated from its own file path's folder using the target
                    // connection document.
                    ddlHelper.PopulateDatabaseTableFromStandingData(t2, folderPath, 
                        document, schemaFromStandingData);
                }
            }
            catch (Error e)
            {
                // Only Errors are wrapped with the file path. Exceptions propagate unchanged.
                throw new RuntimeException("Unable to use content from '" + 
                    tableFileLocation + "'", e);                
            }
        }
        
        // update (or create) the Language table
        this.pnHelper.UpdateDevelopmentLanguages(document, 
            this.requestGUID, entity.getGuid(), folderPath, languageTable);        
        
        // Reported after the language update, so it covers every table in this restore.
        this.progressAdd(entity.getGuid(), "Populated tables" , 3); 
    }

    /**
     * Returns a user mapping limited to users listed in the application's users.txt, or null when
     * every old ID in the base mapping is already listed there. Each kept entry is written as
     * userID, two empty fields, new ID, new name and the literal "dummy". For example, U1→N1 named
     * Alice becomes "U1\t\t\tN1\tAlice\tdummy\n".
     */
    private UserMapping getTrimmedDownUserMappingFromApp(File applicationFolder, 
        UserMapping baseUserMapping) throws COMException
    {
        UserMapping finalUserMapping = null;
        
        // keep only the mappings for users listed in the application's users file
        String userFileLocation = new File(applicationFolder, "users.txt").getAbsolutePath(); 
        // The users file sits directly in the application's export folder.
        String userFileContents = readFile(userFileLocation);
        
        UserInformation users = new UserInformation(userFileContents);
        
        // The old IDs, new IDs and new names are read by the same index, so the base mapping's
        // lists must line up.
        List currentUserIDs = baseUserMapping.getOldIDs();
        // When every mapped user exists in the application, null is returned and the caller falls
        // back to the full mapping.
        if (!users.getUserIDs().containsAll(currentUserIDs))
        {
            StringBuffer target = new StringBuffer();
            for (int i = 0; i < currentUserIDs.size(); i++)
            {                            
                String userID = (String)currentUserIDs.get(i);
                
                if (users.getUserIDs().contains(userID))
                {
                    // Only users present in the application are kept. If none are, the resulting
                    // mapping is built from an empty string.
                    target.append(userID);
                    target.append("\t");
                    target.append("\t");
                    target.append("\t");                
                    target.append(baseUserMapping.getNewIDs().get(i));
                    target.append("\t");
                    target.append(baseUserMapping.getNewNames().get(i));
                    target.append("\t");
                    target.append("dummy");
                    target.append("\n");
                }
            }
            
            finalUserMapping = new UserMapping(target.toString());
        }
        
        return finalUserMapping;
    }

    private void migrateTable(SQLDDLTable table)
    {
        // do nothing unless we want to alter the content
        
    }

    /**
     * Removes admin options named in a resource entry from the table's standing data, matched on
     * the optionid column. The key depends on the request mode: "AdminOptions to exclude during
     * Limited transfer" or the Full equivalent.
     */
    private void filterAdminOptions(SQLDDLTable t2) throws COMException
    {
        String limitedOrFull;
        if (this.request.isLimitedApplicationContents())
        {
            limitedOrFull = "Limited";
        }
        else
        {
            limitedOrFull = "Full";
        }
        // The resource key text must match the resources file exactly, including its spacing.
        String key = "AdminOptions to exclude during " + limitedOrFull + " transfer";
        final String INITIAL;
        
        // The option ID column is found by name in this table's standing-data columns.
        final int OPTION_ID_INDEX = TableUtils.getColumnIndexByName(t2.getStandingDataColumns(), 
            "optionid");
        
        // values are separated by commas in the resources file
        INITIAL = this.pnHelper.PNResourceItem(key).replaceAll(",", "\t");
        
        // The resource value is comma-separated. Commas become tabs before the value is passed on,
        // so "A,B" becomes "A\tB". The false flag is passed unchanged to
        // ApplyFilterToStandingData.
        this.ddlHelper.ApplyFilterToStandingData(t2, OPTION_ID_INDEX, 
            INITIAL, false);
    }

    /**
     * Full restore of one application. Every table file except container option and referenced CAM
     * object is loaded, after updating the referenced CAM object information. Each table has
     * security remapped, extension duplicates dropped, admin options filtered and system links
     * repaired before it is populated. Any exception is wrapped with the failing file path.
     */
    private void restoreFullApplication(Document document, File applicationFolder, 
        String sqlServerDataFilePathForAllDatabases, String serialisedProviderOptions, 
            ApplicationToImport ati, UserMapping mapping, String source, String target, 
                MappingInfoForSystemLinks linkMappingInfo, File tempFolderForContentFiles) throws COMException
    {        
        this.progressAdd(ati.getGuid(), 
          "Doing full restore into '" + 
            document.getDataSource() + "." +
              document.getApplicationName()  + "'" , 3); 
        
        // populate the tables using the files and the standing data
        this.progressAdd(ati.getGuid(), "Populating tables" , 3); 
        
        // update the list of referenced CAM objects
        this.remapReferencedCAMObjectTable(mapping, document, ati, applicationFolder);
                     
        // populate the tables (ignore some complex tables in 1st pass)
        TableNameFilter tableNameFilter = TableNameFilter.tableNameExclusionFilter();      
        // Unlike the limited path, application state is not excluded here, so it is populated with
        // the other tables.
        tableNameFilter.add(this.tableNameHelper.getContainerOption());
        tableNameFilter.add(this.tableNameHelper.getReferencedCAMObject());        
        // Table files are gathered from the application folder using the exclusion filter.
        List tableFileLocations = TableUtils.getTableFilePaths(applicationFolder, tableNameFilter);
                     
        DDLHelper ddlHelper = new DDLHelper();
        
        final String EXT_INTERSECTION_TABLE_NAME = this.tableNameHelper.getExtIntersection();
        final String ADMIN_OPTIONS_TABLE_NAME = this.tableNameHelper.getAdminOption();
        final String SERIALISED_OBJECT_TABLE_NAME = this.tableNameHelper.getExtension();   
        
        for (Iterator t = tableFileLocations.iterator(); t.hasNext(); )
        {
            String tableFileLocation = (String)t.next();
            
            try
            {
                SQLDDLTable t2 = 
                    TableUtils.hydrateTableFromFile(tableFileLocation);
                
                // Remapping happens first, so the duplicate check below sees the remapped IDs.
                remapSecurityInTable(mapping, source, target, t2);
                
                // the security re-mapping can turn extension rows into duplicates
                if (t2.getDatabaseObjectName().equals(EXT_INTERSECTION_TABLE_NAME))
                {
                    // Only the extension intersection table is checked for duplicates.
                    this.manageDuplicatedExtensionSecurityRows(ati, t2);
                }
                
                // Admin options are filtered and then loaded with the schema taken from the
                // standing data, as on the limited path.
                boolean schemaFromStandingData = false;
                if (t2.getDatabaseObjectName().equals(ADMIN_OPTIONS_TABLE_NAME))
                {                        
                    this.filterAdminOptions(t2);
                    
                    schemaFromStandingData = true;
                }
                // System link repair rewrites the matching rows' XML before they are populated.
                if (t2.getDatabaseObjectName().equals(SERIALISED_OBJECT_TABLE_NAME))
                {
                    this.repairSystemLinks(t2, ati, 
                        applicationFolder, tempFolderForContentFiles, linkMappingInfo);
                }
                
                // The application folder itself is the standing-data folder for population.
                ddlHelper.PopulateDatabaseTableFromStandingData(t2, 
                    applicationFolder.getAbsolutePath(), document, 
                    schemaFromStandingData);
            }
            catch (Exception e)
            {
                // Unlike the limited path, this catch wraps every Exception as well as
                // COMException, so all failures carry the file path.
                throw new RuntimeException("Unable to use content of " +
                    "table from '" + tableFileLocation + "'", e);                                    
            }
        }
        
        this.progressAdd(ati.getGuid(), "Populated tables" , 3); 
    }

    /**
     * Finds rows in the extension table whose adminguid equals a fixed GUID, and for each one asks
     * pnHelper to rewrite that row's xmldata. The rewrite uses the shared alias and name mappings
     * and the application's new ID and name. Other rows are left alone.
     */
    private void repairSystemLinks(SQLDDLTable table, ApplicationToImport ati,  
        File applicationFolder, File tempFolderForContentFiles, MappingInfoForSystemLinks linkMappingInfo) throws COMException
    {
        final String xmlDataColumnName = "xmldata";
        final String adminGUIDColumnName = "adminguid";
        
        Object[] columns = TableUtils.getColumnsAsArray(table.getStandingDataColumns());
        SQLDDLColumn xmlDataColumn = TableUtils.getColumnByName(columns, xmlDataColumnName);
        
        int adminGUIDColumnIndex = TableUtils.getColumnIndexByName(columns, adminGUIDColumnName);
        // The GUIDs are read as an array indexed by row, and the index g is passed on to identify
        // the row to repair.
        Object[] guids = this.ddlHelper.GetColumnOfStandingData(table, adminGUIDColumnIndex);
        // This fixed GUID selects which extension rows are treated as system links.
        String systemLinkGUID = "{7861815D-97A7-429D-ABDD-757937281817}";
        for (int g = 0; g < guids.length; g++)
        {
            if (guids[g].equals(systemLinkGUID))
            {
                // update the embedded source application name, data source, etc..
                this.pnHelper.RepairSystemLinks(table, xmlDataColumn, g, 
                    applicationFolder.getAbsolutePath(), 
                        linkMappingInfo.aliasMappings, linkMappingInfo.nameMappings, 
                            ati.getNewAppID(), ati.getNewName(), 
                                tempFolderForContentFiles.getAbsolutePath());
            }
        }
    }

    /**
     * Requires exactly one application state table file in the export. It passes that file to
     * pnHelper, which makes sure the container exists, and returns pnHelper's flag. When the flag
     * is true and the import is limited, the application state is also updated. Zero or several
     * matching files throw RuntimeException.
     */
    private boolean ensureApplicationContainerExists(Document document, 
        File applicationFolder, String sqlServerDataFilePathForAllDatabases, 
            String serialisedProviderOptions, ApplicationToImport ati) throws COMException
    {
        // An inclusion filter restricts the search to application state table files.
        TableNameFilter tableNameFilter = TableNameFilter.tableNameInclusionFilter();      
        tableNameFilter.add(this.tableNameHelper.getApplicationState());
        List tableFileLocations = 
            TableUtils.getTableFilePaths(applicationFolder, tableNameFilter);
        if (tableFileLocations.size() == 1)
        {
            SQLDDLTable t = 
                TableUtils.hydrateTableFromFile((String)tableFileLocations.get(0));
            
            // The hydrated application state table, the data folder path and the provider options
            // all feed container creation.
            boolean containerCreated = 
                this.pnHelper.EnsureApplicationContainerExists(document, 
                    this.requestGUID, ati.getGuid(), 
                        applicationFolder.getAbsolutePath(), 
                            sqlServerDataFilePathForAllDatabases, serialisedProviderOptions, t, 
                                ati.getNewDisplayName()); 
            
            // we *do* need to do this for limited imports
            if (containerCreated && this.request.isLimitedApplicationContents())
            {    
                // Limited updates to the application state only happen when the flag is true.
                this.progressAdd(ati.getGuid(), "Reconfiguring import tables", 3); 
                this.pnHelper.ApplyLimitedUpdateToAppState(document, 
                    applicationFolder.getAbsolutePath(), serialisedProviderOptions, 
                            t, ati.getNewDisplayName());                
            }
            
            return containerCreated;
        }
        else
        {
            // The two failure messages distinguish a missing table from duplicate files.
            if (tableFileLocations.size() == 0)
            {
                throw new RuntimeException("Unable to find table called '" + 
                    this.tableNameHelper.getApplicationState() + "'");
            }
            else
            {
                throw new RuntimeException("Found " + 
                    String.valueOf(tableFileLocations.size()) + 
                        "  tables called '" + 
                            this.tableNameHelper.getApplicationState() + "'");
            }
        }
    }

    /**
     * Applies the user mapping to the application's security, only when some IDs differ.
     * DEVELOPMENT is always mapped first. The limited path then repairs extension security from
     * the exported file, while the full path maps PRODUCTION as well.
     */
    private void updateApplicationSecurity(ApplicationToImport ati, 
        File importSource, Progress applicationProgress, Document document) throws COMException
    {
        // Progress moves to 0.8 even when there is no mapping to apply.
        applicationProgress.setProgressToIntermediate(0.8);
        String roleMapping = getUserMapping();
        UserMapping currentMapping = new UserMapping(roleMapping);
        if (currentMapping.isSomeDifferentIDs()) 
        {
            this.progressAdd(ati.getGuid(), 
                "Updating application security in DEVELOPMENT", 4);
            
            // The raw mapping text is passed to camHelper, not the parsed lists.
            this.camHelper.ApplyCAMObjectMappingToApplication(document, 
                this.requestGUID, ati.getGuid(), roleMapping,
                    "DEVELOPMENT");   
            
            // Limited imports do not map PRODUCTION. Extension security is rewritten from the
            // export instead.
            if (this.request.isLimitedApplicationContents())
            {
                this.repairExtensionSecurityForLimitedImport(ati,
                    roleMapping, importSource, applicationProgress, document);     
            }
            else
            {
                // Progress moves to 0.85 before the PRODUCTION pass.
                applicationProgress.setProgressToIntermediate(0.85);
                
                this.progressAdd(ati.getGuid(),  
                    "Updating application security in PRODUCTION", 4);
                
                this.camHelper.ApplyCAMObjectMappingToApplication(document, 
                    this.requestGUID, ati.getGuid(), roleMapping,
                        "PRODUCTION");   
            } 
        }
    }

    /**
     * Joins the elements' toString values with delim between them: ["a","b"] with "\n" gives
     * "a\nb", and an empty list gives "".
     */
    private static String join(List l, String delim) 
    {
        StringBuffer work = new StringBuffer();
        String cdelim = "";         
  
        for(Iterator iter = l.iterator(); iter.hasNext(); ) 
        {           
            // cdelim is empty for the first element and delim afterwards, so no delimiter leads or
            // trails.
            work.append(cdelim);
            work.append(iter.next().toString());
            cdelim = delim;
        }
        
        String result = work.toString();
        return result;
    }

    /**
     * When the mapping has differing IDs, replaces user IDs in every column of type epCAMID, using
     * the position-paired sourceUserIDs and targetUserIDs lists. A failure on one column is logged
     * at level 2, and the other columns are still processed.
     */
    private void remapSecurityInTable(
        UserMapping mapping, String sourceUserIDs, String targetUserIDs, SQLDDLTable t2) throws COMException
    {
        if (mapping.isSomeDifferentIDs())
        {
            // repair the security
            Object[] columns = TableUtils.getColumnsAsArray(t2.getStandingDataColumns());
            for (int c = 0; c < columns.length; c++)
            {
                // Each column is wrapped from its COM pointer to read its data type.
                SQLDDLColumn column = new SQLDDLColumn((DispatchPtr)columns[c]);  
                String dataType = column.getDataType();
                
                if (dataType.equals("epCAMID"))
                {
                    try
                    {
                        // Column index c is both the search and the replacement column, so IDs are
                        // replaced in place.
                        this.ddlHelper.ApplyMappingsToStandingData(t2, c, 
                            sourceUserIDs, c, targetUserIDs);
                    }
                    catch (Exception x)
                    {
                        this.logAndAbsorbException("Unable to re-map security " + 
                            "for '" + t2.getDatabaseObjectName() + "." + 
                                column.getDatabaseObjectName() + "'", x, 2);
                    }
                }
            }
        }
    }

    /**
     * Sets the referenced CAM object information from the target user IDs. It prefers the mapping
     * trimmed to the application's users and falls back to the full mapping. When no target IDs
     * result, it reports that nothing was updated and skips the call.
     */
    private void remapReferencedCAMObjectTable(UserMapping mapping, 
        Document document, Entity entity, File applicationFolder) throws COMException
    {        
        final String MESSAGE = "Not updating the list of referenced CAM objects " + 
            "as no user mapping was supplied";
        
        // get users from the mapping that actually exist in the import 
        UserMapping finalUserMapping = 
            this.getTrimmedDownUserMappingFromApp(applicationFolder, mapping);
        
        // TARGET comes from the inherited getItemsAsDelimitedString over the chosen new IDs.
        final String TARGET;
        if (finalUserMapping != null)
        {
            TARGET = getItemsAsDelimitedString(finalUserMapping.getNewIDs()
                    .iterator());
        }
        else
        {
            // fall-back on the original (assume all target users exist)
            TARGET = getItemsAsDelimitedString(mapping.getNewIDs().iterator());
        }
        
        boolean ok = true;
        // An empty target list means there is nothing to record, so the skip is only reported, at
        // level 3.
        if (TARGET.length() == 0)
        {
            ok = false;
            this.progressAdd(entity.getGuid(), MESSAGE, 3);
        }
        
        // The passport ID and the limited flag are passed alongside the target IDs.
        if (ok)
        {
            // have to set this ourselves (not supplied in the install plan)
            this.camHelper.SetReferencedCAMObjectInformation(this.passportID, 
                TARGET, document, this.request.isLimitedApplicationContents());               
        }
    }    

    /**
     * Rewrites extension security for a limited import from
     * security/<datastore>/<application>/extensions.txt. Each line is extensionID TAB roleID.
     * Null-GUID role lines are kept as they are, and mapped roles are replaced with the new ID.
     * Lines whose role is unmapped are dropped, and repeated output lines are written once. The
     * result goes to UpdateExtensionSecurity. A missing or unreadable file does nothing.
     */
    private void repairExtensionSecurityForLimitedImport(ApplicationToImport ati,
        String roleMapping, File importSource, Progress applicationProgress, Document document) throws COMException
    {
        // The path is built as import source, then security, then the escaped datastore and
        // application names from the source URI, then extensions.txt.
        File extensionFile = new File(importSource, 
            "security");
        
        extensionFile = new File(extensionFile, 
            Utils.escapeObjectNameForFileSystem(ati.getDatastoreNameFromURI()));
        
        extensionFile = new File(extensionFile, 
            Utils.escapeObjectNameForFileSystem(ati.getApplicationNameFromURI()));
        
        extensionFile = new File(extensionFile, 
            "extensions.txt");
        
        // Progress moves to 0.85 only when the file exists.
        if (extensionFile.exists())
        {
            applicationProgress.setProgressToIntermediate(0.85);
            
            this.progressAdd(ati.getGuid(), "Updating extensions security", 4);
            
            String contents = this.readFile(extensionFile.getAbsolutePath());
            if (contents != null)
            {
                // Carriage returns are removed before splitting. Output lines are written back
                // with "\r\n" endings.
                contents = contents.replaceAll("\r", "");
                UserMapping mapping = new UserMapping(roleMapping);                
                // When no IDs differ, the CR-stripped contents are sent to UpdateExtensionSecurity
                // unchanged.
                if (mapping.isSomeDifferentIDs())
                {
                    StringBuffer newContents = new StringBuffer();
                    // repair the security
                    String[] extensionAccessList = contents.split("\n");
                    for (int e = 0; e < extensionAccessList.length; e++)
                    {
                        if (extensionAccessList[e].length() > 0)
                        {
                            // Only the first two tab-separated fields are used.
                            String[] parts = extensionAccessList[e].split("\t");
                            
                            String extensionID = parts[0];
                            String roleID = parts[1];
                            
                            // the NULLGUID identifies an extension a user has no access to
                            if (roleID.equals("{00000000-0000-0000-0000-000000000000}"))
                            {
                                newContents.append(extensionAccessList[e] + "\r\n");
                            }
                            else
                            {
                                // The position of the old role ID in the old ID list selects the
                                // new ID at the same position.
                                int position = mapping.getOldIDs().indexOf(roleID);
                                if (position != -1)
                                {
                                    roleID = (String)mapping.getNewIDs().get(position);
                                    
                                    // For example, roles R1 and R2 both mapping to N1 on extension
                                    // E turn "E\tR1" and "E\tR2" into a single "E\tN1\r\n".
                                    String newLine = extensionID + "\t" + roleID + "\r\n";
                                    
                                    // two roles can map to the same role, which would
                                    // give duplicate extension settings
                                    int existing = newContents.indexOf(newLine);
                                    // The check searches the whole output built so far.
                                    if (existing == -1)
                                    {
                                        newContents.append(newLine); 
                                    }
                                }        
                            }
                        }
                    }
                    
                    contents = newContents.toString();
                }
                
                // The rewritten content replaces the extension security through the target
                // connection.
                new epExtensionHelper().UpdateExtensionSecurity(document.ADOConnectionString(false), 
                    document.getProvider(), document.getNameSpaceQualifier(), contents);
            }            
        }
    }

    /**
     * Registers the imported application in the PAD under its new app ID and display name. It
     * copies the exported PAD rights from the old GUID to the new one and returns an Application
     * built from the target URI, the new GUID, the name and the display name. Scope and
     * description are fixed as "NO_SCOPE" and empty.
     */
    private Application updatePADToIncludeApplication(ApplicationToImport ati, 
        String mapping, File locationWhereImportOccurred, Document document, File unzipFolder, PADURI padURI) throws COMException
    {  
        // The old name is taken from the connection document and used only to name the application
        // in rights errors.
        String oldApplicationName = document.getApplicationName();
        String name = ati.getNewAppID();
        String displayName = ati.getNewDisplayName();
        String scope = "NO_SCOPE";
        String description = "";
        String guid = ati.getGuid();
        
        // add the application to the PAD and apply the mapped rights to it
        String newGUID = this.cmHelper.AddApplicationToPAD(document, displayName, 
            name, description, scope);
        
        // Rights are read from the export by the source GUID and applied to the GUID the PAD just
        // returned.
        applyOldRightsToNewPADObject(unzipFolder, 
            oldApplicationName, guid, newGUID);
        
        clsPADAccess padAccess;
        try
        {
            padAccess = new clsPADAccess();
            padAccess.AttachWithoutCutdown();
        }
        catch (COMException c)
        {
            throw new InteroperabilityException("Unable to " + 
              "perform the attach to the PAD", c);
        }        
        
        // The returned Application becomes the mapping target that link repair reads for the new
        // app ID and name.
        Application target = new Application(
            padURI, newGUID, name, displayName);

        return target;
    }        

    /**
     * Looks for security/pad_rights/<oldGUID>.xml under unzipFolder. If the file exists, its
     * rights are applied to newGUID, but only when the user mapping has differing IDs. A missing
     * file is reported at level 2. Read and apply failures are rethrown as RuntimeException,
     * naming the path or the object.
     */
    private void applyOldRightsToNewPADObject(File unzipFolder, String name, 
            String oldGUID, String newGUID) throws COMException
    {
        // The rights folder sits under the security folder of the folder passed in, which callers
        // pass as the import folder.
        File folder = new File(unzipFolder, "security");
        
        folder = new File(folder, "pad_rights");
        // The file name is the old GUID plus ".xml", built with the file helper's path joining.
        String path = this.fileHelper.BuildPath(folder.getAbsolutePath(), oldGUID + 
                ".xml");
    
        String rights;
    
        if (new File(path).exists())
        {
        try
        {
        // A read failure is wrapped with the path and aborts the caller.
        rights = readFile(path);
        }
        catch (Exception e)
        {
        throw new RuntimeException("Unable to read Planning Administration Domain " + 
            "rights from '" + path + "'", e);    
        }
        
        try
        {        
        // apply the rights to the target (which intrinsically exists in PAD)
        String accessOptions = this.getUserMapping();
        UserMapping lookup = new UserMapping(accessOptions);
        // Rights are applied only when the mapping has differing IDs. The raw mapping text and the
        // request GUID go along with them.
        if (lookup.isSomeDifferentIDs())
            {
            this.cmHelper.ApplyRightsToPADObject(requestGUID, oldGUID, newGUID, rights, accessOptions);
            }
        }
        catch (Exception e)
        {
        throw new RuntimeException("Unable to apply Planning Administration Domain " + 
                "rights to '" + name + "'", e);             
        }
        }
        else
        {
        // The missing-rights message is keyed by the old GUID.
        this.progressAdd(oldGUID, "There were no Planning Administration Domain rights to apply", 2);
        }
        }

    /**
     * Registers a macro or link in the PAD under its new name and copies its exported rights to
     * the new GUID. It returns a Macro or InterApplicationLink whose URI is the source's PAD
     * container name plus "/" plus the new name. Any other object type throws RuntimeException.
     */
    private PADObject updatePADToIncludePADObject(PADObject padObject,
            File unzipFolder, String padID) throws COMException
    { 
        String oldGUID = padObject.getGuid();
        // The cast requires the object to be an ObjectToImport. Its new name is used both as the
        // name and as the display name.
        String newName = ((ObjectToImport)padObject).getNewName();
        String displayName = newName;
        int objectCode = padObject.getAssociatedPADObjectTypeID();
        PADObject target = null;
    
        // The PAD returns the new object's GUID, which becomes the target GUID used in the
        // standing-data rewrite.
        String padObjectGuid = this.cmHelper.AddObjectToPAD(newName, displayName, padID, objectCode);
    
        applyOldRightsToNewPADObject(unzipFolder, newName, oldGUID, padObjectGuid);
         
        // A source in container "MACRO INSTANCES" with new name "Nightly" gives a target URI of
        // "MACRO INSTANCES/Nightly".
        String targetURIStr = padObject.getPADContainerName() + 
		            "/" + newName;
	    
        // The target keeps the source's type, so later instanceof checks on mappings still tell
        // macros from links.
        if (padObject instanceof Macro)
        {
        target = new Macro(new PADURI(targetURIStr), padObjectGuid);
        }
        else if (padObject instanceof InterApplicationLink)
        {
        target = new InterApplicationLink(new PADURI(targetURIStr), padObjectGuid);
        }
        else
        {
        throw new RuntimeException("Unexpected PADObject tpye '" + padObject.getClass().getName() + "'"); 
        }
        
        return target;
    }
}
