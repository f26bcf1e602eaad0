/*
 * Stand-in for the app's template server, whose address the sources do not name. It serves, from a
 * data folder, the two documents the app fetches through Retrofit (ApiClient/ApiService) and the
 * image files it then downloads as baseUrl + relative path:
 *   GET /cards.json    the design catalogue (CardData), its "baseUrl" set to this server's address
 *   GET /details.json  the description templates (DetailData)
 *   GET /<path>        a file under the data folder (images), 404 when missing
 * Run: java templateserver.TemplateServer [port [dataDir]]  (defaults 8765, stubs/server/data).
 */
package templateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;

public class TemplateServer {
    private final File dataDir;
    private final HttpServer server;

    public TemplateServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        // Port 0 picks a free port; getBaseUrl() reports the one bound.
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app's base URL points at, with a trailing '/'. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", "GET");
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            File file = new File(dataDir, path).getCanonicalFile();
            if (!file.isFile() || !file.getPath().startsWith(dataDir.getPath() + File.separator)) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            if (path.equals("cards.json")) {
                // The catalogue's image paths are relative to baseUrl, so it names this server.
                String json = new String(body, StandardCharsets.UTF_8).replaceFirst("\"baseUrl\"\\s*:\\s*\"[^\"]*\"",
                        Matcher.quoteReplacement("\"baseUrl\": \"" + getBaseUrl() + "\""));
                body = json.getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, contentType(path), body);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length); // sets Content-Length
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "json": return "application/json; charset=utf-8";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "webp": return "image/webp";
            default: return "application/octet-stream";
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        TemplateServer server = new TemplateServer(port, dataDir);
        server.start();
        // The server's threads keep the JVM running until it is killed.
        System.out.println("Template server at " + server.getBaseUrl() + " serving " + server.dataDir);
    }
}
