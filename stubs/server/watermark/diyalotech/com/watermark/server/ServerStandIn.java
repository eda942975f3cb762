/*
 * Stand-in for the app's server (the utility's meter-reading back office), which cannot be had.
 * It serves, on this machine's loopback at the port of APIs.BASE, exactly the endpoints that the
 * app's APIs class names, with the request and response keys the app's callers send and read.
 * It works over its data (stubs/server/data/seed.json): devices register and get a token, only
 * registered devices are verified, lists are filtered by organisation, zone, ward and customer
 * number range, and uploads (readings, payments, images, documents) are stored in memory; upload
 * status, the reader's upload report and customer statements are answered from what was stored.
 * Tests call start() once and reset() to go back to the seed data with no uploads.
 */
package watermark.diyalotech.com.watermark.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Function;

import watermark.diyalotech.com.watermark.appUtils.APIs;
import watermark.diyalotech.com.watermark.appUtils.DateNepEng;

public final class ServerStandIn {

    /**
     * Robolectric may load this class once per sandbox; the running server is found through this
     * JVM-wide key so that every copy starts and resets the same one.
     */
    private static final String RESET_KEY = "watermark.server.ServerStandIn.reset";
    private static final String STORED_KEY = "watermark.server.ServerStandIn.stored";
    private static final String LOGO = "logo.png";
    private static final String PRE_SAVE_OK = "Readings saved. Proceed ahead.";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final File dataDir;
    private final Map<String, Function<HttpExchange, Reply>> routes = new LinkedHashMap<>();

    private JsonObject seed;
    /** device id → {token, mobileNumber, readerId} */
    private final Map<String, JsonObject> devices = new HashMap<>();
    /** device id → last pre-saved body */
    private final Map<String, JsonObject> preSaves = new HashMap<>();
    /** unique_key → stored upload, in arrival order */
    private final Map<String, JsonObject> uploads = new LinkedHashMap<>();
    /** customer id → stored files (name → bytes) */
    private final Map<Integer, Map<String, byte[]>> images = new HashMap<>();
    private final Map<Integer, Map<String, byte[]>> documents = new HashMap<>();
    /** customer id → last document details */
    private final Map<Integer, JsonObject> documentDetails = new HashMap<>();

    private ServerStandIn(File dataDir) {
        this.dataDir = dataDir;
        route(APIs.deviceVerification, this::deviceVerification);
        route(APIs.registration, this::registration);
        route(APIs.getZones, e -> zonesOrWards(e, "zones", "Select Zone"));
        route(APIs.getWards, e -> zonesOrWards(e, "wards", "Select Ward"));
        route(APIs.getCustomerList, this::customerList);
        route(APIs.getMonthlyEventCharges, this::monthlyEventCharges);
        route(APIs.getTariffParams, this::tariffParams);
        route(APIs.discountPenalParams, this::discountPenalParams);
        route(APIs.extraDiscountParams, this::extraDiscountParams);
        route(APIs.meterStatusList, this::meterStatusList);
        route(APIs.imageEntry, this::customerEntry);
        route(APIs.documentImageEntry, this::customerEntry);
        route(APIs.documentImageType, this::documentTypes);
        route(APIs.getDistricts, this::districts);
        route(APIs.uploadDocumentDetails, this::uploadDocumentDetails);
        route(APIs.uploadDocuments, e -> uploadFile(e, documents));
        route(APIs.uploadImages, e -> uploadFile(e, images));
        route(APIs.preSaveReadings, this::preSaveReadings);
        route(APIs.uploadReadings, this::uploadReadings);
        route(APIs.checkReadingsStatus, this::checkReadingsStatus);
        route(APIs.uploadIntention, this::uploadIntention);
        route(APIs.allUploadsByReader, this::allUploadsByReader);
        route(APIs.statement, this::statement);
        routes.put(LOGO, this::logo);
        reset0();
    }

    /** Starts the server once per JVM, on the loopback address and port of APIs.BASE. */
    public static synchronized void start() {
        if (System.getProperties().get(RESET_KEY) != null) {
            return;
        }
        try {
            URI base = URI.create(APIs.BASE);
            ServerStandIn stand = new ServerStandIn(findDataDir());
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName(base.getHost()), base.getPort()), 0);
            http.createContext("/", stand::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "server-stand-in");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            Runnable reset = stand::reset0;
            System.getProperties().put(RESET_KEY, reset);
            System.getProperties().put(STORED_KEY, (BiFunction<String, Integer, Object>) stand::stored0);
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in could not start", e);
        }
    }

    /** Back to the seed data: registrations, pre-saves and every stored upload are cleared. */
    public static synchronized void reset() {
        Object reset = System.getProperties().get(RESET_KEY);
        if (reset instanceof Runnable) {
            ((Runnable) reset).run();
        }
    }

    /**
     * What was uploaded for a customer, for tests to read: "images" or "documents" give the stored
     * files (file name → bytes), "details" the last document details as JSON text (or null).
     */
    @SuppressWarnings("unchecked")
    public static Object stored(String kind, int customerId) {
        return ((BiFunction<String, Integer, Object>) System.getProperties().get(STORED_KEY)).apply(kind, customerId);
    }

    private synchronized Object stored0(String kind, int customerId) {
        if (kind.equals("details")) {
            JsonObject details = documentDetails.get(customerId);
            return details == null ? null : details.toString();
        }
        return new LinkedHashMap<>((kind.equals("images") ? images : documents).getOrDefault(customerId, Map.of()));
    }

    private static File findDataDir() {
        File dir = new File(System.getProperty("user.dir"), "stubs/server/data");
        if (!dir.isDirectory()) {
            throw new IllegalStateException("no server data at " + dir);
        }
        return dir;
    }

    private synchronized void reset0() {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        devices.clear();
        preSaves.clear();
        uploads.clear();
        images.clear();
        documents.clear();
        documentDetails.clear();
    }

    // ---------------------------------------------------------------- plumbing

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class BadRequest extends RuntimeException {
        final int status;

        BadRequest(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void route(String url, Function<HttpExchange, Reply> handler) {
        routes.put(url.substring(APIs.BASE.length()), handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getRawPath().substring(1);
            String best = null;
            for (String prefix : routes.keySet()) {
                boolean match = prefix.endsWith("/") ? path.startsWith(prefix) : path.equals(prefix);
                if (match && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            if (best == null) {
                throw new BadRequest(404, "No such endpoint: /" + path);
            }
            exchange.setAttribute("rest", path.substring(best.length()));
            synchronized (this) {
                reply = routes.get(best).apply(exchange);
            }
        } catch (BadRequest e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "0");
            error.addProperty("message", e.getMessage());
            reply = json(e.status, error);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "0");
            error.addProperty("message", "Bad request: " + e);
            reply = json(400, error);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply json(int status, JsonObject body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply ok(JsonObject body) {
        return json(200, body);
    }

    private static JsonObject result(Object code, String message) {
        JsonObject o = new JsonObject();
        if (code instanceof Number) {
            o.addProperty("code", (Number) code);
        } else {
            o.addProperty("code", String.valueOf(code));
        }
        o.addProperty("message", message);
        return o;
    }

    private static void method(HttpExchange e, String method) {
        if (!e.getRequestMethod().equalsIgnoreCase(method)) {
            throw new BadRequest(405, method + " expected");
        }
    }

    /** The path after the endpoint, split at "/" and URL-decoded. */
    private static String[] segments(HttpExchange e) {
        String rest = (String) e.getAttribute("rest");
        if (rest.isEmpty()) {
            return new String[0];
        }
        String[] parts = rest.split("/");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
        }
        return parts;
    }

    /** "1/zoneid/2/wardid/0" → {first: 1, zoneid: 2, wardid: 0} */
    private static Map<String, String> pathValues(HttpExchange e, String first) {
        String[] s = segments(e);
        if (s.length == 0) {
            throw new BadRequest(400, "Missing " + first);
        }
        Map<String, String> values = new HashMap<>();
        values.put(first, s[0]);
        for (int i = 1; i + 1 < s.length; i += 2) {
            values.put(s[i], s[i + 1]);
        }
        return values;
    }

    private static int intValue(Map<String, String> values, String key) {
        String value = values.get(key);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BadRequest(400, "Invalid " + key + ": " + value);
        }
    }

    private static Map<String, String> query(HttpExchange e) {
        Map<String, String> values = new HashMap<>();
        String raw = e.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static byte[] body(HttpExchange e) {
        try (InputStream in = e.getRequestBody()) {
            return in.readAllBytes();
        } catch (IOException ex) {
            throw new BadRequest(400, "Unreadable body");
        }
    }

    private static JsonObject jsonBody(HttpExchange e) {
        try {
            return JsonParser.parseString(new String(body(e), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException ex) {
            throw new BadRequest(400, "A JSON object body is expected");
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement value = o.get(key);
        try {
            return value == null || value.isJsonNull() ? 0 : value.getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private JsonArray table(String name) {
        return seed.getAsJsonArray(name);
    }

    /** Rows of a seed table with the given orgId, without the server-side orgId key. */
    private JsonArray ofOrg(String name, int orgId) {
        JsonArray out = new JsonArray();
        for (JsonElement row : table(name)) {
            JsonObject o = row.getAsJsonObject();
            if (num(o, "orgId") == orgId) {
                JsonObject copy = o.deepCopy();
                copy.remove("orgId");
                out.add(copy);
            }
        }
        return out;
    }

    private JsonObject find(String name, String key, int value) {
        for (JsonElement row : table(name)) {
            if (num(row.getAsJsonObject(), key) == value) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject organisation(int orgId) {
        return find("organisations", "id", orgId);
    }

    private JsonObject zoneOf(int orgId, int zoneId) {
        JsonObject zone = find("zones", "id", zoneId);
        return zone != null && num(zone, "orgId") == orgId ? zone : null;
    }

    private JsonObject customer(int id) {
        return find("customers", "id", id);
    }

    /** The reader behind a registered device, or null. */
    private JsonObject readerOf(String deviceId) {
        JsonObject device = devices.get(deviceId);
        return device == null ? null : find("readers", "id", num(device, "readerId"));
    }

    private JsonObject checkedReader(String deviceId, String token) {
        JsonObject device = devices.get(deviceId);
        if (device == null || !str(device, "token").equals(token)) {
            return null;
        }
        return readerOf(deviceId);
    }

    private static String nepaliDate(Calendar calendar) {
        return new DateNepEng(calendar).convertToNepali().toString();
    }

    /** Reading text "1250.0-3" → {units, statusId}, or null when malformed. */
    private static double[] reading(String text) {
        int dash = text.lastIndexOf('-');
        if (dash <= 0) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(text.substring(0, dash)), Integer.parseInt(text.substring(dash + 1))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- device

    private Reply registration(HttpExchange e) {
        method(e, "POST");
        JsonObject body = jsonBody(e);
        String mobile = str(body, "mobileNumber");
        String deviceId = str(body, "mobileSrlNo");
        JsonObject answer = new JsonObject();
        JsonObject reader = null;
        for (JsonElement row : table("readers")) {
            if (str(row.getAsJsonObject(), "mobileNumber").equals(mobile)) {
                reader = row.getAsJsonObject();
            }
        }
        if (deviceId.isEmpty()) {
            answer.addProperty("status", "failed");
            answer.addProperty("message", "The device serial number is missing.");
        } else if (reader == null) {
            answer.addProperty("status", "failed");
            answer.addProperty("message", "The mobile number " + mobile + " is not registered with any organisation.");
        } else {
            JsonObject device = devices.get(deviceId);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                devices.put(deviceId, device);
            }
            device.addProperty("mobileNumber", mobile);
            device.addProperty("readerId", num(reader, "id"));
            answer.addProperty("status", "success");
            answer.addProperty("uniqueDeviceToken", str(device, "token"));
            answer.addProperty("message", "Device registered.");
        }
        return ok(answer);
    }

    private Reply deviceVerification(HttpExchange e) {
        method(e, "GET");
        String[] s = segments(e);
        JsonObject reader = s.length == 0 ? null : readerOf(s[0]);
        if (reader == null) {
            return ok(result("0", "This device is not registered."));
        }
        int orgId = num(reader, "orgId");
        JsonObject org = organisation(orgId);
        JsonObject answer = result("1", "Device verified.");
        answer.addProperty("orgId", orgId);
        answer.addProperty("name", str(org, "name"));
        answer.addProperty("method", str(org, "method"));
        answer.add("meterstatus", ofOrg("meterStatuses", orgId));
        return ok(answer);
    }

    // ---------------------------------------------------------------- lists

    private Reply zonesOrWards(HttpExchange e, String table, String label) {
        method(e, "GET");
        int orgId = intValue(pathValues(e, "orgid"), "orgid");
        if (organisation(orgId) == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Organisation " + orgId + " not found.");
            return ok(answer);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        answer.addProperty("label", label);
        answer.add(table, ofOrg(table, orgId));
        return ok(answer);
    }

    private Reply customerList(HttpExchange e) {
        method(e, "GET");
        Map<String, String> path = pathValues(e, "orgid");
        Map<String, String> query = query(e);
        int orgId = intValue(path, "orgid");
        int zoneId = intValue(path, "zoneid");
        int wardId = intValue(path, "wardid");
        JsonObject reader = checkedReader(query.getOrDefault("device_id", ""), query.getOrDefault("device_token", ""));
        if (reader == null) {
            return ok(result(0, "Invalid device id or token."));
        }
        if (num(reader, "orgId") != orgId) {
            return ok(result(0, "This device does not belong to organisation " + orgId + "."));
        }
        if (zoneOf(orgId, zoneId) == null) {
            return ok(result(0, "Zone " + zoneId + " not found."));
        }
        JsonArray customers = customersOf(orgId, zoneId, wardId, 0, 0);
        Set<Integer> ids = new LinkedHashSet<>();
        boolean allNepali = customers.size() > 0;
        for (JsonElement c : customers) {
            ids.add(num(c.getAsJsonObject(), "id"));
            allNepali &= !str(c.getAsJsonObject(), "nameNp").isEmpty();
        }
        JsonObject org = organisation(orgId);
        JsonObject answer = result(1, customers.size() + " customers.");
        answer.addProperty("metermarkLogo", "http://" + e.getRequestHeaders().getFirst("Host") + "/" + LOGO);
        for (String key : new String[]{"readingmonth", "readingDate", "isWater", "footerMessage", "hasDemandFee",
                "metermark_cash", "show_first_discount_msg", "apply_discount_penal_demand",
                "apply_discount_penal_transformer_loss", "userDefinedCharges"}) {
            answer.add(key, org.get(key));
        }
        answer.addProperty("hasAllNameInNepali", allNepali);
        answer.addProperty("reader", str(reader, "name"));
        answer.addProperty("reader_mobile", str(reader, "mobileNumber"));
        answer.addProperty("reader_id", num(reader, "id"));
        answer.addProperty("current_receipt_index", nextReceiptIndex(num(reader, "id")));
        answer.add("customers", customers);
        answer.add("meterStatusChargePredictedList", forCustomers("meterStatusCharges", "customer_id", ids));
        answer.add("maintenance_charge_list", forCustomers("maintenanceCharges", "customerId", ids));
        return ok(answer);
    }

    /** Customers of the org, in zone and ward (0 = any) and number range (0..0 = any), without server keys. */
    private JsonArray customersOf(int orgId, int zoneId, int wardId, int from, int to) {
        JsonArray out = new JsonArray();
        for (JsonElement row : table("customers")) {
            JsonObject c = row.getAsJsonObject();
            if (num(c, "orgId") != orgId || (zoneId != 0 && num(c, "zoneId") != zoneId)
                    || (wardId != 0 && num(c, "wardId") != wardId)) {
                continue;
            }
            if (from != 0 || to != 0) {
                int number;
                try {
                    number = Integer.parseInt(str(c, "customerno"));
                } catch (NumberFormatException ex) {
                    continue;
                }
                if (number < from || number > to) {
                    continue;
                }
            }
            JsonObject copy = c.deepCopy();
            copy.remove("orgId");
            copy.remove("zoneId");
            copy.remove("wardId");
            out.add(copy);
        }
        return out;
    }

    private JsonArray forCustomers(String name, String key, Set<Integer> ids) {
        JsonArray out = new JsonArray();
        for (JsonElement row : table(name)) {
            if (ids.contains(num(row.getAsJsonObject(), key))) {
                out.add(row.deepCopy());
            }
        }
        return out;
    }

    /** The receipt number after the highest this reader has uploaded (receipts are "readerId-index"). */
    private int nextReceiptIndex(int readerId) {
        int next = 0;
        for (JsonObject payment : payments().values()) {
            String[] ref = str(payment, "reference_id").split("-");
            if (ref.length == 2 && ref[0].equals(String.valueOf(readerId))) {
                try {
                    next = Math.max(next, Integer.parseInt(ref[1]) + 1);
                } catch (NumberFormatException ignored) {
                    // not one of this app's receipt numbers
                }
            }
        }
        return next;
    }

    private Reply monthlyEventCharges(HttpExchange e) {
        method(e, "GET");
        int orgId = intValue(pathValues(e, "orgid"), "orgid");
        if (organisation(orgId) == null) {
            return ok(result(0, "Organisation " + orgId + " not found."));
        }
        JsonObject answer = result(1, "success");
        answer.add("eventChargeList", ofOrg("eventCharges", orgId));
        return ok(answer);
    }

    /** Rows of the org for the zone: rows with zoneId 0 apply to every zone. */
    private Reply zoneRows(HttpExchange e, String table, String listKey) {
        method(e, "GET");
        String[] s = segments(e);
        if (s.length < 2) {
            throw new BadRequest(400, "orgId/zoneId expected");
        }
        Map<String, String> values = new HashMap<>();
        values.put("orgId", s[0]);
        values.put("zoneId", s[1]);
        int orgId = intValue(values, "orgId");
        int zoneId = intValue(values, "zoneId");
        if (zoneOf(orgId, zoneId) == null) {
            return ok(result("0", "Zone " + zoneId + " of organisation " + orgId + " not found."));
        }
        JsonArray rows = new JsonArray();
        for (JsonElement row : ofOrg(table, orgId)) {
            JsonObject o = row.getAsJsonObject();
            int rowZone = num(o, "zoneId");
            if (rowZone == 0 || rowZone == zoneId) {
                o.remove("zoneId");
                rows.add(o);
            }
        }
        JsonObject answer = result("1", "success");
        answer.add(listKey, rows);
        return ok(answer);
    }

    private Reply tariffParams(HttpExchange e) {
        return zoneRows(e, "tariffs", "params");
    }

    private Reply discountPenalParams(HttpExchange e) {
        return zoneRows(e, "discountPenal", "discountPenalList");
    }

    private Reply extraDiscountParams(HttpExchange e) {
        return orgRows(e, "extraDiscounts", "extraDiscountList");
    }

    private Reply meterStatusList(HttpExchange e) {
        return orgRows(e, "meterStatuses", "meterstatuslist");
    }

    /** All rows of the org's table, with the code as a string. */
    private Reply orgRows(HttpExchange e, String table, String listKey) {
        method(e, "GET");
        int orgId = intValue(pathValues(e, "orgid"), "orgid");
        if (organisation(orgId) == null) {
            return ok(result("0", "Organisation " + orgId + " not found."));
        }
        JsonObject answer = result("1", "success");
        answer.add(listKey, ofOrg(table, orgId));
        return ok(answer);
    }

    /** Customers for image or document work: by zone and ward, or by customer number range. */
    private Reply customerEntry(HttpExchange e) {
        method(e, "GET");
        Map<String, String> path = pathValues(e, "orgid");
        int orgId = intValue(path, "orgid");
        int zoneId = intValue(path, "zoneid");
        int wardId = intValue(path, "wardid");
        int from = intValue(path, "minCus");
        int to = intValue(path, "maxCus");
        JsonObject reader = readerOf(query(e).getOrDefault("device_id", ""));
        if (reader == null || num(reader, "orgId") != orgId) {
            return ok(result("0", "This device is not registered with organisation " + orgId + "."));
        }
        if (zoneId != 0 && zoneOf(orgId, zoneId) == null) {
            return ok(result("0", "Zone " + zoneId + " not found."));
        }
        if (from > to) {
            return ok(result("0", "The customer range " + from + " to " + to + " is empty."));
        }
        JsonArray customers = new JsonArray();
        for (JsonElement row : customersOf(orgId, zoneId, wardId, from, to)) {
            JsonObject c = row.getAsJsonObject();
            JsonObject user = new JsonObject();
            for (String key : new String[]{"id", "name", "nameNp", "address", "addressNp", "oldcustomerno",
                    "customerno", "customerType"}) {
                user.add(key, c.get(key));
            }
            user.addProperty("status", "incomplete");
            customers.add(user);
        }
        JsonObject answer = result("1", customers.size() + " customers.");
        answer.add("customers", customers);
        return ok(answer);
    }

    private Reply documentTypes(HttpExchange e) {
        method(e, "GET");
        JsonObject answer = result(1, "success");
        JsonObject types = seed.getAsJsonObject("documentTypes");
        answer.add("detailsDataList", types.get("detailsDataList"));
        answer.add("imageTypeList", types.get("imageTypeList"));
        return ok(answer);
    }

    private Reply districts(HttpExchange e) {
        method(e, "GET");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.add("districtList", table("districts"));
        return ok(answer);
    }

    // ---------------------------------------------------------------- documents and images

    private Reply uploadDocumentDetails(HttpExchange e) {
        method(e, "POST");
        JsonObject body = jsonBody(e);
        int customerId = num(body, "customerId");
        if (customer(customerId) == null) {
            return ok(result("0", "Customer " + customerId + " not found."));
        }
        String district = str(body, "citizenshipIssuedDistrict");
        if (!table("districts").contains(body.get("citizenshipIssuedDistrict"))) {
            return ok(result("0", "Unknown district: " + district));
        }
        documentDetails.put(customerId, body);
        return ok(result("1", "Document details saved."));
    }

    /** Multipart upload: the "file" part is stored for the customer whose id ends its file name. */
    private Reply uploadFile(HttpExchange e, Map<Integer, Map<String, byte[]>> store) {
        method(e, "POST");
        String type = e.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            throw new BadRequest(400, "A multipart/form-data body is expected");
        }
        String boundary = type.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        String[] part = fileParts(body(e), boundary).get("file");
        if (part == null) {
            throw new BadRequest(400, "The request has no file part");
        }
        String fileName = part[0];
        String stem = fileName.endsWith(".jpg") ? fileName.substring(0, fileName.length() - 4) : fileName;
        int cut = Math.max(stem.lastIndexOf('_'), stem.lastIndexOf('.'));
        int customerId;
        try {
            customerId = Integer.parseInt(stem.substring(cut + 1));
        } catch (NumberFormatException ex) {
            throw new BadRequest(400, "No customer id in the file name " + fileName);
        }
        if (customer(customerId) == null) {
            throw new BadRequest(404, "Customer " + customerId + " not found");
        }
        store.computeIfAbsent(customerId, k -> new LinkedHashMap<>())
                .put(fileName, part[1].getBytes(StandardCharsets.ISO_8859_1));
        return ok(result("1", fileName + " saved."));
    }

    /** Parts with a file name: form name → {file name, bytes as ISO-8859-1 text}. */
    private static Map<String, String[]> fileParts(byte[] body, String boundary) {
        Map<String, String[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
            int start = at + delimiter.length();
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String part = text.substring(start, next);
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd >= 0) {
                String headers = part.substring(0, headerEnd);
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                String content = part.substring(headerEnd + 4);
                if (name != null && fileName != null && !content.isEmpty()) {
                    String utf8Name = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    parts.put(name, new String[]{utf8Name, content});
                }
            }
            at = next + 2;
        }
        return parts;
    }

    private static String headerValue(String headers, String key) {
        String lower = headers.toLowerCase(Locale.ROOT);
        int i = lower.indexOf("; " + key + "=\"");
        if (i < 0) {
            i = lower.indexOf(";" + key + "=\"");
            if (i < 0) {
                return null;
            }
            i += 1;
        } else {
            i += 2;
        }
        int start = i + key.length() + 2;
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    // ---------------------------------------------------------------- readings and payments

    private Reply preSaveReadings(HttpExchange e) {
        method(e, "POST");
        JsonObject body = jsonBody(e);
        String problem = checkReadingsBody(body);
        if (problem != null) {
            return ok(result("0", problem));
        }
        preSaves.put(str(body, "device_ID"), body);
        return ok(result("1", PRE_SAVE_OK));
    }

    /** Why the body may not be taken (device, token, org, malformed rows), or null. */
    private String checkReadingsBody(JsonObject body) {
        JsonObject reader = checkedReader(str(body, "device_ID"), str(body, "device_token"));
        if (reader == null) {
            return "Invalid device id or token.";
        }
        if (num(reader, "orgId") != num(body, "orgId")) {
            return "This device does not belong to organisation " + num(body, "orgId") + ".";
        }
        if (!body.has("readings") || !body.get("readings").isJsonArray()
                || !body.has("cash_received_list") || !body.get("cash_received_list").isJsonArray()) {
            return "readings and cash_received_list are required.";
        }
        return null;
    }

    /** A reading row that names a customer of the org and has the "units-statusId" form. */
    private boolean valid(JsonObject row, int orgId) {
        JsonObject c = customer(num(row, "customerid"));
        return c != null && num(c, "orgId") == orgId && reading(str(row, "reading")) != null;
    }

    private Reply uploadReadings(HttpExchange e) {
        method(e, "POST");
        JsonObject body = jsonBody(e);
        String problem = checkReadingsBody(body);
        if (problem != null) {
            return ok(result("0", problem));
        }
        String key = str(body, "unique_key");
        if (key.isEmpty()) {
            return ok(result("0", "unique_key is required."));
        }
        JsonObject stored = uploads.get(key);
        if (stored != null) {
            return ok(result("1", "These readings were already received: " + num(stored, "readingsProcessed")
                    + " of " + num(stored, "readingsReceived") + " processed."));
        }
        int orgId = num(body, "orgId");
        JsonArray readings = body.getAsJsonArray("readings");
        int processed = 0;
        Set<String> zones = new LinkedHashSet<>();
        for (JsonElement row : readings) {
            if (valid(row.getAsJsonObject(), orgId)) {
                processed++;
                JsonObject zone = find("zones", "id", num(customer(num(row.getAsJsonObject(), "customerid")), "zoneId"));
                zones.add(str(zone, "name"));
            }
        }
        Calendar now = Calendar.getInstance();
        JsonObject upload = new JsonObject();
        upload.add("body", body);
        upload.addProperty("zone", String.join(", ", zones));
        upload.addProperty("readingsReceived", readings.size());
        upload.addProperty("readingsProcessed", processed);
        upload.addProperty("uploadDate", new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.US).format(now.getTime()));
        upload.addProperty("uploadDateNepali", nepaliDate(now));
        upload.addProperty("readerId", num(readerOf(str(body, "device_ID")), "id"));
        uploads.put(key, upload);
        return ok(result("1", "Readings uploaded: " + processed + " of " + readings.size() + " processed."));
    }

    private Reply checkReadingsStatus(HttpExchange e) {
        method(e, "POST");
        JsonObject body = jsonBody(e);
        JsonObject upload = uploads.get(str(body, "unique_key"));
        if (upload == null || num(upload.getAsJsonObject("body"), "orgId") != num(body, "orgId")) {
            return ok(result("3", "No upload with this key was received."));
        }
        boolean all = num(upload, "readingsProcessed") == num(upload, "readingsReceived");
        return ok(result(all ? "1" : "2", num(upload, "readingsProcessed") + " of " + num(upload, "readingsReceived")
                + " readings processed."));
    }

    private Reply uploadIntention(HttpExchange e) {
        method(e, "GET");
        Map<String, String> path = pathValues(e, "orgid");
        int orgId = intValue(path, "orgid");
        int zoneId = intValue(path, "zoneid");
        if (zoneOf(orgId, zoneId) == null) {
            return ok(result("0", "Zone " + zoneId + " of organisation " + orgId + " not found."));
        }
        return ok(result("1", "Ready for upload."));
    }

    private Reply allUploadsByReader(HttpExchange e) {
        method(e, "GET");
        String[] s = segments(e);
        String deviceId = s.length == 0 ? "" : s[0];
        if (readerOf(deviceId) == null) {
            return ok(result(0, "This device is not registered."));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonObject> upload : uploads.entrySet()) {
            JsonObject u = upload.getValue();
            if (!str(u.getAsJsonObject("body"), "device_ID").equals(deviceId)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"zone", "readingsReceived", "readingsProcessed", "uploadDate", "uploadDateNepali"}) {
                row.add(key, u.get(key));
            }
            row.addProperty("isProcessed", num(u, "readingsProcessed") == num(u, "readingsReceived") ? "yes" : "no");
            row.addProperty("requestKey", upload.getKey());
            rows.add(0, row);
        }
        if (rows.isEmpty()) {
            return ok(result(0, "No uploads from this device yet."));
        }
        JsonArray readings = new JsonArray();
        rows.forEach(readings::add);
        JsonObject answer = result(1, "success");
        answer.add("readings", readings);
        return ok(answer);
    }

    /** Uploaded receipts by reference_id; a later upload of the same receipt replaces the earlier. */
    private Map<String, JsonObject> payments() {
        Map<String, JsonObject> payments = new LinkedHashMap<>();
        for (JsonObject upload : uploads.values()) {
            for (JsonElement row : upload.getAsJsonObject("body").getAsJsonArray("cash_received_list")) {
                JsonObject payment = row.getAsJsonObject().deepCopy();
                payment.addProperty("readerId", num(upload, "readerId"));
                payments.remove(str(payment, "reference_id"));
                payments.put(str(payment, "reference_id"), payment);
            }
        }
        return payments;
    }

    /** The customer's last uploaded reading row, or null. */
    private JsonObject lastReading(int customerId) {
        JsonObject last = null;
        for (JsonObject upload : uploads.values()) {
            for (JsonElement row : upload.getAsJsonObject("body").getAsJsonArray("readings")) {
                if (num(row.getAsJsonObject(), "customerid") == customerId && reading(str(row.getAsJsonObject(), "reading")) != null) {
                    last = row.getAsJsonObject();
                }
            }
        }
        return last;
    }

    /** One statement entry per uploaded, valid payment of the customer (or the one with transactionId). */
    private Reply statement(HttpExchange e) {
        method(e, "GET");
        String[] s = segments(e);
        if (s.length < 2) {
            throw new BadRequest(400, "customerNo/orgId expected");
        }
        Map<String, String> values = new HashMap<>();
        values.put("orgId", s[1]);
        int orgId = intValue(values, "orgId");
        String number = s[0].trim();
        String transactionId = query(e).getOrDefault("transactionId", "").trim();
        JsonObject customer = null;
        for (JsonElement row : table("customers")) {
            JsonObject c = row.getAsJsonObject();
            if (num(c, "orgId") == orgId && !number.isEmpty()
                    && (str(c, "customerno").equals(number) || str(c, "oldcustomerno").equals(number))) {
                customer = c;
            }
        }
        if (customer == null) {
            throw new BadRequest(404, "Customer " + number + " not found.");
        }
        int id = num(customer, "id");
        JsonObject reading = lastReading(id);
        JsonArray statement = new JsonArray();
        for (JsonObject payment : payments().values()) {
            if (num(payment, "customerid") != id || num(payment, "transaction_status") != 1
                    || (!transactionId.isEmpty() && !str(payment, "reference_id").equals(transactionId))) {
                continue;
            }
            double paid = payment.get("received_cash").getAsDouble();
            JsonArray detail = new JsonArray();
            for (JsonElement item : customer.getAsJsonArray("miniStatement")) {
                detail.add(detailItem(str(item.getAsJsonObject(), "description"),
                        item.getAsJsonObject().get("amount").getAsDouble(), 0));
            }
            if (reading != null) {
                double units = reading(str(reading, "reading"))[0] - customer.get("previousUnit").getAsDouble();
                if (str(customer, "hasMeterChanged").contains("true")) {
                    units += num(customer, "lastConsumedUnit");
                }
                detail.add(detailItem("Reading " + str(reading, "reading").replaceFirst("-\\d+$", ""), 0, units));
            }
            detail.add(detailItem("Previous due", customer.get("dueAmount").getAsDouble(), 0));
            detail.add(detailItem("Cash received (" + str(payment, "reference_id") + ")", paid, 0));
            Calendar when = Calendar.getInstance();
            JsonElement millis = payment.get("transaction_time_millis");
            if (millis != null && !millis.isJsonNull()) {
                when.setTimeInMillis(millis.getAsLong());
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("date", nepaliDate(when));
            entry.addProperty("amount", paid);
            entry.addProperty("receivedBy", str(find("readers", "id", num(payment, "readerId")), "name"));
            entry.add("detail", detail);
            statement.add(entry);
        }
        JsonObject answer = result("1", statement.size() == 0 ? "No payments found." : "success");
        answer.addProperty("customerName", str(customer, "name"));
        answer.add("statement", statement);
        return ok(answer);
    }

    private static JsonObject detailItem(String description, double amount, double unit) {
        JsonObject item = new JsonObject();
        item.addProperty("description", description);
        item.addProperty("amount", amount);
        item.addProperty("unit", unit);
        return item;
    }

    // ---------------------------------------------------------------- logo

    private Reply logo(HttpExchange e) {
        method(e, "GET");
        try {
            return new Reply(200, "image/png", Files.readAllBytes(new File(dataDir, LOGO).toPath()));
        } catch (IOException ex) {
            throw new BadRequest(404, "No logo");
        }
    }
}
