package standin.dcs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DCS API server, which is not reachable here: a small HTTP server on loopback
 * that answers the SDK's calls from what it is sent. It reads the boarding passes (IATA BCBP
 * strings, mandatory items), groups their legs by passenger, checks a bag in by computing its
 * label from the passenger's flights, and answers the EBT preflight with the tag protocol and the
 * commands of the operation asked for: write that label, register the tag to the install's uuid,
 * deregister it, or write the current firmware or display image.
 */
public final class DcsApiServer implements AutoCloseable {
    /** The tag kind the stand-in hands out: its name, GATT service and characteristics. */
    public static final String TAG_NAME = "BRIDAVIA-EBT";
    public static final String SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String LABEL_CHAR = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String CONTROL_CHAR = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String VERIFY_CHAR = "6e400004-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String OWNER_CHAR = "6e400005-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String FIRMWARE_CHAR = "6e400006-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String IMAGE_CHAR = "6e400007-b5a3-f393-e0a9-e50e24dcca9e";
    /** What a deregistered tag holds as its owner, and the firmware the server hands out. */
    public static final String NO_OWNER = "00000000-0000-0000-0000-000000000000";
    public static final String FIRMWARE = "BRIDAVIA-EBT firmware 2.4";
    private static final int CHUNK = 20;

    private final HttpServer server;
    private final Gson gson = new Gson();

    public DcsApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/boardingpasses", exchange -> answer(exchange, passengers(body(exchange).getAsJsonArray())));
        server.createContext("/api/checkin", exchange -> answer(exchange, label(body(exchange).getAsJsonObject())));
        server.createContext("/api/ebt/preflight", exchange -> answer(exchange, preflight(body(exchange).getAsJsonObject())));
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static JsonElement body(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private void answer(HttpExchange exchange, Object body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 400 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** BCBP: "M", leg count, name (20), e-ticket flag, then per leg PNR (7), from, to, carrier (3), flight (5), day of year, class, seat (4), sequence (5), status, size of the variable part (2 hex). */
    private static List<Map<String, Object>> passengers(JsonArray bcbps) {
        Map<String, Map<String, Object>> byName = new LinkedHashMap<>();
        for (JsonElement element : bcbps) {
            String bcbp = element.getAsString();
            if (bcbp.length() < 60 || bcbp.charAt(0) != 'M' || !Character.isDigit(bcbp.charAt(1))) {
                return null;
            }
            String name = bcbp.substring(2, 22).trim();
            Map<String, Object> passenger = byName.computeIfAbsent(name, n -> new LinkedHashMap<>());
            passenger.put("name", name);
            @SuppressWarnings("unchecked")
            List<Map<String, String>> flights = (List<Map<String, String>>) passenger.computeIfAbsent("flights", k -> new ArrayList<>());
            int at = 23;
            for (int leg = 0; leg < bcbp.charAt(1) - '0' && at + 37 <= bcbp.length(); leg++) {
                passenger.put("bookingReference", bcbp.substring(at, at + 7).trim());
                Map<String, String> flight = new LinkedHashMap<>();
                flight.put("origin", bcbp.substring(at + 7, at + 10));
                flight.put("destination", bcbp.substring(at + 10, at + 13));
                flight.put("carrier", bcbp.substring(at + 13, at + 16).trim());
                flight.put("number", bcbp.substring(at + 16, at + 21).trim());
                flight.put("dayOfYear", bcbp.substring(at + 21, at + 24));
                flight.put("compartment", bcbp.substring(at + 24, at + 25));
                flight.put("sequence", bcbp.substring(at + 29, at + 34).trim());
                flights.add(flight);
                at += 37 + Integer.parseInt(bcbp.substring(at + 35, at + 37), 16);
            }
        }
        return new ArrayList<>(byName.values());
    }

    /** The bag label: up to three segments of flight code (6), day of year, class and sequence (4), destination. */
    private static Map<String, String> label(JsonObject passenger) {
        JsonArray flights = passenger.getAsJsonArray("flights");
        if (flights == null || flights.isEmpty()) {
            return null;
        }
        List<String> segments = new ArrayList<>();
        for (int i = 0; i < Math.min(3, flights.size()); i++) {
            JsonObject flight = flights.get(i).getAsJsonObject();
            String sequence = "000" + flight.get("sequence").getAsString();
            segments.add(String.format("%-2.2s%4s%s%s%s%s", flight.get("carrier").getAsString(),
                    flight.get("number").getAsString(), flight.get("dayOfYear").getAsString(),
                    flight.get("compartment").getAsString(), sequence.substring(sequence.length() - 3),
                    flight.get("destination").getAsString()).replace(' ', '0'));
        }
        JsonObject first = flights.get(0).getAsJsonObject();
        Map<String, String> label = new LinkedHashMap<>();
        label.put("passengerName", passenger.get("name").getAsString());
        label.put("bookingProvider", first.get("carrier").getAsString() + " " + passenger.get("bookingReference").getAsString());
        label.put("flightInfo", String.join(",", segments));
        label.put("referenceDate", LocalDate.now(ZoneOffset.UTC).withDayOfYear(1).toString());
        label.put("dateFormat", "dd MMM");
        label.put("finalDestination", flights.get(flights.size() - 1).getAsJsonObject().get("destination").getAsString());
        return label;
    }

    /** The text a tag shows for a label. */
    public static String labelText(String passengerName, String bookingProvider, String flightInfo) {
        return passengerName + "|" + bookingProvider + "|" + flightInfo;
    }

    /** The display image: 32 by 8 pixels, one bit each, in stripes. */
    public static byte[] image() {
        byte[] image = new byte[32];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i % 8 < 4 ? 0xf0 : 0x0f);
        }
        return image;
    }

    private static Map<String, Object> preflight(JsonObject request) {
        JsonObject params = request.getAsJsonObject("params");
        String name;
        byte[] text;
        switch (request.get("type").getAsInt()) {
            case 1:
                name = "label";
                JsonObject label = params.getAsJsonObject("label");
                text = labelText(label.get("passengerName").getAsString(), label.get("bookingProvider").getAsString(),
                        label.get("flightInfo").getAsString()).getBytes(StandardCharsets.UTF_8);
                break;
            case 2:
                name = "owner";
                text = params.get("environmentUuid").getAsString().getBytes(StandardCharsets.UTF_8);
                break;
            case 3:
                name = "owner";
                text = NO_OWNER.getBytes(StandardCharsets.UTF_8);
                break;
            case 4:
                name = "firmware";
                text = FIRMWARE.getBytes(StandardCharsets.UTF_8);
                break;
            case 5:
                name = "image";
                text = image();
                break;
            default:
                return null;
        }
        List<Map<String, String>> commands = new ArrayList<>();
        for (int i = 0; i < text.length; i += CHUNK) {
            commands.add(Map.of("name", name, "value", hex(text, i, Math.min(text.length, i + CHUNK))));
        }
        commands.add(Map.of("name", "verify", "value", "01"));
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("name", TAG_NAME);
        device.put("serviceUuid", SERVICE);
        device.put("commandType", "label");
        device.put("verifyCharacteristicUuid", VERIFY_CHAR);
        device.put("properties", List.of(
                Map.of("name", "label", "type", "label", "characteristicUuid", LABEL_CHAR, "writeType", "W"),
                Map.of("name", "owner", "type", "label", "characteristicUuid", OWNER_CHAR, "writeType", "W"),
                Map.of("name", "firmware", "type", "label", "characteristicUuid", FIRMWARE_CHAR, "writeType", "W"),
                Map.of("name", "image", "type", "label", "characteristicUuid", IMAGE_CHAR, "writeType", "W"),
                Map.of("name", "verify", "type", "label", "characteristicUuid", CONTROL_CHAR, "writeType", "W")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("protocol", Map.of("devices", List.of(device)));
        data.put("commands", commands);
        data.put("verifyData", hex(text, 0, text.length));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("code", 0);
        response.put("data", data);
        return response;
    }

    private static String hex(byte[] bytes, int from, int to) {
        StringBuilder out = new StringBuilder();
        for (int i = from; i < to; i++) {
            out.append(String.format("%02x", bytes[i]));
        }
        return out.toString();
    }
}
