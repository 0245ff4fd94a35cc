/*
 * Metadata tree node made from one parsed element's attributes. After the base constructor runs,
 * it copies selected attributes into string fields and passes the path, ref and conformance ref
 * through Utility.replaceSpecialChars. A name attribute overrides the base name. The parser sets
 * the class type, parent and children afterwards, and getRoleName searches those children.
 */
package com.norbevia.ep.dataimportservice.sdk;

public class MetaDataItem extends ContentItem
{
    private String startAtPath = null;
    private String startAtRef = null;

    private String usage = null;
    private String conformanceRef = null;

    private String regularAggregate = null;
    private String dataType = null;
    private String numberOfLevels = null;
    private String levelNumber = null;

    public MetaDataItem(PropertiesContainer aPropertyContainer)
    {
        super(aPropertyContainer);

        // An attribute missing from the container leaves its field null. Only _path, _ref and
        // conformanceRef are escaped; the rest are stored as given.
        Property prop = aPropertyContainer.getProperty("_path");
        if (prop != null)
        {
            startAtPath = (String) prop.getValue();
            startAtPath = com.norbevia.ep.dataimportservice.utilities.Utility.replaceSpecialChars(startAtPath);
        }

        prop = aPropertyContainer.getProperty("_ref");
        if (prop != null)
        {
            startAtRef = (String) prop.getValue();
            startAtRef = com.norbevia.ep.dataimportservice.utilities.Utility.replaceSpecialChars(startAtRef);
        }
        // Replaces the defaultName or search-path fallback that the base constructor chose.
        prop = aPropertyContainer.getProperty("name");
        if (prop != null)
            name = (String) prop.getValue();

        prop = aPropertyContainer.getProperty("usage");
        if (prop != null)
            usage = (String) prop.getValue();

        prop = aPropertyContainer.getProperty("conformanceRef");
        if (prop != null)
        {
        	conformanceRef = (String) prop.getValue();
        	conformanceRef = com.norbevia.ep.dataimportservice.utilities.Utility.replaceSpecialChars(conformanceRef);
        }

        prop = aPropertyContainer.getProperty("regularAggregate");
        if (prop != null)
            regularAggregate = (String) prop.getValue();

        prop = aPropertyContainer.getProperty("datatype");
        if (prop != null)
            dataType = (String) prop.getValue();

        // externalNumberOfLevels and externalOrdinal are kept as strings, not parsed. The REGULAR
        // request list asks for the ordinal and the PARENT list for the number of levels.
        prop = aPropertyContainer.getProperty("externalNumberOfLevels");
        if (prop != null)
            numberOfLevels = (String) prop.getValue();

        prop = aPropertyContainer.getProperty("externalOrdinal");
        if (prop != null)
            levelNumber = (String) prop.getValue();

    }



    public String getStartAtPath()
    {
        return startAtPath;
    }

    public void setStartAtPath(String path)
    {
        startAtPath = path;
    }

    /**
     * Lets the parser give the item the search path of the node that was queried.
     */
    protected void setSearchPath(String aSearchPath)
    {
        searchPath = aSearchPath;
    }



    public String getUsage()
    {
        return usage;
    }

    public String getConformanceRef()
    {
        return conformanceRef;
    }

    /**
     * Reads the cached children without loading them and returns the name of the first child whose
     * class type is "Role", the type the parser gives role elements. For example, children
     * QueryItem "x" and Role "Sales" give "Sales". No children or no role gives "", and any
     * exception is printed and rethrown unchecked.
     */
    public String getRoleName()
    {
        try
        {
            ITreeItem[] children = getChildren();
            if (children != null)
            {
                for (int i = 0; i < children.length; i++)
                {
                    if (children[i].getClassType().equals("Role"))
                    {
                        return children[i].getName();
                    }
                }
                return "";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return "";
    }

    public String getStartAtRef()
    {
        return startAtRef;
    }

    public String getRegularAggregate()
    {
        return regularAggregate;
    }

    public String getDataType()
    {
        return dataType;
    }

    public String getLevelNumber()
    {
        return levelNumber;
    }

    public String getNumberOfLevels()
    {
        return numberOfLevels;
    }
}
