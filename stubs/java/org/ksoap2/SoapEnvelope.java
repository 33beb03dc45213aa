// Stand-in for ksoap2-android's SoapEnvelope (not served by any registry): own minimal code written from
// WebServiceUtils' use - the SOAP version constant and the request/response bodies.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER12 = 120;
    public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";

    /** The parsed reply body: a SoapObject, a SoapFault or null. */
    public Object bodyIn;
    /** The request body. */
    public Object bodyOut;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
