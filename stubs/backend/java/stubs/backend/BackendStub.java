// Stand-in for the metering back end (REST, the paths of api/IotApi.kt and the client library's sign-in),
// used by the tests and the README. An HTTP server on 127.0.0.1 with an in-memory store seeded from
// stubs/backend/seed.json (or the file named by -Dbackend.seed).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * Answers each request by letting route throw its reply as a Reply exception, which handle turns
 * into the JSON body and status; a route that returns without throwing becomes 404, a
 * Store.Refused becomes its status with the message in "errors", and any other runtime failure
 * becomes 400. Apart from POST oauth/token, each route first needs a Bearer token from the
 * in-memory token maps. Access tokens expire after 7200 seconds, and a refresh token is removed
 * when used, so it works once. List routes send one page plus an x-pagination header: for 60 items
 * at 25 per page, page 3 holds items 50 to 59, with previous 2 and next null.
 */
public final class BackendStub {

    private static final long TOKEN_LIFETIME_SECONDS = 7200;
    private static final Gson GSON = new Gson();

    private record Token(String email, long expiresAtMillis) { }

    private final HttpServer server;
    private final Store store;
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private boolean log;

    private BackendStub(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static BackendStub start(int port) {
        String seed = System.getProperty("backend.seed", "stubs/backend/seed.json");
        try (Reader reader = Files.newBufferedReader(Path.of(seed), StandardCharsets.UTF_8)) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendStub stub = new BackendStub(server, new Store(JsonParser.parseReader(reader).getAsJsonObject()));
            server.createContext("/", stub::handle);
            server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("Back-end stand-in could not start (seed " + seed + ")", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        stub.log = true;
        System.out.println("Metering back-end stand-in on http://127.0.0.1:" + stub.port() + "/ (Ctrl+C stops it)");
        new CountDownLatch(1).await();
    }

    // ---- HTTP plumbing

    private static final class Reply extends RuntimeException {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        int status;
        Object body;
        try {
            Map<String, String> query = params(ex.getRequestURI().getRawQuery());
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Reply reply;
            try {
                route(ex, method, path.split("/"), query, raw);
                reply = new Reply(404, error("not_found", "Нет такого пути: " + method + " /" + path));
            } catch (Reply r) {
                reply = r;
            } catch (Store.Refused r) {
                // "errors"[0] is what the app shows (utils getErrorFromServer), "error" the code.
                reply = new Reply(r.status, Map.of("error", r.status == 404 ? "not_found" : "unprocessable_entity",
                        "errors", List.of(r.getMessage())));
            } catch (RuntimeException e) {
                reply = new Reply(400, Map.of("errors", List.of("Неверный запрос: " + e)));
            }
            status = reply.status;
            body = reply.body;
        } catch (RuntimeException e) {
            status = 500;
            body = error("server_error", e.toString());
        }
        if (log) System.out.println(method + " /" + path + " -> " + status);
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = (body instanceof JsonElement j ? j.toString() : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Map<String, String> error(String code, String description) {
        return Map.of("error", code, "error_description", description);
    }

    private static JsonObject json(String raw) {
        if (raw.isBlank()) throw new Store.Refused(422, "Пустое тело запроса");
        return JsonParser.parseString(raw).getAsJsonObject();
    }

    private static Reply ok(int status, Object body) {
        return new Reply(status, body);
    }

    /** One page of a list, with the x-pagination header the app reads ("next" is a number or null). */
    private static Reply page(HttpExchange ex, Map<String, String> q, List<JsonObject> all, int defaultPerPage) {
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int perPage = Math.max(1, Integer.parseInt(q.getOrDefault("per_page", String.valueOf(defaultPerPage))));
        int pages = Math.max(1, (all.size() + perPage - 1) / perPage);
        int from = Math.min(all.size(), (page - 1) * perPage);
        ex.getResponseHeaders().set("x-pagination", String.format(
                "{\"current\":%d,\"previous\":%s,\"next\":%s,\"per_page\":%d,\"pages\":%d,\"count\":%d}",
                page, page > 1 ? String.valueOf(page - 1) : "null", page < pages ? String.valueOf(page + 1) : "null",
                perPage, pages, all.size()));
        return ok(200, Store.array(all.subList(from, Math.min(all.size(), from + perPage))));
    }

    // ---- routes

    private void route(HttpExchange ex, String method, String[] p, Map<String, String> q, String raw) {
        String path = String.join("/", p);
        if (path.equals("oauth/token") && method.equals("POST")) throw oauthToken(ex, q, raw);
        String email = authorize(ex);
        if (path.equals("api/general/v1/users/me") && method.equals("DELETE")) {
            store.users.remove(email);
            accessTokens.values().removeIf(t -> t.email().equals(email));
            refreshTokens.values().removeIf(email::equals);
            throw ok(204, null);
        }
        if (path.equals("api/general/v1/clients") && method.equals("GET")) throw page(ex, q, store.clients, 50);
        if (p.length < 5 || !path.startsWith("api/manage/v1/")) return;
        int client = Integer.parseInt(p[3]);
        store.client(client);
        String res = p[4];
        Integer id = p.length > 5 ? Integer.valueOf(p[5]) : null;
        String sub = p.length > 6 ? p[6] : null;
        if (p.length > 7) return;
        boolean get = method.equals("GET");
        switch (res) {
            case "districts" -> {
                if (get && id == null) throw page(ex, q, store.districts(client), 50);
                if (get && "buildings".equals(sub)) throw page(ex, q, store.buildings(client, id), 25);
            }
            case "geo_units" -> {
                if (get && id == null) throw page(ex, q, store.family(client, Integer.parseInt(q.get("q[id_family_equal]"))), 25);
                if (get && sub == null) throw ok(200, store.render(store.unit(client, id), true));
                if (get && sub.equals("structure")) throw ok(200, store.structure(client, id));
            }
            case "meter_models" -> {
                if (get && id == null) throw ok(200, Store.array(store.models));
            }
            case Store.METERS, Store.PRS, Store.USPDS -> {
                if (get && id == null) throw page(ex, q, store.find(res, client, q.get("q[serial_eq]")), 25);
                if (method.equals("POST") && id == null) throw ok(201, save(res, client, null, json(raw)));
                if (id != null && sub == null) {
                    JsonObject existing = store.device(res, client, id);
                    if (get) throw ok(200, existing);
                    if (method.equals("PATCH") || method.equals("PUT")) throw ok(200, save(res, client, existing, json(raw)));
                }
                if (get && res.equals(Store.METERS) && List.of("meter_values", "heat_meter_values", "electro_meter_values").contains(sub))
                    throw page(ex, q, store.values(sub, client, id), 25);
            }
            default -> { }
        }
    }

    private JsonObject save(String res, int client, JsonObject existing, JsonObject body) {
        return res.equals(Store.METERS) ? store.saveMeter(client, existing, body) : store.saveDevice(res, client, existing, body);
    }

    /** The signed-in user's e-mail for a valid "Authorization: Bearer" token, else a 401 reply. */
    private String authorize(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Authorization", List.of())) {
            Token t = header.startsWith("Bearer ") ? accessTokens.get(header.substring(7).trim()) : null;
            if (t != null && t.expiresAtMillis() > System.currentTimeMillis()) return t.email();
        }
        throw ok(401, error("invalid_token", "Требуется действующий токен доступа"));
    }

    /** POST oauth/token: grant_type password (email + password) or refresh_token; fields in the query or a form/JSON body. */
    private Reply oauthToken(HttpExchange ex, Map<String, String> q, String raw) {
        Map<String, String> f = new HashMap<>(q);
        if (raw.trim().startsWith("{")) JsonParser.parseString(raw).getAsJsonObject().entrySet()
                .forEach(e -> f.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString()));
        else f.putAll(params(raw.trim()));
        String secret = store.apps.get(f.get("client_id"));
        if (secret == null || !secret.equals(f.get("client_secret")))
            return ok(401, error("invalid_client", "Неизвестный клиент приложения"));
        String email;
        switch (f.getOrDefault("grant_type", "")) {
            case "password" -> {
                JsonObject user = store.users.get(f.get("email"));
                if (user == null || f.get("password") == null || !f.get("password").equals(Store.str(user, "password")))
                    return ok(400, error("wrong_user_credentials", "Неверный e-mail или пароль"));
                email = f.get("email");
            }
            case "refresh_token" -> {
                email = refreshTokens.remove(f.getOrDefault("refresh_token", ""));
                if (email == null) return ok(400, error("invalid_grant", "Токен обновления недействителен"));
            }
            default -> {
                return ok(400, error("unsupported_grant_type", "Тип входа не поддерживается"));
            }
        }
        String access = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis();
        accessTokens.put(access, new Token(email, now + TOKEN_LIFETIME_SECONDS * 1000));
        refreshTokens.put(refresh, email);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        body.addProperty("refresh_token", refresh);
        body.addProperty("created_at", now / 1000);
        return ok(200, body);
    }
}
