// Stand-in for the remote config server the splash asks: on 127.0.0.1, path /config, it answers
// with the JSON array kept in config-server.json for the package named in the request's "key"
// header, and with 404 for a key it does not know.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {

    public static final int PORT = 8765;

    /** Binds 127.0.0.1:port and starts serving /config; returns the started server. */
    public static HttpServer start(int port) throws IOException {
        final Map<String, String> arrays = readArrays();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String array = arrays.get(exchange.getRequestHeaders().getFirst("key"));
                int status = array != null ? 200 : 404;
                byte[] body = (array != null ? array : "{\"error\":\"unknown key\"}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("Config server on http://127.0.0.1:" + PORT + "/config");
    }

    /**
     * Reads config-server.json, one JSON object mapping a package name to its JSON array, into
     * package name -> the array's text.
     */
    private static Map<String, String> readArrays() throws IOException {
        String json;
        try (InputStream in = ConfigServer.class.getResourceAsStream("/config-server.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> arrays = new HashMap<String, String>();
        int position = json.indexOf('{') + 1;
        while (true) {
            int keyStart = json.indexOf('"', position);
            if (keyStart < 0) {
                break;
            }
            int keyEnd = json.indexOf('"', keyStart + 1);
            int arrayStart = json.indexOf('[', keyEnd);
            int arrayEnd = endOfArray(json, arrayStart);
            arrays.put(json.substring(keyStart + 1, keyEnd), json.substring(arrayStart, arrayEnd + 1));
            position = arrayEnd + 1;
        }
        return arrays;
    }

    /** Index of the ']' closing the array that opens at start, skipping brackets inside strings. */
    private static int endOfArray(String json, int start) {
        int depth = 0;
        boolean inString = false;
        for (int index = start; index < json.length(); index++) {
            char character = json.charAt(index);
            if (inString) {
                if (character == '\\') {
                    index++;
                } else if (character == '"') {
                    inString = false;
                }
            } else if (character == '"') {
                inString = true;
            } else if (character == '[') {
                depth++;
            } else if (character == ']') {
                depth--;
                if (depth == 0) {
                    return index;
                }
            }
        }
        throw new IllegalStateException("config-server.json: unclosed array at " + start);
    }
}
