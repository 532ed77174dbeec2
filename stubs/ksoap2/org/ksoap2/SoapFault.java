// Stand-in for ksoap2 (not served by any registry): only the members this app calls, SOAP 1.1 over HttpURLConnection.
package org.ksoap2;

import java.io.IOException;

/** A soap:Fault answer; the message is its faultstring. */
public class SoapFault extends IOException {
    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
