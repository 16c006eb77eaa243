// Stand-in for a Vizio SmartCast TV (a TV cannot be had in tests): an HTTPS server on 127.0.0.1
// (port 7345 by default) with a self-signed certificate, speaking the part of the SmartCast API
// the app uses -- PUT /pairing/start (a request token; the TV shows a PIN, printed here),
// PUT /pairing/pair (an auth token for the right PIN, a refusal otherwise), PUT /key_command/ and
// PUT /app/launch (answered only with the auth token) -- printing and recording each request.
// Run by hand: java standin.VizioTv [port]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VizioTv {
    // The TV's self-signed certificate and key (PKCS12, password "standin"), made once with
    // keytool -genkeypair -keyalg EC -dname "CN=VIZIO stand-in" -storetype PKCS12.
    private static final String KEYSTORE =
            "MIID6AIBAzCCA5IGCSqGSIb3DQEHAaCCA4MEggN/MIIDezCCASIGCSqGSIb3DQEHAaCCARMEggEPMIIBCzCCAQcGCyqGSIb3"
            + "DQEMCgECoIG9MIG6MGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBQSavsHHHebJCbxTZ03bIHRLv+M+QICJxACASAw"
            + "DAYIKoZIhvcNAgkFADAdBglghkgBZQMEASoEEGUxucPDvaxoqHfCIVWNygoEUKrUyZEDSaYI/BxJn1sia/pvrW/DwwmRO/GT"
            + "kdJz7smp25GA14X/Vql40e73+kKA0zP3T6U229uJ+Gt6vjtxqwWN8scbManFYMvUAIcktlSQMTgwEwYJKoZIhvcNAQkUMQYe"
            + "BAB0AHYwIQYJKoZIhvcNAQkVMRQEElRpbWUgMTc5NzI5OTQyNDA2ODCCAlEGCSqGSIb3DQEHBqCCAkIwggI+AgEAMIICNwYJ"
            + "KoZIhvcNAQcBMGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBQkq3gbKp3KbUJrPiXorCCZiRBtrgICJxACASAwDAYI"
            + "KoZIhvcNAgkFADAdBglghkgBZQMEASoEEGR76K0V4NcU3f1RnCWHbxiAggHAGJoqXSiAft/C2LZHTkGIrueQ45zXFdF7nQ+R"
            + "ZICCMXIp9OodYZ0/73NnbNyJT8bYQ/Ih1kCPf/HQa5SibnXgp4HMCbVzvRFwujy1EFq0frNvmK5Y22D9xhjUgWTa1QS11CMM"
            + "nkFwEZoLTrQ+vQuBjUgdXJUR38aeh2M/hFE8o8dw5zbC5onRSzFpT1vhVV8AIoJACVZqrjRsDkPHkEqAjVi61RZFSa8Cm0Lw"
            + "jYfe0zb0s5AtayjK+RHwXScY1rnVOrNNm4CIuRKzu846c9t7svmFl9/AcS2G64bNKKpFQzlE21o6uBYEZZXk8mcn3DrjAoFX"
            + "re/Dvga1jIBYIf7TPQ8kmLWrJNEJIw3x3JKDwiVKxLw/3yXUWoZWOk3Yo1oRzsmWhtFP+feDPrsVkNK1PN6BQjAHrKqh4cZl"
            + "g+ReQFrsaU39WfH9gFeswVovg1ytIpSYzYLcjyBUS4ur41idlAwj3PzI79yh75Mn4hcTzoqIyW0jf+90FSNqRFJfUdn2l+lF"
            + "1w0RlPA/oCyVintGNLcOjoSR0W2tYM2SrgvNwa0woptt0n3cHXuQ+Fa0t+k02Qbcjn4DluMZN4WFNHGy4jBNMDEwDQYJYIZI"
            + "AWUDBAIBBQAEIPYhNQHQfQCJ9UV8CDEWTPdbb4nQsickzbzZNLFzd7SQBBRSUldpT8Lycmewh8fZdtWkUxN12wICJxA=";

    /**
     * A fixed PIN, where a real TV shows a new random one for each pairing start.
     */
    public final String pin = "1234";
    /**
     * These tokens are fixed, the same for every client and every pairing.
     */
    public final String requestToken = "512718";
    public final String authToken = "Zm9gHGH6FP4dEFxc";
    /** Each request received, as "METHOD /path Auth=<header> <body>". */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpsServer server;

    public VizioTv(int port) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new ByteArrayInputStream(Base64.getDecoder().decode(KEYSTORE)), "standin".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public VizioTv start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)\"?").matcher(json);
        return m.find() ? m.group(1).trim() : null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String auth = exchange.getRequestHeaders().getFirst("Auth");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = method + " " + path + " Auth=" + auth + " " + body;
        System.out.println("VizioTv received: " + line);
        received.add(line);
        int status = 200;
        String answer;
        // Any method but PUT gets 404 here, though a real TV answers GET requests such as its
        // power state.
        if (!method.equals("PUT")) {
            status = 404;
            answer = "{\"STATUS\": {\"RESULT\": \"URI_NOT_FOUND\", \"DETAIL\": \"Uri not found\"}}";
        } else if (path.equals("/pairing/start")) {
            System.out.println("VizioTv shows PIN " + pin);
            answer = "{\"STATUS\": {\"RESULT\": \"SUCCESS\", \"DETAIL\": \"Success\"}, \"ITEM\": {\"CHALLENGE_TYPE\": 1, \"PAIRING_REQ_TOKEN\": " + requestToken + "}}";
        } else if (path.equals("/pairing/pair")) {
            if (!requestToken.equals(field(body, "PAIRING_REQ_TOKEN"))) {
                answer = "{\"STATUS\": {\"RESULT\": \"INVALID_PARAMETER\", \"DETAIL\": \"Invalid parameter\"}}";
            } else if (!pin.equals(field(body, "RESPONSE_VALUE"))) {
                answer = "{\"STATUS\": {\"RESULT\": \"PAIRING_DENIED\", \"DETAIL\": \"Pairing request denied\"}}";
            } else {
                answer = "{\"STATUS\": {\"RESULT\": \"SUCCESS\", \"DETAIL\": \"Success\"}, \"ITEM\": {\"AUTH_TOKEN\": \"" + authToken + "\"}}";
            }
        } else if (path.equals("/key_command/") || path.equals("/app/launch")) {
            if (authToken.equals(auth)) {
                answer = "{\"STATUS\": {\"RESULT\": \"SUCCESS\", \"DETAIL\": \"Success\"}}";
            } else {
                status = 403;
                answer = "{\"STATUS\": {\"RESULT\": \"REQUIRES_PAIRING\", \"DETAIL\": \"Requires pairing\"}}";
            }
        } else {
            // Every other path gets 404, including ones a real TV serves, such as its settings and
            // input paths.
            status = 404;
            answer = "{\"STATUS\": {\"RESULT\": \"URI_NOT_FOUND\", \"DETAIL\": \"Uri not found\"}}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7345;
        new VizioTv(port).start();
        System.out.println("Vizio stand-in listening on https://127.0.0.1:" + port);
    }
}
