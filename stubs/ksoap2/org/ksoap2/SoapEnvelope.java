// Stand-in for ksoap2 (not served by any registry): only the members this app calls, SOAP 1.1 over HttpURLConnection.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

/** A SOAP 1.1 request and, after HttpTransportSE.call, its response. */
public abstract class SoapEnvelope {
    public static final int VER11 = 110;

    /** Only SOAP 1.1 is written, whatever the version. */
    public SoapEnvelope(int version) {
    }

    /** The whole request envelope as XML text. */
    public abstract String createRequest();

    /** Reads a response envelope; a fault is kept for the caller, not thrown here. */
    public abstract void parseResponse(InputStream in) throws IOException;
}
