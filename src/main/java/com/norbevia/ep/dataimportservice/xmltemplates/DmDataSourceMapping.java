/*
 * Writes one dataSourceMapping element: direct item-to-column pairs first, then any pivot
 * elements. Items and columns live in two parallel lists paired by position, and pivots sit in a
 * third list created on first add.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmDataSourceMapping extends XMLTemplate {
	private String dataSourceRef;
	private List dataSourceItemRefs;
	private List dataStreamColumnRefs;
	private List pivots;
	
	// Constructors
	
	public DmDataSourceMapping(String dataSourceRef) {
		super();
		dataSourceItemRefs = new ArrayList();
		dataStreamColumnRefs = new ArrayList();
		this.dataSourceRef = dataSourceRef;
	}
	
	public StringBuffer getXML() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("<dataSourceMapping dataSourceRef=\"");
		buff.append(dataSourceRef).append("\">");
		
		// Pairs are read by index from both lists, so the column list needs at least as many
		// entries as the item list, or get throws IndexOutOfBoundsException. A null item list
		// passed to the setter skips all pairs.
		if (dataSourceItemRefs != null) {
			for (int i=0; i < dataSourceItemRefs.size(); i++) {
				buff.append("<direct dataSourceItemRef=\"");
				buff.append(dataSourceItemRefs.get(i));
					buff.append("\" dataStreamColumnRef=\"");
				buff.append(dataStreamColumnRefs.get(i));
				buff.append("\"/>");				
			}
		}
		
		if (pivots != null) {
			for (int i=0; i<pivots.size(); i++) {
				// Every pivot entry must be a DmPivot or this cast fails.
				DmPivot pivot = (DmPivot)pivots.get(i);
				buff.append(pivot.getXML());
			}
		}
		
		buff.append("</dataSourceMapping>");
		
		return buff;
	}

	public void setDataSourceItemRefs(List dataSourceItemRefs) {
		this.dataSourceItemRefs = dataSourceItemRefs;
	}

	public void addDataSourceItemRef(String dataSourceItemRef) {
		this.dataSourceItemRefs.add(dataSourceItemRef);
	}

	public void setDataStreamColumnRefs(List dataStreamColumnRefs) {
		this.dataStreamColumnRefs = dataStreamColumnRefs;
	}
	
	public void addDataStreamColumnRef(String dataStreamColumnRef) {
		this.dataStreamColumnRefs.add(dataStreamColumnRef);
	}
	
	public void setPivots(List pivots) {
		this.pivots = pivots;
	}
	
	public void addPivot(DmPivot pivot) {
		if (pivots == null) pivots = new ArrayList();
		this.pivots.add(pivot);
	}
}
