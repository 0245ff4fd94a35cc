/*
 * Turns a list of selected filter values into distinct leaf-level business keys by running two
 * generated report specs one after the other through SDKReportService. The first spec filters the
 * dimension's model ref by the selected values and reads the parent ref's member unique names.
 * Those names are parsed out of the `<value>` elements into convertedItemColumnRefs. The second
 * spec takes the descendants of those members, keeps the ones with no children, and returns their
 * business keys. The connection and both result lists are instance fields shared between the
 * steps, so the leaf spec can only be built after the first report has filled
 * convertedItemColumnRefs.
 */
package com.norbevia.ep.dataimportservice.modeleddataimport;

import com.norbevia.ep.dataimportservice.sdk.SDKConnection;
import com.norbevia.ep.dataimportservice.sdk.SDKReportService;
import com.norbevia.ep.dataimportservice.utilities.Utility;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterItemConverter {
	
	/**
	 * Member unique names from the first report. The leaf-key spec reads them, and an empty list
	 * stops convertFilterItems before the second report runs.
	 */
	private List convertedItemColumnRefs = new ArrayList();
	/**
	 * Business keys from the second report. convertFilterItems returns this list object itself
	 * rather than a copy.
	 */
	private List convertedItemKeys = new ArrayList();
	/**
	 * Set on each convertFilterItems call and used by both report runs, so the private steps must
	 * not run before it is assigned.
	 */
	private SDKConnection conn;

	private DimensionInfo dimensionInfo;
	
	public FilterItemConverter(DimensionInfo dimensionInfo) {
		this.dimensionInfo = dimensionInfo;
	}
	
	
	/**
	 * Returns a new empty list when the first report finds no values; otherwise it returns the
	 * de-duplicated leaf keys in the order they first appear in the second report's result.
	 */
	public List convertFilterItems(SDKConnection conn, List selectedFilterItems) {
		this.conn = conn;

		convertSelectedValues(selectedFilterItems);
		
		// Without this check the second spec would be built with an empty set() and an empty
		// hierarchy() argument.
		if (convertedItemColumnRefs.size() == 0)
			return new ArrayList();
		
		getLeafLevelValues();
		
		return convertedItemKeys;
	}


	/**
	 * Makes up to three attempts. RemoteException and InterruptedException are wrapped in
	 * RuntimeException and thrown on the first occurrence, with no retry. Any other Exception logs
	 * a message at level 3 and retries, and a third failure of any kind is wrapped and thrown. The
	 * specific catches must stay ahead of the generic Exception catch, or those two types would be
	 * retried too.
	 */
	private void convertSelectedValues(List selectedFilterItems) {
		String reportSpecStr = getReportSpecForConvertingFilterValues(selectedFilterItems);
		
		String resultStr = null;
		
		SDKReportService reportService = new SDKReportService();
		
		try {
			resultStr = reportService.runReportSpec(conn, reportSpecStr);
		}
		catch (RemoteException e) {
			throw new RuntimeException(e);
		}
		catch (InterruptedException ie) {
			throw new RuntimeException(ie);
		}
		catch (Exception e) {
			try {
				Utility.logMessage("Running ReportService v5 report for filter values a second time",
					3, "ModeledDataImport",
					"FilterItemConverter",
					"convertSelectedValues");
				resultStr = reportService.runReportSpec(conn, reportSpecStr);
			}
			catch (RemoteException e1) {
				throw new RuntimeException(e1);
			}
			catch (InterruptedException ie1) {
				throw new RuntimeException(ie1);
			}
			catch (Exception e1) {
				try {
					Utility.logMessage("Running ReportService v5 report for filter values a third time",
						3, "ModeledDataImport",
						"FilterItemConverter",
						"convertSelectedValues");
					resultStr = reportService.runReportSpec(conn, reportSpecStr);
				}
				catch (RemoteException e2) {
					throw new RuntimeException(e2);
				}
				catch (InterruptedException ie2) {
					throw new RuntimeException(ie2);
				}
				catch (Exception e2) {
					throw new RuntimeException(e2);
				}
			}
		}
		
		// Replaces the list rather than adding to it, so values from an earlier call on the same
		// instance are dropped.
		this.convertedItemColumnRefs = extractValuesFromXmlResult(resultStr);
	}
	
	
	/**
	 * Queries the values of the bottom level of the hierarchy corresponding to the
	 * selected values of the filter item.  
	 */
	private void getLeafLevelValues() {
		// Reads convertedItemColumnRefs, so this must run after convertSelectedValues. It makes a
		// single attempt and wraps every failure.
		String reportSpecStr = getReportSpecForRetrievingLeafLevelKeys();

		String resultStr = null;
		
		SDKReportService reportService = new SDKReportService();

		try {
			resultStr = reportService.runReportSpec(conn, reportSpecStr);	
		}
		catch (RemoteException e) {
			throw new RuntimeException(e);
		}
		catch (InterruptedException ie) {
			throw new RuntimeException(ie);
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		this.convertedItemKeys = extractValuesFromXmlResult(resultStr);
	}
	
	
	/**
	 * Builds a one-column list report over the model at the dimension's search path. Its single
	 * data item, KeyPath, is the member unique name of the parent model ref, and a required detail
	 * filter on the dimension's own model ref keeps only the selected values.
	 */
	public String getReportSpecForConvertingFilterValues(List selectedFilterItems) {
		String reportStart = "<report xmlns=\"http://developer.norbevia.com/schemas/report/2.0/\" expressionLocale=\"en-us\"><modelPath>";
		String modelPathEnd = "</modelPath>";
		String queriesStart = "<queries><query name=\"Query1\"><source><model/></source><selection>";
		String dataItemStart = "<dataItem name=\"KeyPath\" ";
		String expressionStart = "aggregate=\"none\"><expression>";
		String rolePart = "roleValue('_memberUniqueName',";
		String closeParen = ")";
		String expressionEnd = "</expression></dataItem>";
		String selectionEnd = "</selection>";
		String queryEnd = "</query></queries>";

		String filtersStart = "<detailFilters><detailFilter use=\"required\"><filterExpression>";
		// An empty or null selection list yields an empty filterExpression element.
		String filterExp = createFilterExpression(dimensionInfo.getFmModelRef(), selectedFilterItems);
		String filtersEnd = "</filterExpression></detailFilter></detailFilters>";

		String layoutsStart = "<layouts><layout><reportPages><page class=\"pg\" name=\"Page1\">";
		String bodyStart = "<pageBody class=\"pb\"><contents>";
		String listStart = "<list class=\"ls\" refQuery=\"Query1\"><style><CSS value=\"border-collapse:collapse\"/>";
		String listStyleEnd = "</style><listColumns>";
		String columnTitleStart = "<listColumn><listColumnTitle class=\"lt\">";
		String titleStart = "<contents><textItem><dataSource>";
		String labelItemStart = "<dataItemLabel refDataItem=\"";
		// Starts with the data item name, which closes the refDataItem attribute opened by
		// labelItemStart. This must match the name in dataItemStart, as must bodyColumnEnd.
		String titleEnd = "KeyPath\"/></dataSource></textItem></contents></listColumnTitle>";
		String bodyColumnStart = "<listColumnBody class=\"lc\"><contents><textItem><dataSource>";
		String bodyLabelItemStart = "<dataItemValue refDataItem=\"";
		String bodyColumnEnd = "KeyPath\"/></dataSource></textItem>";
		String columnEnd = "</contents></listColumnBody></listColumn>";
		String listEnd = "</listColumns></list></contents>";
		String bodyEnd = "</pageBody>";
		String layoutsEnd = "</page></reportPages></layout></layouts>";
		String reportEnd = "</report>";
		
		StringBuffer sb = new StringBuffer();
		sb.append(reportStart).append(dimensionInfo.getSearchPath()).append(modelPathEnd);
		sb.append(queriesStart);

		sb.append(dataItemStart).append(expressionStart);
		sb.append(rolePart).append(dimensionInfo.getParentFmModelRef());
		sb.append(closeParen).append(expressionEnd);

		sb.append(selectionEnd);
		
		sb.append(filtersStart);
		sb.append(filterExp);
		sb.append(filtersEnd);
		
		sb.append(queryEnd);
		
		sb.append(layoutsStart).append(bodyStart);
		sb.append(listStart).append(listStyleEnd);
		sb.append(columnTitleStart).append(titleStart).append(labelItemStart);
		sb.append(titleEnd);
		sb.append(bodyColumnStart).append(bodyLabelItemStart);
		sb.append(bodyColumnEnd);
		sb.append(columnEnd).append(listEnd).append(bodyEnd).append(layoutsEnd);
		
		sb.append(reportEnd);
		
		// The full spec is logged at level 4 before it is returned.
		Utility.logMessage("Report spec: " + sb, 4,
				"ModeledDataImport",
				"FilterItemConverter",
				"getReportSpecForConvertingFilterValues");
		
		return sb.toString();
	}

	
	/**
	 * Public, but it depends on convertedItemColumnRefs already being filled. With refs A and B,
	 * the expression reads roleValue('_businessKey', (filter( descendants( set(A,B),
	 * 20,beforewithmember), count(1 within set children( currentMember( hierarchy(A))))=0))). That
	 * keeps members whose child count is zero.
	 */
	public String getReportSpecForRetrievingLeafLevelKeys() {
		String reportStart = "<report xmlns=\"http://developer.norbevia.com/schemas/report/2.0/\" expressionLocale=\"en-us\"><modelPath>";
		String modelPathEnd = "</modelPath>";
		String queriesStart = "<queries><query name=\"Query1\"><source><model/></source><selection>";
		String dataItemStart = "<dataItem name=\"Leaf Business Key\" ";
		String expressionStart = "aggregate=\"none\"><expression>";
		
		String descendantsPart = "roleValue('_businessKey', (filter( descendants( set(";
		String descendantsPart2 = "), 20,beforewithmember), count(1 within set children( ";
		String currentMemberPart = "currentMember( hierarchy(";
		String countPart = "))))=0)))";
		
		String expressionEnd = "</expression></dataItem>";
		String selectionEnd = "</selection>";
		String queryEnd = "</query></queries>";

		String layoutsStart = "<layouts><layout><reportPages><page class=\"pg\" name=\"Page1\">";
		String bodyStart = "<pageBody class=\"pb\"><contents>";
		String listStart = "<list class=\"ls\" refQuery=\"Query1\"><style><CSS value=\"border-collapse:collapse\"/>";
		String listStyleEnd = "</style><listColumns>";
		String columnTitleStart = "<listColumn><listColumnTitle class=\"lt\">";
		String titleStart = "<contents><textItem><dataSource>";
		String labelItemStart = "<dataItemLabel refDataItem=\"";
		String titleEnd = "Leaf Business Key\"/></dataSource></textItem></contents></listColumnTitle>";
		String bodyColumnStart = "<listColumnBody class=\"lc\"><contents><textItem><dataSource>";
		String bodyLabelItemStart = "<dataItemValue refDataItem=\"";
		String bodyColumnEnd = "Leaf Business Key\"/></dataSource></textItem>";
		String columnEnd = "</contents></listColumnBody></listColumn>";
		String listEnd = "</listColumns></list></contents>";
		String bodyEnd = "</pageBody>";
		String layoutsEnd = "</page></reportPages></layout></layouts>";
		String reportEnd = "</report>";
		
		StringBuffer sb = new StringBuffer();
		sb.append(reportStart).append(dimensionInfo.getSearchPath()).append(modelPathEnd);
		sb.append(queriesStart);

		sb.append(dataItemStart).append(expressionStart);

		sb.append(descendantsPart);
		
		boolean firstRow = true;
		Iterator iter = convertedItemColumnRefs.iterator();
		// Comma-joins every converted ref inside set(...), in list order.
		while (iter.hasNext()) {
			if (firstRow == false) {
				sb.append(",");
			}
			
			sb.append((String)iter.next());
			
			firstRow = false;
		}
		
		sb.append(descendantsPart2);
		sb.append(currentMemberPart);
		
		firstRow = true;
		// hierarchy(...) takes only the first converted ref; when the list is empty the argument
		// is left blank.
		if (convertedItemColumnRefs.size() > 0) {
			sb.append(convertedItemColumnRefs.get(0));
		}
		
		sb.append(countPart);
		
		sb.append(expressionEnd);

		sb.append(selectionEnd);
		
		sb.append(queryEnd);
		
		sb.append(layoutsStart).append(bodyStart);
		sb.append(listStart).append(listStyleEnd);
		sb.append(columnTitleStart).append(titleStart).append(labelItemStart);
		sb.append(titleEnd);
		sb.append(bodyColumnStart).append(bodyLabelItemStart);
		sb.append(bodyColumnEnd);
		sb.append(columnEnd).append(listEnd).append(bodyEnd).append(layoutsEnd);
		
		sb.append(reportEnd);
		
		Utility.logMessage("Report spec: " + sb, 4,
				"ModeledDataImport",
				"SourceCorrespondence",
				"getReportSpecForData");
		
		return sb.toString();
	}

	
	/**
	 * One value gives "ref = 'v' " and several give "ref in ('a','b')", with quotes written as
	 * &apos; because the text goes inside XML; a null or empty list gives an empty string and so
	 * an empty filter expression.
	 */
	protected String createFilterExpression(String fmModelRef, List selectedDataItems) {
		StringBuffer sb = new StringBuffer();
		
		if (selectedDataItems != null) {
			int sdiListSize = selectedDataItems.size();
			
			if (sdiListSize == 1) {
				sb.append(fmModelRef).append(" = &apos;");
				sb.append((String)selectedDataItems.get(0)).append("&apos; ");
			}
			else if (sdiListSize > 1) {
				boolean firstRow = true;
				
				sb.append(fmModelRef);
				sb.append(" in (&apos;");
				
				// For values x and y and ref R, this builds R in (&apos;x&apos;,&apos;y&apos;);
				// each value after the first is preceded by a comma.
				for (int j = 0; j < sdiListSize; j++) {
					if (firstRow) {
						sb.append((String)selectedDataItems.get(j)).append("&apos;");
						firstRow = false;
					}
					else {
						sb.append(",&apos;");
						sb.append((String)selectedDataItems.get(j)).append("&apos;");
					}
				}
			
				sb.append(")");
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Finds the text between each `<value>` and `</value>` by plain string search, with no XML
	 * parsing. It keeps the first occurrence of each distinct value in order and returns an empty
	 * list when no opening tag is found. A null resultStr throws NullPointerException at the first
	 * indexOf.
	 */
	protected List extractValuesFromXmlResult(String resultStr) {
		int index = 0;
		int startIndex = 0;
		
		List resultList = new ArrayList();
		
		String beginString = "<value>";
		String endString = "</value>";
		
		index = resultStr.indexOf(beginString);
		
		while (index > -1) {
			startIndex = index;
			// The closing tag is searched from the opening tag's position, so it pairs with the
			// nearest `</value>` after it.
			index = resultStr.indexOf(endString, startIndex);
			
			// Adding 7, the length of `<value>`, skips the tag. For `<value>ab</value>`,
			// startIndex is 0 and index is 9, so substring(7, 9) gives ab.
			String value = resultStr.substring(startIndex+7, index);
			
			// contains is a linear scan, so duplicates are dropped while first-seen order is kept.
			if (resultList.contains(value) == false) {
				resultList.add(value);
			}
			
			// Resumes searching at the closing tag so the next opening tag after it is found.
			index = resultStr.indexOf(beginString, index);
		}
		
		return resultList;
	}

}
