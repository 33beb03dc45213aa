// Stand-in for ksoap2-android's SoapSerializationEnvelope (not served by any registry): own minimal code
// written from WebServiceUtils' use. Writes a SOAP 1.2 request whose Body holds the method element (in the
// SoapObject's namespace) with one child per property, and reads the reply: a Fault becomes a SoapFault in
// bodyIn, otherwise bodyIn is the response element with its children's text as properties.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    /** Properties are written in the method's namespace (as .NET services expect) instead of unqualified. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    /** The result of the call: the first child of the response element, or null if there is none. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        if (!(bodyIn instanceof SoapObject)) return null;
        Map<String, Object> props = ((SoapObject) bodyIn).getProperties();
        return props.isEmpty() ? null : props.values().iterator().next();
    }

    /**
     * Always writes a SOAP 1.2 envelope whatever version was given, while ksoap2 writes the
     * envelope of the chosen version.
     */
    public byte[] createRequest() {
        SoapObject req = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV12).append("\" xmlns:i=\"").append(XSI).append("\"><soap:Body>");
        sb.append('<').append(req.getName()).append(" xmlns=\"").append(escape(req.getNamespace())).append("\">");
        for (Map.Entry<String, Object> p : req.getProperties().entrySet()) {
            sb.append('<').append(p.getKey()).append(dotNet ? "" : " xmlns=\"\"");
            if (p.getValue() == null) sb.append(" i:nil=\"true\"/>");
            else sb.append('>').append(escape(String.valueOf(p.getValue()))).append("</").append(p.getKey()).append('>');
        }
        sb.append("</").append(req.getName()).append("></soap:Body></soap:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            javax.xml.parsers.DocumentBuilder db = f.newDocumentBuilder();
            db.setErrorHandler(new DefaultHandler()); // report errors by exception only, not on stderr
            doc = db.parse(in);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new XmlPullParserException("Bad SOAP reply: " + e.getMessage());
        }
        Element env = doc.getDocumentElement();
        Element body = child(env, "Body");
        if (!ENV12.equals(env.getNamespaceURI()) || !"Envelope".equals(env.getLocalName()) || body == null)
            throw new XmlPullParserException("Not a SOAP 1.2 envelope");
        Element first = child(body, null);
        if (first == null) {
            bodyIn = null;
        } else if ("Fault".equals(first.getLocalName())) {
            Element code = child(first, "Code"), reason = child(first, "Reason");
            String fs = reason != null ? reason.getTextContent().trim() : text(child(first, "faultstring"));
            bodyIn = new SoapFault(code != null ? code.getTextContent().trim() : text(child(first, "faultcode")), fs);
        } else {
            SoapObject res = new SoapObject(first.getNamespaceURI(), first.getLocalName());
            for (Node n = first.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) res.addProperty(n.getLocalName(), n.getTextContent());
            bodyIn = res;
        }
    }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        return null;
    }

    private static String text(Element e) {
        return e == null ? null : e.getTextContent().trim();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
