/*
 * Writes one factDelivery element: header attributes, delivery properties and delivery elements.
 * When template columns exist it also writes a deliveryTable that maps each template column to a
 * delivery element id. Properties, elements and template columns are held in parallel lists filled
 * by the add methods, and each template column holds an index into the element id list rather than
 * a copy of the id. The constructor creates every list, so getXML iterates them without null
 * checks.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmFactDelivery extends XMLTemplate {

	private String factDeliveryName;
	private String factDeliveryFilterId;  // optional
	private String deliveryModuleName;
	private String connectionRef;
	private String templateTableRef;
	
	private List deliveryPropertyName;
	private List deliveryPropertyValue;
	
	private List deliveryElementRefs;
	private List deliveryElementIds;
	private List templateColumnRefs;
	private List templateColumnElementIndexes;
	
	/**
	 * Default Constructor.
	 */
	public DmFactDelivery() {
		deliveryPropertyName = new ArrayList();
		deliveryPropertyValue = new ArrayList();
		deliveryElementRefs = new ArrayList();
		deliveryElementIds = new ArrayList();		
		templateColumnRefs = new ArrayList();		
		templateColumnElementIndexes = new ArrayList();
	}
	
	/**
	 * Generates the XML representation of a <factDelivery> node.
	 * 
	 */	
	public StringBuffer getXML() {
		
		StringBuffer buff = new StringBuffer();
		
		buff.append("<factDelivery name=\"").append(factDeliveryName).append("\" ");
		// The filter reference attribute is written only when a filter id was set, tying this
		// delivery to a factDeliveryFilter by that id.
		if (factDeliveryFilterId != null) buff.append("factDeliveryFilterRef=\"").
		        append(factDeliveryFilterId).append("\"  ");
		buff.append("deliveryModuleName=\"").append(deliveryModuleName).append("\">");
		
		for (int i=0; i < deliveryPropertyName.size(); i++) {
			buff.append("<deliveryProperty name=\"").append((String)deliveryPropertyName.get(i)).append("\">");
			buff.append((String)deliveryPropertyValue.get(i)).append("</deliveryProperty>");
		}
		
		for (int i=0; i < deliveryElementRefs.size(); i++) {
			buff.append("<deliveryElement modelElementRef=\"").append((String)deliveryElementRefs.get(i));
			buff.append("\" id=\"").append((String)deliveryElementIds.get(i)).append("\"/>");
		}
		
		// connectionRef and templateTableRef are written only inside this table, so they matter
		// only after at least one three-argument addDeliveryElement call.
		if (templateColumnRefs.size() > 0) {
			buff.append("<deliveryTable connectionRef=\"").append(connectionRef).append("\" templateTableRef=\"");
			buff.append(this.templateTableRef).append("\">");
			
			for (int i=0; i < templateColumnRefs.size(); i++) {
				buff.append("<templateColumnMapping templateColumnRef=\"").append((String)templateColumnRefs.get(i));
				// Each template column keeps the index of the delivery element it was added with.
				int elementIndex = ((Integer)templateColumnElementIndexes.get(i)).intValue();
				buff.append("\" source=\"model\" deliveryElementRef=\"").append((String)deliveryElementIds.get(elementIndex));
				buff.append("\"/>");
			}
			
			buff.append("</deliveryTable>");
		}
		
		buff.append("</factDelivery>");
		
		return buff;
	}
	
	
	/**
	 * The index is taken before the id is appended, so it is the position the new id will occupy.
	 * For example, after addDeliveryElement(r0, e0) and then addDeliveryElement(r1, e1, c1), the
	 * index list holds [1] and c1 maps to e1.
	 */
	public void addDeliveryElement(String deliveryElementRef, String deliveryElementId, String templateColumnRef) {
		templateColumnElementIndexes.add(new Integer(deliveryElementIds.size()));
		deliveryElementRefs.add(deliveryElementRef);
		deliveryElementIds.add(deliveryElementId);
		templateColumnRefs.add(templateColumnRef);
	}

	/**
	 * Adds an element with no template column. It still takes a position in the id list, which is
	 * why template columns store indexes instead of relying on their own position.
	 */
	public void addDeliveryElement(String deliveryElementRef, String deliveryElementId) {
		deliveryElementRefs.add(deliveryElementRef);
		deliveryElementIds.add(deliveryElementId);
	}
	
	public void setConnectionRef(String connectionRef) {
		this.connectionRef = connectionRef;
	}
	
	public void setTemplateTableRef(String tableRef) {
		this.templateTableRef = tableRef;
	}
	
	public void setFactDeliveryName(String factDeliveryName) {
		this.factDeliveryName=factDeliveryName;
	}
	
	public void setFactDeliveryFilterId(String factDeliveryFilterId) {
	    this.factDeliveryFilterId=factDeliveryFilterId;
	}
	
	public void setDeliveryModuleName(String name) {
		this.deliveryModuleName = name;
	}
	
	public void addDeliveryProperty(String propertyName, String propertyValue) {
		deliveryPropertyName.add(propertyName);
		deliveryPropertyValue.add(propertyValue);
	}

	
	/**
	 * @return Returns the deliveryElementIds.
	 */
	public List getDeliveryElementIds() {
		return deliveryElementIds;
	}
	/**
	 * @return Returns the deliveryElementRefs.
	 */
	public List getDeliveryElementRefs() {
		return deliveryElementRefs;
	}
	/**
	 * @param deliveryElementIds The deliveryElementIds to set.
	 */
	public void setDeliveryElementIds(List deliveryElementIds) {
		// Stored template column indexes refer to positions in this list, so a replacement list
		// must keep the ids at those positions. Otherwise getXML writes other ids or throws
		// IndexOutOfBoundsException.
		this.deliveryElementIds = deliveryElementIds;
	}
	/**
	 * @param deliveryElementRefs The deliveryElementRefs to set.
	 */
	public void setDeliveryElementRefs(List deliveryElementRefs) {
		this.deliveryElementRefs = deliveryElementRefs;
	}
	/**
	 * @return Returns the factDeliveryName.
	 */
	public String getFactDeliveryName() {
		return factDeliveryName;
	}

}
