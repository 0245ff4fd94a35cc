package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.sdk.SDKConnection;
import com.norbevia.ep.dataimportservice.utilities.Utility;

import java.util.ArrayList;

/**
 * A source item that is not delivered but limits the rows read: only rows whose item value is
 * one of the selected values pass. Its filter expression goes into the detail filter of the
 * link's data source, as the allocations' filters do. TargetCorrespondence is its sibling on the
 * target side.
 */
public class SourceCorrespondence extends Dimension
{
	/**
	 * Processing is deferred to process(); until it runs the filter expression is unset and
	 * getFilterExpression returns null.
	 */
	public SourceCorrespondence(String id, String fmModelPath)
	{
		super(id, fmModelPath, null);
		
		filterValues = new ArrayList();
		
		filterItemConverter = new FilterItemConverter(this);
	}
	
	/**
	 * Values are kept once each, quoted for the filter the same way as allocation sources.
	 */
	public void addSelectedItem(String value)
	{
		String filterValue = Utility.replaceSpecialChars(Utility.doubleUpSpecialChars(value));
		// Duplicates are compared after escaping, so two raw values that escape to the same text
		// are kept once. Each add scans the list, so n values cost about n² comparisons.
		if (!filterValues.contains(filterValue))
			filterValues.add(filterValue);
	}
	
	public void process(SDKConnection sdkConnection, String namespaceToUse)
	{
		Utility.logMessage("Begin processing source correspondence", 3, 
				"ModeledDataImport", "SourceCorrespondence", "process");
		
		processPaths(sdkConnection, namespaceToUse);
		
		// Conversion runs before the expression is built, so the filter uses the converted values.
		if (LinkInfo.getConformanceRefIndicator() == LinkInfo.USESCONFORMANCEREFIND_YES)
		{
			filterValues = convertFilterItemValues(filterValues);
		}
		
		filterRef = v5QueryRef;
		
		// dataType must be non-null here. Only "datetime", matched exactly and case-sensitively,
		// takes the business-parameter form.
		if (dataType.equals("datetime"))
			filterExpression = createFilterExpressionWithBusParmsItem(filterRef, filterValues);
		else
			filterExpression = createFilterExpression(filterRef, filterValues);
		
		Utility.logMessage("End processing source correspondence", 3, 
				"ModeledDataImport", "SourceCorrespondence", "process");
	}
	
	public String getFilterExpression()
	{
		return filterExpression;
	}
}
