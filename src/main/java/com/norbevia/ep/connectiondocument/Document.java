/*
 * Wraps a COM automation object, so that Java code can use it through typed methods. Each property
 * getter reads a named dispatch property with get and casts the result. Each setter writes the
 * property with put. Each other method calls a dispatch method of the same name through invokeN,
 * passing its arguments boxed in an Object array. The class has no fields of its own, so all state
 * lives in the COM object, and any failed COM call surfaces as COMException.
 */
package com.norbevia.ep.connectiondocument;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class Document
    extends DispatchPtr
{
    /**
     * Creates a new COM object by passing its registered ProgID string to DispatchPtr, and throws
     * COMException if the object cannot be created.
     */
    public Document() throws COMException
    {
        super("ConnectionDocument_83.Document");
    }

    /**
     * Wraps an existing COM pointer instead of creating a new object.
     */
    public Document(COMPtr ptr) throws COMException
    {
        super(ptr);
    }

    // Dispatch methods
    
    public Object getObscuredPassword() throws COMException
    {
        // Returns the dispatch value uncast, unlike the other getters, so callers must check its
        // runtime type themselves.
        return get("ObscuredPassword");
    }

    public String getDocumentVersion() throws COMException
    {
        return (String)get("DocumentVersion");
    }

    public String ADOConnectionString(boolean includePassword) throws COMException
    {
        // The flag is boxed as a Boolean because invokeN takes its arguments as Objects.
        return (String)invokeN("ADOConnectionString", new Object[] {new Boolean(includePassword)});
    }


    public int getProvider() throws COMException
    {
        // Throws ClassCastException if the COM side returns a value that is not an Integer, and
        // NullPointerException if get returns null.
        return ((Integer)get("Provider")).intValue();
    }
    public void setProvider(int newValue) throws COMException
    {
        put("Provider", newValue);
    }

    public String getNameSpaceQualifier() throws COMException
    {
        return (String)get("NameSpaceQualifier");
    }
    public void setNameSpaceQualifier(String newValue) throws COMException
    {
        put("NameSpaceQualifier", newValue);
    }

    public boolean getTrusted() throws COMException
    {
        // The same unboxing rule holds here: a null or non-Boolean value makes this throw instead
        // of returning false.
        return ((Boolean)get("Trusted")).booleanValue();
    }
    public void setTrusted(boolean newValue) throws COMException
    {
        put("Trusted", newValue);
    }

    public String getProviderDriverString() throws COMException
    {
        return (String)get("ProviderDriverString");
    }
    public void setProviderDriverString(String newValue) throws COMException
    {
        put("ProviderDriverString", newValue);
    }

    public String getSuffix() throws COMException
    {
        return (String)get("Suffix");
    }
    public void setSuffix(String newValue) throws COMException
    {
        put("Suffix", newValue);
    }

    public String getPrefix() throws COMException
    {
        return (String)get("Prefix");
    }
    public void setPrefix(String newValue) throws COMException
    {
        put("Prefix", newValue);
    }

    public String getApplicationName() throws COMException
    {
        return (String)get("ApplicationName");
    }
    public void setApplicationName(String newValue) throws COMException
    {
        put("ApplicationName", newValue);
    }

    public String getPassword() throws COMException
    {
        return (String)get("Password");
    }
    public void setPassword(String newValue) throws COMException
    {
        put("Password", newValue);
    }

    public String getUserName() throws COMException
    {
        return (String)get("UserName");
    }
    public void setUserName(String newValue) throws COMException
    {
        put("UserName", newValue);
    }

    public String getDataSource() throws COMException
    {
        return (String)get("DataSource");
    }
    public void setDataSource(String newValue) throws COMException
    {
        put("DataSource", newValue);
    }

    public String getEncryptedPassword() throws COMException
    {
        return (String)get("EncryptedPassword");
    }
    public void setEncryptedPassword(String newValue) throws COMException
    {
        put("EncryptedPassword", newValue);
    }

    /**
     * This property is write-only here, since no matching getter exists.
     */
    public void setUnEncryptedPassword(String newValue) throws COMException
    {
        put("UnEncryptedPassword", newValue);
    }

    public String EncryptPassword(String sUnEncrypted) throws COMException
    {
        // The encryption is done inside the COM object, and the Java side only passes the strings
        // through.
        return (String)invokeN("EncryptPassword", new Object[] {sUnEncrypted});
    }

    public String DecryptPassword(String sEncrypted) throws COMException
    {
        return (String)invokeN("DecryptPassword", new Object[] {sEncrypted});
    }

    public String SerialiseWithoutCDATA() throws COMException
    {
        // Methods with no arguments still pass an empty array to invokeN.
        return (String)invokeN("SerialiseWithoutCDATA", new Object[] {});
    }

    public String Serialise() throws COMException
    {
        return (String)invokeN("Serialise", new Object[] {});
    }

    public String Version() throws COMException
    {
        return (String)invokeN("Version", new Object[] {});
    }

    public void Hydrate(String pDocument) throws COMException
    {
        // Any value returned by the COM method is discarded.
        invokeN("Hydrate", new Object[] {pDocument});
    }

    public void HydrateUsingConnectionString(String connectionString) throws COMException
    {
        invokeN("HydrateUsingConnectionString", new Object[] {connectionString});
    }

    public void HydrateUsingConnectionParameters(String dataSource, int provider, String namespace) throws COMException
    {
        // The array order must match the COM method's parameter order, and provider is boxed as an
        // Integer.
        invokeN("HydrateUsingConnectionParameters", new Object[] {dataSource, new Integer (provider), namespace});
    }
}
