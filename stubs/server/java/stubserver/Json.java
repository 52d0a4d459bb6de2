/*
 * Part of the stand-in for the app's backend (see StubServer): the JSON helpers the area handlers
 * share. Records are kept as Gson JsonObjects named exactly as the app's model classes name them.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class Json {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from key/value pairs; a null value leaves its key out. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v != null) {
                o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
            }
        }
        return o;
    }

    /** The text of a member: "" when absent or null, the JSON text when it is not a primitive. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Parses text leniently; blank or broken text gives JsonNull. */
    public static JsonElement parse(String text) {
        try {
            JsonElement e = text == null || text.isBlank() ? null : JsonParser.parseString(text);
            return e == null ? JsonNull.INSTANCE : e;
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    /** Parses text as an object; anything else gives an empty object. */
    public static JsonObject parseObject(String text) {
        JsonElement e = parse(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The first object of the list whose member {@code key} has the text {@code value}, or null. */
    public static JsonObject find(JsonArray list, String key, String value) {
        List<JsonObject> found = filter(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The objects of the list whose member {@code key} has the text {@code value}. */
    public static List<JsonObject> filter(JsonArray list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), key))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** A copy of the record without the given members (e.g. a stored password). */
    public static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }
}
