package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Map;

/**
 * Stand-in for the airline's search servers: low fares, timetables and flight status, computed
 * from the request and the flights in stubs/data/flights.json.
 */
final class SearchHandlers {
    private SearchHandlers() {
    }

    static void register(HttpServer server) {
        server.createContext("/lowfares", exchange -> answer(exchange, SearchHandlers::lowFares));
        server.createContext("/timetable", exchange -> answer(exchange, SearchHandlers::timetable));
        server.createContext("/flightstatus", exchange -> answer(exchange, SearchHandlers::flightStatus));
    }

    private interface Handler {
        Object handle(Map<String, String> query, JSONArray flights) throws Exception;
    }

    private static void answer(HttpExchange exchange, Handler handler) throws IOException {
        Map<String, String> query = AirlineServer.query(exchange);
        Object result;
        try {
            result = handler.handle(query, new JSONArray(Files.readString(Paths.get("../stubs/data/flights.json"))));
        } catch (Exception e) {
            throw new IOException(e);
        }
        AirlineServer.reply(exchange, result == null ? 404 : 200, result instanceof String ? "text/html" : "application/json",
                result == null ? "{\"error\":\"not found\"}" : result.toString());
    }

    private static boolean onRoute(JSONObject flight, Map<String, String> query) throws Exception {
        return flight.getString("from").equals(query.get("from")) && flight.getString("to").equals(query.get("to"));
    }

    /** The route's lowest fare for each of the 60 days from "start", a little dearer towards each week's end. */
    private static Object lowFares(Map<String, String> query, JSONArray flights) throws Exception {
        double lowest = Double.MAX_VALUE;
        long miles = 0;
        for (int i = 0; i < flights.length(); i++) {
            JSONObject flight = flights.getJSONObject(i);
            if (onRoute(flight, query) && flight.getDouble("fare") < lowest) {
                lowest = flight.getDouble("fare");
                miles = flight.getLong("miles");
            }
        }
        JSONArray prices = new JSONArray();
        LocalDate start = LocalDate.parse(query.get("start"));
        for (int day = 0; lowest != Double.MAX_VALUE && day < 60; day++) {
            LocalDate date = start.plusDays(day);
            int surcharge = date.getDayOfWeek().getValue() * 5;
            prices.put(new JSONObject().put("date", date.toString()).put("price", lowest + surcharge).put("miles", miles + surcharge * 100L));
        }
        return new JSONObject().put("currency", "EUR").put("prices", prices);
    }

    /** The route's flights, each as "DR123 08:00 LHR - 10:15 CDG". */
    private static Object timetable(Map<String, String> query, JSONArray flights) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < flights.length(); i++) {
            JSONObject f = flights.getJSONObject(i);
            if (onRoute(f, query)) {
                list.put(f.getString("carrier") + f.getString("number") + " " + f.getString("dep") + " " + f.getString("from")
                        + " - " + f.getString("arr") + " " + f.getString("to"));
            }
        }
        return new JSONObject().put("flights", list);
    }

    /** The status page of a flight, or nothing (404) for a flight that does not fly. */
    private static Object flightStatus(Map<String, String> query, JSONArray flights) throws Exception {
        for (int i = 0; i < flights.length(); i++) {
            JSONObject f = flights.getJSONObject(i);
            if (f.getString("carrier").equals(query.get("carrier")) && f.getString("number").equals(query.get("number"))) {
                return "<html><body><h1>" + f.getString("carrier") + f.getString("number") + " " + query.get("date") + "</h1><p>"
                        + f.getString("from") + " " + f.getString("dep") + " - " + f.getString("to") + " " + f.getString("arr")
                        + "</p><p>" + f.getString("status") + "</p></body></html>";
            }
        }
        return null;
    }
}
