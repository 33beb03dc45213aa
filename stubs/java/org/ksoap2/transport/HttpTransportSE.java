// Stand-in for ksoap2-android's HttpTransportSE (not served by any registry): own minimal code written
// from WebServiceUtils' use. POSTs the envelope's SOAP 1.2 request to the URL over HttpURLConnection and
// parses the reply into the envelope (a Fault lands in bodyIn); a non-2xx status without a Fault raises
// HttpResponseException.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    private static final int TIMEOUT = 20000;
    private final String url;
    /** When set, the last request and reply are kept in requestDump/responseDump. */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope)
            throws HttpResponseException, IOException, XmlPullParserException {
        byte[] request = envelope.createRequest();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            conn.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8"
                    + (soapAction == null ? "" : "; action=\"" + soapAction + "\""));
            conn.setFixedLengthStreamingMode(request.length);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(request);
            }
            int status = conn.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
            byte[] reply = new byte[0];
            if (in != null) try (InputStream is = in) { reply = is.readAllBytes(); }
            if (debug) {
                requestDump = new String(request, "UTF-8");
                responseDump = new String(reply, "UTF-8");
            }
            if (!ok) {
                // A SOAP 1.2 server reports a Fault with status 500: keep it in bodyIn like any other reply.
                try {
                    envelope.parseResponse(new ByteArrayInputStream(reply));
                } catch (IOException | XmlPullParserException e) {
                    envelope.bodyIn = null;
                }
                if (!(envelope.bodyIn instanceof org.ksoap2.SoapFault))
                    throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
                return;
            }
            envelope.parseResponse(new ByteArrayInputStream(reply));
        } finally {
            conn.disconnect();
        }
    }
}
