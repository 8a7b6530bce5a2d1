/*
 * Holds the JSON collections that the routes read and change, together with the uploaded bytes.
 * The static helpers are lenient: a missing or non-primitive member reads as "" and an unreadable
 * number reads as 0, so they never throw on those. A seed key in a later file replaces the earlier
 * value whole; arrays are not merged. Upload paths are numbered by how many uploads are held, so
 * the first "my photo.jpg" after reset() becomes /uploads/1-my_photo.jpg.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stub server's in-memory data. Every *.json file in the data directory is an object whose
 * top-level keys (collections such as "queries" or "farms") are merged into {@link #db}. Posts
 * change db in place; {@link #reset()} reads the files again. Uploaded files are kept in
 * {@link #uploads}, keyed by the path they are served under on files.example. Callers lock the
 * store while they read or change it.
 */
final class Store {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ZoneId NEPAL = ZoneId.of("Asia/Kathmandu");

    private final Path dir;
    JsonObject db = new JsonObject();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();

    Store(Path dir) {
        this.dir = dir;
        reset();
    }

    /** Drops every change and reloads the seed files (sorted by name, later keys win). */
    void reset() {
        Map<String, Path> files = new TreeMap<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.json")) {
            for (Path p : ds) files.put(p.getFileName().toString(), p);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read stub data in " + dir, e);
        }
        JsonObject fresh = new JsonObject();
        for (Path p : files.values()) {
            try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                JsonObject o = StubServer.GSON.fromJson(r, JsonObject.class);
                for (Map.Entry<String, JsonElement> e : o.entrySet()) fresh.add(e.getKey(), e.getValue());
            } catch (IOException e) {
                throw new UncheckedIOException("cannot read " + p, e);
            }
        }
        db = fresh;
        uploads.clear();
    }

    /** The named top-level array, created empty when absent so that posts have somewhere to go. */
    JsonArray list(String name) {
        return arrayIn(db, name);
    }

    /** The named top-level object, created empty when absent. */
    JsonObject map(String name) {
        if (!db.has(name) || !db.get(name).isJsonObject()) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    /** Keeps an uploaded file and returns the https://files.example/... URL it is served under. */
    String saveUpload(String fileName, byte[] data) {
        String safe = fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/uploads/" + (uploads.size() + 1) + "-" + (safe.isEmpty() ? "file" : safe);
        uploads.put(path, data);
        return "https://files.example" + path;
    }

    // ---- small JSON helpers shared by the routes

    static JsonArray arrayIn(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static List<JsonObject> where(JsonArray a, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objs(a)) if (s(o, key).equals(value)) out.add(o);
        return out;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        List<JsonObject> hits = where(a, key, value);
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** The member as text; "" when it is missing, null or not a primitive. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int n(JsonObject o, String key) {
        try {
            return Integer.parseInt(s(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds to a counter that the app reads as an integer string, e.g. views or user_likes. */
    static int inc(JsonObject o, String key, int by) {
        int v = Math.max(0, n(o, key) + by);
        o.addProperty(key, String.valueOf(v));
        return v;
    }

    static String nextId(JsonArray a) {
        int max = 0;
        for (JsonObject o : objs(a)) max = Math.max(max, n(o, "id"));
        return String.valueOf(max + 1);
    }

    /** Rows of a 1-based page, e.g. start=2 with size 10 gives rows 11-20. */
    static JsonArray page(List<JsonObject> rows, int start, int size) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(start, 1) - 1) * size; i < rows.size() && out.size() < size; i++) out.add(rows.get(i));
        return out;
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** Newest first by a "yyyy-MM-dd HH:mm:ss" field, then by numeric id. */
    static List<JsonObject> newest(List<JsonObject> rows, String dateKey) {
        List<JsonObject> out = new ArrayList<>(rows);
        // reversed() flips both keys, so rows with the same date put the higher id first. Dates
        // compare as text, which orders them correctly because the pattern is fixed-width.
        out.sort(Comparator.comparing((JsonObject o) -> s(o, dateKey)).thenComparingInt(o -> n(o, "id")).reversed());
        return out;
    }

    /** Builds an object from key/value pairs; values may be String, Number, Boolean or JsonElement. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v == null ? "" : v.toString()));
        }
        return o;
    }

    static String now() {
        return ZonedDateTime.now(NEPAL).format(STAMP);
    }
}
