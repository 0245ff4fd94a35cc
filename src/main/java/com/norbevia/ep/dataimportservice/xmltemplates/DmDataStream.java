/*
 * Writes a dataStream element from optional parts in a fixed order: the V5 data source, the
 * data-source mapping, native columns, then calculated derivations. No constructor creates
 * anything, so each list starts null and is either created on first add or supplied whole by
 * setDataSourceColumns. Columns and derivations are held as parallel lists read with the same
 * index, so entry i of each list describes the same item.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmDataStream extends XMLTemplate {

	private DmV5DataSource v5DataSource;
	private DmDataSourceMapping dataSourceMapping;
	private List dataStreamColumnIds;
	private List dataStreamColumnNames;
    	
	private List derivationIds;
	private List derivationNames;
	private List derivationCalculations;
	
	/**
	 * Sets the DataSourceMapping object associated with this DataStream.
	 * 
	 * @param dataSourceMapping
	 */
	public void setDataSourceMapping(DmDataSourceMapping dataSourceMapping) {
		this.dataSourceMapping = dataSourceMapping;
	}
	
	public StringBuffer getXML() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("<dataStream>");
		
		if (v5DataSource != null) {
			buff.append(v5DataSource.getXML());
		}
		
		if (dataSourceMapping != null) {
			buff.append(dataSourceMapping.getXML());
		}
		
		// Columns are written only when both lists exist, iterating over the ids. The names list
		// must be at least as long, since setDataSourceColumns does not compare the two sizes.
		if (dataStreamColumnIds != null && dataStreamColumnNames != null) {
			for (int i=0; i < dataStreamColumnIds.size(); i++) {
				buff.append("<dataStreamColumn id=\"");
				buff.append(dataStreamColumnIds.get(i));
				buff.append("\" name=\"");
				buff.append(dataStreamColumnNames.get(i));
				buff.append("\"/>");				
			}
		}
		
		// Checking only derivationIds is enough because addCalculatedDerivation creates all three
		// lists together and appends to each once per call. For example id "d1", name "Total" and
		// expression "a+b" yield one dataStreamDerivation whose calculation is a+b.
		if (derivationIds != null) {
			for (int i=0; i < derivationIds.size(); i++) {
				String id = (String)derivationIds.get(i);
				String name = (String)derivationNames.get(i);
				String calculation = (String)derivationCalculations.get(i);
					
				buff.append("<dataStreamDerivation id=\"");
				buff.append(id).append("\" name=\"");
				buff.append(name).append("\">");
				buff.append("<calculation>");
				buff.append(calculation);
				buff.append("</calculation>");						
				buff.append("</dataStreamDerivation>");
			}
		}
		
		buff.append("</dataStream>");
		
		return buff;
	}
	
	/**
	 * Sets the V5DataSource associated with this DataStream
	 * 
	 * @param v5DataSource
	 */
	public void setV5DataSource(DmV5DataSource v5DataSource) {
		this.v5DataSource = v5DataSource;
	}

	
	public void setDataSourceColumns(List dataStreamColumnIds, List dataStreamColumnNames) {
		this.dataStreamColumnIds = dataStreamColumnIds;
		this.dataStreamColumnNames = dataStreamColumnNames;
	}

	/**
	 * Adds another native DataStreamColumn used in the DataStream.
	 * 
	 * @param dataStreamColumnId
	 * @param dataStreamColumnName
	 */
	public void addDataStreamColumn(String dataStreamColumnId, String dataStreamColumnName) {
		if (dataStreamColumnIds == null) dataStreamColumnIds = new ArrayList();
		this.dataStreamColumnIds.add(dataStreamColumnId);
		
		if (dataStreamColumnNames == null) dataStreamColumnNames = new ArrayList();
		this.dataStreamColumnNames.add(dataStreamColumnName);
	}
	
	public void addCalculatedDerivation(String derivationId, String derivationName, String expression) {
		if (derivationIds == null) {
			derivationIds = new ArrayList();
			derivationNames = new ArrayList();	
			derivationCalculations = new ArrayList();
		}
		
		derivationIds.add(derivationId);
		derivationNames.add(derivationName);
		derivationCalculations.add(expression);
	}
		
	/**
	 * Returns the stored list itself, not a copy, so a caller that adds to it changes what getXML
	 * writes; it is null until columns are added or set.
	 */
	public List getDataStreamColumnIds() {
		return dataStreamColumnIds;
	}
	
	
}
