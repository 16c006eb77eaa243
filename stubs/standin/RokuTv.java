// Stand-in for a Roku device (a TV cannot be had in tests): a small HTTP server on 127.0.0.1
// speaking the part of Roku's External Control Protocol the app uses -- POST /keypress/<key>,
// GET /query/apps, POST /launch/<id> -- printing and recording each request it receives.
// Run by hand: java standin.RokuTv [port]   (the app sends to port 8060).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class RokuTv {
    public static final String APPS = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>\n"
            + "\t<app id=\"12\" type=\"appl\" version=\"4.1.218\">Netflix</app>\n"
            + "\t<app id=\"837\" type=\"appl\" version=\"1.0.80000286\">YouTube</app>\n"
            + "\t<app id=\"2285\" type=\"appl\" version=\"6.0.0\">Hulu</app>\n</apps>\n";

    /** Each request received, as "METHOD /path". */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public RokuTv(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public RokuTv start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        exchange.getRequestBody().readAllBytes();
        String line = method + " " + path;
        System.out.println("RokuTv received: " + line);
        received.add(line);
        int status;
        byte[] body = new byte[0];
        // Always the same three apps; a Roku lists the apps installed on it.
        if (method.equals("GET") && path.equals("/query/apps")) {
            status = 200;
            body = APPS.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        } else if (method.equals("POST") && (path.startsWith("/keypress/") || path.startsWith("/launch/"))) {
            status = 200;
        } else {
            // Any other path gets 404 here, including ones a Roku answers, such as
            // /query/device-info.
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = exchange.getResponseBody();
            os.write(body);
            os.close();
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8060;
        new RokuTv(port).start();
        System.out.println("Roku stand-in listening on 127.0.0.1:" + port);
    }
}
