package com.norbevia.ep.dataimportservice.sdk;

import com.norbevia.developer.schemas.bibus._3.BiBusHeader;
import com.norbevia.developer.schemas.bibus._3.CAM;
import com.norbevia.developer.schemas.bibus._3.CAMPassport;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_Port;
import com.norbevia.developer.schemas.bibus._3.FormFieldVar;
import com.norbevia.developer.schemas.bibus._3.FormatEnum;
import com.norbevia.developer.schemas.bibus._3.HdrSession;
import com.norbevia.developer.schemas.bibus._3.XmlEncodedXML;

import org.apache.axis.client.Stub;

/**
 * This class provides the mechanism for authentication via the Norbevia SDK.
 * The SDK provides tools for authentication via Credentials and via Norbevia Security Tokens.
 */
public class SDKSignOn
{
    /**
     * One shared instance is created when the class loads; the class keeps no per-call state, so
     * concurrent callers do not interfere.
     */
    private static com.norbevia.ep.dataimportservice.sdk.SDKSignOn m_instance = new SDKSignOn();

    public static SDKSignOn getInstance()
    {
        return m_instance;
    }

    protected SDKSignOn()
    {
        super();
    }

    /**
     * This method utilizes Norbevia SDK to test the supplied credentials against
     * to insure they are valid.  The logon method of the ContentManagerService
     * is used to perform this test.
     *
     * @param target target's properties
     * @param namespace user's namespace, optional
     * @param username username, optional
     * @param password password, optional
     * @param port stub to the server
     * @return true for a successful logon or false on failure
     */
    public boolean testCredentials(SDKEnv target, String namespace, String username, String password, ContentManagerService_Port port)
    {
        boolean success = true;

        // Every value is escaped before it goes into the credential document, so characters such
        // as '<' or '&' in a password cannot add or close elements. A null value leaves its
        // element out of the document.
        String cred = "<credential>"
                + (namespace == null ? "" : "<namespace>"+ escapeXml(namespace) + "</namespace>")
                + (username == null ? "" : "<username>"+ escapeXml(username) + "</username>")
                + (password == null ? "" : "<password>"+ escapeXml(password) + "</password>")
                + "</credential>";

        XmlEncodedXML creds = new XmlEncodedXML();
        creds.setValue(cred);

        try
        {
            // Any exception from the logon call, whatever its cause, is reported as failed
            // credentials and the exception itself is dropped.
            port.logon(creds, null);
        }
        catch(Exception e)
        {
            success = false;
        }
        return success;
    }

    /**
     * Escapes XML special characters so values cannot alter the credential document.
     * A null value is returned unchanged.
     */
    private static String escapeXml(String value)
    {
        // Null passes through unchanged so the caller's concatenation behaves the same as it would
        // without escaping.
        if( value == null )
            return null;

        // The starting capacity is the input length; the buffer grows if entities lengthen the
        // text, so "a&b" becomes "a&amp;b", 7 characters.
        StringBuffer escaped = new StringBuffer(value.length());
        for( int index = 0; index < value.length(); index++ )
        {
            char c = value.charAt(index);
            switch( c )
            {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&apos;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * This method utilizes Norbevia SDK via an encrypted passport to authenticate
     * against Norbevia services.
     *
     * @param passport passport id to authenticate with
     * @param stub service endpoint to authenticate
     * @param timeout timeout to set on the stub
     * @return true for a successful logon or false on failure
     */
    public boolean login(String passport, Stub stub, int timeout)
    {
         HdrSession hdrSessionObj = new HdrSession();

        CAMPassport camPassport = new CAMPassport();
        camPassport.setId(passport);

        CAM cam = new CAM();
        cam.setCAMPassport(camPassport);

        BiBusHeader hdr = new BiBusHeader();
        hdr.setCAM(cam);
        hdr.setHdrSession(hdrSessionObj);

        // The header is replaced on the stub, so later calls through this stub carry this passport
        // until another header is set.
        stub.setHeader( "", "biBusHeader", hdr);

        stub.setTimeout(timeout);

        // Nothing here contacts the server, so the result is always true; whether the passport is
        // valid only shows on the first call made through the stub.
        return true;
    }

    /**
     * This method utilizes Norbevia SDK via user credentials authenticate
     * against Norbevia services.
     *
     * @param namespace namespace to be used to login
     * @param username login id
     * @param password password used to authenticate the login id
     * @param stub service endpoint to authenticate
     * @return true for a successful logon or false on failure
     *
     */
    public boolean login(String namespace, String username, String password, Stub stub)
    {
        try
        {
            CAM cam = new CAM();
            cam.setAction("logonAs");

            HdrSession hdrSessionObj = new HdrSession();
            // Get logon credential
            int size=0;

            if( namespace != null )
                size++;

            if( username != null )
                size++;

            if( password != null )
                size++;

            // With no namespace, username or password there are no form fields to send, and the
            // action changes from "logonAs" to "logon".
            if( size > 0)
            {
                // Two passes keep the array exactly as long as the number of non-null fields, so
                // no slot is left null. For example, a null namespace with a username and password
                // gives an array of 2 holding CAMUsername then CAMPassword.
                FormFieldVar [] credentials = new FormFieldVar[size];
                size=0;
                if( namespace != null )
                {
                    credentials[size] = new FormFieldVar();
                    credentials[size].setName("CAMNamespace");
                    credentials[size].setValue(namespace);
                    credentials[size].setFormat(FormatEnum.not_encrypted);
                    size++;
                }
                if( username != null )
                {
                    credentials[size] = new FormFieldVar();
                    credentials[size].setName("CAMUsername");
                    credentials[size].setValue(username);
                    credentials[size].setFormat(FormatEnum.not_encrypted);
                    size++;
                }
                // The password is the last possible field, so the index is not advanced after it.
                if( password != null )
                {
                    credentials[size] = new FormFieldVar();
                    credentials[size].setName("CAMPassword");
                    credentials[size].setValue(password);
                    credentials[size].setFormat(FormatEnum.not_encrypted);
                }

                hdrSessionObj.setFormFieldVars(credentials);
            }
            else
            {
                cam.setAction("logon");
            }

            BiBusHeader hdr = new BiBusHeader();
            hdr.setCAM(cam);
            hdr.setHdrSession(hdrSessionObj);
            // The header only takes effect on calls made later through this stub, so a false
            // return only reflects errors while building it, never a refused logon.
            stub.setHeader( "", "biBusHeader", hdr);
        }

        catch(Exception e)
        {
           return false;
        }

        return true;
    }
}
