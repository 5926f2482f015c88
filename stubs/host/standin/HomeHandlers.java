package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the airline's trips, profile and vouchers servers: answers from the request and
 * stubs/data/home.json. The member is the request's "member" (nobody when it names none); the
 * trips are the booking of the path's reference or e-ticket number, or all, of the request's
 * "lastName" (else the member's), in the "period" asked for, "upcoming" (today or later) or
 * "past", if one is.
 */
final class HomeHandlers {
    static final HttpHandler TRIPS = guard(HomeHandlers::trips);
    static final HttpHandler PROFILE = guard(HomeHandlers::profile);
    static final HttpHandler VOUCHERS = guard(HomeHandlers::vouchers);

    private interface Handler {
        void handle(HttpExchange exchange) throws IOException, JSONException;
    }

    private HomeHandlers() {
    }

    private static HttpHandler guard(Handler handler) {
        return exchange -> {
            try {
                handler.handle(exchange);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        };
    }

    private static JSONObject data() throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("../stubs/data/home.json")), StandardCharsets.UTF_8));
    }

    private static JSONObject member(JSONObject data, Map<String, String> query) throws JSONException {
        String id = query.getOrDefault("member", "");
        JSONArray profiles = data.getJSONArray("profiles");
        for (int i = 0; i < profiles.length(); i++) {
            if (profiles.getJSONObject(i).getString("member").equals(id)) {
                return profiles.getJSONObject(i);
            }
        }
        return null;
    }

    private static void trips(HttpExchange exchange) throws IOException, JSONException {
        JSONObject data = data();
        Map<String, String> query = AirlineServer.query(exchange);
        String lastName = query.getOrDefault("lastName", "");
        JSONObject member = member(data, query);
        if (lastName.isEmpty() && member != null) {
            lastName = member.getString("lastName");
        }
        String ref = exchange.getRequestURI().getPath().replaceFirst("^/trips/?", "");
        boolean past = "past".equals(query.get("period"));
        String today = LocalDate.now().toString();
        JSONArray trips = new JSONArray();
        JSONArray all = data.getJSONArray("trips");
        for (int i = 0; i < all.length(); i++) {
            JSONObject trip = all.getJSONObject(i);
            boolean inPeriod = !query.containsKey("period") || past == trip.getString("date").compareTo(today) < 0;
            boolean asked = ref.isEmpty() || ref.equals(trip.getString("ref")) || holds(trip.getJSONArray("tickets"), ref);
            if (trip.getString("lastName").equalsIgnoreCase(lastName) && inPeriod && asked) {
                trips.put(trip);
            }
        }
        reply(exchange, 200, new JSONObject().put("trips", trips));
    }

    private static boolean holds(JSONArray list, String value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static void profile(HttpExchange exchange) throws IOException, JSONException {
        JSONObject member = member(data(), AirlineServer.query(exchange));
        reply(exchange, member == null ? 404 : 200, member == null ? new JSONObject() : member);
    }

    private static void vouchers(HttpExchange exchange) throws IOException, JSONException {
        JSONObject data = data();
        JSONObject member = member(data, AirlineServer.query(exchange));
        if (member == null) {
            reply(exchange, 404, new JSONObject());
            return;
        }
        JSONArray vouchers = new JSONArray();
        JSONArray all = data.getJSONArray("vouchers");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("member").equals(member.getString("member"))) {
                vouchers.put(all.getJSONObject(i));
            }
        }
        reply(exchange, 200, new JSONObject().put("vouchers", vouchers));
    }

    private static void reply(HttpExchange exchange, int status, JSONObject body) throws IOException {
        AirlineServer.reply(exchange, status, "application/json", body.toString());
    }
}
