/*
 * Builds the XML for one dataSource element: a query command against QueryFrameworkService,
 * followed by dataSourceColumn and dataSourceDerivation entries. A caller constructs it with an
 * id, fills its lists through the set and add methods, then calls getXML, which reads every list
 * by index in a single pass. The name, path and aggregation lists are parallel, and so are the
 * derivation id and calculation lists, so entries at the same index describe one item. Bus
 * parameters and the detail filter each render their own fragment through their own getXML, and
 * that text is spliced into this one.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

/**
 * Data Module V5 DataSource Type
 */
public class DmV5DataSource extends XMLTemplate
{
	/**
	 * Written as the dataSource id attribute; only the constructor sets it.
	 */
	private String id;
	private String modelPath;	// value within the modelPath tag
	/**
	 * Parallel with dataItemPaths and dataItemAggregationTypes: getXML walks this list and reads
	 * the other two at the same index, so they must hold at least as many entries.
	 */
	private List dataItemNames = new ArrayList();
	private List dataItemPaths = new ArrayList();
	private List dataItemRefs = new ArrayList();
	/**
	 * A null entry renders as aggregate="none".
	 */
	private List dataItemAggregationTypes = new ArrayList();
	private List dataSourceCols = new ArrayList();
	/**
	 * No setter exists for this list or for dataSourceDerivationCalculations, so
	 * addDataSourceDerivation keeps the two the same length.
	 */
	private List dataSourceDerivationIds = new ArrayList();
	private List dataSourceDerivationCalculations = new ArrayList();
	private List hints;
	/**
	 * Null until set or first added to; while null, getXML leaves out the whole bus:parameters
	 * element.
	 */
	private List busParameters;
	private DmDetailFilter filter;
	/**
	 * Defaults to false, which writes autoSummary="false" on the selection element.
	 */
	private boolean excludeAutoSummary;


	public void setModelPath(String modelPath)
	{
		this.modelPath = modelPath;
	}

	/**
	 * Set methods store the given list itself, so later add calls append to the caller's list.
	 */
	public void setDataItemNames(List dataItemNames)
	{
		this.dataItemNames = dataItemNames;
	}

	public void addDataItemName(String dataItemName)
	{
		this.dataItemNames.add(dataItemName);
	}

	public void setDataItemPaths(List dataItemPaths)
	{
		this.dataItemPaths = dataItemPaths;
	}

	public void addDataItemPath(String dataItemPath)
	{
		this.dataItemPaths.add(dataItemPath);
	}

	public void setDataItemRefs(List dataItemRefs)
	{
		this.dataItemRefs = dataItemRefs;
	}

	public void addDataItemRef(String dataItemRef)
	{
		this.dataItemRefs.add(dataItemRef);
	}

	public void setDataSourceCols(List dataSourceCols)
	{
		this.dataSourceCols = dataSourceCols;
	}

	public void addDataSourceCols(String dataSourceCols)
	{
		this.dataSourceCols.add(dataSourceCols);
	}

	public  void setDataItemAggregationTypes(List dataItemAggregationTypes)
	{
		this.dataItemAggregationTypes = dataItemAggregationTypes;
	}

	public void addDataItemAggregationType(String dataItemAggregationType)
	{
		this.dataItemAggregationTypes.add(dataItemAggregationType);
	}

	/**
	 * Adds to both lists together so that an id and its calculation share one index.
	 */
	public void addDataSourceDerivation(String derivationId, String derivationCalculation)
	{
		this.dataSourceDerivationIds.add(derivationId);
		this.dataSourceDerivationCalculations.add(derivationCalculation);
	}

	public void setFilter(DmDetailFilter dfilter)
	{
		this.filter = dfilter;
	}

	public void setHints(List hints)
	{
		// TODO:  Not implemented yet
	}

	public void addHint(String hint)
	{
		// The list is created on first use.
		if (null == this.hints)
		{
			this.hints = new ArrayList();
		}
		this.hints.add(hint);
	}

	/**
	 * The other data item and source lists start empty, while busParameters and filter start null.
	 */
	public DmV5DataSource(String id)
	{
		this.id = id;
	}

	public StringBuffer getXML()
	{
		StringBuffer xml = new StringBuffer();

		xml.append("<dataSource id=\"").append(id).append("\">");
			// command
		xml.append("<qs:command xmlns:qs=\"http://developer.norbevia.com/schemas/qsapi/2/\">");
				// connection
			xml.append("<connection>");
				xml.append("<dataSourceType value=\"QueryFrameworkService\"/>");
			xml.append("</connection>");
				// execute
			xml.append("<execute>");
					// busParameters
				if(null != busParameters)
				{
					// Add each of the parms to it
					xml.append("<bus:parameters SOAP-ENC:arrayType=\"bus:parameterValue[")
						.append(busParameters.size()).append("]\" ")
						.append("xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" ")
						.append("xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\" ")
						.append("xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" ")
						.append("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ")
						.append("xsi:type=\"SOAP-ENC:Array\">");
					// The count in arrayType matches this loop, so two items give
					// bus:parameterValue[2]; the namespaces declared on that element cover the
					// xsi, bus and xs prefixes that each item's XML uses.
					for(int i = 0; i < busParameters.size(); i++)
					{
						DmV5DataSourceBusParmsItem busParmsItem = (DmV5DataSourceBusParmsItem)busParameters.get(i);
						xml.append(busParmsItem.getXML());
					}
					xml.append("</bus:parameters>");
				}
					// querySet
				xml.append("<querySet>");
						// modelPath
					xml.append("<modelPath>").append(modelPath).append("</modelPath>");
						// queries
					xml.append("<queries>");
						// The name q1 is referenced by refQuery in the result definition below, so
						// both literals must change together.
						xml.append("<query name=\"q1\">");
								// source
							xml.append("<source><model/></source>");
								// dataItems
							if(excludeAutoSummary)
							{
								// When excludeAutoSummary is true, the autoSummary attribute is
								// left off entirely.
								xml.append("<selection>");
							}
							else
							{
								xml.append("<selection autoSummary=\"false\">");
							}
							// For example, name Sales, path [m].[Sales] and a null aggregation
							// give <dataItem name="Sales"
							// aggregate="none"><expression>[m].[Sales]</expression></dataItem>.
							for(int i = 0; i < dataItemNames.size(); i++)
							{
								xml.append("<dataItem name=\"").append((String)dataItemNames.get(i)).append("\" ");
								String aggregationType = (String)dataItemAggregationTypes.get(i);
								if (null == aggregationType)
								{
									xml.append("aggregate=\"none\">");
								}
								else
								{
									xml.append("aggregate=\"").append(aggregationType).append("\">");
								}

									xml.append("<expression>");
									xml.append((String)dataItemPaths.get(i));
									xml.append("</expression>");
								xml.append("</dataItem>");
							}
							xml.append("</selection>");

								// detailFilters
							if(null != this.filter)
							{
								xml.append("<detailFilters>");
								xml.append(this.filter.getXML());
								xml.append("</detailFilters>");
							}
							else
							{
								// Without a filter, an empty detailFilters element is still
								// written.
								xml.append("<detailFilters/>");
							}

								// queryHints
							xml.append("<queryHints/>");
						xml.append("</query>");
					xml.append("</queries>");
						// queryResultDefinitions
					xml.append("<queryResultDefinitions>");
						xml.append("<queryResultDefinition name=\"rs1\" refQuery=\"q1\">");
							xml.append("<edges><edge name=\"columns\"><edgeGroups><edgeGroup><valueSets><valueSet name=\"vs1\">");
								xml.append("<groupBody name=\"gb1\">");
								// dataItemRefs is walked over its own size, independently of
								// dataItemNames, so the number of refs can differ from the number
								// of data items.
								for(int i = 0; i < dataItemRefs.size(); i++)
								{
									xml.append("<dataItemRef refDataItem=\"").append((String)dataItemRefs.get(i)).append("\"/>");
								}
								xml.append("</groupBody></valueSet></valueSets></edgeGroup></edgeGroups></edge></edges>");
						xml.append("</queryResultDefinition>");
					xml.append("</queryResultDefinitions>");
				xml.append("</querySet>");
			xml.append("</execute>");
		xml.append("</qs:command>");

		// Columns and derivations follow the closed command as siblings inside dataSource.
		for(int i = 0; i < dataSourceCols.size(); i++)
		{
			xml.append("<dataSourceColumn id=\"").append((String)dataSourceCols.get(i)).append("\"/>");
		}

		for(int i = 0; i < dataSourceDerivationIds.size(); i++)
		{
			xml.append("<dataSourceDerivation id=\"").append((String)dataSourceDerivationIds.get(i)).append("\">");
				xml.append("<calculation>").append((String)dataSourceDerivationCalculations.get(i)).append("</calculation>");
			xml.append("</dataSourceDerivation>");
		}
		xml.append("</dataSource>");

		// Each call builds a new buffer from the current state, so the object can be changed and
		// rendered again.
		return  xml;
	}

	public void setBusParameters(List busParameters)
	{
		this.busParameters = busParameters;
	}


	/**
	 * Creates the list on first call, so bus parameters can be added one by one without a prior
	 * setBusParameters.
	 */
	public void addBusParameters(DmV5DataSourceBusParmsItem parm)
	{
		if(null == this.busParameters)
		{
			this.busParameters = new ArrayList();
		}
		this.busParameters.add(parm);

	}

	/**
	 * @param excludeAutoSummary
	 *            - whether or not to exclude autoSummary="false" from the datasource
	 */
	public void setExcludeAutoSummary(boolean excludeAutoSummary)
	{
		this.excludeAutoSummary = excludeAutoSummary;
	}

}
