/*
 * Part of the stand-in for the app's backend (see StubServer): what a handler answers, an HTTP
 * status with a JSON or file body.
 */
package stubserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

public final class Reply {
    final int code;
    final String type;
    final byte[] body;

    private Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    /** 200 with the value as JSON (a JsonElement as it is, any other object through Gson). */
    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int code, Object value) {
        String text = value instanceof JsonElement ? Json.GSON.toJson((JsonElement) value) : Json.GSON.toJson(value);
        return new Reply(code, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply file(String type, byte[] bytes) {
        return new Reply(200, type, bytes);
    }

    /** 404 with {"status":"404","message":...}. */
    public static Reply notFound(String message) {
        return json(404, Json.obj("status", "404", "message", message));
    }
}
