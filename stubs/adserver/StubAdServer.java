/*
 * Stand-in for the cross-promotion ad server (an ad service, not rebuilt here). It listens on
 * 127.0.0.1, answers every POST with the JSON answer that it was given, and serves the pictures of
 * its icon folder by file name (GET /icons/NAME). "{server}" in the answer stands for its address.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class StubAdServer implements HttpHandler {

    private final HttpServer server;
    private final String answer;
    private final File iconFolder;
    private final AtomicInteger posts = new AtomicInteger();

    public StubAdServer(String answer, File iconFolder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.answer = answer.replace("{server}", address());
        this.iconFolder = iconFolder;
        server.createContext("/", this);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String adLink() {
        return address() + "/getad.php";
    }

    public int postCount() {
        return posts.get();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = new byte[0];
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            posts.incrementAndGet();
            body = answer.getBytes(StandardCharsets.UTF_8);
        } else {
            File icon = new File(iconFolder, new File(exchange.getRequestURI().getPath()).getName());
            if (icon.isFile()) {
                body = Files.readAllBytes(icon.toPath());
            } else {
                status = 404;
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
