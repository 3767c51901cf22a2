package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Stand-in for the app's server, which can't be had: in-memory HTTP on 127.0.0.1, seeded from /server/seed.json. */
public class StubServer {
    private final Store store = Store.load();
    private final Routes routes = new Routes();
    private HttpServer http;

    public StubServer() {
        SystemApi.register(routes, store);
        UserApi.register(routes, store);
        GoodApi.register(routes, store);
        StallApi.register(routes, store);
        ImGroupApi.register(routes, store);
        CollectApi.register(routes, store);
        RecruitApi.register(routes, store);
        MessageApi.register(routes, store);
        NoticeApi.register(routes, store);
        AddressApi.register(routes, store);
        OrderApi.register(routes, store);
        WalletApi.register(routes, store);
        GoldApi.register(routes, store);
        FeedApi.register(routes, store);
        HomeApi.register(routes, store);
        PeopleApi.register(routes, store);
        LocationApi.register(routes, store);
    }

    /** Starts on the port (0 = any free one) and returns the port bound. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The data this server answers from. */
    public Store store() {
        return store;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                download(exchange, path);
                return;
            }
            Routes.Handler handler = routes.find(path);
            if (handler == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found");
                return;
            }
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            Answer answer = handler.handle(new Request(body, base, store));
            send(exchange, 200, "application/json; charset=utf-8", answer.toJson().replace("\"/download/", "\"" + base + "/download/"));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    /** Serves an uploaded picture, or a release file or a placeholder picture or video from /server/download/ on the class path. */
    private void download(HttpExchange exchange, String path) throws IOException {
        byte[] uploaded = store.uploads.get(path);
        if (uploaded != null) {
            send(exchange, 200, "image/png", uploaded);
            return;
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/server" + path)) {
            if (in == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found");
            } else {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4"
                        : "application/vnd.android.package-archive", in.readAllBytes());
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts on the port given as the first argument, or 8080, and prints the address. */
    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on http://127.0.0.1:" + port);
    }
}
