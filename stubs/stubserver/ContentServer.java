// Stand-in for the app's content servers, which can't be had: a small HTTP server that answers
// any method on a request path with the one file of the folder that path names under its root
// (Content-Type guessed from the file name, Content-Length under that exact name), a
// "Range: bytes=N-" or "N-M" request with 206 and that part, and 404 when there is no file.
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static ServerSocket server;

    public static synchronized void start(File root, int port) throws IOException {
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        server = socket;
        new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket connection = socket.accept();
                    Thread t = new Thread(() -> serve(root, connection));
                    t.setDaemon(true);
                    t.start();
                } catch (IOException ignored) {
                }
            }
        }).start();
    }

    public static synchronized int port() {
        return server.getLocalPort();
    }

    public static synchronized void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        server = null;
    }

    private static void serve(File root, Socket connection) {
        try (Socket s = connection) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = line(in).split(" ");
            long bodyLength = 0;
            String range = null;
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                int colon = header.indexOf(':');
                if (colon < 0) continue;
                String name = header.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = header.substring(colon + 1).trim();
                if (name.equals("content-length")) bodyLength = Long.parseLong(value);
                if (name.equals("range")) range = value;
            }
            in.skipNBytes(bodyLength);
            answer(root, request[0], URI.create(request[1]).getPath(), range, s.getOutputStream());
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static void answer(File root, String method, String path, String range, OutputStream out) throws IOException {
        File[] files = new File(root, path).listFiles(File::isFile);
        if (files == null || files.length == 0) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        Arrays.sort(files);
        byte[] data = Files.readAllBytes(files[0].toPath());
        String type = URLConnection.guessContentTypeFromName(files[0].getName());
        int from = 0, to = data.length - 1;
        String status = "200 OK", part = "";
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m != null && m.matches() && Long.parseLong(m.group(1)) < data.length) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = (int) Math.min(Long.parseLong(m.group(2)), to);
            status = "206 Partial Content";
            part = "Content-Range: bytes " + from + "-" + to + "/" + data.length + "\r\n";
        }
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + (type != null ? type : "application/octet-stream")
                + "\r\nAccept-Ranges: bytes\r\n" + part + "Content-Length: " + (to - from + 1)
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(method)) out.write(data, from, to - from + 1);
        out.flush();
    }

    // Usage: ContentServer <root folder> [port]
    public static void main(String[] args) throws IOException {
        start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving " + args[0] + " on http://127.0.0.1:" + port() + "/");
    }
}
