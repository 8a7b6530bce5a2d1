/*
 * Stub server for the Smart Krishi app: a stand-in for the app's servers, not a defect.
 *
 * The app talks to HTTPS hosts that cannot be reached from the build (api.example,
 * service.example, www.service.example, farm-data.example, agro.example, agro-api.example,
 * agri-service.example, files.example, farmmarket.example, farm-market.example, www.mfd.gov.np,
 * kalimatimarket.gov.np, agribiz.gov.np). The test JVM maps all of them to 127.0.0.1
 * (-Djdk.net.hosts.file) and trusts target/stub/stub.jks, so this one small server answers for
 * every host. Routes match on the path after ".../service_vN/" (or on the whole path for the
 * government sites), whatever the host; see Routes for the catalogue. Answers come from an
 * in-memory store seeded from stubs/server/data/*.json, and posts change that store, so what the
 * app sends shows up where it reads it back.
 *
 * Test hooks: GET /__stub/requests[?path=<tail>] lists every request recorded (newest last);
 * POST /__stub/reset restores the seed data and clears the record; POST /__stub/fail?path=<tail>&status=N
 * answers that tail with status N and no body (0: drops the connection) until reset or a call without
 * status. The same from Java: StubServer.requests(tail), StubServer.reset() and StubServer.fail(tail, N).
 *
 * System properties: stub.ip (the loopback address it listens on, default 127.0.0.1, the one the
 * build maps the hosts to), stub.port (default 443), stub.keystore (default target/stub/stub.jks,
 * password "changeit"), stub.data (default: the first stubs/server/data found from the working
 * directory upwards).
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final char[] PASSWORD = "changeit".toCharArray();

    private static StubServer running;
    private static boolean external;

    final Store store;
    final Routes routes;
    private JsonArray recorded = new JsonArray();
    private final Map<String, Integer> failures = new LinkedHashMap<>();
    private final HttpsServer server;

    /** One recorded request, as listed by /__stub/requests. */
    public static final class Recorded {
        public String method, host, path, tail, time;
        public Map<String, String> params;
        /** One entry per file part: "field=filename (N bytes) -> served URL". */
        public List<String> files;

        @Override
        public String toString() {
            return method + " " + host + path + " " + params;
        }
    }

    /** An uploaded file part of a multipart request. */
    static final class Upload {
        final String field, fileName;
        final byte[] data;
        String url = "";

        Upload(String field, String fileName, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** A parsed request: query, form and multipart text fields all land in params. */
    static final class Req {
        final String method, host, path, tail;
        final Map<String, String> params;
        final List<Upload> files;
        String id = "";

        Req(String method, String host, String path, Map<String, String> params, List<Upload> files) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.tail = tailOf(path);
            this.params = params;
            this.files = files;
        }

        /** The parameter, trimmed; "" when absent. */
        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** The 1-based page number sent as start; anything unreadable counts as 1. */
        int start() {
            try {
                return Math.max(1, Integer.parseInt(get("start")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    static final class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(JsonObject o) {
            return text(200, "application/json; charset=utf-8", GSON.toJson(o));
        }

        static Resp text(int status, String type, String body) {
            return new Resp(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private StubServer(int port) throws IOException {
        store = new Store(dataDir());
        routes = new Routes(store);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("stub.ip", "127.0.0.1")), port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl(true)));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread inherits daemon status from the thread that starts it, so
        // starting from a daemon thread keeps the server from holding a test JVM open.
        Thread starter = new Thread(server::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- public Java API

    /**
     * Starts the server once per JVM on ${stub.ip}:${stub.port}. If something already listens on
     * that port it is taken to be another stub server, and requests()/reset() talk to it over HTTPS.
     */
    public static synchronized void ensureStarted() {
        if (running != null || external) return;
        try {
            running = new StubServer(port());
        } catch (BindException e) {
            external = true;
        } catch (IOException e) {
            throw new UncheckedIOException("stub server could not start on port " + port(), e);
        }
    }

    public static int port() {
        return Integer.getInteger("stub.port", 443);
    }

    /** Every request recorded since the start or the last reset, oldest first. */
    public static List<Recorded> requests() {
        return requests(null);
    }

    /** The recorded requests whose tail (e.g. "forum_queries_reply") is the given one; null = all. */
    public static List<Recorded> requests(String tail) {
        ensureStarted();
        String json;
        if (running != null) {
            synchronized (running.store) {
                json = GSON.toJson(running.recordedFor(tail));
            }
        } else {
            json = remote("GET", "/__stub/requests" + (tail == null ? "" : "?path=" + URLEncoder.encode(tail, StandardCharsets.UTF_8)));
        }
        return GSON.fromJson(json, new TypeToken<List<Recorded>>() { }.getType());
    }

    /** Restores the seed data and clears the recorded requests. */
    public static void reset() {
        ensureStarted();
        if (running != null) running.resetAll();
        else remote("POST", "/__stub/reset");
    }

    /**
     * Until reset or fail(tail, null), requests with this tail are recorded and answered with the
     * status and no body; status 0 closes the connection unanswered, as a network failure does.
     */
    public static void fail(String tail, Integer status) {
        ensureStarted();
        if (running == null) {
            remote("POST", "/__stub/fail?path=" + URLEncoder.encode(tail, StandardCharsets.UTF_8) + (status == null ? "" : "&status=" + status));
            return;
        }
        synchronized (running.store) {
            if (status == null) running.failures.remove(tail);
            else running.failures.put(tail, status);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        if (external) {
            System.err.println("port " + port() + " is already in use; is a stub server running?");
            System.exit(1);
        }
        System.out.println("stub server listening on https://127.0.0.1:" + port() + " (data " + dataDir() + ")");
        new CountDownLatch(1).await();
    }

    // ---- request handling

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            // The port is dropped and the host lowercased, so a Host of "API.example:443" is
            // recorded as "api.example".
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            List<Upload> files = new ArrayList<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (m.find()) parseMultipart(body, m.group(1), params, files);
            }
            Req req = new Req(ex.getRequestMethod(), host, path, params, files);
            synchronized (store) {
                if (path.startsWith("/__stub/")) {
                    resp = admin(req);
                } else {
                    // Failures match the exact tail only, whereas recordedFor also accepts tails
                    // under it. With a failure on "a", "a/b" is still routed, but requests("a")
                    // lists both.
                    Integer failing = failures.get(req.tail);
                    resp = failing == null ? routes.dispatch(req) : new Resp(failing, "application/json; charset=utf-8", new byte[0]);
                    record(req);
                }
            }
        } catch (RuntimeException e) {
            resp = Resp.json(Store.obj("status", "failed", "msg", "stub error: " + e));
        }
        if (resp.status == 0) {
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        // With sendResponseHeaders, -1 means no body follows and 0 would mean a chunked body of
        // any length. An empty body must therefore map to -1.
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 || "HEAD".equals(ex.getRequestMethod()) ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!"HEAD".equals(ex.getRequestMethod())) out.write(resp.body);
        }
    }

    private Resp admin(Req r) {
        if (r.path.equals("/__stub/requests")) {
            return Resp.text(200, "application/json; charset=utf-8", GSON.toJson(recordedFor(r.params.get("path"))));
        }
        if (r.path.equals("/__stub/reset") && r.method.equals("POST")) {
            resetAll();
            return Resp.json(Store.obj("status", "success"));
        }
        if (r.path.equals("/__stub/fail") && r.method.equals("POST")) {
            if (r.get("status").isEmpty()) failures.remove(r.get("path"));
            else failures.put(r.get("path"), Integer.parseInt(r.get("status")));
            return Resp.json(Store.obj("status", "success"));
        }
        return Resp.text(404, "application/json; charset=utf-8", "{\"status\":\"failed\",\"msg\":\"unknown stub admin path\"}");
    }

    private void resetAll() {
        synchronized (store) {
            store.reset();
            recorded = new JsonArray();
            failures.clear();
        }
    }

    private void record(Req r) {
        JsonObject params = new JsonObject();
        r.params.forEach(params::addProperty);
        JsonArray files = new JsonArray();
        for (Upload u : r.files) files.add(u.field + "=" + u.fileName + " (" + u.data.length + " bytes) -> " + u.url);
        recorded.add(Store.obj("method", r.method, "host", r.host, "path", r.path, "tail", r.tail,
                "params", params, "files", files, "time", Store.now()));
    }

    private JsonArray recordedFor(String tail) {
        JsonArray out = new JsonArray();
        for (JsonObject o : Store.objs(recorded)) {
            String t = Store.s(o, "tail");
            if (tail == null || tail.isEmpty() || t.equals(tail) || t.startsWith(tail + "/")) out.add(o);
        }
        return out;
    }

    // ---- parsing helpers

    /** ".../app/service_v2/check_version" → "check_version"; other paths lose their leading "/". */
    static String tailOf(String path) {
        int i = path.indexOf("/service_v");
        int j = i < 0 ? -1 : path.indexOf('/', i + 1);
        String t = j >= 0 ? path.substring(j + 1) : path.replaceFirst("^/+", "");
        return t.replaceFirst("/+$", "");
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Text parts go to params; parts with a filename become uploads (and params[field] = filename). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // Two dashes right after the boundary mark the closing delimiter, which ends the
            // parse.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            // Skips the four-byte blank line and drops the CRLF that comes before the next
            // delimiter. The max() keeps a part with no data at zero length instead of giving a
            // negative range.
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name != null && fileName != null) {
                files.add(new Upload(name, fileName, data));
                params.put(name, fileName);
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int k = 0; k < pat.length; k++) if (data[i + k] != pat[k]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- environment

    private static SSLContext ssl(boolean server) {
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("stub.keystore", "target/stub/stub.jks")))) {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(in, PASSWORD);
            SSLContext ctx = SSLContext.getInstance("TLS");
            if (server) {
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, PASSWORD);
                ctx.init(kmf.getKeyManagers(), null, null);
            } else {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(ks);
                ctx.init(null, tmf.getTrustManagers(), null);
            }
            return ctx;
        } catch (IOException e) {
            throw new UncheckedIOException("stub keystore not readable", e);
        } catch (Exception e) {
            throw new IllegalStateException("stub keystore not usable", e);
        }
    }

    private static Path dataDir() {
        String p = System.getProperty("stub.data");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path c = d.resolve("stubs/server/data");
            if (Files.isDirectory(c)) return c;
        }
        throw new IllegalStateException("stub data directory not found; set -Dstub.data=<dir>");
    }

    /** Calls the admin paths of a stub server started by another process on the same port. */
    private static String remote(String method, String pathAndQuery) {
        try {
            HttpsURLConnection c = (HttpsURLConnection) new URL("https://" + System.getProperty("stub.ip", "127.0.0.1") + ":" + port() + pathAndQuery).openConnection();
            c.setSSLSocketFactory(ssl(false).getSocketFactory());
            c.setHostnameVerifier((h, s) -> true);
            c.setRequestMethod(method);
            if (method.equals("POST")) {
                c.setDoOutput(true);
                c.getOutputStream().close();
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("no stub server answers on port " + port(), e);
        }
    }
}
