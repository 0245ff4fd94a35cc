/*
 * Gives typed Java access to a COM text object: each getter reads one named property through
 * IDispatch and casts the result to String, and the single setter writes one property. Three
 * getters pass an int index as a property argument, so one name can yield a different string for
 * each index. Values are not cached here, and every call goes to the COM object.
 */
package com.norbevia.ep.epbranding;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class TextBranding extends DispatchPtr
{
    public TextBranding() throws COMException
    {
        // Instantiates through the ProgID and throws COMException when the instance cannot be
        // created.
        super("epBranding_83.TextBranding");
    }

    public TextBranding(COMPtr comobj) throws COMException
    {
        // Wraps a COM pointer the caller already holds instead of creating a new instance.
        super(comobj);
    }

    public String getcomponentName()
        throws COMException
    {
        // A null result passes through the cast unchanged, but a variant that is not a string
        // throws ClassCastException.
        return (String)get("componentName");
    }

    public String getsubComponentName(int i)
        throws COMException
    {
        // The index is boxed and sent as the property's parameter, and an index the COM object
        // rejects surfaces as COMException.
        return (String)get("subComponentName", new Integer(i));
    }

    public String getappTitle(int i)
        throws COMException
    {
        return (String)get("appTitle", new Integer(i));
    }

    public String getproductFamilyName()
        throws COMException
    {
        return (String)get("productFamilyName");
    }

    public String getproductVersion(int i)
        throws COMException
    {
        return (String)get("productVersion", new Integer(i));
    }

    public String getcopyright()
        throws COMException
    {
        return (String)get("copyright");
    }

    public String gettrademark()
        throws COMException
    {
        return (String)get("trademark");
    }

    public String getdisclaimer()
        throws COMException
    {
        return (String)get("disclaimer");
    }

    public String getprogIDQualifier()
        throws COMException
    {
        return (String)get("progIDQualifier");
    }

    public String getanalystLanguage()
        throws COMException
    {
        return (String)get("analystLanguage");
    }

    public String getcontributorLanguage()
        throws COMException
    {
        return (String)get("contributorLanguage");
    }

    public String geteMailSeparator()
        throws COMException
    {
        return (String)get("eMailSeparator");
    }

    public void settextLanguage(String s)
        throws COMException
    {
        // Writes the property by name, passing the string as a variant, and reads no value back.
        put("textLanguage", s);
    }

    public String getproductSuiteVersion()
        throws COMException
    {
        return (String)get("productSuiteVersion");
    }

    public String getinstallUserName()
        throws COMException
    {
        return (String)get("installUserName");
    }

    public String getinstallCompanyName()
        throws COMException
    {
        return (String)get("installCompanyName");
    }

    public String getvendorCompanyName()
        throws COMException
    {
        return (String)get("vendorCompanyName");
    }

    public String getvendorCompanyURL()
        throws COMException
    {
        return (String)get("vendorCompanyURL");
    }

    public String getbuildDate()
        throws COMException
    {
        return (String)get("buildDate");
    }
}
