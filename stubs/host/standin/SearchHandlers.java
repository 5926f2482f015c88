package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the airline's search servers: low fares, timetables, flight status and the booking
 * page of a search, computed from the request and the flights in stubs/data/flights.json.
 */
final class SearchHandlers {
    private SearchHandlers() {
    }

    static void register(HttpServer server) {
        server.createContext("/lowfares", exchange -> answer(exchange, SearchHandlers::lowFares));
        server.createContext("/timetable", exchange -> answer(exchange, SearchHandlers::timetable));
        server.createContext("/flightstatus", exchange -> answer(exchange, SearchHandlers::flightStatus));
        server.createContext("/booking", exchange -> answer(exchange, SearchHandlers::booking));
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

    private static boolean onRoute(JSONObject flight, String from, String to) throws Exception {
        return flight.getString("from").equals(from) && flight.getString("to").equals(to);
    }

    /** The route's lowest fare for each of the 60 days from "start", a little dearer towards each week's end. */
    private static Object lowFares(Map<String, String> query, JSONArray flights) throws Exception {
        double lowest = Double.MAX_VALUE;
        long miles = 0;
        for (int i = 0; i < flights.length(); i++) {
            JSONObject flight = flights.getJSONObject(i);
            if (onRoute(flight, query.get("from"), query.get("to")) && flight.getDouble("fare") < lowest) {
                lowest = flight.getDouble("fare");
                miles = flight.getLong("miles");
            }
        }
        JSONArray prices = new JSONArray();
        LocalDate start = LocalDate.parse(query.get("start"));
        for (int day = 0; lowest != Double.MAX_VALUE && day < 60; day++) {
            LocalDate date = start.plusDays(day);
            int surcharge = surcharge(date);
            prices.put(new JSONObject().put("date", date.toString()).put("price", lowest + surcharge).put("miles", miles + surcharge * 100L));
        }
        return new JSONObject().put("currency", "EUR").put("prices", prices);
    }

    /** The route's flights, each as "DR123 08:00 LHR - 10:15 CDG". */
    private static Object timetable(Map<String, String> query, JSONArray flights) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < flights.length(); i++) {
            JSONObject f = flights.getJSONObject(i);
            if (onRoute(f, query.get("from"), query.get("to"))) {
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

    /** A day's fare is a little dearer towards the week's end. */
    private static int surcharge(LocalDate date) {
        return date.getDayOfWeek().getValue() * 5;
    }

    /**
     * The booking page of a search: the route's flights on the departure day and, for a round trip,
     * the way back on the return day, each with its price for the passengers (adults and children
     * pay the day's fare, infants a tenth of it; with flexible dates the cheapest day of the three
     * either side), or that the route has no flights.
     */
    private static Object booking(Map<String, String> query, JSONArray flights) throws Exception {
        StringBuilder page = new StringBuilder("<html><body><h1>" + query.get("from") + " - " + query.get("to") + "</h1><p>"
                + query.get("ADT") + " ADT " + query.get("CHD") + " CHD " + query.get("INF") + " INF"
                + ("true".equals(query.get("flexible")) ? ", flexible dates" : "")
                + (query.getOrDefault("promo", "").isEmpty() ? "" : ", promo code " + query.get("promo")) + "</p>");
        leg(page, flights, query, query.get("from"), query.get("to"), query.get("depart"));
        if ("R".equals(query.get("tripType"))) {
            leg(page, flights, query, query.get("to"), query.get("from"), query.get("return"));
        }
        return page.append("</body></html>").toString();
    }

    private static void leg(StringBuilder page, JSONArray flights, Map<String, String> query, String from, String to, String day)
            throws Exception {
        LocalDate date = LocalDate.parse(day);
        int surcharge = surcharge(date);
        for (int shift = -3; "true".equals(query.get("flexible")) && shift <= 3; shift++) {
            surcharge = Math.min(surcharge, surcharge(date.plusDays(shift)));
        }
        double payers = Integer.parseInt(query.getOrDefault("ADT", "0")) + Integer.parseInt(query.getOrDefault("CHD", "0"))
                + Integer.parseInt(query.getOrDefault("INF", "0")) / 10.0;
        page.append("<h2>").append(date).append(" ").append(from).append(" - ").append(to).append("</h2>");
        int found = 0;
        for (int i = 0; i < flights.length(); i++) {
            JSONObject f = flights.getJSONObject(i);
            if (onRoute(f, from, to)) {
                found++;
                page.append(String.format(Locale.ROOT, "<p>%s%s %s - %s EUR %.2f</p>", f.getString("carrier"), f.getString("number"),
                        f.getString("dep"), f.getString("arr"), (f.getDouble("fare") + surcharge) * payers));
            }
        }
        if (found == 0) {
            page.append("<p>No flights from ").append(from).append(" to ").append(to).append(".</p>");
        }
    }
}
