/*
 * Stand-in for the school's server, which can't be reached here: a small HTTP server on 127.0.0.1
 * that answers the app's POSTs (form fields or multipart) by the `api` field, from an in-memory
 * store loaded from stubs/seed.json. Files under stubs/files and uploaded files are served at /files/.
 */
package schoolserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class SchoolServer {
    /** An action: form fields and uploaded files in, reply body out. */
    public interface Action {
        String run(Map<String, String> form, Map<String, byte[]> files) throws Exception;
    }

    public final Store store;
    private final Map<String, Action> actions = new HashMap<>();
    private final HttpServer http;
    private final File uploads;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    public SchoolServer(int port, File stubsDir) throws IOException {
        store = new Store(new File(stubsDir, "seed.json"));
        uploads = Files.createTempDirectory("school-uploads").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", ex -> counted(ex, this::api));
        http.createContext("/files/", ex -> counted(ex, e -> serveFile(e, stubsDir)));
        StartActions.register(this);
        AcademicActions.register(this);
        SchoolLifeActions.register(this);
        MessagingActions.register(this);
    }

    public void on(String api, Action action) {
        actions.put(api, action);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The link the app is pointed at: Api.BASE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api";
    }

    public String fileUrl(String name) {
        return "http://127.0.0.1:" + port() + "/files/" + name;
    }

    /** Keeps an uploaded file and returns the link it is served at. */
    public String keepUpload(String name, byte[] data) throws IOException {
        String stored = System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(uploads, stored).toPath(), data);
        return fileUrl("upload/" + stored);
    }

    /** Whether a request is being answered now. */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    private void counted(HttpExchange ex, com.sun.net.httpserver.HttpHandler h) throws IOException {
        inFlight.incrementAndGet();
        try {
            h.handle(ex);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        File[] kept = uploads.listFiles();
        if (kept != null) for (File f : kept) f.delete();
        uploads.delete();
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), form, files);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), form);
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            Map<String, String> q = new HashMap<>();
            parseQuery(query, q);
            form.putIfAbsent("code", q.get("code"));
        }
        Action action = actions.get(form.get("api"));
        String reply;
        int status = 200;
        try {
            reply = action == null ? result("0", "Unknown api") : action.run(form, files);
        } catch (Exception e) {
            status = 500;
            reply = result("0", String.valueOf(e));
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveFile(HttpExchange ex, File stubsDir) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        File f = name.startsWith("upload/") ? new File(uploads, name.substring(7)) : new File(stubsDir, "files/" + name);
        if (name.contains("..") || !f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] data = Files.readAllBytes(f.toPath());
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** {"result":result,"message":message} */
    public static String result(String result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        return o.toString();
    }

    static void parseQuery(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the server alone: java schoolserver.SchoolServer [port] [stubs dir]. */
    public static void main(String[] args) throws Exception {
        SchoolServer s = new SchoolServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs"));
        s.start();
        System.out.println("School server replacement at " + s.baseUrl());
    }
}
