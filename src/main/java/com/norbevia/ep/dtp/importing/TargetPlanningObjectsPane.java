/*
 * Builds the "Object Mapping" page of an import wizard: a white header, and a table that pairs
 * each selected source object with a target name or connection. createDatastoreMapping turns the
 * selected tree items into import entities, stored as keys of a Hashtable whose values are the
 * strings the target column shows. refreshDatastoreTableEditor, also reached through
 * populateWithDatastoreInformation, rebuilds the table from the Entity keys in sorted order and
 * flags names already present in the PAD or in the list given to setLibrariesList. Macro and link
 * rows are renamed inline, while application and library rows use a "..." button that calls a COM
 * helper and rewrites the entry. Callers then read the map, the duplicate flag, the completeness
 * flag and the auto-GTP flag.
 */
package com.norbevia.ep.dtp.importing;

import com.norbevia.ep.connectiondocument.Document;
import com.norbevia.ep.dtp.common.Logging;
import com.norbevia.ep.dtp.constants.Constants;
import com.norbevia.ep.epEnchancedCollection.ECollection;
import com.norbevia.ep.epPadModel.Application;
import com.norbevia.ep.epPadModel.Datastore;
import com.norbevia.ep.epPadModel.LinkInstance;
import com.norbevia.ep.epPadModel.MacroInstance;
import com.norbevia.ep.epPadModel.PAD;
import com.norbevia.ep.epPadUtils.Properties;
import com.norbevia.ep.epPlanningTransfer.Helper;
import com.norbevia.ep.planningnetworkindex.entities.ApplicationToImport;
import com.norbevia.ep.planningnetworkindex.entities.Entity;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLink;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLinkToImport;
import com.norbevia.ep.planningnetworkindex.entities.Library;
import com.norbevia.ep.planningnetworkindex.entities.LibraryToImport;
import com.norbevia.ep.planningnetworkindex.entities.Macro;
import com.norbevia.ep.planningnetworkindex.entities.MacroToImport;
import com.norbevia.ep.planningnetworkindex.entities.ObjectToImport;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.exceptions.SerializationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.jawin.COMException;
import org.jawin.DispatchPtr;
import org.jawin.win32.COINIT;
import org.jawin.win32.Ole32;

/**
 * Only the shell's Display is kept; the two groups created on the shell are what dispose and
 * setVisible act on.
 */
public class TargetPlanningObjectsPane
{

    /*
     * UI elements
     */
    private Group grpWizardDatastoreMappingStep;

    /**
     * redrawDatastoreMappingTable replaces this table on every refresh, so a reference to it must
     * not be held across refreshes.
     */
    private Table datastoreMappingTable;

    /**
     * Keys are ApplicationToImport, MacroToImport, InterApplicationLinkToImport or LibraryToImport
     * objects; for any other selection the TreeItem itself is the key, with an empty value. Values
     * are what the target column shows: a connection document, a library name, an edited name or
     * "". Fields of a key are changed only between removing its entry and putting it back. The
     * field stays null until createDatastoreMapping runs.
     */
    private Hashtable datastoreHashMapping = null;

    /**
     * Row under construction: updateSourceNames creates it and populateWithNames attaches its
     * target, warning and button editors to it, so the two must run in that order for each entity.
     */
    private TableItem dsSourceTargetItem;

    /*
     * private data
     */
    private PAD pad;

    private Display display;

    private Group grpHeader;

    private Label lblObjectMapping;

    /**
     * Written only by the check box that exists in limited mode; getAutoGTPFlag ignores it
     * otherwise.
     */
    private boolean allowAutoGTP;

    /**
     * Set by addApplication and never reset; it decides whether the Go To Production check box is
     * enabled.
     */
    private boolean applicationsAreIncludedInImport = false;

    /**
     * Cleared at the start of each refresh and set when any row gets a duplicate warning.
     */
    private boolean someDuplicateNamesExist = false;

    /**
     * When true, every table rebuild also adds the Go To Production check box below the table.
     */
    private boolean isLimited;

    /**
     * Recomputed on each refresh; it stays true when there are no rows.
     */
    private boolean isAllMappingComplete;

    /**
     * Libraries on the target, supplied by setLibrariesList; each item is an Object[] whose
     * element 4 is compared against a library name.
     */
    private ECollection targetLibraries;

    /**
     * The header is built first and pending events are pumped before the content group exists; the
     * table made here has no columns and is replaced by the first refresh.
     */
    public TargetPlanningObjectsPane(Shell shell, PAD pad, boolean isLimited)
    {
        this.isLimited = isLimited;
        this.pad = pad;
        this.display = shell.getDisplay();

        grpHeader = new Group(shell, SWT.NONE);
        grpHeader.setBounds(Constants.WIZARD_TITLE_CONTAINER_PANEL);
        grpHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

        lblObjectMapping = new Label(grpHeader, SWT.NONE);
        lblObjectMapping.setText("Object Mapping");
        lblObjectMapping.setBounds(Constants.PAGE_TITLE_BOUNDS);

        // The font is an operating system resource, so the dispose listener below releases it
        // together with the label that uses it.
        Font font = new Font(display, "Courier", 10, SWT.BOLD);

        lblObjectMapping.setFont(font);
        lblObjectMapping.addDisposeListener(e -> font.dispose());

        lblObjectMapping.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
        lblObjectMapping.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
        // These bounds override the PAGE_TITLE_BOUNDS set above, so these are the ones the title
        // uses.
        lblObjectMapping.setBounds(24, 20, 400, 20);

        Label lblMappingDescription = new Label(grpHeader, SWT.NONE);
        lblMappingDescription.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
        lblMappingDescription.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
        lblMappingDescription.setText("Map source objects to target objects");

        lblMappingDescription.setBounds(40, 40, 580, 20);

        // now, draw the table to hold the objects
        while (display.readAndDispatch())
        {
        }

        // The empty loop above handles every pending event, so the header is painted before the
        // content group is created.
        grpWizardDatastoreMappingStep = new Group(shell, SWT.NONE);
        grpWizardDatastoreMappingStep.setBounds(Constants.WIZARD_CONTENT_BOUNDS_NO_IMAGE);

        datastoreMappingTable = new Table(grpWizardDatastoreMappingStep, SWT.BORDER);
        datastoreMappingTable.setLinesVisible(true);
        datastoreMappingTable.setHeaderVisible(true);

        // The table is 30 pixels shorter than the selection tree area; redrawDatastoreMappingTable
        // places the 20-pixel-high check box in that strip in limited mode.
        datastoreMappingTable.setBounds(new Rectangle(Constants.WIZARD_SELECTION_TREE.x, Constants.WIZARD_SELECTION_TREE.y, Constants.WIZARD_SELECTION_TREE.width, Constants.WIZARD_SELECTION_TREE.height - 30));

    }

    /**
     * Does a case-sensitive exact match of the name against every application of every PAD
     * datastore. The break leaves only the inner loop, so later datastores are still walked
     * without changing the answer. A COMException is logged and the result so far is returned,
     * false unless a match came first.
     */
    private boolean doesApplicationExist(String appname)
    {
        boolean found = false;
        ECollection apps = null;
        ECollection datastores;
        Application tApp;
        int i;
        int j;

        try
        {
            datastores = pad.getDatastores();

            // COM collections here are read with 1-based indices, from 1 to getCount().
            for (i = 1; i <= datastores.getCount(); i++)
            {
                Datastore ds = new Datastore((DispatchPtr) datastores.getItemByIndex(i));
                apps = ds.getApplications();
                for (j = 1; j <= apps.getCount(); j++)
                {
                    tApp = new Application((DispatchPtr) apps.getItemByIndex(j));

                    String name = tApp.getName();
                    if (name.equals(appname))
                    {
                        found = true;
                        break;
                    }
                }
            }
        }
        catch (COMException e)
        {
            Logging.logError("There appears to be no applications in the PAD so a collection does not exist. ", e);
        }

        return found;

    }

    /**
     * Linear, case-sensitive scan of the PAD's macro instances; a COMException is logged and the
     * method answers false unless a match was already found.
     */
    private boolean doesMacroExist(String macroName)
    {
        boolean found = false;
        ECollection macros = null;

        Object macro = null;

        try
        {
            macros = pad.getMacroInstances();
            for (int i = 1; i <= macros.getCount(); i++)
            {
                MacroInstance linkInstance = new MacroInstance((DispatchPtr) macros.getItemByIndex(i));
                String name = linkInstance.getName();
                if (name.equals(macroName))
                {
                    found = true;
                    break;
                }
            }
        }
        catch (COMException e)
        {
            Logging.logError("There appears to be no macros in the PAD so a collection does not exist. ", e);
        }
        return found;
    }

    /**
     * Same scan as doesMacroExist, over the PAD's link instances instead.
     */
    private boolean doesLinkExist(String linkName)
    {
        boolean found = false;
        ECollection links = null;

        Object link = null;

        try
        {
            links = pad.getLinkInstances();
            for (int i = 1; i <= links.getCount(); i++)
            {
                LinkInstance linkInstance = new LinkInstance((DispatchPtr) links.getItemByIndex(i));
                String name = linkInstance.getName();
                if (name.equals(linkName))
                {
                    found = true;
                    break;
                }
            }
        }
        catch (COMException e)
        {
            Logging.logError("There appears to be no links in the PAD so a collection does not exist. ", e);
        }
        return found;
    }

    /**
     * With no library list set, the answer is false without any COM call. Otherwise element 4 of
     * each entry is compared with the name using String.equals, so only an equal String matches.
     */
    private boolean doesLibraryExist(String name)
    {
        boolean found = false;

        if ((targetLibraries != null))
        {
            try
            {
                if (targetLibraries.getCount() > 0)
                {
                    for (int i = 1; i <= targetLibraries.getCount(); i++)
                    {
                        Object[] library = (Object[]) targetLibraries.getItemByIndex(i);

                        Object libName = library[4];

                        if (name.equals(libName))
                        {
                            found = true;
                            break;
                        }
                    }

                }
            }
            catch (COMException e)
            {
                Logging.logError("There appears to be no libraries so a collection does not exist. ", e);
            }
        }

        return found;
    }

    /**
     * Builds the default target mapping for the selected tree items.
     * 
     */
    public void createDatastoreMapping(ArrayList selectionDataStoreList)
    {
        // Discards any previous mapping and builds a new one, one entry per selected tree item,
        // with default target values chosen by the item's entity type.
        Object packageSourceItem;
        int i;
        datastoreHashMapping = new Hashtable();

        // Every list element must be a TreeItem; its data is cast to Entity before the type tests,
        // so data that is not an Entity throws ClassCastException.
        for (i = 0; i < selectionDataStoreList.size(); i++)
        {
            TreeItem item = (TreeItem) selectionDataStoreList.get(i);
            packageSourceItem = item.getData();

            Entity sourceEntity = (Entity) packageSourceItem;
            // Fully qualified because the PAD model's Application class is imported under the same
            // simple name.
            if (packageSourceItem instanceof com.norbevia.ep.planningnetworkindex.entities.Application)
            {
                addApplication(sourceEntity);
            }
            else if (packageSourceItem instanceof Macro)
            {
                addMacro(sourceEntity);
            }
            else if (packageSourceItem instanceof InterApplicationLink)
            {
                addInterApplicationLink(sourceEntity);
            }
            else if (packageSourceItem instanceof Library)
            {
                addLibrary(sourceEntity);
            }
            else
            {
                // other objects are added with an empty target
                datastoreHashMapping.put(item, "");
            }
        }
    }

    /**
     * Builds an ApplicationToImport whose new app ID and display name default to the source's.
     * When the PAD has exactly one datastore, that datastore's connection document, with its
     * application name replaced, becomes both the creation document and the map value, and the new
     * name and backup location are set. With zero or several datastores, the value stays "", so
     * the row shows an empty target until the "..." button configures it.
     */
    private void addApplication(Entity sourceEntity)
    {
        applicationsAreIncludedInImport = true;
        com.norbevia.ep.planningnetworkindex.entities.Application sourceItem = (com.norbevia.ep.planningnetworkindex.entities.Application) sourceEntity;
        String applicationName = sourceItem.getApplicationNameFromURI();
        String newAppID = sourceItem.getAppID();
        String updatedDisplayName = sourceItem.getDisplayName();
        String displayValue;
        String backupName;
        // Every application gets this folder path, whether or not a default datastore was found.
        String folderPath = "C:\\";

        backupName = "";
        displayValue = "";

        try
        {
            // assign the default datastore when there is exactly one
            ECollection dstores = pad.getDatastores();
            if (dstores.getCount() == 1)
            {
                Datastore ds1 = new Datastore((DispatchPtr) dstores.getItemByIndex(1));
                displayValue = getDatastoreConnectionDocument(ds1);
                displayValue = customizeConnectionDocumentWithApplicationName(applicationName, displayValue);
                backupName = "C:\\";
            }
        }
        catch (Exception nullExc)
        {
            // Any exception here leaves displayValue and backupName empty, so the entity is still
            // added, just unconfigured.
            Logging.logError("Unable to assign default datastore", nullExc);

        }

        ApplicationToImport appToImport = new ApplicationToImport(sourceItem);
        appToImport.setNewAppID(newAppID);
        appToImport.setNewDisplayName(updatedDisplayName);
        appToImport.setSerializedConnectionDocumentForCreation(displayValue);

        // The new name is set only together with a connection document, so an unconfigured
        // application keeps no explicit new name.
        if (displayValue.length() > 0)
        {
            appToImport.setNewName(applicationName);
        }
        appToImport.setSqlServerDataFolderPathForCreation(folderPath);
        if (backupName.length() > 0)
        {
            appToImport.setBackupLocation(backupName);
        }

        datastoreHashMapping.put(appToImport, displayValue);
    }

    /**
     * Round-trips the serialized document through Document so that only its application name
     * changes; a COMException propagates to the caller.
     */
    private String customizeConnectionDocumentWithApplicationName(String applicationName, String displayValue) throws COMException
    {
        Document doc = new com.norbevia.ep.connectiondocument.Document();
        doc.Hydrate(displayValue);
        doc.setApplicationName(applicationName);
        return doc.Serialise();
    }

    /**
     * Returns the value that the datastore's properties give for type 0, which addApplication
     * treats as a serialized connection document.
     */
    private String getDatastoreConnectionDocument(Datastore ds1) throws COMException
    {
        return new Properties(ds1.getProperties()).GetPropertyValueFromType(0);
    }

    /**
     * A macro's new name defaults to the object name taken from its source URI; the map value is
     * "", and the target cell shows the new name.
     */
    private void addMacro(Entity sourceEntity)
    {
        String displayValue;
        displayValue = "";

        Macro sourceItem = (Macro) sourceEntity;

        MacroToImport macroToImport = new MacroToImport(sourceItem.getURI(), sourceItem.getGuid());
        macroToImport.setNewName(sourceItem.getURI().objectName());
        datastoreHashMapping.put(macroToImport, displayValue);
    }

    /**
     * Same defaults as addMacro: the new name is the URI's object name and the map value is "".
     */
    private void addInterApplicationLink(Entity sourceEntity)
    {
        String displayValue;
        displayValue = "";

        InterApplicationLink sourceItem = (InterApplicationLink) sourceEntity;

        InterApplicationLinkToImport linkToImport = new InterApplicationLinkToImport(sourceItem.getURI(), sourceItem.getGuid());

        linkToImport.setNewName(sourceItem.getURI().objectName());
        datastoreHashMapping.put(linkToImport, displayValue);

    }

    /**
     * The new name and path start as the source library's own. The map value is the
     * LibraryToImport's getName() until updateDSTargetObject replaces it with the chosen new name.
     */
    private void addLibrary(Entity sourceEntity)
    {
        String displayValue;
        displayValue = "";

        Library sourceItem = (Library) sourceEntity;
        LibraryToImport libraryToImport = new LibraryToImport(sourceItem);
        libraryToImport.setNewName(sourceItem.getName());
        libraryToImport.setNewPath(sourceItem.getPath());

        String libName = libraryToImport.getName();

        datastoreHashMapping.put(libraryToImport, libName);

    }

    /**
     * Runs after every edit and rebuilds the whole table, adding one row per Entity key; TreeItem
     * keys are not shown. Collections.sort needs the keys to be mutually Comparable, otherwise it
     * throws ClassCastException. Completeness starts true and once any row reports false it stays
     * false, because of the check at 450: rows with targets "a", "" and "b" give true, false,
     * false.
     */
    protected void refreshDatastoreTableEditor()
    {
        List selectedElements;
        Iterator iter;
        Entity selectedItem;

        isAllMappingComplete = true;

        redrawDatastoreMappingTable();
        // Reset before the rows are evaluated, so a duplicate that was renamed away no longer
        // leaves the flag set.
        someDuplicateNamesExist = false;

        if (datastoreHashMapping != null)
        {
            Set x = datastoreHashMapping.keySet();
            iter = x.iterator();
            selectedElements = new ArrayList();
            while (iter.hasNext())
            {
                Object o = iter.next();
                if (o instanceof Entity)
                {
                    selectedElements.add(o);
                }
            }

            // Hashtable iteration order is unspecified, so sorting keeps the row order stable
            // across rebuilds.
            Collections.sort(selectedElements);
            iter = selectedElements.listIterator();

            while (iter.hasNext())
            {
                selectedItem = (Entity) iter.next();

                boolean sourceComplete = populateWithNames(selectedItem);
                if (isAllMappingComplete)
                {
                    isAllMappingComplete = sourceComplete;
                }
            }
        }
    }

    /**
     * Adds a table row for the entity and fills in its target name.
     * 
     * @param sourceItem
     * @return true if a target name is set
     */
    private boolean populateWithNames(Entity sourceItem)
    {
        // Fills the target cell by type. Applications show the new name and a datasource tooltip.
        // Macros, links and libraries show their new name and are checked for an existing object
        // with that name. Other entities show their value or a "copy_of_" name. Application and
        // library rows get read-only text plus a "..." button; every other row gets editable text
        // that is committed when it loses focus.
        TableEditor disposer = null;
        boolean existsInTarget = false;
        boolean hasDuplicate = false;
        String newName = null;
        if (disposer != null)
        {
            disposer.dispose();
        }

        // Must come first: it creates dsSourceTargetItem, the row all editors below are attached
        // to.
        updateSourceNames(sourceItem);

        String displayValue = null;

        // A Hashtable cannot store null values, so for a key taken from the map this is never
        // null, which the length() calls below rely on.
        displayValue = (String) datastoreHashMapping.get(sourceItem);

        TableEditor mappingEditor = new TableEditor(datastoreMappingTable);
        Text mappingText = new Text(datastoreMappingTable, SWT.NONE);
        mappingText.setData(sourceItem);
        mappingText.setToolTipText(displayValue);

        boolean dialogNeeded = false;

        if ((sourceItem instanceof ApplicationToImport) || (sourceItem instanceof LibraryToImport))
        {
            dialogNeeded = true;
        }
        if (sourceItem instanceof ApplicationToImport)
        {
            // The cell starts out showing the raw connection document; the new name replaces it
            // only if the new name and app ID are non-null and the document is non-empty.
            mappingText.setText(displayValue);

            ApplicationToImport appToImport = (ApplicationToImport) sourceItem;
            String appid = appToImport.getNewAppID();
            try
            {
                // If the new name cannot be read, the source name is used for display and for the
                // duplicate check.
                newName = appToImport.getNewName();
            }
            catch (SerializationException e)
            {
                Logging.logError("Unable to get new name.", e);
                newName = appToImport.getName();
            }

            // The duplicate test looks for the new name among the applications of all PAD
            // datastores, not just the chosen one.
            existsInTarget = doesApplicationExist(newName);

            if (existsInTarget)
            {
                hasDuplicate = existsInTarget;
            }

            if (newName != null && appid != null)
            {
                mappingText.setToolTipText("");

                if (displayValue.length() > 0)
                {
                    mappingText.setText(newName);
                    String oConnectionDoc = appToImport.getSerializedConnectionDocumentForCreation();

                    // Only documents longer than 20 characters are parsed for the tooltip; shorter
                    // ones leave the tooltip empty.
                    if (oConnectionDoc.length() > 20)
                    {
                        try
                        {
                            Document doc = new com.norbevia.ep.connectiondocument.Document();
                            doc.Hydrate(oConnectionDoc);

                            // The tooltip joins data source and application name with a dot, for
                            // example data source "SRV" and application "Sales" give "SRV.Sales".
                            String tempStr = doc.getDataSource() + "." + doc.getApplicationName();
                            mappingText.setToolTipText(tempStr);

                        }
                        catch (COMException e)
                        {
                            Logging.logError("Unable to populate the tooltip with the datasource name", e);
                        }
                    }

                }

            }

        }
        else if (sourceItem instanceof MacroToImport)
        {
            newName = ((ObjectToImport) sourceItem).getNewName();

            existsInTarget = doesMacroExist(newName);
            if (existsInTarget)
            {
                hasDuplicate = existsInTarget;
            }
            mappingText.setText(newName);

        }
        else if (sourceItem instanceof InterApplicationLinkToImport)
        {
            newName = ((ObjectToImport) sourceItem).getNewName();

            existsInTarget = doesLinkExist(newName);
            if (existsInTarget)
            {
                hasDuplicate = existsInTarget;
            }
            mappingText.setText(newName);
        }
        else if (sourceItem instanceof LibraryToImport)
        {
            newName = ((ObjectToImport) sourceItem).getNewName();

            existsInTarget = doesLibraryExist(newName);
            if (existsInTarget)
            {
                hasDuplicate = existsInTarget;
            }
            mappingText.setText(newName);
        }
        // other entities
        else
        {
            // For an entity that is not one of the import types, an empty value shows a derived
            // name, for example source "Budget" shows "copy_of_Budget".
            if (displayValue.length() == 0)
            {
                mappingText.setText("copy_of_" + sourceItem.getName());
            }
            else
            {
                mappingText.setText(displayValue);
            }
        }

        // dialog needed if its an application or a library
        if (dialogNeeded)
        {
            // Application and library targets change only through the "..." button, so typing is
            // blocked.
            mappingText.setEditable(false);
        }
        else
        {
            // otherwise it can be edited.
            mappingText.setEditable(true);

            // Losing focus stores the typed text and triggers a full refresh, which disposes this
            // Text and recreates the row.
            mappingText.addFocusListener(new FocusAdapter()
            {
                public void focusLost(FocusEvent e)
                {
                    updateMacroLinkName(e);
                }
            });
        }
        mappingText.setBackground(display.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT));
        mappingEditor.grabHorizontal = true;
        // Column 3 is the target column.
        mappingEditor.setEditor(mappingText, dsSourceTargetItem, 3);

        TableColumn tableColumn = datastoreMappingTable.getColumn(3);
        tableColumn.setResizable(false);

        TableEditor errorEditor = new TableEditor(datastoreMappingTable);

        // A duplicate adds a warning icon to column 0 whose tooltip names the clashing target
        // name.
        if (hasDuplicate)
        {
            someDuplicateNamesExist = true;
            Label errorLabel = new Label(datastoreMappingTable, SWT.NONE);
            errorLabel.setToolTipText("An object with the name '" + newName + "' already exists on a configured datastore!.");
            errorLabel.setImage(Logging.getImage("/icons/duplicatewarning.png"));
            errorEditor.grabHorizontal = true;
            tableColumn = datastoreMappingTable.getColumn(0);
            tableColumn.setResizable(false);
            errorEditor.setEditor(errorLabel, dsSourceTargetItem, 0);

        }

        TableEditor buttonEditor;

        if (dialogNeeded)
        {
            buttonEditor = new TableEditor(datastoreMappingTable);
            Button button = new Button(datastoreMappingTable, SWT.PUSH);
            button.setText("...");
            button.setData(sourceItem);

            // Always true here, since this block only runs when dialogNeeded is set.
            button.setEnabled(dialogNeeded);

            button.addSelectionListener(dsTargetChangedListener());

            buttonEditor.grabHorizontal = true;
            buttonEditor.setEditor(button, dsSourceTargetItem, 4);

        }

        // A row counts as complete only when its target text is non-empty; an application left
        // without a datastore shows "" and makes the whole mapping incomplete.
        if (mappingText.getText().length() > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Appends a new row and fills column 1 with the entity's type name and column 2 with its
     * source name, both read-only. An Application entity also gets a "datastore.name" tooltip; if
     * building it fails, the error is logged and the row keeps its text.
     */
    private void updateSourceNames(Entity sourceItem)
    {
        TableEditor disposer = null;
        if (disposer != null)
        {
            disposer.dispose();
        }

        // Rows are appended, so they appear in the order refreshDatastoreTableEditor visits the
        // sorted entities.
        dsSourceTargetItem = new TableItem(datastoreMappingTable, SWT.NONE);

        TableEditor typeEditor = new TableEditor(datastoreMappingTable);
        Text typeText = new Text(datastoreMappingTable, SWT.NONE);
        typeText.setText(sourceItem.getDisplayNameForType());
        typeText.setEditable(false);
        typeText.setBackground(display.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT));
        typeEditor.grabHorizontal = true;
        typeEditor.setEditor(typeText, dsSourceTargetItem, 1);

        TableEditor sourceEditor = new TableEditor(datastoreMappingTable);
        Text sourceText = new Text(datastoreMappingTable, SWT.NONE);

        sourceText.setText(sourceItem.getName());
        try
        {
            if (sourceItem instanceof com.norbevia.ep.planningnetworkindex.entities.Application)
            {
                com.norbevia.ep.planningnetworkindex.entities.Application application = (com.norbevia.ep.planningnetworkindex.entities.Application) sourceItem;
                String dsName = application.getDatastoreNameFromURI();

                sourceText.setToolTipText(dsName + "." + application.getName());

            }
        }
        catch (Exception e)
        {
            Logging.logError("Unable to set tooltip text for source application", e);
        }

        sourceText.setData(sourceItem);
        sourceText.setEditable(false);
        sourceText.setBackground(display.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT));
        sourceEditor.grabHorizontal = true;
        sourceEditor.setEditor(sourceText, dsSourceTargetItem, 2);
    }

    /**
     * Listener for the "..." buttons in the mapping table.
     * 
     * @return a SelectionListener
     */
    protected SelectionListener dsTargetChangedListener()
    {
        // Clicking or default-selecting a "..." button runs the same sequence: wait cursor on the
        // active shell, update of the clicked entity, full table rebuild, then an arrow cursor.
        return new SelectionListener()
        {

            public void widgetSelected(SelectionEvent event)
            {
                configureConnection(event);
            }

            public void widgetDefaultSelected(SelectionEvent event)
            {
                configureConnection(event);

            }

            private void configureConnection(SelectionEvent event)
            {
                Display display = grpWizardDatastoreMappingStep.getDisplay();

                /*
                 * Show the wait cursor for this lengthy operation
                 */
                Cursor waitingCursor = new Cursor(display, SWT.CURSOR_WAIT);
                Shell shell = display.getActiveShell();
                shell.setCursor(waitingCursor);

                // The button's data is the entity, so the update applies to the row whose button
                // was clicked.
                updateDSTargetObject(event);

                // refresh the table
                refreshDatastoreTableEditor();

                /*
                 * Put the cursor back to pointer everywhere
                 */
                shell.setCursor(new Cursor(display, SWT.CURSOR_ARROW));

            }
        };
    }

    /**
     * Applications need at least one datastore; their options come from a COM helper as a
     * collection, and an empty or null result leaves the entry unchanged. Libraries send their
     * current name and path to a helper that answers with a tab-separated name and path. In both
     * cases the entry is removed, its fields updated and then put back.
     */
    private void updateDSTargetObject(SelectionEvent event)
    {
        Button btn = (Button) event.widget;

        Object packageObject = btn.getData();

        String selectedNS = "";
        String selectedCV = "";
        String selectedView = "";
        String selectedTable = "";
        String tableType = "";
        String connectionStr = "";
        String oldDatastoreName = "";
        String newDatastoreName = "";
        String linkType = "";
        String libraryName = "";
        String libraryPath = "";

        if (packageObject instanceof ApplicationToImport)
        {
            // nothing can be configured without a datastore
            if (!doesPadHaveDatastoreConfigured())
            {
                return;
            }

            ApplicationToImport appToImport = (ApplicationToImport) packageObject;
            String oldAppID = appToImport.getAppID();
            String oldDisplayName = appToImport.getDisplayName();

            String modelName = appToImport.getURI().toString();

            // The source app ID and display name are passed to the helper together with the model
            // URI as a string.
            ECollection targetOptionsList = getConfigurationSettings(modelName, oldAppID, oldDisplayName);

            if (targetOptionsList == null)
            {
                return;
            }

            try
            {
                if (targetOptionsList.getCount() == 0)
                {
                    return;
                }
                // Items are read by 1-based position: 1 database type, 2 connection document, 3
                // display name, 4 app ID, 5 name, 6 SQL Server folder, 7 backup path, 8 to 11
                // tablespaces.
                String oConnectionDoc = (String) targetOptionsList.getItemByIndex(2);
                String newDisplayName = (String) targetOptionsList.getItemByIndex(3);
                String newAppID = (String) targetOptionsList.getItemByIndex(4);
                String newName = (String) targetOptionsList.getItemByIndex(5);
                String backupPath = (String) targetOptionsList.getItemByIndex(7);

                Document doc = new com.norbevia.ep.connectiondocument.Document();

                doc.Hydrate(oConnectionDoc);

                // The application name inside the returned document is overwritten with the chosen
                // new name, so the stored document and the new name agree.
                doc.setApplicationName(newName);

                String effectiveConnectionDoc = doc.Serialise();

                // The cast unboxes item 1 as an Integer. Type 1 also takes a temp tablespace from
                // item 11, types 3 and 4 set only the data, blob and index tablespaces, and any
                // other value sets no storage option.
                int databaseType = (Integer) targetOptionsList.getItemByIndex(1);
                switch (databaseType)
                {
                    case 0:

                        // ms sql server
                        String sqlFilePath = (String) targetOptionsList.getItemByIndex(6);

                        appToImport.setSqlServerDataFolderPathForCreation(sqlFilePath);

                        break;

                    case 1:

                        String tempTableSpace = (String) targetOptionsList.getItemByIndex(11);

                        String dataTablespace = (String) targetOptionsList.getItemByIndex(8);
                        String blobTablespace = (String) targetOptionsList.getItemByIndex(9);
                        String indexTableSpace = (String) targetOptionsList.getItemByIndex(10);

                        appToImport.setDataTablespace(dataTablespace);
                        appToImport.setBlobTablespace(blobTablespace);
                        appToImport.setIndexTablespace(indexTableSpace);
                        appToImport.setTempTableSpace(tempTableSpace);

                        break;

                    case 3:
                    case 4:

                        dataTablespace = (String) targetOptionsList.getItemByIndex(8);
                        blobTablespace = (String) targetOptionsList.getItemByIndex(9);
                        indexTableSpace = (String) targetOptionsList.getItemByIndex(10);

                        appToImport.setDataTablespace(dataTablespace);
                        appToImport.setBlobTablespace(blobTablespace);
                        appToImport.setIndexTablespace(indexTableSpace);

                        break;

                }

                // The entry is removed before the key's fields change and is put back below with
                // the new value.
                this.datastoreHashMapping.remove(packageObject);

                appToImport.setBackupLocation(backupPath);
                appToImport.setSerializedConnectionDocumentForCreation(effectiveConnectionDoc);
                appToImport.setNewName(newName);
                appToImport.setNewAppID(newAppID);
                appToImport.setNewDisplayName(newDisplayName);

                // A null returned document is stored as ""; otherwise the value is the rewritten
                // document.
                if (oConnectionDoc == null)
                {
                    this.datastoreHashMapping.put(appToImport, "");
                }
                else
                {
                    this.datastoreHashMapping.put(appToImport, effectiveConnectionDoc);
                }
            }
            catch (COMException e)
            {
                Logging.logError("Unable to get configuration information.", e);
                // A COM failure is logged and rethrown unchecked, so the listener stops before its
                // refresh.
                throw new InteroperabilityException(e);
            }

        }
        else if (packageObject instanceof LibraryToImport)
        {
            LibraryToImport libraryToImport = (LibraryToImport) packageObject;

            String targetName = "";
            String sourceLibraryName = libraryToImport.getName();

            String sourceLibraryPath = libraryToImport.getPath();

            // The current new name and path are sent rather than the source ones, so a second
            // click starts from the last choice.
            if (libraryToImport.getNewName() != null)
            {
                sourceLibraryName = libraryToImport.getNewName();
            }

            if (libraryToImport.getNewPath() != null)
            {
                sourceLibraryPath = libraryToImport.getNewPath();
            }

            try
            {
                // COM is initialised on the calling thread around the helper call.
                Ole32.CoInitialize(COINIT.MULTITHREADED);
                Helper helper = new Helper();
                targetName = helper.AnalystConfigurationSettings(sourceLibraryName, sourceLibraryPath);

                if (targetName != null)
                {

                    // The first field becomes the new name and the second the new path, for
                    // example "Lib2<tab>Folder2" gives name Lib2 and path Folder2; a null answer
                    // keeps the values sent.
                    String[] options = targetName.split("\t");

                    if (options.length > 0)
                    {
                        sourceLibraryName = options[0].toString();
                        sourceLibraryPath = options[1].toString();
                    }

                }
                Ole32.CoUninitialize();

            }
            catch (COMException e)
            {
                throw new InteroperabilityException(e);
            }

            libraryToImport.setNewName(sourceLibraryName);
            libraryToImport.setNewPath(sourceLibraryPath);
            this.datastoreHashMapping.remove(packageObject);

            // The map value becomes the new name, replacing the source name that addLibrary
            // stored.
            String newNameValue = libraryToImport.getNewName();
            this.datastoreHashMapping.put(packageObject, newNameValue);

        }

    }

    /**
     * verify if the pad has a datastore configured. If it doesn't throw up a warning and return.
     * @return false if the pad has no datastores
     */
    private boolean doesPadHaveDatastoreConfigured()
    {       
        // Only an empty datastore list gives false, after a modal warning; a COMException is
        // logged and the answer is true, so configuration goes on.
        try
        {
            ECollection dsList = pad.getDatastores();
            if (dsList.getCount() == 0)
            {
                // current PAD does not have any datastores yet.
                MessageBox mb = new MessageBox(display.getActiveShell(), SWT.OK | SWT.ICON_WARNING);
                mb.setText("Deployment Wizard");
                
                mb.setMessage("There are no configured datastores in your planning administration domain.\n"
                        + "You will need to add a datastore using the Contributor Administration Console before you can continue.\n"
                        + "You will also need to restart the wizard to pick up the new settings.");
                mb.open();
                return false;
            }

           
        }
        catch (COMException e)
        {
            String message = "Unable to retrieve datastore information from the planning administration domain.";
            Logging.logError(message, e);
        }
        return true;
    }

    /*
     * populate the table
     */
    public void populateWithDatastoreInformation()
    {

        // syncExec runs the rebuild on the display's thread and waits for it to finish, and
        // update() then paints any pending damage straight away.
        Display display = grpWizardDatastoreMappingStep.getDisplay();
        display.syncExec(new Runnable()
        {
            public void run()
            {
                refreshDatastoreTableEditor();
                datastoreMappingTable.redraw();
            }
        });

        display.update();
    }

    /*
     * Stores the edited target name of a macro or link.
     */
    final void updateMacroLinkName(FocusEvent e)
    {
        // The Text's data is the ObjectToImport set in populateWithNames. Its text becomes both
        // the new name and the map value, and the refresh reruns the duplicate check: renaming a
        // macro to a name already in the PAD brings up the warning icon, and clearing the text
        // marks the mapping incomplete.
        Text t = (Text) e.widget;
        String tvalue = t.getText();

        ObjectToImport item = (ObjectToImport) t.getData();
        datastoreHashMapping.remove(item);
        item.setNewName(tvalue);
        datastoreHashMapping.put(item, tvalue);
        refreshDatastoreTableEditor();

    }

    /**
     * Wrapper method to contact the interop assembly for the environment configuration values.
     */
    private ECollection getConfigurationSettings(String modelURI, String appId, String displayName)
    {
        // Initialises COM on the calling thread, passes the PAD to the helper, and wraps any
        // COMException in an unchecked InteroperabilityException.
        ECollection targetOptionsList = null;

        try
        {
            Ole32.CoInitialize(COINIT.MULTITHREADED);

            Helper helper = new Helper();
            targetOptionsList = helper.ConfigurationSettings(pad, modelURI, appId, displayName);

            Ole32.CoUninitialize();
        }
        catch (COMException e)
        {
            throw new InteroperabilityException(e);
        }

        return targetOptionsList;
    }

    /**
     * Disposes the whole table and builds a new one rather than clearing rows. The TableEditor
     * controls made for the old rows are disposed first: one of them may hold the focus, and on
     * GTK a focused child released with the table hands the focus back to the half-released
     * table. Each refresh therefore starts from an empty five-column table: column 0 holds the
     * duplicate warning icon, 1 the object type, 2 the source name, 3 the target name and 4 the
     * "..." button.
     */
    private void redrawDatastoreMappingTable()
    {
        if (datastoreMappingTable != null)
        {
            for (Control editor : datastoreMappingTable.getChildren())
            {
                editor.dispose();
            }
            datastoreMappingTable.dispose();

            // Unlike the constructor's table, this one uses single, full-row selection, and it is
            // rebuilt on every refresh.
            datastoreMappingTable = new Table(grpWizardDatastoreMappingStep, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
            datastoreMappingTable.setLinesVisible(true);
            datastoreMappingTable.setHeaderVisible(true);

            datastoreMappingTable.setBounds(new Rectangle(Constants.WIZARD_SELECTION_TREE.x, Constants.WIZARD_SELECTION_TREE.y, Constants.WIZARD_SELECTION_TREE.width, Constants.WIZARD_SELECTION_TREE.height - 30));

            TableColumn errorColumn = new TableColumn(datastoreMappingTable, SWT.NONE);
            errorColumn.setWidth(20);

            TableColumn col = new TableColumn(datastoreMappingTable, SWT.NONE);
            col.setWidth(100);
            col.setText("Object Type");

            col = new TableColumn(datastoreMappingTable, SWT.NONE);
            col.setWidth(190);
            col.setText("Source");

            col = new TableColumn(datastoreMappingTable, SWT.NONE);
            col.setWidth(190);
            col.setText("Target");

            col = new TableColumn(datastoreMappingTable, SWT.NONE);
            col.setWidth(23);

            // A new check box is created on each rebuild in limited mode; it starts unchecked and
            // is enabled only once an application has been mapped.
            if ((this.isLimited))
            {

                final Button btnAutoGTPAllApps = new Button(grpWizardDatastoreMappingStep, SWT.CHECK);
                btnAutoGTPAllApps.setText("Set Go To Production on all imported applications");

                btnAutoGTPAllApps.setEnabled(applicationsAreIncludedInImport);

                btnAutoGTPAllApps.setBounds(new Rectangle(Constants.WIZARD_SELECTION_TREE.x, Constants.WIZARD_SELECTION_TREE.y + Constants.WIZARD_SELECTION_TREE.height - 30, Constants.WIZARD_SELECTION_TREE.width, 20));
                btnAutoGTPAllApps.setSelection(false);

                btnAutoGTPAllApps.addSelectionListener(new SelectionListener()
                {

                    public void widgetDefaultSelected(SelectionEvent e)
                    {
                        widgetSelected(e);
                    }

                    public void widgetSelected(SelectionEvent e)
                    {

                        boolean selected = btnAutoGTPAllApps.getSelection();

                        // The flag follows the box's state, but the warning box appears only when
                        // it is checked.
                        allowAutoGTP = selected;

                        String message = "This will kick off GTP for all imported applications\nThis will increase the overall time required to complete the process";

                        if (selected)
                        {
                            MessageBox mb = new MessageBox(display.getActiveShell(), SWT.OK | SWT.ICON_WARNING);
                            mb.setText("Planning Network Transfer");
                            mb.setMessage(message);
                            mb.open();

                        }
                    }

                });
            }

        }
    }

    /**
     * Returns the pane's own Hashtable, so later edits in the table show up in it; it is null
     * before createDatastoreMapping.
     */
    public Hashtable getTargetMap()
    {
        return datastoreHashMapping;
    }

    /**
     * Disposing the two groups also disposes the table, its editors and the title label, which
     * releases the title font through its dispose listener.
     */
    public void dispose()
    {
        if (grpHeader != null)
        {
            grpHeader.dispose();
        }

        if (grpWizardDatastoreMappingStep != null)
        {
            grpWizardDatastoreMappingStep.dispose();
        }

    }

    public void setVisible(boolean visible)
    {
        grpHeader.setVisible(visible);
        grpWizardDatastoreMappingStep.setVisible(visible);
    }

    /**
     * The auto-GTP choice counts only in limited mode, where its check box exists.
     */
    public boolean getAutoGTPFlag()
    {

        if (this.isLimited)
        {
            return allowAutoGTP;

        }

        return false;

    }

    /**
     * Reflects the most recent refresh; edits made since then are not included.
     */
    public boolean hasDuplicates()
    {
        return this.someDuplicateNamesExist;
    }

    /**
     * Reflects the most recent refresh, so call it after the table has been populated.
     */
    public boolean isMappingComplete()
    {
        return isAllMappingComplete;
    }

    /**
     * Needs to be set before a refresh for library rows to be checked against the target's
     * libraries.
     */
    public void setLibrariesList(ECollection targetLibraryList)
    {
        this.targetLibraries = targetLibraryList;
    }

}
