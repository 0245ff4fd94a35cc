// Part of the stand-in BI server (see BiServer): runs a list report over one query subject of
// the package - each data item expression and each detail filter is evaluated on every row (see
// Expr), the distinct rows that pass all filters are the output:
// <dataset><data><row><value>..</value>..</row>..</data></dataset>.
package stubs.biserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.axis.AxisFault;
import org.w3c.dom.Element;

final class Report
{
	static final Pattern REF = Pattern.compile("\\[[^\\]]*\\](\\.\\[[^\\]]*\\])*");

	private Report()
	{
	}

	static String run(String reportXml) throws Exception
	{
		Element report = Xml.parse(reportXml);
		Model model = Model.load(Xml.text(report, "modelPath"));
		List<String> expressions = new ArrayList<String>();
		for (Element item : Xml.all(report, "dataItem"))
		{
			expressions.add(Xml.text(item, "expression"));
		}
		List<String> filters = new ArrayList<String>();
		for (Element f : Xml.all(report, "filterExpression"))
		{
			filters.add(f.getTextContent());
		}
		Element subject = model.subjectOf(refs(expressions, filters));
		Set<String> rows = new LinkedHashSet<String>();
		try
		{
			for (Map<String, String> row : model.rows(subject))
			{
				if (passes(filters, row))
				{
					StringBuilder r = new StringBuilder("<row>");
					for (String e : expressions)
					{
						r.append("<value>").append(Xml.escape(Expr.eval(e, row::get))).append("</value>");
					}
					rows.add(r.append("</row>").toString());
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			throw new AxisFault("The report can't be run: " + e.getMessage());
		}
		return "<dataset><data>" + String.join("", rows) + "</data></dataset>";
	}

	static List<String> refs(List<String> expressions, List<String> filters)
	{
		List<String> refs = new ArrayList<String>();
		List<String> all = new ArrayList<String>(expressions);
		all.addAll(filters);
		for (String e : all)
		{
			Matcher m = REF.matcher(e == null ? "" : e);
			while (m.find())
			{
				refs.add(m.group());
			}
		}
		return refs;
	}

	static boolean passes(List<String> filters, Map<String, String> row)
	{
		for (String f : filters)
		{
			if (f.trim().length() > 0 && !Expr.test(f, row::get))
			{
				return false;
			}
		}
		return true;
	}
}
