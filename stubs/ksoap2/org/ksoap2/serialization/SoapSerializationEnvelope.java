// Stand-in for ksoap2 (not served by any registry): only the members this app calls, SOAP 1.1 over HttpURLConnection.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Writes the output SoapObject as METHOD xmlns="NAMESPACE" with one child element per property,
 * the form .NET services read, and reads METHODResponse/METHODResult or a soap:Fault.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** Kept for callers; the request is always written in the .NET form above. */
    public boolean dotNet;

    private Object bodyOut;
    private SoapPrimitive response;
    private SoapFault fault;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The result element's text, or null when the response element has no child. */
    public Object getResponse() throws SoapFault {
        if (fault != null) {
            throw fault;
        }
        return response;
    }

    @Override
    public String createRequest() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        if (bodyOut instanceof SoapObject) {
            SoapObject call = (SoapObject) bodyOut;
            xml.append('<').append(call.name).append(" xmlns=\"").append(escape(call.namespace)).append("\">");
            for (int i = 0; i < call.propertyNames.size(); i++) {
                String name = call.propertyNames.get(i);
                xml.append('<').append(name).append('>')
                        .append(escape(String.valueOf(call.propertyValues.get(i))))
                        .append("</").append(name).append('>');
            }
            xml.append("</").append(call.name).append('>');
        }
        return xml.append("</soap:Body></soap:Envelope>").toString();
    }

    @Override
    public void parseResponse(InputStream in) throws IOException {
        response = null;
        fault = null;
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(in);
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("The response is not XML: " + e.getMessage(), e);
        }
        Node body = document.getElementsByTagNameNS(ENV, "Body").item(0);
        Element answer = body != null ? firstChildElement(body) : null;
        if (answer == null) {
            throw new IOException("The response has no SOAP body");
        }
        if (ENV.equals(answer.getNamespaceURI()) && "Fault".equals(answer.getLocalName())) {
            Node faultstring = answer.getElementsByTagName("faultstring").item(0);
            fault = new SoapFault(faultstring != null ? faultstring.getTextContent() : "");
            return;
        }
        Element result = firstChildElement(answer);
        if (result != null) {
            // The result element's text is kept as a SoapPrimitive even when that element has
            // child elements; ksoap2 itself reads a result with child elements into a SoapObject
            // holding them as properties.
            response = new SoapPrimitive(result.getTextContent());
        }
    }

    private static Element firstChildElement(Node parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) child;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
