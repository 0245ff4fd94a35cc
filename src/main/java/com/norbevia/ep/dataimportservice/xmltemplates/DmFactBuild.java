/*
 * Assembles a factBuild element by calling getXML on each attached part and joining the results in
 * a fixed order. The order is reject handling, a constant AUDIT_VALUES variable, data stream, data
 * stream mapping, model, delivery filters, then deliveries. Parts are attached through setters and
 * add methods before getXML is called, and any part left null is omitted.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmFactBuild extends XMLTemplate {
	private String name;
	private DmDataStream dataStream;
	private DmDataStreamMapping dataStreamMapping;
	private DmModel model;
	private List factDeliveries;
	private List factDeliveryFilters;
	private String rejectedRowsFile; 

	
	/**
	 * Default constructor.
	 */
	public DmFactBuild () {
		super();
		// Gives the name attribute a value even when setName is never called.
		this.name = "FACTBUILD";
		factDeliveries = new ArrayList();
		factDeliveryFilters = new ArrayList();
	}
	
	
	/**
	 * Method to set the location to store the rejected records in the case of 
	 * fact build failure. Not a required option.
	 */
	public void setRejectedRowsFile(String sRejectFile){
		this.rejectedRowsFile = sRejectFile;
	}

	/**
	 * Generates an XML string representation for a <factBuild> object.
	 * @return StringBuffer containing the XML representation of this model.
	 */
	public StringBuffer getXML () {
		StringBuffer buff = new StringBuffer();
		
		buff.append("<factBuild name=\"").append(this.name).append("\">");

		// A null or empty path omits rejectHandling entirely.
		if(rejectedRowsFile != null && rejectedRowsFile.length() > 0){
			buff.append("<rejectHandling targetType=\"file\">");
			buff.append(rejectedRowsFile).append("</rejectHandling>");
		}
		
		buff.append("<variable name=\"AUDIT_VALUES\" dataType=\"char\" precision=\"20\">");
		buff.append("<initialValue>'ACQUIRE,TRANSFORM'</initialValue>");
		buff.append("</variable>");

		if (this.dataStream != null)
			buff.append(this.dataStream.getXML());
		
		if (this.dataStreamMapping != null)
			buff.append(this.dataStreamMapping.getXML());
			
		if (this.model != null) 
			buff.append(this.model.getXML());
		
		// Filters are written before deliveries, and both loops skip null entries; a null list
		// passed to setFactDeliveries skips its loop.
		if (this.factDeliveryFilters != null) {
			for (int i=0; i < this.factDeliveryFilters.size(); i++) {
				DmFactDeliveryFilter filt = (DmFactDeliveryFilter)factDeliveryFilters.get(i);
				if (filt != null) buff.append(filt.getXML());
			}
		}
		
		if (this.factDeliveries != null) {
			for (int i=0; i < this.factDeliveries.size(); i++) {
				DmFactDelivery del = (DmFactDelivery)factDeliveries.get(i);
				if (del != null) buff.append(del.getXML());
			}
		}
				
		buff.append("</factBuild>");
		
		return buff;
		
	}

	public void setDataStream(DmDataStream dataStream) {
		this.dataStream = dataStream;
	}	
	
	public void addFactDelivery(DmFactDelivery delivery) {
		this.factDeliveries.add(delivery);
	}
	
	public void addFactDeliveryFilter(DmFactDeliveryFilter filter) {
		this.factDeliveryFilters.add(filter);
	}
	
	public void setModel(DmModel model) {
		this.model = model;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDataStreamMapping(DmDataStreamMapping dataStreamMapping) {
		this.dataStreamMapping = dataStreamMapping;
	}

	/**
	 * Replaces the list created by the constructor, so deliveries added earlier are dropped unless
	 * they are in the new list.
	 */
	public void setFactDeliveries(List factDeliveries) {
		this.factDeliveries = factDeliveries;
	}
		
}
