// Stand-in for the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1 that serves the
// endpoints the app calls (service/WebService.java), answering in the JSON shapes of the app's own model classes.
// Every answer is computed from what earlier calls stored (accounts, their settings and data); the fixed content
// (facts, articles, countries, questions) comes from the small data files beside this class.
// Run: java backend.Backend <port> [minimum app version]   (or -Dbackend.minVersion=N, -Dbackend.fault=..., see below)
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** A handler answers one call with the object that is sent back as JSON. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Thrown by a handler to answer with an HTTP error status and a message body. */
    public static class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer re = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(re, "([^/]+)");
            }
            m.appendTail(re);
            // the app's paths end with '/', but some are called without it
            this.pattern = Pattern.compile(re.toString().replaceAll("/$", "") + "/?");
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Store store = new Store();
    /** The alerts area, which the dashboard asks for the count of due alerts. */
    Alerts alerts;
    /** The lowest app version code the stand-in accepts; the welcome screen asks for an update below it. */
    public int minVersion = Integer.getInteger("backend.minVersion", 0);
    /**
     * A fault for the next request, as a server or its network may have one (for ./start: -Dbackend.fault=...):
     * an HTTP status such as "500", "silent" (no answer at all: the app's read times out) or "drop" (every
     * connection closes unanswered, as when the network has gone, until the fault is set back to null).
     */
    public volatile String fault = System.getProperty("backend.fault");
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final AtomicInteger inFlight = new AtomicInteger();

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        new Users(this);
        new Auth(this);
        new Details(this);
        new Community(this);
        new Pages(this);
        new Periods(this);
        new Personal(this);
        new Settings(this);
        new Daily(this);
        new Strength(this);
        new Questions(this);
        new Reports(this);
        new Journey(this);
        new Articles(this);
        alerts = new Alerts(this);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(Integer.parseInt(args[0]));
        if (args.length > 1) backend.minVersion = Integer.parseInt(args[1]);
        System.out.println("backend stand-in on http://127.0.0.1:" + backend.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** True while no request is being answered. */
    public boolean isIdle() {
        return inFlight.get() == 0;
    }

    void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String fault = this.fault;
        if (!"drop".equals(fault)) this.fault = null;
        if ("silent".equals(fault)) return;
        if ("drop".equals(fault)) {
            exchange.close();
            return;
        }
        inFlight.incrementAndGet();
        try {
            int status = 200;
            Object answer;
            try {
                if (fault != null) throw new HttpError(Integer.parseInt(fault), "The server could not answer.");
                answer = dispatch(exchange);
            } catch (HttpError e) {
                status = e.status;
                answer = message(false, e.getMessage());
            } catch (Exception e) {
                status = 500;
                answer = message(false, String.valueOf(e));
            }
            byte[] out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            boolean html = answer instanceof String;
            exchange.getResponseHeaders().set("Content-Type", html ? "text/html; charset=utf-8" : "application/json");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private Object dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                Map<String, String> params = new HashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                }
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null) {
                    for (String pair : query.split("&")) {
                        String[] kv = pair.split("=", 2);
                        params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                    }
                }
                return route.handler.handle(new Call(this, exchange, params, readAll(exchange.getRequestBody())));
            }
        }
        throw new HttpError(404, "No such endpoint: " + path);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A BaseResponse-shaped answer: success flag and message, with the minimum app version. */
    Map<String, Object> message(boolean success, String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("success", success);
        answer.put("message", message);
        answer.put("min_version", minVersion);
        return answer;
    }

    /** The push token that the account with this e-mail address registered last (where a push to her goes), or null. */
    public String pushToken(String email) {
        Store.Account account = store.byEmail(email);
        return account == null ? null : account.notificationToken;
    }

    /** Reads a data file that ships beside this class. */
    static <T> T data(String name, Type type) {
        try (InputStreamReader in = new InputStreamReader(Backend.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
