/*
 * Builds the XML text of a metadata request naming a connection, a start path or ref, a depth and
 * the properties to return. The two build methods differ only in the start attribute. Both append
 * the fixed flags and one Property element for each entry of the chosen list, and the public
 * arrays are ready-made lists for different kinds of request.
 */
package com.norbevia.ep.dataimportservice.sdk;

public class MetaDataRequestBuilder
{
    public static String[] PROPERTY_LIST_REGULAR =
    { "*/@_path", "*/@_ref", "*/@name",
            "*/@conformanceRef", "*/@isNamespace", "*/@cube", "*/@dimensionType",
            "./filter", "./folder", "./measureFolder", "./queryItem",
            "./queryItemFolder", "./querySubject", "./hierarchyFolder",
            "./hierarchy", "./level", "./measure", "./dimension", "*/@externalOrdinal",
            "*/@datatype", "*/@promptType",
            "*/@promptCascadeOnRef", "*/@promptFilterItemRef",
            "*/@promptDisplayItemRef", "*/@regularAggregate",
            "*/@semiAggregate", "*/@usage", "*/@sortOnRef", "*/@parentChild", "*/@calcType",
            "measure/@isHierarchical", "dimension/@type", "*/@role",
            "queryItem/@regularAggregate",
            "calculation/@regularAggregate",
            "measure/@regularAggregate" };

  /**
   * Asks for externalNumberOfLevels and _parent in place of externalOrdinal. MetaDataItem reads
   * externalNumberOfLevels as its number of levels.
   */
  public static final String[] PROPERTY_LIST_PARENT =
    { "*/@_path", "*/@_ref", "*/@name", "*/@isNamespace",
      "*/@cube", "*/@dimensionType", "./filter", "./folder", "./measureFolder",
      "./queryItem", "./queryItemFolder", "./querySubject", "./hierarchy",
      "./hierarchyFolder", "./level", "./measure", "./dimension",
      "*/@externalNumberOfLevels", "*/@datatype",
      "*/@promptType", "*/@promptCascadeOnRef",
      "*/@promptFilterItemRef", "*/@promptDisplayItemRef",
      "*/@regularAggregate", "*/@semiAggregate", "*/@usage",
      "*/@sortOnRef", "*/@parentChild", "*/@calcType",
      "measure/@isHierarchical", "dimension/@type", "*/@_parent" };

  /**
   * Of the child element kinds, only folder and querySubject are requested.
   */
  public static final String[] PROPERTY_LIST_QUERYSUBJECTS_ONLY =
    { "*/@_path", "*/@_ref", "*/@name", "*/@isNamespace", "*/@cube", "*/@dimensionType",
      "./folder", "./querySubject", "*/@datatype", "*/@promptType",
      "*/@promptCascadeOnRef", "*/@promptFilterItemRef",
      "*/@promptDisplayItemRef", "*/@regularAggregate", "*/@semiAggregate",
      "*/@usage", "*/@sortOnRef", "*/@parentChild", "*/@calcType",
      "measure/@isHierarchical", "dimension/@type" };

    public static final String[] PROPERTY_LIST_ROLE =
    { "*/@name", "*/@_path", "*/@_ref", "*/@isNamespace",
            "*/@screenTip", "*/@description", "./folder", "./measureFolder",
            "./querySubject", "./queryItem", "./queryItemFolder", "./filter",
            "./calculation", "queryItem/@datatype", 
            "queryItem/@currency", 
            "queryItem/@usage", "queryItem/@regularAggregate",
            "queryItem/@promptType", "queryItem/@promptFilterItemRef",
            "queryItem/@promptDisplayItemRef", "queryItem/@promptCascadeOnRef",
            "queryItem/@unSortable", "queryItem/@displayType", "./role",
            "role/@name", 
            "calculation/@currency", 
            "calculation/@usage",
            "calculation/@regularAggregate", "calculation/@promptType",
            "calculation/@promptFilterItemRef",
            "calculation/@promptDisplayItemRef",
            "calculation/@promptCascadeOnRef", "calculation/@unSortable",
            "calculation/@displayType", "measure/@isHierarchical",
            "dimension/@type", "./dimension", "./hierarchy", "./hierarchyFolder",
            "./level", "./measure", "*/@conformanceRef" };

    /**
     * Request text is joined by plain concatenation; connection, path and ref values come escaped
     * for XML from the callers, and only the double quote of a path or ref is escaped here;
     * property values are inserted as given.
     */
    private static final String MD_REQUEST_PART1 = "<metadataRequest connection='";
    private static final String MD_REQUEST_PART1a = "'>";
    private static final String MD_REQUEST_PART2Path = "<Metadata start_atPath=\"";
    private static final String MD_REQUEST_PART2Ref = "<Metadata start_atRef=\"";
    private static final String MD_REQUEST_PART3 = "\" Depth=\"";
    private static final String MD_REQUEST_PART4 =
          "\" no_collections=\"1\" _enumLabels=\"1\" showHidden=\"true\">";
    private static final String MD_REQUEST_PART5 = "</Metadata>";
    private static final String MD_REQUEST_PART6 = "</metadataRequest>";

    public static String buildMetaDataRequestWithPath(String connection,
            String searchPath, int depth, String[] props)
    {
        StringBuffer result = new StringBuffer(MD_REQUEST_PART1);

        result.append(connection);
        result.append(MD_REQUEST_PART1a);
        result.append(MD_REQUEST_PART2Path);
        result.append(escapeQuotes(searchPath));
        result.append(MD_REQUEST_PART3);
        result.append(depth);
        result.append(MD_REQUEST_PART4);
        result.append(buildPropertyList(props));
        result.append(MD_REQUEST_PART5);
        result.append(MD_REQUEST_PART6);
        return result.toString();
    }

    /**
     * Same layout, with start_atRef in place of start_atPath.
     */
    public static String buildMetaDataRequestWithRef(String connection,
            String referenceValue, int depth, String[] props)
    {
        StringBuffer result = new StringBuffer(MD_REQUEST_PART1);

        result.append(connection);
        result.append(MD_REQUEST_PART1a);
        result.append(MD_REQUEST_PART2Ref);
        result.append(escapeQuotes(referenceValue));
        result.append(MD_REQUEST_PART3);
        result.append(depth);
        result.append(MD_REQUEST_PART4);
        result.append(buildPropertyList(props));
        result.append(MD_REQUEST_PART5);
        result.append(MD_REQUEST_PART6);
        return result.toString();
    }

    /**
     * A null array throws NullPointerException; an empty one gives <Properties></Properties>.
     */
    private static String buildPropertyList(String[] props)
    {
        StringBuffer result = new StringBuffer("<Properties>");

        for (int i = 0; i < props.length; i++)
        {
            result.append("<Property name=\"");
            result.append(props[i]);
            result.append("\"/>");
        }
        result.append("</Properties>");

        return result.toString();
    }

    /**
     * Paths and refs arrive escaped by Utility.replaceSpecialChars, which leaves the double quote
     * that delimits the start_at attributes.
     */
    private static String escapeQuotes(String value)
    {
        // Null is passed through, so the caller's append writes the text null.
        if (value == null)
        {
            return null;
        }
        return value.replace("\"", "&quot;");
    }
}
