// Part of the stand-in BI server (see BiServer): runs a Data Manager specification. The fact
// build's data source query reads rows of the package (items, detail filters, totals grouped by
// the other items), data source derivations, direct mappings and pivots give the data stream
// rows, stream derivations and the model's derived elements are evaluated (see Expr), and each
// element with reference data must find its value as a static member of its hierarchy level; the
// row is then delivered with the member it rolls up to on the aggregate level, otherwise it is
// rejected. Deliveries group equal rows and total the measures: TEXT writes tab-separated lines to
// OUTPUT_FILE, TABLE appends (REFRESH=APPEND) or replaces the rows of a table kept as
// EP_HOME/bi/databases/<Data Source>/<Database>/<table>.txt (first line: column names). The answer
// is a status document with the counts and audit messages of the run.
package stubs.biserver;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

import stubs.home.Home;

final class DataMovement
{
	private final List<String[]> messages = new ArrayList<String[]>();
	private final Map<String, Element> hierarchies = new HashMap<String, Element>();
	private final Set<String> numericElements = new HashSet<String>();
	private final List<String> tables = new ArrayList<String>();
	private final List<String> rejectedLines = new ArrayList<String>();
	private int read;
	private int accepted;
	private int inserts;

	private DataMovement()
	{
	}

	static String run(String specXml) throws Exception
	{
		return new DataMovement().status(Xml.parse(specXml));
	}

	private String status(Element spec)
	{
		Element build = Xml.all(spec, "factBuild").isEmpty() ? null : Xml.all(spec, "factBuild").get(0);
		String name = build == null ? spec.getAttribute("name") : build.getAttribute("name");
		boolean success = true;
		try
		{
			if (build == null)
			{
				throw new IllegalArgumentException("The specification has no fact build.");
			}
			for (Element h : Xml.all(spec, "hierarchy"))
			{
				hierarchies.put(h.getAttribute("id"), h);
			}
			List<Map<String, String>> rows = build(build);
			deliver(spec, build, rows);
			String rejectFile = Xml.text(build, "rejectHandling");
			if (rejectFile != null && !rejectedLines.isEmpty())
			{
				Home.write(file(rejectFile), String.join("\n", rejectedLines) + "\n");
			}
		}
		catch (Exception e)
		{
			success = false;
			message("ERROR", String.valueOf(e.getMessage()));
		}
		File log = Home.file("bi", "logs", name.replaceAll("[^A-Za-z0-9_-]", "_") + "_"
				+ new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".log");
		StringBuilder logText = new StringBuilder();
		StringBuilder doc = new StringBuilder("<dataMovementResult><node>");
		doc.append("<componentName8>").append(Xml.escape(name)).append("</componentName8>");
		doc.append("<componentSuccess>").append(success ? "T" : "F").append("</componentSuccess>");
		doc.append("<logFilePath8>").append(Xml.escape(log.getPath())).append("</logFilePath8>");
		doc.append("<tableName8>").append(Xml.escape(String.join(",", tables))).append("</tableName8>");
		doc.append("<nInserts>").append(inserts).append("</nInserts><nUpdates>0</nUpdates>");
		String[][] audit = { { "READ", "" + read }, { "ACCEPTED", "" + accepted }, { "REJECTED", "" + (read - accepted) } };
		for (String[] a : audit)
		{
			doc.append("<audit><auditItem8>").append(a[0]).append("</auditItem8><auditDetail8>").append(a[1])
					.append("</auditDetail8></audit>");
			logText.append(a[0]).append('\t').append(a[1]).append('\n');
		}
		doc.append("<auditMessages>");
		for (int i = 0; i < messages.size(); i++)
		{
			doc.append("<auditMessage><msgNo>").append(i + 1).append("</msgNo><formattedClassSeverityCode>")
					.append(messages.get(i)[0]).append("</formattedClassSeverityCode><msgText8>")
					.append(Xml.escape(messages.get(i)[1])).append("</msgText8></auditMessage>");
			logText.append(messages.get(i)[0]).append('\t').append(messages.get(i)[1]).append('\n');
		}
		Home.write(log, logText.toString());
		return doc.append("</auditMessages></node></dataMovementResult>").toString();
	}

	private void message(String severity, String text)
	{
		messages.add(new String[] { severity, text });
	}

	/** The accepted rows of the fact build, each as model element id -> delivered value. */
	private List<Map<String, String>> build(Element build) throws Exception
	{
		Element stream = Model.child(build, "dataStream");
		Element source = Model.child(stream, "dataSource");
		Model model = Model.load(Xml.text(source, "modelPath"));
		List<String> names = new ArrayList<String>();
		List<String> aggregates = new ArrayList<String>();
		List<String> expressions = new ArrayList<String>();
		for (Element item : Xml.all(source, "dataItem"))
		{
			names.add(item.getAttribute("name"));
			aggregates.add(item.getAttribute("aggregate"));
			expressions.add(Xml.text(item, "expression"));
		}
		List<String> filters = new ArrayList<String>();
		for (Element f : Xml.all(source, "filterExpression"))
		{
			filters.add(f.getTextContent());
		}
		List<Element> columns = Model.children(source, "dataSourceColumn");
		Map<String, Map<String, String>> grouped = new LinkedHashMap<String, Map<String, String>>();
		List<Map<String, String>> sourceRows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : model.rows(model.subjectOf(Report.refs(expressions, filters))))
		{
			if (!Report.passes(filters, row))
			{
				continue;
			}
			Map<String, String> r = new LinkedHashMap<String, String>();
			StringBuilder key = new StringBuilder();
			for (int i = 0; i < columns.size(); i++)
			{
				String v = Expr.eval(expressions.get(i), row::get);
				r.put(columns.get(i).getAttribute("id"), v);
				if (!"total".equals(aggregates.get(i)))
				{
					key.append(v).append('\u0001');
				}
			}
			Map<String, String> same = aggregates.contains("total") ? grouped.get(key.toString()) : null;
			if (same == null)
			{
				grouped.put(key.toString() + (aggregates.contains("total") ? "" : sourceRows.size()), r);
				sourceRows.add(r);
			}
			else
			{
				for (int i = 0; i < columns.size(); i++)
				{
					if ("total".equals(aggregates.get(i)))
					{
						String id = columns.get(i).getAttribute("id");
						same.put(id, add(same.get(id), r.get(id)));
					}
				}
			}
		}
		for (Map<String, String> r : sourceRows)
		{
			for (Element d : Model.children(source, "dataSourceDerivation"))
			{
				r.put(d.getAttribute("id"), Expr.eval(Xml.text(d, "calculation"), r::get));
			}
		}

		Element mapping = Model.child(stream, "dataSourceMapping");
		Map<String, String> columnNames = new LinkedHashMap<String, String>();
		for (Element c : Model.children(stream, "dataStreamColumn"))
		{
			columnNames.put(c.getAttribute("id"), c.getAttribute("name"));
		}
		List<Map<String, String>> streamRows = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : sourceRows)
		{
			Map<String, String> s = new HashMap<String, String>();
			for (Element direct : Model.children(mapping, "direct"))
			{
				s.put(direct.getAttribute("dataStreamColumnRef"), r.get(direct.getAttribute("dataSourceItemRef")));
			}
			List<Element> pivots = Model.children(mapping, "pivot");
			if (pivots.isEmpty())
			{
				streamRows.add(s);
			}
			for (Element pivot : pivots)
			{
				for (Element ps : Model.children(pivot, "source"))
				{
					Map<String, String> p = new HashMap<String, String>(s);
					p.put(pivot.getAttribute("dataStreamColumnRef"), r.get(ps.getAttribute("dataSourceItemRef")));
					for (Element context : Model.children(ps, "context"))
					{
						p.put(context.getAttribute("dataStreamColumnRef"), context.getTextContent());
					}
					streamRows.add(p);
				}
			}
		}

		Element modelElement = Model.child(build, "model");
		Element streamMapping = Model.child(build, "dataStreamMapping");
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : streamRows)
		{
			for (Element d : Model.children(stream, "dataStreamDerivation"))
			{
				s.put(d.getAttribute("id"), Expr.eval(Xml.text(d, "calculation"), n -> value(s, columnNames, n)));
			}
			read++;
			Map<String, String> values = new HashMap<String, String>();
			Map<String, String> byName = new HashMap<String, String>();
			for (Element e : Model.children(streamMapping, "element"))
			{
				values.put(e.getAttribute("elementRef"), s.get(e.getAttribute("dataStreamItemRef")));
			}
			String reject = elements(modelElement, values, byName, n -> byName.containsKey(n) ? byName.get(n) : value(s, columnNames, n));
			if (reject == null)
			{
				accepted++;
				result.add(values);
			}
			else
			{
				rejectedLines.add(reject);
			}
		}
		if (read > accepted)
		{
			message("WARNING", (read - accepted) + " rows rejected: " + rejectedLines.get(0)
					+ (read - accepted > 1 ? " (and more)" : ""));
		}
		return result;
	}

	private static String value(Map<String, String> streamRow, Map<String, String> columnNames, String name)
	{
		for (Map.Entry<String, String> c : columnNames.entrySet())
		{
			if (c.getValue().equals(name))
			{
				return streamRow.get(c.getKey());
			}
		}
		if (streamRow.containsKey(name))
		{
			return streamRow.get(name);
		}
		throw new IllegalArgumentException("Unknown name " + name);
	}

	/** Fills the model's element values of one row; gives the reason when the row is rejected. */
	private String elements(Element model, Map<String, String> values, Map<String, String> byName,
			java.util.function.Function<String, String> names)
	{
		List<Element> dimensions = Model.children(model, "dimension");
		for (Element d : dimensions)
		{
			Element e = Model.child(d, "element");
			String id = e.getAttribute("id");
			Element derived = Model.child(e, "derived");
			if (derived != null)
			{
				values.put(id, Expr.eval(Xml.text(derived, "calculation"), names));
			}
			byName.put(d.getAttribute("name"), values.get(id));
		}
		for (Element m : Model.children(model, "measure"))
		{
			numericElements.add(m.getAttribute("id"));
			byName.put(m.getAttribute("name"), values.get(m.getAttribute("id")));
		}
		for (Element d : dimensions)
		{
			Element ref = Model.child(d, "referenceData");
			if (ref == null)
			{
				continue;
			}
			Element join = Xml.all(ref, "elementAttributeJoin").get(0);
			String element = Model.child(d, "element").getAttribute("id");
			Element aggregateLevel = Model.child(ref, "aggregateLevel");
			String member = member(ref.getAttribute("referenceItemRef"), Model.child(ref, "referenceJoin").getAttribute("attributeKeyRef"),
					join.getAttribute("attributeRef"), aggregateLevel == null ? null : aggregateLevel.getAttribute("levelRef"),
					values.get(element));
			if (member == null)
			{
				return "no member '" + values.get(element) + "' for " + Model.child(d, "element").getAttribute("name");
			}
			values.put(element, member);
		}
		for (Element a : Model.children(model, "attribute"))
		{
			Element derived = Model.child(a, "derived");
			if (derived != null)
			{
				numericElements.add(a.getAttribute("id"));
				values.put(a.getAttribute("id"), Expr.eval(Xml.text(derived, "calculation"), names));
			}
			byName.put(a.getAttribute("name"), values.get(a.getAttribute("id")));
		}
		for (Element m : Model.children(model, "measure"))
		{
			Element derived = Model.child(m, "derived");
			if (derived != null && Xml.text(derived, "calculation") != null)
			{
				values.put(m.getAttribute("id"), Expr.eval(Xml.text(derived, "calculation"), names));
			}
		}
		return null;
	}

	/** The business key of the member on the aggregate level that the member with this value rolls up to. */
	private String member(String hierarchyId, String keyRef, String attributeRef, String aggregateLevel, String value)
	{
		Element h = hierarchies.get(hierarchyId);
		if (h == null || value == null)
		{
			return null;
		}
		List<Element> levels = Model.children(h, "level");
		int index = -1;
		for (int i = 0; i < levels.size(); i++)
		{
			for (Element key : Xml.all(levels.get(i), "attributeKey"))
			{
				if (key.getAttribute("id").equals(keyRef))
				{
					index = i;
				}
			}
		}
		Map<String, String> member = index < 0 ? null : find(levels.get(index), attributeRef, value);
		while (member != null && !levels.get(index).getAttribute("id").equals(aggregateLevel) && index > 0)
		{
			Element parent = Model.child(levels.get(index), "parentRelationship");
			if (parent == null)
			{
				break;
			}
			Element join = Model.child(parent, "attributeJoin");
			String v = member.get(join.getAttribute("fromAttributeRef"));
			index--;
			member = find(levels.get(index), join.getAttribute("toAttributeRef"), v);
		}
		return member == null ? null : member.values().iterator().next();
	}

	private static Map<String, String> find(Element level, String attributeRef, String value)
	{
		for (Element m : Model.children(level, "staticMember"))
		{
			Map<String, String> values = new LinkedHashMap<String, String>();
			for (Element v : Model.children(m, "value"))
			{
				String t = v.getTextContent();
				values.put(v.getAttribute("attributeRef"), t.length() > 1 && t.startsWith("'") && t.endsWith("'") ? t.substring(1, t.length() - 1) : t);
			}
			if (value.equals(values.get(attributeRef)) && !"true".equals(m.getAttribute("foster")))
			{
				return values;
			}
		}
		return null;
	}

	private void deliver(Element spec, Element build, List<Map<String, String>> rows)
	{
		for (Element delivery : Model.children(build, "factDelivery"))
		{
			String name = delivery.getAttribute("name");
			Map<String, String> properties = new HashMap<String, String>();
			for (Element p : Model.children(delivery, "deliveryProperty"))
			{
				if (properties.put(p.getAttribute("name"), p.getTextContent()) != null)
				{
					throw new IllegalArgumentException("Delivery " + name + ": the property " + p.getAttribute("name") + " is given more than once.");
				}
			}
			List<Element> elements = Model.children(delivery, "deliveryElement");
			Map<String, List<String>> grouped = new LinkedHashMap<String, List<String>>();
			for (Map<String, String> row : rows)
			{
				List<String> line = new ArrayList<String>();
				StringBuilder key = new StringBuilder();
				for (Element e : elements)
				{
					String ref = e.getAttribute("modelElementRef");
					line.add(row.get(ref));
					key.append(numericElements.contains(ref) ? "" : row.get(ref)).append('\u0001');
				}
				List<String> same = grouped.get(key.toString());
				if (same == null)
				{
					grouped.put(key.toString(), line);
					continue;
				}
				for (int i = 0; i < elements.size(); i++)
				{
					if (numericElements.contains(elements.get(i).getAttribute("modelElementRef")))
					{
						same.set(i, add(same.get(i), line.get(i)));
					}
				}
			}
			Element table = Model.child(delivery, "deliveryTable");
			if ("TEXT".equals(delivery.getAttribute("deliveryModuleName")))
			{
				StringBuilder text = new StringBuilder();
				for (List<String> line : grouped.values())
				{
					text.append(String.join("\t", line)).append('\n');
				}
				File out = file(properties.get("OUTPUT_FILE"));
				Home.write(out, text.toString());
				message("INFO", "Delivery " + name + ": " + grouped.size() + " rows written to " + out.getPath());
			}
			else if (table != null)
			{
				deliverTable(spec, delivery, table, elements, grouped.values(), properties);
			}
		}
	}

	private void deliverTable(Element spec, Element delivery, Element table, List<Element> elements,
			java.util.Collection<List<String>> lines, Map<String, String> properties)
	{
		Map<String, String> connection = new HashMap<String, String>();
		for (Element c : Xml.all(spec, "connection"))
		{
			if (c.getAttribute("id").equals(table.getAttribute("connectionRef")))
			{
				for (String part : Xml.text(c, "connectionString").split(";"))
				{
					int eq = part.indexOf('=');
					if (eq > 0)
					{
						connection.put(part.substring(0, eq).trim(), part.substring(eq + 1));
					}
				}
			}
		}
		if (connection.get("Database") == null || connection.get("Data Source") == null)
		{
			throw new IllegalArgumentException("The connection " + table.getAttribute("connectionRef") + " names no database.");
		}
		Element template = null;
		for (Element t : Xml.all(spec, "templateTable"))
		{
			if (t.getAttribute("id").equals(table.getAttribute("templateTableRef")))
			{
				template = t;
			}
		}
		String tableName = Xml.text(template, "tableName");
		List<String> columnNames = new ArrayList<String>();
		List<Integer> positions = new ArrayList<Integer>();
		for (Element column : Model.children(Model.child(template, "table"), "tableColumn"))
		{
			columnNames.add(column.getTextContent());
			int position = -1;
			for (Element m : Model.children(table, "templateColumnMapping"))
			{
				if (m.getAttribute("templateColumnRef").equals(column.getAttribute("templateColumnRef")))
				{
					for (int i = 0; i < elements.size(); i++)
					{
						if (elements.get(i).getAttribute("id").equals(m.getAttribute("deliveryElementRef")))
						{
							position = i;
						}
					}
				}
			}
			positions.add(position);
		}
		File file = Home.file("bi", "databases", connection.get("Data Source"), connection.get("Database"), tableName + ".txt");
		String old = "APPEND".equals(properties.get("REFRESH")) ? Home.read(file) : null;
		StringBuilder text = new StringBuilder(old == null ? String.join("\t", columnNames) + "\n" : old);
		for (List<String> line : lines)
		{
			List<String> cells = new ArrayList<String>();
			for (int p : positions)
			{
				cells.add(p < 0 ? "" : String.valueOf(line.get(p)));
			}
			text.append(String.join("\t", cells)).append('\n');
		}
		Home.write(file, text.toString());
		inserts += lines.size();
		if (!tables.contains(tableName))
		{
			tables.add(tableName);
		}
		message("INFO", "Delivery " + delivery.getAttribute("name") + ": " + lines.size() + " rows inserted into " + tableName);
	}

	/** A path as the server's file system takes it: either slash separates folders. */
	private static File file(String path)
	{
		return new File(path.replace('\\', '/'));
	}

	private static String add(String a, String b)
	{
		try
		{
			return new BigDecimal(a == null ? "0" : a).add(new BigDecimal(b == null ? "0" : b)).stripTrailingZeros().toPlainString();
		}
		catch (NumberFormatException e)
		{
			return b;
		}
	}
}
