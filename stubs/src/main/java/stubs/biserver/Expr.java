// Part of the stand-in BI server (see BiServer): evaluates the small expression language of
// report filters and Data Manager calculations - literals, [a].[b] item refs, "column" and plain
// names, upper/trim/substr/tochar, =, in (...), is [not] null, and/or, return and case..of.
package stubs.biserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

final class Expr
{
	private final List<String> tokens = new ArrayList<String>();
	private final Function<String, String> names;
	private int pos;

	/** names resolves a [ref], a "quoted name" or a plain name to its value (null = no value). */
	static String eval(String text, Function<String, String> names)
	{
		Expr e = new Expr(text, names);
		String v = e.expr();
		if (e.pos < e.tokens.size())
		{
			throw new IllegalArgumentException("Unexpected '" + e.tokens.get(e.pos) + "' in: " + text);
		}
		return v;
	}

	static boolean test(String text, Function<String, String> names)
	{
		return "true".equals(eval(text, names));
	}

	private Expr(String text, Function<String, String> names)
	{
		this.names = names;
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			int j = i + 1;
			if (Character.isWhitespace(c))
			{
				i++;
				continue;
			}
			if (c == '\'')
			{
				while (j < text.length() && !(text.charAt(j) == '\'' && (j + 1 >= text.length() || text.charAt(j + 1) != '\'')))
				{
					j += text.charAt(j) == '\'' ? 2 : 1;
				}
				j++;
			}
			else if (c == '"')
			{
				j = text.indexOf('"', j) + 1;
			}
			else if (c == '[')
			{
				while (true)
				{
					j = text.indexOf(']', j) + 1;
					if (j < text.length() - 1 && text.charAt(j) == '.' && text.charAt(j + 1) == '[')
					{
						j += 2;
						continue;
					}
					break;
				}
			}
			else if (Character.isLetterOrDigit(c) || c == '_' || c == '.')
			{
				while (j < text.length() && (Character.isLetterOrDigit(text.charAt(j)) || text.charAt(j) == '_' || text.charAt(j) == '.'))
				{
					j++;
				}
			}
			if (j <= i)
			{
				throw new IllegalArgumentException("Unterminated token in: " + text);
			}
			tokens.add(text.substring(i, j));
			i = j;
		}
	}

	private String peek()
	{
		return pos < tokens.size() ? tokens.get(pos) : "";
	}

	private boolean accept(String t)
	{
		if (peek().equalsIgnoreCase(t))
		{
			pos++;
			return true;
		}
		return false;
	}

	private void expect(String t)
	{
		if (!accept(t))
		{
			throw new IllegalArgumentException("Expected '" + t + "' but found '" + peek() + "'");
		}
	}

	private String expr()
	{
		String v = and();
		while (accept("or"))
		{
			String w = and();
			v = String.valueOf("true".equals(v) || "true".equals(w));
		}
		return v;
	}

	private String and()
	{
		String v = compare();
		while (accept("and"))
		{
			String w = compare();
			v = String.valueOf("true".equals(v) && "true".equals(w));
		}
		return v;
	}

	private String compare()
	{
		String v = primary();
		if (accept("="))
		{
			return String.valueOf(same(v, primary()));
		}
		if (accept("in"))
		{
			expect("(");
			boolean found = false;
			do
			{
				found |= same(v, primary());
			}
			while (accept(","));
			expect(")");
			return String.valueOf(found);
		}
		if (accept("is"))
		{
			boolean not = accept("not");
			expect("null");
			return String.valueOf((v == null) != not);
		}
		return v;
	}

	private static boolean same(String a, String b)
	{
		if (a == null || b == null)
		{
			return false;
		}
		try
		{
			return Double.parseDouble(a) == Double.parseDouble(b);
		}
		catch (NumberFormatException e)
		{
			return a.equals(b);
		}
	}

	private String primary()
	{
		String t = peek();
		pos++;
		if (t.isEmpty())
		{
			throw new IllegalArgumentException("Expression ends too early");
		}
		if (t.equalsIgnoreCase("return"))
		{
			return expr();
		}
		if (t.equalsIgnoreCase("case"))
		{
			return caseOf();
		}
		if (t.equals("("))
		{
			String v = expr();
			expect(")");
			return v;
		}
		if (t.startsWith("'"))
		{
			return t.substring(1, t.length() - 1).replace("''", "'");
		}
		if (t.startsWith("\"") || t.startsWith("["))
		{
			return names.apply(t.startsWith("\"") ? t.substring(1, t.length() - 1) : t);
		}
		if (Character.isDigit(t.charAt(0)))
		{
			return t;
		}
		if (accept("("))
		{
			List<String> args = new ArrayList<String>();
			if (!accept(")"))
			{
				do
				{
					args.add(expr());
				}
				while (accept(","));
				expect(")");
			}
			return function(t.toLowerCase(), args);
		}
		return names.apply(t);
	}

	private String caseOf()
	{
		String v = expr();
		expect("of");
		expect("begin");
		String result = null;
		boolean matched = false;
		while (!accept("default"))
		{
			String label = primary();
			expect(":");
			String r = branch();
			if (!matched && same(v, label))
			{
				result = r;
				matched = true;
			}
		}
		expect(":");
		String r = branch();
		expect("end");
		return matched ? result : r;
	}

	private String branch()
	{
		expect("begin");
		expect("return");
		String r = expr();
		expect(";");
		expect("end");
		accept(";");
		return r;
	}

	private static String function(String name, List<String> args)
	{
		String s = args.isEmpty() ? null : args.get(0);
		if (s == null)
		{
			return null;
		}
		switch (name)
		{
			case "upper":
				return s.toUpperCase();
			case "trim":
				return s.trim();
			case "tochar":
				return s;
			case "substr":
			{
				int start = Integer.parseInt(args.get(1)) - 1;
				int end = args.size() > 2 ? start + Integer.parseInt(args.get(2)) : s.length();
				return start >= s.length() ? "" : s.substring(Math.max(start, 0), Math.min(end, s.length()));
			}
			default:
				throw new IllegalArgumentException("Unknown function " + name);
		}
	}
}
