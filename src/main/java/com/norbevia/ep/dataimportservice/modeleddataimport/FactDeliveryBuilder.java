/*
 * Collects one shared, ordered list of delivery element ids with optional template column refs,
 * then builds fact delivery definitions from it. Table deliveries are bound to the connection ref,
 * append rows and may carry a commit interval; text deliveries write UTF-8 files. Elements must be
 * added before a delivery is created, because each create call reads the list as it stands at that
 * moment, so later additions reach only later deliveries. Every delivery element gets a fresh id
 * from Utility.getNextId with a fixed prefix. Created deliveries accumulate in order and can be
 * mirrored as text deliveries.
 */
package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.utilities.Utility;
import com.norbevia.ep.dataimportservice.xmltemplates.DmFactDelivery;

import java.util.ArrayList;
import java.util.List;

public class FactDeliveryBuilder {
	/**
	 * Parallel lists: index i of the column-ref list belongs to index i of the id list. Both lists
	 * grow together, holding null when no column ref was given.
	 */
	private List commonDeliveryElementIds;
	private List commonTemplateColumnRefs;
	
	private List factDeliveries;
	
	private String tableDeliveryModuleName;
	private String tableDeliveryProperty;
	private String tableDeliveryPropertyValue;
	private String commitIntervalProperty;
	
	private String textDeliveryModuleName;
	private String textOutputFileProperty;
	private String textEncodingProperty;
	private String textEncodingPropertyValue;
	private String connRef;
	

	public FactDeliveryBuilder(String connRef) {
		commonDeliveryElementIds = new ArrayList();
		commonTemplateColumnRefs = new ArrayList();
		factDeliveries = new ArrayList();
			
		tableDeliveryProperty = "REFRESH";
		commitIntervalProperty = "COMMIT";
		tableDeliveryPropertyValue = "APPEND";
				
		
		textDeliveryModuleName = "TEXT";
		tableDeliveryModuleName = "TABLE";
		textOutputFileProperty = "OUTPUT_FILE";
		textEncodingProperty = "ENCODING";
		textEncodingPropertyValue = "UTF-8";
		
		this.connRef = connRef;

	}

	public void addFactDeliveryElement(String vt10ElideId) {
		// Adds the element with no template column ref, stored as null.
		addFactDeliveryElement(vt10ElideId, null);
	}
	
	public void addFactDeliveryElement(String vt10ElideId, String templateColumnRef) {
		commonDeliveryElementIds.add(vt10ElideId);
		commonTemplateColumnRefs.add(templateColumnRef);
	}
	
	public void createTableFactDelivery(String name, String templateTableRef, int commitInterval) {
		DmFactDelivery factDelivery = new DmFactDelivery();
		factDelivery.setConnectionRef(connRef);
		factDelivery.setFactDeliveryName(name);
		factDelivery.setDeliveryModuleName(tableDeliveryModuleName);
		factDelivery.addDeliveryProperty(tableDeliveryProperty, tableDeliveryPropertyValue);
		// Zero or a negative interval leaves the COMMIT property out, while REFRESH is always set
		// to APPEND.
		if (commitInterval > 0) {
			factDelivery.addDeliveryProperty(commitIntervalProperty, Integer.toString(commitInterval));
		}
		factDelivery.setTemplateTableRef(templateTableRef);
		
		// Both lists grow together, so this count equals the element count. Whenever the loop body
		// runs, the three-argument form is used and passes null refs for elements added without
		// one.
		int numTemplateRefs = commonTemplateColumnRefs.size();

		for (int i = 0; i < commonDeliveryElementIds.size(); i++) {
			if (numTemplateRefs > 0) {
				factDelivery.addDeliveryElement((String) commonDeliveryElementIds.get(i), "DVELE0" + Utility.getNextId(), (String) commonTemplateColumnRefs.get(i));
			}
			else {
				factDelivery.addDeliveryElement((String) commonDeliveryElementIds.get(i), "DVELE0" + Utility.getNextId());
			}
		}
		
		factDeliveries.add(factDelivery);
		
	}
	
	public void createTableFactDelivery(String name, String dateDimensionElideRef, 
			String dateDimensionColumnRef, String fixedMeasureElideRef, String fixedMeasureColumnRef, 
			String templateTableRef, int commitInterval) {
		DmFactDelivery factDelivery = new DmFactDelivery();
		factDelivery.setConnectionRef(connRef);
		factDelivery.setFactDeliveryName(name);
		factDelivery.setDeliveryModuleName(tableDeliveryModuleName);
		factDelivery.addDeliveryProperty(tableDeliveryProperty, tableDeliveryPropertyValue);
		if (commitInterval > 0) {
			factDelivery.addDeliveryProperty(commitIntervalProperty, Integer.toString(commitInterval));
		}
		factDelivery.setTemplateTableRef(templateTableRef);
		
		int numTemplateRefs = commonTemplateColumnRefs.size();

		for (int i = 0; i < commonDeliveryElementIds.size(); i++) {
			if (numTemplateRefs > 0) {
				factDelivery.addDeliveryElement((String) commonDeliveryElementIds.get(i), "DVELE0" + Utility.getNextId(), (String) commonTemplateColumnRefs.get(i));
			}
			else {
				factDelivery.addDeliveryElement((String) commonDeliveryElementIds.get(i), "DVELE0" + Utility.getNextId());
			}
		}
		
		// The date dimension and fixed measure elements follow the common ones, in that order,
		// each with its own column ref.
		factDelivery.addDeliveryElement(dateDimensionElideRef, "DVELE0" + Utility.getNextId(), dateDimensionColumnRef);
		factDelivery.addDeliveryElement(fixedMeasureElideRef, "DVELE0" + Utility.getNextId(), fixedMeasureColumnRef);
		
		factDeliveries.add(factDelivery);
		
	}

	public void createTextFactDelivery(String name, String outputFileName) {
		// Text deliveries set no connection ref and no template table, and add their elements
		// without column refs.
		DmFactDelivery factDelivery = new DmFactDelivery();
		factDelivery.setFactDeliveryName(name);
		factDelivery.setDeliveryModuleName(textDeliveryModuleName);
		factDelivery.addDeliveryProperty(textOutputFileProperty, outputFileName);
		factDelivery.addDeliveryProperty(textEncodingProperty, textEncodingPropertyValue);
		
		for (int i = 0; i < commonDeliveryElementIds.size(); i++) {
			factDelivery.addDeliveryElement((String) commonDeliveryElementIds.get(i), "DVELE0" + Utility.getNextId());
		}
		
		factDeliveries.add(factDelivery);
				
	}

	/**
	 * Returns the builder's own list, so deliveries created later also appear in it.
	 */
	public List getFactDeliveries() {
		return factDeliveries;
	}
	
	
	/**
	 * Builds one text delivery per existing table delivery, in the same order and with the same
	 * name. The files go to folder\dmoutputTest_template_execution_name.txt.
	 */
	public List duplicateFactDeliveriesAsTextDeliveries(String folderName, String templateName, String executionId) {
		List textFactDeliveries = new ArrayList();
		// Adds the backslash separator when it is missing: folder out, template T1, execution 42
		// and delivery Sales give out\dmoutputTest_T1_42_Sales.txt.
		if (!folderName.endsWith("\\")) {
			folderName += "\\";
		}
		
		for (int i = 0; i < factDeliveries.size(); i++) {
			DmFactDelivery table = (DmFactDelivery) factDeliveries.get(i);
			DmFactDelivery textDelivery = new DmFactDelivery();
			String name = table.getFactDeliveryName();
			textDelivery.setFactDeliveryName(name);
			textDelivery.setDeliveryModuleName(textDeliveryModuleName);
			textDelivery.addDeliveryProperty(textOutputFileProperty,
					folderName 
					+ "dmoutputTest"
					+ "_" 
					+ templateName 
					+ "_" + executionId  + "_"
					+ name + ".txt");
			textDelivery.addDeliveryProperty(textEncodingProperty, textEncodingPropertyValue);
			
			// Element refs are read from each stored delivery, not from the builder's common list,
			// and get new ids. The copies are returned and are not added to factDeliveries.
			List elementIds = table.getDeliveryElementRefs();
			
			for (int j = 0; j < elementIds.size(); j++) {
				textDelivery.addDeliveryElement((String) elementIds.get(j), "DEVELE0" + Utility.getNextId());
			}

			
			textFactDeliveries.add(textDelivery);	
		}
		return textFactDeliveries;
	}

}
