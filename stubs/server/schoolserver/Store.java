/* Part of the school server stand-in: the in-memory store, tables of JSON rows loaded from a seed file. */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Store {
    private final JsonObject tables;

    /** Loads seed.json and, beside it, each area's seed-*.json: table name to rows. */
    public Store(File seed) throws IOException {
        tables = read(seed);
        File[] more = seed.getParentFile().listFiles((d, n) -> n.startsWith("seed-") && n.endsWith(".json"));
        java.util.Arrays.sort(more);
        for (File f : more) {
            for (java.util.Map.Entry<String, JsonElement> e : read(f).entrySet()) table(e.getKey()).addAll(e.getValue().getAsJsonArray());
        }
    }

    private static JsonObject read(File f) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public synchronized JsonArray table(String name) {
        if (!tables.has(name)) tables.add(name, new JsonArray());
        return tables.getAsJsonArray(name);
    }

    /** The rows of a table whose field equals value (compared as text). */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        return filter(table, r -> value != null && value.equals(str(r, field)));
    }

    public synchronized List<JsonObject> filter(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public synchronized JsonObject first(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row, giving it the next number in idField, and returns that number. */
    public synchronized String insert(String table, String idField, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject r = e.getAsJsonObject();
            if (r.has(idField)) max = Math.max(max, Integer.parseInt(r.get(idField).getAsString()));
        }
        String id = String.valueOf(max + 1);
        row.addProperty(idField, id);
        table(table).add(row);
        return id;
    }

    public synchronized boolean delete(String table, String field, String value) {
        return table(table).asList().removeIf(e -> value != null && value.equals(str(e.getAsJsonObject(), field)));
    }

    public static String str(JsonObject row, String field) {
        return row != null && row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }
}
