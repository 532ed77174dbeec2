// Stand-in for the campus web service (ConnectService.asmx), which can't be had here: its HTTP and SOAP front on the JDK's server.
package campusservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Answers the app's JSON calls ({@code POST .../ConnectService.asmx/<method>}) and its SOAP photo
 * calls ({@code POST .../ConnectService.asmx}), dispatching on the path only; {@link CampusData}
 * computes the answers.
 */
public class CampusServer {
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    private final CampusData data;
    private final HttpServer server;
    private final ExecutorService executor;

    private CampusServer(CampusData data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /** Binds the loopback address only; port 0 takes any free port. */
    public static CampusServer start(int port) {
        try (InputStream in = CampusServer.class.getResourceAsStream("/campus-data.json")) {
            return new CampusServer(new CampusData(new JSONObject(new String(readAll(in), StandardCharsets.UTF_8))), port);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot start the campus service stand-in", e);
        }
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        String host = address.getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Every stored issue with all 51 keys, in id order. */
    public List<JSONObject> issues() {
        return data.issues();
    }

    /** The issue with that id, or null. */
    public JSONObject issue(String facilityIssueId) {
        return data.issue(facilityIssueId);
    }

    /** The registered push devices: IMEI, OS_TYPE, TOKEN_KEY. */
    public List<JSONObject> devices() {
        return data.devices();
    }

    /** The stored Base64 of a photo, or null. */
    public String photo(String fileName) {
        return data.photo(fileName);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        if (path.endsWith("/ConnectService.asmx")) {
            soap(exchange, body);
            return;
        }
        int slash = path.lastIndexOf('/');
        try {
            JSONObject answer = null;
            if (path.substring(0, slash).endsWith("/ConnectService.asmx")) {
                JSONObject in = arguments(exchange.getRequestHeaders().getFirst("Content-Type"), body);
                answer = data.call(path.substring(slash + 1), in);
                System.out.println("[service] " + path.substring(slash + 1) + subject(in, answer));
            }
            if (answer == null) {
                send(exchange, 404, JSON_TYPE, "{\"Table\":null}");
            } else {
                send(exchange, 200, JSON_TYPE, answer.toString());
            }
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, JSON_TYPE, "{\"Table\":null}");
        }
    }

    /** The key of what a call acted on, for its log line: the user, the issue or the device, where there is one. */
    private static String subject(JSONObject in, JSONObject answer) {
        for (String key : new String[]{"username", "user_id_number", "facility_issue_id", "IMEI"}) {
            if (in.has(key)) {
                return " " + in.optString(key);
            }
        }
        JSONArray table = answer == null ? null : answer.optJSONArray("Table");
        JSONObject row = table == null ? null : table.optJSONObject(0);
        return row != null && row.has("result") ? " " + row.optString("FACILITY_ISSUE_ID", in.optString("FACILITY_ISSUE_ID")) : "";
    }

    /** A form body (getLich) becomes an object of strings; anything else is read as JSON. */
    private static JSONObject arguments(String contentType, byte[] body) throws IOException, JSONException {
        String charset = "UTF-8";
        if (contentType != null && contentType.toLowerCase().contains("charset=")) {
            charset = contentType.substring(contentType.toLowerCase().indexOf("charset=") + 8).split(";")[0].trim();
        }
        String text = new String(body, charset);
        JSONObject args = new JSONObject();
        if (contentType != null && contentType.toLowerCase().contains("x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    args.put(URLDecoder.decode(name, charset), URLDecoder.decode(value, charset));
                }
            }
        } else if (!text.trim().isEmpty()) {
            args = new JSONObject(text);
        }
        return args;
    }

    private void soap(HttpExchange exchange, byte[] body) throws IOException {
        String xml;
        int status = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
            // The SOAP method is taken from the first element inside the Body, and the SOAPAction
            // header is never read. An ASP.NET .asmx service, by contrast, routes SOAP requests on
            // that header by default.
            Element call = child(child(envelope, "Body"), null);
            Map<String, String> params = new LinkedHashMap<>();
            for (Node node = call.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    params.put(node.getLocalName(), node.getTextContent());
                }
            }
            String method = call.getLocalName();
            String result = data.soapCall(method, params);
            System.out.println("[service] " + method + " " + (params.containsKey("fileName") ? params.get("fileName") : result));
            xml = "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(result)
                    + "</" + method + "Result></" + method + "Response>";
        } catch (Exception e) {
            status = 500;
            xml = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                    + escape(e.getMessage() == null ? e.toString() : e.getMessage()) + "</faultstring></soap:Fault>";
        }
        send(exchange, status, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + xml
                + "</soap:Body></soap:Envelope>");
    }

    /** The first child element with that local name (any name when null). */
    private static Element child(Element parent, String localName) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
                return (Element) node;
            }
        }
        throw new IllegalArgumentException("no " + (localName == null ? "call" : localName) + " in " + parent.getLocalName());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
