/*
 * Stands in for the app's backend (the /api-stsmobile/, /AttendanceWS/, /SATSNEWSCHOOL/ and
 * /PUMOBILEAPP/ services), which can't be had here: a small HTTP server on 127.0.0.1 built on the
 * JDK's com.sun.net.httpserver and Gson. Each area of the backend is a handler class (EntryApi, ...)
 * named in AREAS; its data is its seed file in stubs/server/seed, held in memory while it runs.
 *
 * Tests:      StubServer server = StubServer.forApp(BuildConfig.SERVER);  // started once, reset
 * Standalone: java -cp target/classes:<gson jar> stubserver.StubServer [port|url]
 *             (port from args[0], else -Dsts.server=http://127.0.0.1:8089, else 8089)
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /**
     * The area handlers, one class each in this package, registered by name. A name whose class
     * doesn't exist (yet) is skipped, so each area adds just its own class and seed file.
     */
    static final String[] AREAS = {
            "EntryApi", "AttendanceApi", "NewSchoolApi", "SchoolRRApi", "PrimarySchoolApi",
            "InspectionApi", "CollegeInspectionApi", "FurnitureApi", "GeoApi",
    };
    static final int DEFAULT_PORT = 8089;
    /** Where a running instance leaves its stop action, so an instance of another class loader
     * (another Robolectric sandbox) can free the port. */
    private static final String RUNNING = "stubserver.running.stop";
    private static StubServer shared;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Routes routes = new Routes();
    private final Runnable stopAction = this::stop;
    public final State state;

    private StubServer(int port) throws IOException {
        state = new State(State.findSeedDir());
        for (String name : AREAS) {
            try {
                ((Area) Class.forName("stubserver." + name).getDeclaredConstructor().newInstance()).routes(routes);
            } catch (ClassNotFoundException absent) {
                // that area has no handler yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't create " + name, e);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1:port with the seed's data. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            System.getProperties().put(RUNNING, server.stopAction);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Can't start the server stand-in on port " + port, e);
        }
    }

    /**
     * The one server of this JVM on the port of the app's server setting (a URL such as
     * BuildConfig.SERVER), started on first use; reset, so each test starts from the seed.
     */
    public static synchronized StubServer forApp(String serverUrl) {
        int port = portOf(serverUrl);
        if (shared == null || shared.port() != port) {
            if (shared != null) {
                shared.stop();
            }
            Object running = System.getProperties().get(RUNNING);
            if (running instanceof Runnable) {
                ((Runnable) running).run();
            }
            shared = start(port);
        }
        shared.reset();
        return shared;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        System.getProperties().remove(RUNNING, stopAction);
        synchronized (StubServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    /** Goes back to the seed's data: saved items, OTPs and tokens are forgotten. */
    public void reset() {
        state.reset();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The latest unused OTP sent to a user (a 10-digit mobile number or a KGID), or null. */
    public String lastOtp(String user) {
        return state.lastOtp(user);
    }

    /** An area's data as it is now (e.g. data("entry")); changes to it are seen by the calls. */
    public JsonObject data(String area) {
        return state.data(area);
    }

    /** The port of a URL such as http://127.0.0.1:8089 (the default port when it names none). */
    static int portOf(String url) {
        int port = URI.create(url.trim()).getPort();
        return port > 0 ? port : DEFAULT_PORT;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            URI uri = exchange.getRequestURI();
            Call call = new Call(exchange.getRequestMethod(), uri.getPath(), uri.getRawQuery(),
                    exchange.getRequestHeaders(), in.readAllBytes(), state);
            synchronized (state) {
                reply = routes.dispatch(call);
            }
            if (reply.code == 404 || reply.code == 405) {
                System.err.println("stubserver: " + call.method + " " + uri + " -> " + reply.code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Json.obj("status", "500", "message", String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    public static void main(String[] args) {
        String setting = args.length > 0 ? args[0] : System.getProperty("sts.server", "");
        int port = setting.matches("\\d+") ? Integer.parseInt(setting)
                : setting.isEmpty() ? DEFAULT_PORT : portOf(setting);
        StubServer server = start(port);
        System.out.println("STS server stand-in on http://127.0.0.1:" + server.port() + " (seed " + server.state.seedDir + ")");
    }
}
