/*
 * Static helpers for turning DOM documents into text and back and for reading and writing single
 * values. addTag builds child elements, wrapping each value in CDATA, serializeDOMDocument writes
 * indented UTF-8 XML, and parseSerialization parses text into a Document. The getNodeValue
 * overloads read values back either by XPath relative to a parent node or by a plain substring
 * search over raw text. Because the writer and the XPath readers both use TagName strings, a tag
 * name also serves as a relative XPath to a child element. Booleans are stored as "1" and "0", and
 * all errors surface as unchecked exceptions.
 */
package com.norbevia.ep.planningnetworkindex.persistence;

import com.norbevia.ep.planningnetworkindex.persistence.exceptions.HydrationException;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.SerializationException;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.TransformerException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLHelper {
    /**
     * Any failure, including transformer setup, is rethrown as the persistence
     * TransformerException, which is also a SerializationException.
     */
    public static String serializeDOMDocument( Document document ) {
        try {
            // Use a Transformer for output
            DOMSource source = new DOMSource( document );

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
            transformer.setOutputProperty( OutputKeys.METHOD, "xml" );
            // This only sets the encoding named in the XML declaration; the result is returned as
            // a Java String, not as bytes.
            transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
            // Processor-specific key that sets the indent width to two spaces per level; INDENT
            // alone does not fix the width.
            transformer.setOutputProperty( "{http://xml.apache.org/xslt}indent-amount", "2" );

            StringWriter stringWriter = new StringWriter();
            StreamResult result = new StreamResult( stringWriter );
            transformer.transform( source, result );
            return stringWriter.toString();
        }
        catch ( Exception e ) {
            throw new TransformerException( e );
        }
    }

    /**
     * Lenient or strict lookup: when optional is true, a missing element or an element with no
     * children gives null instead of HydrationException. Only the first child's value is returned,
     * so text followed by CDATA gives just the text part, and an element as the first child gives
     * null.
     */
    public static String getNodeValue( CachedXPathAPI cxpathapi, Node parent, TagName tag, boolean optional )
            throws javax.xml.transform.TransformerException {
        // The tag name is evaluated as an XPath relative to parent, and the first match in
        // document order is used.
        Node nValue = cxpathapi.selectSingleNode( parent, tag.getTagName() );

        if ( nValue == null ) {
            if ( optional ) {
                return null;
            }
            else {
                throw new HydrationException( "Unable to find child node '" + tag.getTagName() );
            }
        }

        nValue = nValue.getFirstChild();

        if ( nValue == null ) {
            if ( optional ) {
                return null;
            }
            else {
                throw new HydrationException( "Unable to find child node '" + tag.getTagName() + "'s value" );
            }
        }

        return nValue.getNodeValue();
    }

    /**
     * Delegates to the String-XPath overload, which is always strict and throws RuntimeException
     * rather than HydrationException.
     */
    public static String getNodeValue( CachedXPathAPI cxpathapi, Node parent, TagName tag ) throws javax.xml.transform.TransformerException {
        return getNodeValue( cxpathapi, parent, tag.getTagName() );
    }

    /**
     * Reads a value from raw text without parsing. It takes the first "<name>" and the next
     * "</name>" after it, strips the CDATA markers and trims the result. For example,
     * "<name><![CDATA[ A ]]></name>" with NAME gives "<![CDATA[ A ]]>", then " A ", then "A". An
     * opening tag with attributes is not matched, and entities such as &amp; are returned as
     * written.
     */
    public static String getNodeValue( String input, TagName tag ) {
        final String OPENING_TAG = "<" + tag.getTagName() + '>';
        final String CLOSING_TAG = "</" + tag.getTagName() + '>';

        int startIndex = input.indexOf( OPENING_TAG );
        if ( startIndex == -1 ) {
            // This is the HydrationException from the top-level exceptions package, not the
            // imported persistence one, so a catch of the imported type does not see it.
            throw new com.norbevia.ep.planningnetworkindex.exceptions.HydrationException( "Unable to find tag '" + tag.getTagName() + "'" );
        }

        // The search starts at the opening tag so that an earlier closing tag is never paired with
        // it.
        int endIndex = input.indexOf( CLOSING_TAG, startIndex );
        if ( endIndex == -1 ) {
            throw new com.norbevia.ep.planningnetworkindex.exceptions.HydrationException( "Unable to find end of tag '" + tag.getTagName() + "'" );
        }

        return input.substring( startIndex + OPENING_TAG.length(), endIndex ).replaceAll( "<!\\[CDATA\\[", "" ).replaceAll( "]]>", "" ).trim();
    }

    /**
     * Concatenates every direct text and CDATA child and skips comments and nested elements; for
     * example, <a>x<![CDATA[y]]><!--c-->z</a> gives "xyz".
     */
    public static String getNodeValue( CachedXPathAPI cxpathapi, Node parent, String childNodeXPath )
            throws javax.xml.transform.TransformerException {
        if ( parent == null ) {
            throw new RuntimeException( "A parent node must be supplied" );
        }

        Node childNode = cxpathapi.selectSingleNode( parent, childNodeXPath );

        if ( childNode == null ) {
            throw new RuntimeException( "Unable to find child node specified by '" + childNodeXPath + "' under '" + parent.getNodeName() + "'" );
        }

        NodeList childValueOfNodes = childNode.getChildNodes();
        // An empty element such as <name/> throws here instead of returning an empty string.
        if ( childValueOfNodes.getLength() == 0 ) {
            throw new RuntimeException( "Unable to find any child nodes that would contain the value for the element specified by '" + childNodeXPath + "'" );
        }

        StringBuffer sbValue = new StringBuffer();
        for ( int index = 0; index < childValueOfNodes.getLength(); index++ ) {
            Node node = childValueOfNodes.item( index );
            switch ( node.getNodeType() ) {
                case Node.CDATA_SECTION_NODE:
                case Node.TEXT_NODE:
                    sbValue.append( node.getNodeValue() );
                    break;
            }
        }
        return sbValue.toString();
    }

    /**
     * Appends <tag><![CDATA[value]]></tag> to parent. Both checks run before anything is appended,
     * so a rejected value leaves parent unchanged. Parent must sit inside a document, because a
     * Document node's own getOwnerDocument is null.
     */
    public static void addTag( Node parent, TagName tag, String value ) {
        if ( parent == null ) {
            throw new RuntimeException( "The parent node cannot be null" );
        }
        Element element = parent.getOwnerDocument().createElement( tag.getTagName() );

        if ( value == null ) {
            throw new RuntimeException( "The value for '" + tag + "' cannot be null" );
        }

        // we need to make sure that the value does not contain <![CDATA[
        if ( value.indexOf( "<![CDATA[" ) != -1 ) {
            // we cannot nest CDATA sections, so we cannot serialize this value at this time
            throw new SerializationException( "CDATA content cannot be nested inside a CDATA element" );
        }

        CDATASection cdataSection = parent.getOwnerDocument().createCDATASection( value );
        element.appendChild( cdataSection );

        parent.appendChild( element );
    }

    /**
     * Returns the new empty element so callers can nest further tags under it; a null parent
     * throws NullPointerException.
     */
    public static Element addTag( Node parent, TagName tag ) {
        Element element = parent.getOwnerDocument().createElement( tag.getTagName() );
        parent.appendChild( element );
        return element;
    }

    public static Document parseSerialization( String serialization ) throws ParserConfigurationException, SAXException, IOException {
        // A new factory is made on each call; by default it is not namespace-aware, so plain tag
        // names work as XPath steps on the result.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // keep external entities and DTDs from being resolved
        dbf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
        // setFeature throws ParserConfigurationException if the underlying parser does not support
        // a feature.
        dbf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
        dbf.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
        DocumentBuilder db = dbf.newDocumentBuilder();
        return db.parse( new InputSource( new StringReader( serialization ) ) );
    }

    /**
     * Counterpart of hydrateBoolean: true is written as "1" and false as "0".
     */
    public static String serializeBoolean( boolean b ) {
        if ( b ) {
            return "1";
        }
        else {
            return "0";
        }
    }

    public static boolean hydrateBoolean( String serialization ) {
        // Only the exact string "1" is true; "true", " 1" and anything else give false, and null
        // throws NullPointerException.
        if ( serialization.equals( "1" ) ) {
            return true;
        }
        else {
            return false;
        }
    }
}
