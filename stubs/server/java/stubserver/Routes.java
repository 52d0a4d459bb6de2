/*
 * Part of the stand-in for the app's backend (see StubServer): the table of paths the areas
 * answer. Paths are written as the app writes them; repeated and trailing slashes don't count, so
 * "/api-stsmobile//services/UserLogin/" and "/api-stsmobile/services/UserLogin" are one path.
 * A segment "{name}" takes any one segment and hands it to the handler as call.param("name").
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Routes {
    /** Answers one call. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = normalize(path).split("/");
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    public void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    /** The path without repeated or trailing slashes. */
    public static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    Reply dispatch(Call call) throws Exception {
        String[] segments = call.path.split("/");
        boolean otherMethod = false;
        for (Route route : routes) {
            Map<String, String> params = match(route.segments, segments);
            if (params == null) {
                continue;
            }
            if (!route.method.equals(call.method)) {
                otherMethod = true;
                continue;
            }
            call.pathParams.putAll(params);
            return route.handler.handle(call);
        }
        return otherMethod
                ? Reply.json(405, Json.obj("status", "405", "message", call.method + " not allowed on " + call.path))
                : Reply.notFound("No service at " + call.path);
    }

    private static Map<String, String> match(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
            } else if (!pattern[i].equals(segments[i])) {
                return null;
            }
        }
        return params;
    }
}
