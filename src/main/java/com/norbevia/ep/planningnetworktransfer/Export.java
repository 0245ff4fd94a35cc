/*
 * Exports one request into a folder under the deployment path: the serialized request, the source
 * system name, shared macro and link tables, each application's tables and user lists, each
 * library's files and rights mappings, and the security files built from these. process attaches
 * the shared cm once, checks and empties the target folder, then runs the export steps in a fixed
 * order. exportApplications and exportLibraries return newline-separated ID text that exportUsers
 * merges with permission IDs read from each PAD object. Most steps log and absorb their own
 * failures, so later steps still run. The finally block in process writes the summary and
 * progress.xml whatever happened.
 */
package com.norbevia.ep.planningnetworktransfer;

import com.norbevia.ep.afwwrapper.Instance;
import com.norbevia.ep.appmodeladmin.Admin;
import com.norbevia.ep.connectiondocument.Document;
import com.norbevia.ep.eadmindb.iDB;
import com.norbevia.ep.epbranding.TextBranding;
import com.norbevia.ep.guidhelper.Generator;
import com.norbevia.ep.padstorage.clsPADAccess;
import com.norbevia.ep.planningnetworkindex.entities.Application;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLink;
import com.norbevia.ep.planningnetworkindex.entities.Library;
import com.norbevia.ep.planningnetworkindex.entities.Macro;
import com.norbevia.ep.planningnetworkindex.entities.PADObject;
import com.norbevia.ep.planningnetworkindex.entities.PADObjects;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;
import com.norbevia.ep.planningnetworkindex.requests.enumerations.RequestStatus;
import com.norbevia.ep.planningnetworktransfer.exceptions.ArgumentsException;
import com.norbevia.ep.planningnetworktransfer.exceptions.PADQueryException;
import com.norbevia.ep.planningnetworktransfer.exceptions.ProcessingException;
import com.norbevia.ep.planningnetworktransfer.filters.TableFilter;
import com.norbevia.ep.planningnetworktransfer.progress.Progress;
import com.norbevia.ep.planningnetworktransfer.progress.SteppedProgress;
import com.norbevia.ep.planningnetworktransfer.summary.DoneFileWriter;
import com.norbevia.ep.planningnetworktransfer.tables.ForeignKey;
import com.norbevia.ep.planningnetworktransfer.tables.ForeignKeys;
import com.norbevia.ep.planningnetworktransfer.tables.TableUtils;
import com.norbevia.ep.sqlddlobjects.SQLDDLColumn;
import com.norbevia.ep.sqlddlobjects.SQLDDLTable;
import com.norbevia.ep.stringhelper.Formatter;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.jawin.COMException;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Relies on inherited members such as request, progress, requestGUID, passportID and the file,
 * PAD, CAM and table name helpers; process calls super.process() before touching any of them.
 */
public class Export extends RequestWithEntitiesProcessor
{
    /**
     * The step order matters: exportApplications and exportLibraries must finish before
     * exportUsers, which takes both of their return values as input.
     */
    public void process()
    {
        super.process();
        
        // The single attached cm is shared by the source system name, common content, application
        // and user steps.
        clsPADAccess cm = null;

        try
        {
            cm = new clsPADAccess();
            // A COM failure during attach is rethrown rather than absorbed, so the request stops
            // before any folder is created or cleared.
            cm.AttachWithoutCutdown();
        }
        catch (COMException x)
        {
            throw new InteroperabilityException("Unable to perform the attach to Content Manager", x);
        }

        String name = request.getName();
        File exportFolder = null;
        String exportLocationAbsolutePath = null;
        try
        {
        	//ensure location does not wander outside the deployment folder.
        	String deploymentFolder = pnHelper.GetDeploymentPath();
        	// The configured deployment path is canonicalised as well, so both sides of the prefix
        	// test below are in the same resolved form even if the configured path has links or
        	// relative parts.
        	String canonicalDeployFolder = new File(deploymentFolder).getCanonicalPath();
        	// Example: a deployment folder of C:\deploy becomes C:\deploy\ here, so a sibling such
        	// as C:\deploy2\x fails the startsWith test instead of matching on the shared text.
        	if (!canonicalDeployFolder.endsWith(File.separator))
        	{
        	    canonicalDeployFolder += File.separator;
        	}
            // The folder is built from the raw deployment path; the check below canonicalises it
            // before comparing.
            exportFolder = new File(deploymentFolder, name);
            // Comparing canonical paths resolves any ".." or links in the request name before the
            // prefix test, so a name like "..\other" lands outside and is rejected here rather
            // than after files have been written. The prefix ends in a separator, so only folders
            // strictly inside the deployment folder pass.
            if (!exportFolder.getCanonicalPath().startsWith(canonicalDeployFolder))
            {
                throw new InvalidParameterException("'" + name + "' is not a valid location for deployments");
            }

            exportLocationAbsolutePath = exportFolder.getAbsolutePath();
            // The folder is emptied before anything is written, so files left by an earlier export
            // with the same name do not mix with this one.
            fileHelper.EnsureFolderExists(exportLocationAbsolutePath);
            fileHelper.ClearFolder(exportLocationAbsolutePath, true, false);
        }
        catch (Exception x)
        {
            // Any failure here, including the rejected location, is wrapped and rethrown, so none
            // of the export steps run and the finally block below is never reached with a null
            // folder.
            throw new RuntimeException("Unable to manage the export location for '" + name + "'", x);
        }

        try
        {
            // Errors from these steps reach the catch below only if a step lets them out, and any
            // one that does skips every later step in this block.
            exportRequestToDisk(exportFolder);
            exportSourceSystemName(exportFolder, cm);
            // Records the limited-contents flag; the same flag chooses the table sets in
            // exportApplications and exportCommonContent.
            fileHelper.DumpToUnicodeFile(XMLHelper.serializeBoolean(request.isLimitedApplicationContents()), exportLocationAbsolutePath, "limited_export.txt");
            
            exportCommonContent(exportFolder, cm);
            // applicationSecurity holds CRLF-separated IDs from every application;
            // libraryRightsMapping holds tab-separated mapping lines from every library, or ""
            // when there are none.
            String applicationSecurity = exportApplications(exportFolder, cm);
            String libraryRightsMapping = exportLibraries(exportFolder);
            exportUsers(exportFolder, cm, applicationSecurity, libraryRightsMapping);
            
            // Runs after every step so that folders a step created but did not fill are pruned
            // from the export.
            fileHelper.RemoveEmptyFolders(exportLocationAbsolutePath, true, false);
            progressAdd("Exported to folder '" + exportLocationAbsolutePath + "'", 95, 3);
            
        }
        catch (Exception x)
        {
            // The exception is absorbed rather than rethrown, so the finally block still writes
            // the summary and progress log.
            logAndAbsorbException("There was a problem performing the export", x);
        }
        finally
        {
            // createTinyExportSummary catches all of its own exceptions, so only the progress
            // fetch or write below can make this block fail.
            try
            {
                //make sure we write this file even if things go horribly wrong...
                createTinyExportSummary(exportFolder);
                // The progress log is fetched and written last so it holds the entries added by
                // every earlier step of this request.
                Document connectionDocument = Utils.contentManagerConnectionDocument();
                String progress = pnHelper.ProgressGetSerialized(connectionDocument, requestGUID);
                fileHelper.DumpToUnicodeFile(progress, exportLocationAbsolutePath, "progress.xml");
            }
            catch (COMException ce)
            {
                throw new InteroperabilityException("Unable to log progress to '" + exportLocationAbsolutePath + "'", ce);
            }
            
        }
    }

    /**
     * Writes the name of the PAD reached through cm to security/source_system_name.txt; it is the
     * first step to create the security folder.
     */
    private void exportSourceSystemName(File exportFolder, clsPADAccess cm) throws COMException
    {
        File securityFolder = new File(exportFolder, "security");
        String padName = PADUtils.getPADName(cm);
        String securityAbsolutePath = securityFolder.getAbsolutePath();
        fileHelper.EnsureFolderExists(securityAbsolutePath);
        fileHelper.DumpToUnicodeFile(padName, securityAbsolutePath, "source_system_name.txt");
    }

    /**
     * Writes a small key/value completion file into the export folder. Every exception, including
     * one thrown by the error logging itself, is caught here, so the caller in process always goes
     * on to write progress.xml.
     */
    private void createTinyExportSummary(File exportFolder) throws COMException
    {
        try
        {
            DoneFileWriter doneFile = new DoneFileWriter();
            Formatter formatter = new Formatter();
            doneFile.put("Complete", formatter.CurrentISODateTime());
            // The minimum log level is cast to long and written as plain decimal text, for example
            // 2 becomes "2".
            doneFile.put("Minimum Log Level", String.valueOf((long) pnHelper.MinimumLogLevelForRequest(Utils.contentManagerConnectionDocument(), requestGUID)));
            doneFile.put("Version", new TextBranding().getproductVersion(2));
            
            doneFile.write(exportFolder.getAbsolutePath());
        }
        catch (Exception x)
        {
            try
            {
                Utils.logError("Unable to create export summary", x);
            }
            catch (Exception ignored)
            {
            }
            
        }
    }

    /**
     * Exports every library in the request through one session and returns their rights mappings
     * concatenated. It returns "" when there are no libraries or when the session setup fails. The
     * nested finally blocks undo the setup in reverse: logoff runs only if logon succeeded, and
     * uninit runs only if init succeeded.
     */
    private String exportLibraries(File exportFolder)
    {
        int librariesToExport = request.getLibraries().size();
        if (librariesToExport > 0)
        {
            updateStatus(RequestStatus.PROCESSING_LIBRARIES);
            try
            {
                // Overall progress is set to 65, then the range from 70 to 85 is split into one
                // step per library; for example, three libraries get 5 points each.
                this.progress.setProgress(65);
                progressAdd("Connecting to Analyst", 3);
                Instance analystInstance = new Instance();
                analystInstance.AFWInit();
                try
                {
                    //connect to analyst
                    analystHelper.LogonToAnalystUsingTicket(analystInstance, this.passportID);
                    try
                    {
                        File rootLibrariesFolder = new File(exportFolder, "libraries");
                        SteppedProgress libraryProgress = this.progress.steppedSubProgress(70, 85, librariesToExport);
                        progressAdd("Exporting " + librariesToExport + " libraries", 3);
                        StringBuffer rv = new StringBuffer();
                        Iterator libraries = request.getLibraries().iterator();
                        while (libraries.hasNext())
                        {
                            // The step is taken before next() and completed in finally, so the
                            // step count stays in line with the library count even if one
                            // iteration throws.
                            Progress current = libraryProgress.nextStep();
                            try
                            {
                                Library library = (Library) libraries.next();
                                progressAdd(library.getGuid(), "Exporting", 3);
                                // exportLibrary returns "" on failure, so a failed library adds
                                // nothing to the combined mapping text.
                                String ugrRightsMapping = exportLibrary(library, rootLibrariesFolder, analystInstance);
                                if (ugrRightsMapping != null)
                                {
                                    rv.append(ugrRightsMapping);
                                }
                            }
                            finally
                            {
                                current.setComplete();
                            }
                        }

                        libraryProgress.setComplete();
                        return rv.toString();
                    }
                    finally
                    {
                        analystInstance.AFWLogoff();
                    }

                }
                finally
                {
                    analystInstance.AFWUninit();
                }
            }
            catch (Exception x)
            {
                // Absorbing here makes the method fall through to return "", so exportUsers then
                // sees no library IDs at all.
                logAndAbsorbException("There was a problem exporting the libraries", x);
            }
        }

        return "";
    }

    /**
     * Copies one library into libraries/<escaped name>/files and writes its rights mapping, GUID,
     * name, optional description, path and number as text files beside that folder. It returns the
     * raw mapping text. A missing source path or any later failure is logged against the library's
     * GUID, and the method returns "".
     */
    private String exportLibrary(Library library, File rootLibrariesFolder, Instance analystInstance)
    {
        try
        {
            File libraryFolder = new File(library.getPath());
            if (!libraryFolder.exists())
            {
                throw new ArgumentsException("The library path '" + library.getPath() + "' could not be found");
            }
            
            String escapedLibraryName = Utils.escapeObjectNameForFileSystem(library.getName());
            File librarysRootFolder = new File(rootLibrariesFolder, escapedLibraryName);
            String librarysRootFolderPath = librarysRootFolder.getAbsolutePath();

            //export the contents of the library
            File librarysExportFolder = new File(librarysRootFolder, "files");
            try
            {
                fileHelper.CopyTree(libraryFolder.getAbsolutePath(), librarysExportFolder.getAbsolutePath());
            }
            catch (Exception e)
            {
                //tidy up then throw a wrapping exception
                librarysRootFolder.delete();
                // The partly written library folder is deleted before the wrapping exception is
                // thrown; the outer catch then absorbs that exception, so exportLibraries moves on
                // to the next library.
                throw new ProcessingException("Unable to copy library contents from '" + libraryFolder.getAbsolutePath() + "' to '" + librarysExportFolder.getAbsolutePath() + "'", e);
            }

            // The mapping is looked up by library number through the logged-on session;
            // exportUsers later splits this text on "\n" and reads the second tab-separated column
            // of each line as an ID.
            String libraryRightsMappings = analystInstance.AFWGetRelevantUGRMappings(library.getNumber());
            // Only the file copy gets CRLF line endings; the value returned to exportLibraries
            // keeps the original "\n" separators that exportUsers splits on.
            fileHelper.DumpToUnicodeFile(libraryRightsMappings.replaceAll("\n", "\r\n"), librarysRootFolderPath, "ugr_mapping.txt");
            fileHelper.DumpToUnicodeFile(library.getGuid(), librarysRootFolderPath, "guid.txt");
            fileHelper.DumpToUnicodeFile(library.getName(), librarysRootFolderPath, "name.txt");
            if (library.getDescription() != null)
            {
                fileHelper.DumpToUnicodeFile(library.getDescription(), librarysRootFolderPath, "description.txt");
            }
            fileHelper.DumpToUnicodeFile(library.getPath(), librarysRootFolderPath, "path.txt");
            // The number is written as decimal text, for example 42 becomes "42".
            fileHelper.DumpToUnicodeFile(new Integer(library.getNumber()).toString(), librarysRootFolderPath, "number.txt");
            return libraryRightsMappings;
        }
        catch (Exception x)
        {
            logAndAbsorbException(library.getGuid(), "There was a problem during the export",  x);
        }

        return "";
    }

    /**
     * Writes namespace information for the given IDs to security/namespaces.txt. If the lookup
     * fails or returns null, an empty file is written instead. A failure while writing is also
     * logged and absorbed, so in practice the method does not throw.
     */
    private void exportNamespaces(File exportFolder, String commaSeperatedList) throws COMException
    {
        try
        {
            File securityFolder = new File(exportFolder, "security");
            String securityFolderPath = securityFolder.getAbsolutePath();
            fileHelper.EnsureFolderExists(securityFolderPath);

            String namespaceInformation = null;
            
            try
            {
                namespaceInformation = camHelper.GetNamespaceInfoForCAMIDs(this.passportID, commaSeperatedList);
            }
            catch (Exception x)
            {
                logAndAbsorbException("Unable to capture namespace information.", x);
            }
            
            if (namespaceInformation == null)
            {
                namespaceInformation = "";                
            }

            fileHelper.DumpToUnicodeFile(namespaceInformation, securityFolderPath, "namespaces.txt");
        }
        catch (Exception x)
        {
            logAndAbsorbException("Unable to write namespace information.", x);
        }
    }

    /**
     * Gathers every user, group or role ID referenced by the export into security/users.txt. The
     * IDs come from PAD object permissions, the application user lists and the library rights
     * mappings. When names can be resolved the file holds names; otherwise it falls back to the
     * raw ID list.
     */
    private void exportUsers(File deploymentFolder, clsPADAccess cm, String contributorUserInfo, String libraryRoleInfo)
    {
        File securityFolder = new File(deploymentFolder, "security");
        String securityFolderAbsolutePath = securityFolder.getAbsolutePath();

        try
        {
            // The map is used as a set, with each ID as both key and value, so an ID seen in PAD
            // permissions and in an application list is recorded once; the PAD capture also writes
            // security/pad_rights.
            Map allUsers = new HashMap();
            //pad
            capturePADRightsForObjects(cm, securityFolder, allUsers);

            if (!contributorUserInfo.equals(""))
            {
                progressAdd("Inspecting Contributor security", 3);
                // The text is trimmed first so that the CRLF that exportApplications appends after
                // each application does not leave an empty entry at the end.
                String[] contributorUsers = contributorUserInfo.trim().split("\r\n");
                for (int i = 0; i < contributorUsers.length; i++)
                {
                    String camid = contributorUsers[i];
                    allUsers.put(camid, camid);
                }
            }

            if (!libraryRoleInfo.equals(""))
            {
                progressAdd("Inspecting Analyst security", 3);
                // Each library mapping line is tab-separated, with the ID in the second column;
                // for example, "role\tID7" adds ID7.
                String[] libraryRoles = libraryRoleInfo.trim().split("\n");
                for (int i = 0; i < libraryRoles.length; i++)
                {
                    String[] mapping = libraryRoles[i].split("\t");
                    String camid = mapping[1];
                    allUsers.put(camid, camid);
                }
            }

            // The HashMap gives no set key order, so the order of IDs in the joined string is
            // unspecified. Namespace information is written before the name lookup, so it exists
            // even if that lookup fails.
            String usersCommaSeperated = getItemsAsDelimitedString(allUsers.keySet().iterator());
            
            //export namespace information so we can validate user names at import time if required.
            exportNamespaces(deploymentFolder, usersCommaSeperated);
            
            try
            {
                String usersAndGroups = null;
                // When no IDs were found, an empty users.txt is still written so the file is
                // present in every export.
                if (usersCommaSeperated.equals("") || usersCommaSeperated == null)
                {
                	fileHelper.DumpToUnicodeFile("", securityFolderAbsolutePath, "users.txt");
                	progressAdd("No users, groups or roles", 3);
                }
                else
                {
                	usersAndGroups = camHelper.GetUserNamesForCAMIDs(this.passportID, usersCommaSeperated);	            
    	            // A null result from the name lookup falls back to writing the raw joined ID
    	            // string.
    	            if (usersAndGroups == null)
    	            {
    	            	//dump the users ids
    	            	fileHelper.DumpToUnicodeFile(usersCommaSeperated, securityFolderAbsolutePath, "users.txt");
    	                progressAdd("Unable to get names for users, groups and roles", 2);
    	            }
    	            else
    	            {
    	                //dump the user information
    	            	fileHelper.DumpToUnicodeFile(usersAndGroups, securityFolderAbsolutePath, "users.txt");
    	            }
                }
            }
            catch (Exception x)
            {
            	//dump the users ids
            	fileHelper.DumpToUnicodeFile(usersCommaSeperated, securityFolderAbsolutePath, "users.txt");
                // The same raw ID fallback is used when the lookup throws, so users.txt is written
                // in each branch unless the write itself fails, which the outer catch then
                // absorbs.
                logAndAbsorbException("Unable to determine user names", x);
            }
        }
        catch (Exception x)
        {
            logAndAbsorbException("Unable to export users", x);
        }
    }

    /**
     * For every application, macro and inter-application link, in that order, fetches the full PAD
     * object XML by GUID and saves it as pad_rights/<guid>.xml with a trailing CRLF. It then
     * parses that XML and adds the text of each permission element to allUsers. Any failure
     * propagates to exportUsers.
     */
    private void capturePADRightsForObjects(clsPADAccess cm, File exportFolder, Map allUsers) throws COMException, FactoryConfigurationError, ParserConfigurationException, SAXException, IOException, TransformerException
    {
        DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
        //do not resolve external entities
        documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // External general and parameter entities are disabled and entity references are left
        // unexpanded, so parsing the returned XML never fetches outside content named in a
        // DOCTYPE.
        documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        documentFactory.setExpandEntityReferences(false);

        File rightsFolder = new File(exportFolder, "pad_rights");
        String rightsFolderAbsolutePath = rightsFolder.getAbsolutePath();
        fileHelper.EnsureFolderExists(rightsFolderAbsolutePath);

        // Collects the three object lists into one array so a single loop handles them all.
        PADObjects[] padObjectSets = new PADObjects[] { this.request.getApplications(), this.request.getMacros(), this.request.getInterApplicationLinks() };
        for (int i = 0; i < padObjectSets.length; i++)
        {
            PADObjects currentSet = padObjectSets[i];
            for (int j = 0; j < currentSet.size(); j++)
            {
                PADObject currentObject = currentSet.get(j);
                String padObject = cm.QueryPADForFullObject(currentObject.getGuid());
                progressAdd(currentObject.getGuid(), "Exporting rights information", 4);
                fileHelper.DumpToUnicodeFile(padObject + "\r\n", rightsFolderAbsolutePath, currentObject.getGuid()+ ".xml");                
                // The raw XML is saved before parsing, so an object whose XML fails to parse still
                // leaves its file behind.
                org.w3c.dom.Document xmlPADObject = documentFactory.newDocumentBuilder().parse(new InputSource(new StringReader(padObject)));
                CachedXPathAPI xpathApi = new CachedXPathAPI();
                // The "//" path matches permission elements at any depth, and "." reads each
                // element's own text value as the ID.
                NodeList permissionList = xpathApi.selectNodeList(xmlPADObject, "//permissions/permission");
                if (permissionList != null)
                {
                    for (int k = 0; k < permissionList.getLength(); k++)
                    {
                        String id = XMLHelper.getNodeValue(xpathApi, permissionList.item(k), ".");
                        allUsers.put(id, id);
                    }
                }
            }
        }
    }

    /**
     * Writes the serialized request and the request GUID to the folder root. Only COM failures are
     * absorbed here; any other exception propagates to process, which absorbs it there and skips
     * the remaining steps.
     */
    private void exportRequestToDisk(File deploymentFolder)
    {
        progressAdd("Exporting request information", 5.0, 4);
        String absolutePath = deploymentFolder.getAbsolutePath();
        try
        {
            String serializedRequest = request.serialize();
            fileHelper.DumpToUnicodeFile(serializedRequest, absolutePath, "request.xml");
            fileHelper.DumpToUnicodeFile(this.requestGUID, absolutePath, "request_guid.txt");
        }
        catch (COMException x)
        {
            logAndAbsorbException("Unable to write request information to '" + absolutePath + "'", x);
        }

    }

    /**
     * Exports every application in the request and returns their user lists, each trimmed and
     * followed by CRLF. Creates the applications and security folders only when at least one
     * application exists.
     */
    private String exportApplications(File exportLocation, clsPADAccess cm)
    {

        int applicationsToExport = request.getApplications().size();
        StringBuffer applicationAdministrators = new StringBuffer();
        if (applicationsToExport > 0)
        {
            updateStatus(RequestStatus.PROCESSING_APPLICATIONS);

            // The range from 20 to 60 is split into one step per application; for example, four
            // applications get 10 points each.
            SteppedProgress appProgress = this.progress.steppedSubProgress(20, 60, applicationsToExport);
            progressAdd("Exporting " + applicationsToExport + " application(s)", 3);
            
            File applicationsFolder = new File(exportLocation, "applications");
            try
            {
                // The security folder also receives the per-application diagnostic folders that
                // exportApplication creates in limited mode.
                applicationsFolder.mkdirs();
            }
            catch (Exception x)
            {
                throw new RuntimeException("Unable to create applications folder '" + applicationsFolder.getAbsolutePath() + "'", x);
            }
            
            File securityFolder = new File(exportLocation, "security");            
            try
            {
                securityFolder.mkdirs();
            }
            catch (Exception x)
            {
                throw new RuntimeException("Unable to create security folder '" + securityFolder.getAbsolutePath() + "'", x);
            }

            Iterator applications = request.getApplications().iterator();
            while (applications.hasNext())
            {
                
                ForeignKeys appForeignKeys = null;
                Map filters = null;
                
                // The table list is obtained anew inside the loop, once per application. The
                // foreign keys and filters are built from that same list because they hold its
                // table objects, and getFilters keys its map by those objects.
                List tables;
                if (this.request.isLimitedApplicationContents())
                {
                    tables = TableUtils.hydrateLimitedApplicationTables();
                    appForeignKeys = getApplicationForeignKeys(tables);
                    filters = getFilters(tables);
                }
                else
                {
                    // The full export reads the common, job and runtime table definitions and
                    // passes no foreign keys or filters.
                    tables = TableUtils.getTablesFromFolders(new String[] { "CommonTablesDDL", "JobTablesDDL", "RuntimeTablesDDL" });
                }
                
                // next() is called only after the tables are prepared; the progress step is taken
                // immediately after, so steps and applications stay paired.
                Application currentApplication = (Application) applications.next();
                Progress current = appProgress.nextStep();
                progressAdd(currentApplication.getGuid(), "Exporting", 3);
                String administrators = exportApplication(currentApplication, applicationsFolder, securityFolder, cm, tables, current, appForeignKeys, filters);
                if (administrators != null)
                {
                    // Example: "a\r\nb\r\n" is trimmed to "a\r\nb", and then one CRLF is appended,
                    // so each application's block ends with exactly one CRLF.
                    applicationAdministrators.append(administrators.trim() + "\r\n");
                }
            }
            appProgress.setComplete();
            progressAdd("Exported applications", 3);
        }
        else
        {
            progressAdd("There are no applications to export", 40, 3);
        }

        return applicationAdministrators.toString();
    }

    /**
     * Exports one application into applications/<datasource>/<app name>. The application is
     * resolved from the PAD, its container is checked, history is noted, the tables are exported
     * and the identifiers are written. It then builds a CRLF-separated user list from several
     * sources, writes it to users.txt and returns it. Any Throwable is logged against the
     * application's GUID, and the method returns "".
     */
    private String exportApplication(Application application, File exportFolder, File diagnosticFolder, clsPADAccess cm, List tables, Progress appProgress, ForeignKeys appForeignKeys, Map filters)
    {
        String administrators = "";
        try
        {
            //get application connection string from PAD
            Document applicationConnectionDocument = getApplicationConnectionDocument(application, cm);
            
            //check environment is configured
            checkApplicationContainerExists(applicationConnectionDocument);
            
            //determine location
            String applicationDatasource = Utils.escapeObjectNameForFileSystem(applicationConnectionDocument.getDataSource().toLowerCase());
            // Both path parts are lowercased before escaping, so names that differ only in case
            // map to the same folder.
            String applicationName = Utils.escapeObjectNameForFileSystem(application.getApplicationNameFromURI().toLowerCase());
            File applicationDatasourceFolder = new File(exportFolder, applicationDatasource);
            File applicationAppNameFolder = new File(applicationDatasourceFolder, applicationName);

            //ensure location exists
            applicationAppNameFolder.mkdirs();
            // Marks the application as partly done once its folder exists, before the table
            // export, which can take far longer.
            appProgress.setProgressToIntermediate(0.1);

            progressAdd(application.getGuid(), "Exporting tables", 4);
            
            // Activity is noted in the admin history before any tables are read.
            noteActivityInAdminHistory(application, applicationConnectionDocument);
            
            //dont export admin standing data
            SQLDDLTable adminTable = TableUtils.getTableByName(tables, this.tableNameHelper.getAdminOption());
            // The admin option table is still exported, but with its standing data flag cleared;
            // this mutates the table object in the list passed in.
            adminTable.setStandingDataPresent(false);
            
            //export the tables
            TableUtils.exportTablesToFolder(applicationConnectionDocument, applicationAppNameFolder, tables, appForeignKeys, filters);
            
            // Builds the user list in pieces. When the production list is null, it becomes "" with
            // no separator, so the IDs extracted from the tables start the string directly.
            String userList = this.camHelper.GetUserListForApplication(applicationConnectionDocument, requestGUID, application.getGuid(), "PRODUCTION");
            
            // Example: a production list of "a\r\nb" becomes "a\r\nb\r\n", and the extracted IDs
            // then follow on the next line.
            String lineSepereator = (userList == null ? "" : "\r\n");
            if (userList == null)
            {
                userList = "";
            }
            
            userList += lineSepereator;
            
            //append extract cam id's from tables to user list.
            userList += TableUtils.extractCAMIDsFromTables(tables);
            
            // The separator is set to CRLF only when something has accumulated, so the extension
            // IDs appended later in limited mode do not start with an empty line.
            if (userList.length() > 0)
            {
                lineSepereator = "\r\n";
            }

            //dump off some other useful document
            String applicationFolderAbsolutePath = applicationAppNameFolder.getAbsolutePath();
            // The URI, app ID and display name files sit beside the exported tables in the
            // application's own folder.
            fileHelper.DumpToUnicodeFile(application.getURI().URI.toLowerCase(), applicationFolderAbsolutePath, "pad_uri.txt");
            fileHelper.DumpToUnicodeFile(application.getGuid(), applicationFolderAbsolutePath, "pad_guid.txt");
            fileHelper.DumpToUnicodeFile(application.getAppID().toLowerCase(), applicationFolderAbsolutePath, "appid.txt");
            fileHelper.DumpToUnicodeFile(application.getDisplayName(), applicationFolderAbsolutePath, "displayname.txt");
            
            boolean getDevelopmentUsers = true;
            
            // In limited mode, the raw extension security goes to security/<datasource>/<app
            // name>/extensions.txt, and only its valid IDs are added to the user list.
            if (this.request.isLimitedApplicationContents())
            {                
                File diagnosticApplicationFolder = new File(diagnosticFolder, applicationDatasource);
                File diagnosticAppNameFolder = new File(diagnosticApplicationFolder, applicationName);
                
                //ensure location exists
                diagnosticAppNameFolder.mkdirs();
                String extensionSecurityUserList = recordExtensionSecurity(applicationConnectionDocument, diagnosticAppNameFolder);
                
                userList += lineSepereator + extensionSecurityUserList;
                
                //for limited application contents only process dev users if the production state is still the null GUID
                Admin admin = new Admin();
                String productionHead = admin.ApplicationStateReadGUID(applicationConnectionDocument.ADOConnectionString(false), applicationConnectionDocument.getNameSpaceQualifier(), "PRODUCTION");
                
                Generator generator = new Generator();
                // Development users are added in limited mode only when the production state GUID
                // equals the null GUID; in the full export they are always added.
                getDevelopmentUsers = productionHead.equals(generator.getNullGUID());
            }
            
            if (getDevelopmentUsers)
            {
                // The separator is reset here, so a leading CRLF is added only when the user list
                // already has content.
                lineSepereator = "";
                String developmentUsers = this.camHelper.GetUserListForApplication(applicationConnectionDocument, requestGUID, application.getGuid(), "DEVELOPMENT");
                if (developmentUsers != null)
                {
                    if (userList.length() > 0)
                    {
                        lineSepereator = "\r\n";
                    }
                    userList += lineSepereator + developmentUsers;
                }
            }
                
            if (userList != null)
            {
                // Collapses the double line breaks left when a piece was empty; for example,
                // "a\r\n\r\nb" becomes "a\r\nb".
                userList = userList.replaceAll("\r\n\r\n", "\r\n");
                fileHelper.DumpToUnicodeFile(userList, applicationFolderAbsolutePath, "users.txt");
                administrators = userList;
            }
            
            appProgress.setComplete();
            return administrators;

        }
        catch (Throwable x)
        {
            // Progress is completed even on failure, so the stepped progress in exportApplications
            // still advances past this application.
            appProgress.setComplete();
            logAndAbsorbException(application.getGuid(), "Unable to export '" + application.getURI().toString() + "'", x);
        }

        return "";
    }

    /**
     * Finds the application in the PAD by GUID and builds a connection Document from the text of
     * its pr_DATASTORE_CON_DOC property. An empty query result raises PADQueryException; the
     * caller in exportApplication absorbs it and skips the application.
     */
    private Document getApplicationConnectionDocument(Application application, clsPADAccess cm) throws COMException, FactoryConfigurationError, ParserConfigurationException, SAXException, IOException, TransformerException
    {
        Document d = new Document();
        String padApplication = cm.QueryPAD(application.getGuid(), "");
        if (padApplication.equals(""))
        {
            throw new PADQueryException("Unable to locate application '" + application.getURI().URI + "' in the PAD using it's ID " + application.getGuid());
        }

        DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
        //do not resolve external entities
        documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        documentFactory.setExpandEntityReferences(false);
        // Parsed with the same entity restrictions as in capturePADRightsForObjects.
        org.w3c.dom.Document padApplicationDocument = documentFactory.newDocumentBuilder().parse(new InputSource(new StringReader(padApplication)));
        CachedXPathAPI xpathApi = new CachedXPathAPI();
        String connectionDocument = XMLHelper.getNodeValue(xpathApi, padApplicationDocument.getDocumentElement(), "properties/property[@propidref='pr_DATASTORE_CON_DOC']");
        d.Hydrate(connectionDocument);
        return d;
    }

    /**
     * Runs three checks in order: create the database component, test the connection, then confirm
     * the application container exists. Each COM failure is wrapped with a message naming the
     * stage that failed. A missing container throws a RuntimeException that exportApplication
     * absorbs, which skips that application before any folder content is written.
     */
    private void checkApplicationContainerExists(Document connectionDocument)
    {
        try
        {
            String applicationName = connectionDocument.getApplicationName();
            String server = connectionDocument.getDataSource();
            // appR, formed as "server.application", is used only in error messages.
            String appR = server + "." + applicationName;
            String connectionString = connectionDocument.ADOConnectionString(false);
            int dbProvider = connectionDocument.getProvider();            
            iDB dbHelper;
            try
            {
            	dbHelper = new iDB();	
            }
            catch (COMException e)
            {
            	throw new InteroperabilityException("Unable to create component to test connection to '" + appR + "'", e);
            }
        	
        	try
        	{
        		// The connection is tested first, so an unreachable server is reported as a
        		// connection failure rather than as a missing container.
        		dbHelper.ConnectionTestADO(connectionString, dbProvider);
        	}
        	catch (COMException e)
        	{
        		throw new InteroperabilityException("Connection test to '" + server + "' failed", e);        		
        	}
        	
            try
            {
                if (dbHelper.ApplicationContainerExists(connectionString, dbProvider, applicationName))
                {
                    //ok 
                }
                else
                {
                    throw new RuntimeException("'" + appR + "' does not appear to exist");
                }
            }
            catch (COMException e)
            {
                throw new InteroperabilityException("Unable to check that '" + appR + "' exists", e);
            }        	
		}
		catch (COMException e)
		{
			// Catches COM failures from the connection document getters above, which happen
			// outside the inner try blocks.
			throw new InteroperabilityException(e);
		}
    }

    /**
     * Writes the application's raw extension security text to extensions.txt and returns the valid
     * IDs from it, joined by CRLF with no trailing separator. Returns "" when the text is null or
     * empty; COM failures propagate as InteroperabilityException.
     */
    private String recordExtensionSecurity(Document connectionDocument, File diagnosticAppNameFolder)
    {
        try
        {
            String extensionSecurity = camHelper.GetExtensionSecurityForApplication(connectionDocument);
            if (extensionSecurity == null)
            {
                extensionSecurity = "";
            }
            
            fileHelper.DumpToUnicodeFile(extensionSecurity, diagnosticAppNameFolder.getAbsolutePath(), "extensions.txt");
            
            // Example: "x\tA\r\ny\tNULL_CAMID\r\nz\tB" returns "A\r\nB", because the NULL_CAMID
            // record is dropped.
            if (extensionSecurity.length() > 0)
            {
                String[] securityRecords = extensionSecurity.split("\r\n");
                // The concatenator starts empty so the first ID has no leading separator.
                String concatenator = "";
                StringBuffer security = new StringBuffer();
                Generator generator = new Generator();
                String nullCAMID = generator.getNullGUID();
                for (int i = 0; i < securityRecords.length; i++)
                {
                    String[] securityRecord = securityRecords[i].split("\t");
                    //second column holds the ID
                    String camid = securityRecord[1];
                    // Records whose ID is the literal "NULL_CAMID" or the generator's null GUID
                    // are skipped.
                    if (!camid.equals("NULL_CAMID") && !camid.equals(nullCAMID))
                    {
                        security.append(concatenator + camid);
                        concatenator = "\r\n";
                    }
                }
                return security.toString();
            }
            else
            {
                return "";
            }
        }
        catch (COMException x)
        {
            throw new InteroperabilityException("Unable to record extension security", x);
        }
    }

    /**
     * In limited mode, returns a single foreign key that joins appstateguid in the application
     * state table to appstateguid in the language table. Returns null otherwise.
     * exportApplications calls it only in limited mode.
     */
    private ForeignKeys getApplicationForeignKeys(List tables)
    {
        if (this.request.isLimitedApplicationContents())
        {
            ForeignKeys fks = new ForeignKeys();
            try
            {
                //application state <--> language
                SQLDDLTable applicationStateTable = TableUtils.getTableByName(tables, this.tableNameHelper.getApplicationState());
                SQLDDLColumn applicationStateColumn = TableUtils.getColumnByName(applicationStateTable.getColumns(), "appstateguid");
                SQLDDLTable languageTable = TableUtils.getTableByName(tables, this.tableNameHelper.getLanguage());
                SQLDDLColumn languageColumn = TableUtils.getColumnByName(languageTable.getColumns(), "appstateguid");
                ForeignKey foreignKey = new ForeignKey(applicationStateTable, applicationStateColumn, languageTable, languageColumn);
                fks.add(foreignKey);
                return fks;
            }
            catch (COMException e)
            {
                throw new InteroperabilityException("Unable to create foreign keys", e);
            }            
        } 
        
        return null;
    }

    /**
     * In limited mode, returns a filter map with one entry, keyed by the application state table
     * object. Returns null otherwise.
     */
    private Map getFilters(List tables)
    {
        if (this.request.isLimitedApplicationContents())
        {
            try
            {
                Map filters = new HashMap();
                SQLDDLTable applicationStateTable = TableUtils.getTableByName(tables, this.tableNameHelper.getApplicationState());
                // The allowed values are given as one string separated by a newline.
                filters.put(applicationStateTable, new TableFilter("appstatetypeid", "PRODUCTION\nDEVELOPMENT"));
                return filters;
            }
            catch (COMException e)
            {
                throw new InteroperabilityException("Unable to create filter", e);
            }
            
        }
        
        return null;
    }

    /**
     * Exports the macro and link tables into the common folder through the content manager
     * connection, but only when the request has at least one macro or link. Each macro and link is
     * noted in the admin history before the export. A single table export then covers both kinds,
     * after both statuses have been set. Any Throwable sets progress to 10 and is absorbed.
     */
    private void exportCommonContent(File exportLocation, clsPADAccess cm)
    {
        if (request.getMacros().size() > 0 || request.getInterApplicationLinks().size() > 0)
        {
            progressAdd("Exporting common content", 10, 3);
            try
            {
                List tables;
                // In limited mode only the link and macro tables are read; the full export adds
                // the common and job tables.
                if (request.isLimitedApplicationContents())
                {
                    tables = TableUtils.getTablesFromFolders(new String[] { "LinkMacroTablesDDL"});    
                }
                else
                {
                    tables = TableUtils.getTablesFromFolders(new String[] { "CommonTablesDDL", "JobTablesDDL", "LinkMacroTablesDDL" });    
                }
                    
                File commonFolder = new File(exportLocation, "common");
                // The filters and foreign keys are derived from the request and this table list
                // before any history entries are written.
                Map filters = TableUtils.getCommonFilters(request, tables);
                ForeignKeys fks = TableUtils.getCommonForeignKeys(tables);
                Document connectionDoc = Utils.contentManagerConnectionDocument();
                Iterator macros = request.getMacros().iterator();
                while (macros.hasNext())
                {
                    Macro current = (Macro) macros.next();
                    this.noteActivityInAdminHistory(current, connectionDoc);
                }
                
                Iterator links = request.getInterApplicationLinks().iterator();
                while (links.hasNext())
                {
                    InterApplicationLink current = (InterApplicationLink) links.next();
                    this.noteActivityInAdminHistory(current, connectionDoc);    
                }
                
                // Both statuses are set back to back because the single table export below handles
                // macros and links together.
                updateStatus(RequestStatus.PROCESSING_MACROS);
                updateStatus(RequestStatus.PROCESSING_LINKS);
                TableUtils.exportTablesToFolder(connectionDoc, commonFolder, tables, fks, filters);
                
            }
            catch (Throwable x)
            {
                // Progress is reset to 10 so that a failure here leaves the overall progress at
                // the value this step set at its start.
                progress.setProgress(10);
                logAndAbsorbException("Unable to export common content", x);
            }
        }
    }    
}
