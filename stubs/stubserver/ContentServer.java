// Stand-in for the app's content servers, which can't be had: a small HTTP server that answers
// any method on a request path with the one file of the folder that path names under its root
// (Content-Type guessed from the file name, Content-Length), and 404 when there is none.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Arrays;

public final class ContentServer {
    private static HttpServer server;

    public static synchronized void start(File root, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(root, exchange));
        server.start();
    }

    public static synchronized int port() {
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void answer(File root, HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        File[] files = new File(root, exchange.getRequestURI().getPath()).listFiles(File::isFile);
        if (files == null || files.length == 0) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Arrays.sort(files);
        byte[] data = Files.readAllBytes(files[0].toPath());
        String type = URLConnection.guessContentTypeFromName(files[0].getName());
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            exchange.sendResponseHeaders(200, -1);
        } else {
            exchange.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
        exchange.close();
    }

    // Usage: ContentServer <root folder> [port]
    public static void main(String[] args) throws IOException {
        start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving " + args[0] + " on http://127.0.0.1:" + port() + "/");
    }
}
