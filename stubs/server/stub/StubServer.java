// Stand-in for the servers the app talks to (settings, channel lists, tokens, push registration):
// one small HTTP server on this machine. GET serves the files of its data folder by path, with
// {{base}} in a text file replaced by the server's own address; POST answers 200 and keeps what
// was posted so a run can show it.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer implements HttpHandler {
    /** The bodies POSTed to the server, in order. */
    public final List<String> posted = new CopyOnWriteArrayList<>();
    private final Path data;
    private final HttpServer server;
    private final String base;

    /** Serves the folder data on 127.0.0.1 at port (0: any free one). */
    public StubServer(Path data, int port) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The server's own data folder, stubs/data, at the port set by -Dstub.port (default: any). */
    public static StubServer start() throws IOException {
        return new StubServer(Paths.get("stubs", "data"), Integer.getInteger("stub.port", 0));
    }

    /** The address a path is served at, such as url("/settings.json"). */
    public String url(String path) {
        return base + path;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = new byte[0];
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            posted.add(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        } else {
            Path file = data.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(data) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                if (!file.toString().endsWith(".png")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{{base}}", base)
                            .getBytes(StandardCharsets.UTF_8);
                }
            } else {
                status = 404;
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
