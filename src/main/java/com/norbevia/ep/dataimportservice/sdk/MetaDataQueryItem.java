/*
 * Query-item node that also holds an editable expression. The expression is taken from the raw
 * _ref attribute, without the escaping MetaDataItem applies to its start-at ref.
 */
package com.norbevia.ep.dataimportservice.sdk;

public class MetaDataQueryItem extends MetaDataItem
{
    private static final String EXPRESSION_PROPERTY = "_ref";
    private String expression = null;

    public MetaDataQueryItem(PropertiesContainer aPropertyContainer)
    {
        super(aPropertyContainer);

        Property prop = aPropertyContainer.getProperty(EXPRESSION_PROPERTY);
        if (prop != null)
        {
            expression = (String) prop.getValue();
        }
    }

    public String getExpression()
    {
        return expression;
    }

    public void setExpression(String aString)
    {
        expression = aString;
    }
}
