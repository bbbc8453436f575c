package com.cj.alexa;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * This class retrieves Alexa data for a given site.
 */
public class AlexaData {
    /**
     * Shared by every caller; it is created on the first getInstance call and never replaced
     * afterwards.
     */
    private static AlexaData alexa = null;
    private String proxyHost = null;
    private String proxyPort = null;

    private AlexaData(String host, String port) {
        this.proxyHost = host;
        this.proxyPort = port;
    }

    /* return a singleton instance of the alexa class*/
    public static synchronized AlexaData getInstance() {
        return getInstance(null, null);
    }

    /**
     * Gets the instance attribute of the AlexaData class
     *
     * @return The instance value
     */
    public static synchronized AlexaData getInstance(String host, String port) {
        // Only the first call's host and port take effect; once the instance exists, later
        // arguments are ignored.
        if (alexa == null) {
            alexa = new AlexaData(host, port);
        }
        return alexa;
    }

    /* get the Alexa rank for a given page*/
    public int getRank(String thePage) {
        // Any fetch or parse failure is reported as rank 0, not as an exception.
        String xml = getXml(thePage);
        if (xml == null) {
            return 0;
        }
        AlexaBean a = parseXml(xml);
        if (a == null) {
            return 0;
        }
        return a.getRank();
    }

    /* fetch the Alexa xml for a given page*/
    public String getXml(String thePage) {
        // thePage is URL-encoded, so its own query or special characters stay in the url value.
        String url = null;
        try {
            url = "http://alexa.com/xml/dad?url=" + URLEncoder.encode(thePage, "UTF-8");
        }
        catch (Exception e) {
            return null;
        }
        // These are JVM-wide system properties, so setting them affects every other connection in
        // the process.
        if (this.proxyHost != null && this.proxyPort != null) {
            Properties props = System.getProperties();
            props.put("proxySet", "true");
            props.put("proxyHost", proxyHost);
            props.put("proxyPort", proxyPort);
            System.setProperties(props);
        }
        return doGet(url);
    }

    /* parse the xml for Alexa */
    public AlexaBean parseXml(String xml) {
        AlexaBean alexa = new AlexaBean();
        Vector nodes;
        try {
            SAXParserWrapper parser = new SAXParserWrapper();
            nodes = parser.parseString(xml);
        }
        catch (Exception e) {
            return null;
        }
        createBean(nodes, alexa);
        return alexa;
    }

    /* utility routine - fills the Alexa bean from the parsed nodes */
    private AlexaBean createBean(Collection nodes, AlexaBean alexa) {
        // Every element node is scanned, so if several POPULARITY elements carry a usable TEXT
        // attribute, the last one wins.
        Iterator it = nodes.iterator();
        while (it.hasNext()) {
            nodeData node = (nodeData) it.next();
            String localName = node.getLocalName();
            // SAX may leave the local name null or empty when namespace processing is off, so the
            // qualified name is used instead.
            if (localName == null || localName.length() == 0) {
                localName = node.getQualifiedName();
            }
            // The element name is matched ignoring case, but the attribute name TEXT is matched
            // exactly.
            if (localName.equalsIgnoreCase("POPULARITY")) {
                Attribute rank = node.getNamedItem("TEXT");
                if (rank != null) {
                    String sRank = rank.getValue();
                    // Non-numeric or out-of-int-range text leaves the rank unset rather than
                    // failing the parse.
                    if (validInteger(sRank)) {
                        alexa.setRank(Integer.parseInt(sRank));
                    }
                }
            }
        }
        return alexa;
    }

    /* utility routine - executes the http command */
    private String doGet(String url) {
        BufferedInputStream buf = null;
        URLConnection urlc = null;
        int i = 0;
        StringBuffer resBuf = new StringBuffer("");
        try {
            URL u = new URL(url);
            urlc = u.openConnection();
            urlc.setDoInput(true); //  You must manually set any URLConnection parameters BEFORE you connect.
            urlc.setUseCaches(false); //  You must manually set any URLConnection parameters BEFORE you connect.
        }
        catch (Exception ue) {
            return null;
        }
        try {
            // getContentType opens the connection, so the settings above must come before it.
            String cType = urlc.getContentType();
            if (!isTextType(cType)) {
                return null;
            }
            try {
                buf = new BufferedInputStream(urlc.getInputStream());
                // Each byte becomes one char, so multi-byte characters are not decoded into single
                // chars.
                while ((i = buf.read()) >= 0) {
                    // Read all the data from the stream.
                    resBuf.append((char) i);
                }
            }
            catch (Exception e1) {
                if (buf != null) {
                    buf.close();
                }
                return null;
            }
            if (buf != null) {
                buf.close();
            }
        }
        catch (Exception e) {
            return null;
        }
        return resBuf.toString();
    }

    /* utility routine - does the mime type indicate a http text response? */
    private boolean isTextType(String cType) {
        // A missing content type is treated as text and read.
        if (cType == null) {
            return true;
        }
        // For example, "application/json; charset=utf-8" passes the substring checks below, but
        // "image/png" does not.
        if (cType.startsWith("text")) {
            return true;
        }
        if (cType.indexOf("json") >= 0) {
            return true;
        }
        if (cType.indexOf("xml") >= 0) {
            return true;
        }
        if (cType.indexOf("javascript") >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Determines if a String is a valid integer.
     *
     * @param number The string to test
     * @return boolean - returns true if the string is an integer. False otherwise.
     */
    private boolean validInteger(String number) {
        // This guards parseInt in createBean; for example, "12a" or "99999999999" return false.
        if (number == null) {
            return false;
        }
        if (number.length() == 0) {
            return false;
        }
        try {
            Integer.parseInt(number);
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }
}
