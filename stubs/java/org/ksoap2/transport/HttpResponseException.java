// Stand-in for ksoap2-android's HttpResponseException (not served by any registry): own minimal code,
// raised by HttpTransportSE.call when the server answers with a non-2xx HTTP status.
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {
    /**
     * No getter here, unlike ksoap2's getStatusCode().
     */
    private final int statusCode;

    public HttpResponseException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

}
