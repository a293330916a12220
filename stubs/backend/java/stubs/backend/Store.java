// Stand-in for the metering back end: the in-memory store behind BackendStub, seeded from
// stubs/backend/seed.json. Used by the tests and the README.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    /** A request the server refuses: 404 for an unknown id, 422 for a body breaking a rule. */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final String METERS = "meters", PRS = "pr_devices", USPDS = "uspd_devices";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    private static final Map<String, String> VALUES_OF_KIND =
            Map.of("cold", "meter_values", "hot", "meter_values", "heat", "heat_meter_values", "electro", "electro_meter_values");

    final Map<String, JsonObject> users = new HashMap<>();
    final Map<String, String> apps = new HashMap<>();
    final List<JsonObject> clients = new ArrayList<>();
    final List<JsonObject> models = new ArrayList<>();
    private final Map<Integer, JsonObject> units = new LinkedHashMap<>();
    private final Map<String, Map<Integer, JsonObject>> devices = new HashMap<>();
    private final Map<String, List<JsonObject>> values = new HashMap<>();

    Store(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("users")) users.put(str(e.getAsJsonObject(), "email"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("apps")) apps.put(str(e.getAsJsonObject(), "client_id"), str(e.getAsJsonObject(), "client_secret"));
        seed.getAsJsonArray("clients").forEach(e -> clients.add(e.getAsJsonObject()));
        seed.getAsJsonArray("meter_models").forEach(e -> models.add(e.getAsJsonObject()));
        seed.getAsJsonArray("geo_units").forEach(e -> units.put(id(e.getAsJsonObject()), e.getAsJsonObject()));
        for (String kind : List.of(METERS, PRS, USPDS)) {
            Map<Integer, JsonObject> map = new LinkedHashMap<>();
            for (JsonElement e : seed.getAsJsonArray(kind)) {
                JsonObject d = e.getAsJsonObject();
                String at = has(d, "created_at") ? str(d, "created_at") : "2024-03-01T09:00:00.000+03:00";
                for (String k : List.of("created_at", "updated_at", "status_at")) if (!has(d, k)) d.addProperty(k, at);
                if (!has(d, "status")) d.addProperty("status", "active");
                map.put(id(d), d);
            }
            devices.put(kind, map);
        }
        for (String kind : Set.copyOf(VALUES_OF_KIND.values())) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray(kind)) {
                JsonObject v = e.getAsJsonObject();
                if (!has(v, "updated_at")) v.add("updated_at", v.get("created_at"));
                if (kind.equals("meter_values")) waterDefaults(v);
                list.add(v);
            }
            values.put(kind, list);
        }
    }

    // ---- small JSON helpers

    static boolean has(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull();
    }

    static String str(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsString() : null;
    }

    static Integer num(JsonObject o, String k) {
        try {
            return has(o, k) ? Integer.valueOf(o.get(k).getAsString()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    static String now() {
        return OffsetDateTime.now().format(TIME);
    }

    private static int nextId(Collection<JsonObject> all) {
        return all.stream().mapToInt(Store::id).max().orElse(0) + 1;
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static void waterDefaults(JsonObject v) {
        if (!has(v, "raw_value")) v.addProperty("raw_value", v.get("value").getAsString());
        for (String k : List.of("magnetic_alarmed", "tampered")) if (!has(v, k)) v.addProperty(k, 0);
        if (!has(v, "current_coefficient")) v.addProperty("current_coefficient", 1);
    }

    // ---- clients and geo units

    JsonObject client(int clientId) {
        for (JsonObject c : clients) if (id(c) == clientId) return c;
        throw new Refused(404, "Клиент " + clientId + " не найден");
    }

    private JsonObject parent(JsonObject u) {
        Integer p = num(u, "parent_id");
        return p == null ? null : units.get(p);
    }

    /** Ancestor ids, the root (district) first. */
    private List<Integer> ancestors(JsonObject u) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject p = parent(u); p != null; p = parent(p)) ids.add(0, id(p));
        return ids;
    }

    private int clientOf(JsonObject u) {
        JsonObject root = u;
        while (parent(root) != null) root = parent(root);
        return root.get("client_id").getAsInt();
    }

    /** The geo unit with this id if it belongs to the client, else 404. */
    JsonObject unit(int clientId, Integer unitId) {
        return unit(clientId, unitId, 404);
    }

    /** As above; a unit named in a request body that is missing gives 422 instead. */
    private JsonObject unit(int clientId, Integer unitId, int status) {
        JsonObject u = unitId == null ? null : units.get(unitId);
        if (u == null || clientOf(u) != clientId) throw new Refused(status, "Геообъект " + unitId + " не найден");
        return u;
    }

    private JsonObject ofType(JsonObject u, String type) {
        while (u != null && !type.equals(str(u, "type"))) u = parent(u);
        return u;
    }

    private boolean inside(Integer unitId, int rootId) {
        JsonObject u = unitId == null ? null : units.get(unitId);
        return u != null && (id(u) == rootId || ancestors(u).contains(rootId));
    }

    private String fullName(JsonObject u) {
        String type = str(u, "type");
        if ("District".equals(type)) return str(u, "name");
        if ("Building".equals(type))
            return has(u, "city") ? str(u, "city") + ", " + str(u, "street") + ", " + str(u, "house") : str(u, "name");
        JsonObject p = parent(u);
        return p == null ? str(u, "name") : fullName(p) + ", " + str(u, "name");
    }

    List<JsonObject> districts(int clientId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : units.values()) {
            if (!"District".equals(str(u, "type")) || clientOf(u) != clientId) continue;
            JsonObject meta = new JsonObject();
            meta.addProperty("lat", str(u, "lat"));
            meta.addProperty("lng", str(u, "lng"));
            meta.addProperty("address", str(u, "address"));
            JsonObject d = new JsonObject();
            d.addProperty("id", id(u));
            d.addProperty("name", str(u, "name"));
            d.add("meta", meta);
            out.add(d);
        }
        return out;
    }

    List<JsonObject> buildings(int clientId, int districtId) {
        JsonObject district = unit(clientId, districtId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : units.values()) {
            if (!"Building".equals(str(u, "type")) || !ancestors(u).contains(id(district))) continue;
            JsonObject b = render(u, false);
            b.addProperty("district_id", id(district));
            out.add(b);
        }
        return out;
    }

    /** The unit and all below it (the "family" of q[id_family_equal]), flat. */
    List<JsonObject> family(int clientId, int rootId) {
        unit(clientId, rootId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : units.values()) if (inside(id(u), rootId)) out.add(render(u, false));
        return out;
    }

    JsonObject render(JsonObject u, boolean deep) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id(u));
        g.addProperty("type", str(u, "type"));
        g.addProperty("name", str(u, "name"));
        g.addProperty("short_name", has(u, "short_name") ? str(u, "short_name") : str(u, "name"));
        g.addProperty("post_name", has(u, "post_name") ? str(u, "post_name") : str(u, "name"));
        g.addProperty("full_name", fullName(u));
        g.add("parent_id", u.get("parent_id"));
        JsonArray parentIds = new JsonArray();
        ancestors(u).forEach(parentIds::add);
        g.add("parent_ids", parentIds);
        g.add("position", u.get("position"));
        JsonObject building = ofType(u, "Building");
        if (building != null) g.addProperty("building_name", str(building, "name"));
        if (has(u, "lat") || has(u, "city")) {
            JsonObject meta = new JsonObject(), address = new JsonObject();
            meta.addProperty("lat", str(u, "lat"));
            meta.addProperty("lng", str(u, "lng"));
            for (String k : List.of("city", "street", "house")) address.addProperty(k, str(u, k));
            if (has(u, "lat")) address.add("coords", array(List.of(u.get("lat"), u.get("lng"))));
            if (has(u, "city")) meta.add("address", address);
            g.add("meta", meta);
        }
        String at = has(u, "created_at") ? str(u, "created_at") : "2024-03-01T09:00:00.000+03:00";
        g.addProperty("created_at", at);
        g.addProperty("updated_at", has(u, "updated_at") ? str(u, "updated_at") : at);
        if (deep) {
            JsonArray children = new JsonArray();
            for (JsonObject c : units.values()) if (Integer.valueOf(id(u)).equals(num(c, "parent_id"))) children.add(render(c, true));
            g.add("children", children);
        }
        return g;
    }

    /** A building's tree with every meter, PR and USPD of it and of the units below it. */
    JsonObject structure(int clientId, int buildingId) {
        JsonObject b = unit(clientId, buildingId);
        if (!"Building".equals(str(b, "type"))) throw new Refused(404, "Геообъект " + buildingId + " не является зданием");
        JsonObject s = render(b, true);
        s.addProperty("report_date", LocalDate.now().toString());
        for (String kind : List.of(METERS, PRS, USPDS)) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : devices.get(kind).values()) if (inside(num(d, "geo_unit_id"), buildingId)) list.add(d);
            s.add(kind, array(list));
        }
        return s;
    }

    // ---- meters, PRs, USPDs

    List<JsonObject> find(String kind, int clientId, String serial) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : devices.get(kind).values())
            if (num(d, "client_id") == clientId && (serial == null || serial.equals(str(d, "serial")))) out.add(d);
        return out;
    }

    JsonObject device(String kind, int clientId, int id) {
        JsonObject d = devices.get(kind).get(id);
        if (d == null || num(d, "client_id") != clientId) throw new Refused(404, "Запись " + id + " не найдена");
        return d;
    }

    List<JsonObject> values(String list, int clientId, int meterId) {
        device(METERS, clientId, meterId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : values.get(list)) if (num(v, "meter_id") == meterId) out.add(v);
        return out;
    }

    /** Creates (existing == null) or changes a meter from a body that is the meter or {"meter": ...}. */
    JsonObject saveMeter(int clientId, JsonObject existing, JsonObject body) {
        JsonObject in = body.has("meter") && body.get("meter").isJsonObject() ? body.getAsJsonObject("meter") : body;
        JsonObject m = existing == null ? new JsonObject() : existing.deepCopy();
        for (String k : List.of("area", "kind", "serial", "geo_unit_id", "meter_model_id", "pipe_identifier", "pr_device_id",
                "polling_profile_attributes", "installed_on", "issued_on", "next_inspection_on"))
            if (in.has(k)) m.add(k, in.get(k));
        if (has(in, "start_value")) m.addProperty("start_value", in.get("start_value").getAsString());
        String uspd = has(in, "uspd_device_serial") ? str(in, "uspd_device_serial") : str(in, "uspd_device_id");
        if (uspd != null && !uspd.isEmpty()) m.addProperty("uspd_device_id", uspdId(clientId, uspd));

        String serial = str(m, "serial"), kind = str(m, "kind");
        if (serial == null || serial.isBlank()) throw new Refused(422, "Серийный номер не указан");
        if (kind == null || !VALUES_OF_KIND.containsKey(kind)) throw new Refused(422, "Неизвестный тип счетчика: " + kind);
        JsonObject geoUnit = unit(clientId, num(m, "geo_unit_id"), 422);
        Integer modelId = num(m, "meter_model_id");
        if (models.stream().noneMatch(x -> Integer.valueOf(id(x)).equals(modelId)))
            throw new Refused(422, "Модель счетчика " + modelId + " не найдена");
        Integer pipe = num(m, "pipe_identifier");
        for (JsonObject other : find(METERS, clientId, null)) {
            if (existing != null && id(other) == id(existing)) continue;
            if (serial.equals(str(other, "serial")))
                throw new Refused(422, "Серийный номер " + serial + " уже занят счетчиком в геообъекте " + num(other, "geo_unit_id"));
            if (pipe != null && !kind.equals("electro") && kind.equals(str(other, "kind")) && pipe.equals(num(other, "pipe_identifier"))
                    && Integer.valueOf(id(geoUnit)).equals(num(other, "geo_unit_id")))
                throw new Refused(422, "Счетчик (" + kind + ") на стояке " + pipe + " уже существует");
        }
        stamp(m, METERS, clientId, existing);
        if (has(in, "current_value")) addValue(m, in.get("current_value").getAsDouble());
        return m;
    }

    private int uspdId(int clientId, String serialOrId) {
        List<JsonObject> bySerial = find(USPDS, clientId, serialOrId);
        if (!bySerial.isEmpty()) return id(bySerial.get(0));
        try {
            return id(device(USPDS, clientId, Integer.parseInt(serialOrId)));
        } catch (RuntimeException e) {
            throw new Refused(422, "УСПД " + serialOrId + " не найдено");
        }
    }

    /** A new current reading, first in the meter's value list. */
    private void addValue(JsonObject meter, double value) {
        String list = VALUES_OF_KIND.get(str(meter, "kind"));
        JsonObject v = new JsonObject();
        v.addProperty("id", nextId(values.get(list)));
        v.addProperty("meter_id", id(meter));
        if (list.equals("meter_values")) {
            v.addProperty("value", value);
            waterDefaults(v);
        } else v.addProperty(list.equals("heat_meter_values") ? "e_sum_heat" : "t1", value);
        v.addProperty("created_at", now());
        v.addProperty("updated_at", now());
        values.get(list).add(0, v);
    }

    /** Creates or changes a PR or USPD from its body (plain, or under "pr_device" / "uspd_device"). */
    JsonObject saveDevice(String kind, int clientId, JsonObject existing, JsonObject body) {
        String wrap = kind.equals(PRS) ? "pr_device" : "uspd_device";
        JsonObject in = body.has(wrap) && body.get(wrap).isJsonObject() ? body.getAsJsonObject(wrap) : body;
        JsonObject d = existing == null ? new JsonObject() : existing.deepCopy();
        for (String k : List.of("geo_unit_id", "serial", "place", "model", "uspd_device_id")) if (in.has(k)) d.add(k, in.get(k));
        String serial = str(d, "serial");
        if (serial == null || serial.isBlank()) throw new Refused(422, "Серийный номер не указан");
        unit(clientId, num(d, "geo_unit_id"), 422);
        for (JsonObject other : find(kind, clientId, serial))
            if (existing == null || id(other) != id(existing))
                throw new Refused(422, "Серийный номер " + serial + " уже занят устройством в геообъекте " + num(other, "geo_unit_id"));
        if (kind.equals(USPDS) && !has(d, "uuid")) d.addProperty("uuid", UUID.randomUUID().toString());
        stamp(d, kind, clientId, existing);
        return d;
    }

    private void stamp(JsonObject d, String kind, int clientId, JsonObject existing) {
        String now = now();
        if (existing == null) {
            d.addProperty("id", nextId(devices.get(kind).values()));
            d.addProperty("client_id", clientId);
            d.addProperty("created_at", now);
            d.addProperty("status", "active");
            d.addProperty("status_at", now);
        }
        d.addProperty("updated_at", now);
        devices.get(kind).put(id(d), d);
    }
}
