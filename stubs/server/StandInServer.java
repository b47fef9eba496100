/*
 * Stand-in for the app's own API servers (their hosts can't be reached here). It answers on
 * 127.0.0.1 every request whose path has a data file under stubs/server/data: the path, less its
 * query, plus ".json" (for GET) or "<METHOD>.json" beside it (e.g. data/v2/sdk/init.POST.json).
 * Anything else gets 404. Plain images under data/img/ are served as they are, and the data's
 * image URLs (http://127.0.0.1/img/...) are pointed at this server. Each request is kept, so that
 * a test can see what the app sent.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer {

    /** One request as the server received it. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private final File dataDir;
    private final HttpServer server;
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final List<File> firstDirs = new CopyOnWriteArrayList<>();
    private static final AtomicInteger answering = new AtomicInteger();
    private static volatile long lastAnswerAt;

    public StandInServer(File dataDir) throws IOException {
        this(dataDir, 0);
    }

    /** On a given port (0: any free one). */
    public StandInServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL, ending in a slash: http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Answers from this folder's data files before the shared ones: one test's variant of the servers' answers. */
    public void answerFirstFrom(File dir) {
        firstDirs.add(0, dir);
    }

    public List<Received> received() {
        return received;
    }

    /** Milliseconds since any stand-in last finished an answer, or -1 while one is being answered. */
    public static long quietFor() {
        return answering.get() > 0 ? -1 : System.currentTimeMillis() - lastAnswerAt;
    }

    private void handle(HttpExchange exchange) throws IOException {
        answering.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastAnswerAt = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        received.add(new Received(method, path, exchange.getRequestURI().getRawQuery(), body));
        File image = imageFile(path);
        if (image != null) {
            byte[] bytes = Files.readAllBytes(image.toPath());
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        File file = dataFile(path, method);
        byte[] answer = file != null ? withImageUrls(Files.readAllBytes(file.toPath()))
                : ("{\"status\":\"failed\",\"message\":\"no data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(file != null ? 200 : 404, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The data's image URLs name http://127.0.0.1/img/...: they are pointed at this server's port. Other data (a gzipped bundle) goes as it is. */
    private byte[] withImageUrls(byte[] data) {
        String text = new String(data, StandardCharsets.UTF_8);
        return text.contains("http://127.0.0.1/img/")
                ? text.replace("http://127.0.0.1/img/", url() + "img/").getBytes(StandardCharsets.UTF_8) : data;
    }

    /** A plain image file that the data's image URLs name: data/img/<name>.png. */
    private File imageFile(String path) {
        String name = path.replaceAll("^/+", "");
        if (!name.startsWith("img/") || !name.endsWith(".png") || name.contains("..")) {
            return null;
        }
        File file = new File(dataDir, name);
        return file.isFile() ? file : null;
    }

    private File dataFile(String path, String method) {
        String name = path.replaceAll("^/+|/+$", "");
        if (name.contains("..")) {
            return null;
        }
        String bare = name.endsWith(".json") ? name.substring(0, name.length() - 5) : name;
        List<File> dirs = new java.util.ArrayList<>(firstDirs);
        dirs.add(dataDir);
        for (File dir : dirs) {
            for (String candidate : new String[]{bare + "." + method + ".json", bare + ".json"}) {
                File file = new File(dir, candidate);
                if (file.isFile()) {
                    return file;
                }
            }
        }
        return null;
    }
}
