// Stand-in for ksoap2 (not served by any registry): only the members this app calls, SOAP 1.1 over HttpURLConnection.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** A method call: its namespace, its name and its properties in the order they were added. */
public class SoapObject {
    final String namespace;
    final String name;
    final List<String> propertyNames = new ArrayList<>();
    final List<Object> propertyValues = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }
}
