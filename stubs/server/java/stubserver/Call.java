/*
 * Part of the stand-in for the app's backend (see StubServer): one request as the handlers see it,
 * with its path, query, path parameters and body. The body is read as the app sends it: JSON
 * (Retrofit with Gson), application/x-www-form-urlencoded, or multipart/form-data (the Volley
 * uploads of the .htm paths), whose file parts are kept as bytes.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    /** A file part of a multipart body. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The path without repeated or trailing slashes (see Routes.normalize). */
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> pathParams = new HashMap<>();
    /** Fields of a form or multipart body. */
    public final Map<String, String> form = new LinkedHashMap<>();
    /** File parts of a multipart body, by field name. */
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public final State state;
    public final byte[] body;
    private final Map<String, List<String>> headers;
    private JsonElement json;

    Call(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body, State state) {
        this.method = method;
        this.path = Routes.normalize(path);
        this.query = parseForm(rawQuery);
        this.headers = headers;
        this.body = body;
        this.state = state;
        String type = header("Content-Type");
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
    }

    /** A header's first value, "" when absent. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return "";
    }

    /** The body as JSON (JsonNull when empty or not JSON). */
    public JsonElement json() {
        if (json == null) {
            json = form.isEmpty() ? Json.parse(new String(body, StandardCharsets.UTF_8)) : JsonNull.INSTANCE;
        }
        return json;
    }

    /** The body as a JSON object (empty when it is none). */
    public JsonObject jsonObject() {
        return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
    }

    /**
     * A named value from the path, the query, the form fields or the JSON body's top level, in that
     * order; "" when none has it.
     */
    public String param(String name) {
        for (Map<String, String> m : Arrays.asList(pathParams, query, form)) {
            if (m.get(name) != null) {
                return m.get(name);
            }
        }
        return Json.str(jsonObject(), name);
    }

    /** "http://host:port" as the app addressed this server, for links it will follow. */
    public String baseUrl() {
        return "http://" + header("Host");
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd >= 0 && headerEnd < next) {
                String partHeaders = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                String name = headerParam(partHeaders, "name");
                String fileName = headerParam(partHeaders, "filename");
                if (fileName == null) {
                    form.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    String type = partHeaders.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                    files.put(name, new Upload(fileName, type.equals(partHeaders) ? "" : type.trim(), content));
                }
            }
            start = next;
        }
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?i)[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
