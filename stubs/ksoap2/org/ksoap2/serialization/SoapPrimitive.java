// Stand-in for ksoap2 (not served by any registry): only the members this app calls, SOAP 1.1 over HttpURLConnection.
package org.ksoap2.serialization;

/** The text of a response's result element. */
public class SoapPrimitive {
    private final String value;

    SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
