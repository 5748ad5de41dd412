// Stand-in for the Places web service, which can't be had here: it answers PlacesService's nearby
// search and details requests from places.tsv. Start: java stubs/server/places/PlacesServer.java
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class PlacesServer {
    // Rows of places.tsv: id, name, types (comma-separated), latitude, longitude, address, phone
    private final List<String[]> places = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(8642, Paths.get("stubs/server/places/places.tsv"));
    }

    public static HttpServer start(int port, Path data) throws IOException {
        PlacesServer service = new PlacesServer();
        for (String line : Files.readAllLines(data))
            if (!line.startsWith("#"))
                service.places.add(line.split("\t"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // The key parameter is never read here. The real Places service refuses requests without a
        // valid key.
        server.createContext("/maps/api/place/nearbysearch/json", exchange -> answer(exchange, service.search(query(exchange))));
        server.createContext("/maps/api/place/details/json", exchange -> answer(exchange, service.details(query(exchange))));
        server.start();
        return server;
    }

    private String search(Map<String, String> query) {
        String[] location = query.get("location").split(",");
        double latitude = Double.parseDouble(location[0]), longitude = Double.parseDouble(location[1]);
        List<String[]> found = new ArrayList<>();
        for (String[] place : places)
            if (List.of(place[2].split(",")).contains(query.get("type"))
                    && distance(latitude, longitude, place) <= Double.parseDouble(query.get("radius")))
                found.add(place);
        // Matches are always sorted by distance here, and all of them come back in one response.
        // The real Nearby Search ranks by prominence unless rankby=distance is given. It also
        // returns at most 20 results per page, with a next_page_token for more.
        found.sort(Comparator.comparingDouble(place -> distance(latitude, longitude, place)));
        StringJoiner results = new StringJoiner(",");
        for (String[] place : found)
            results.add(String.format("{\"place_id\":%s,\"name\":%s,\"vicinity\":%s,\"geometry\":{\"location\":{\"lat\":%s,\"lng\":%s}}}",
                    quote(place[0]), quote(place[1]), quote(place[5]), place[3], place[4]));
        return "{\"status\":\"" + (found.isEmpty() ? "ZERO_RESULTS" : "OK") + "\",\"results\":[" + results + "]}";
    }

    private String details(Map<String, String> query) {
        for (String[] place : places)
            if (place[0].equals(query.get("place_id")))
                return String.format("{\"status\":\"OK\",\"result\":{\"place_id\":%s,\"name\":%s,\"formatted_address\":%s,\"formatted_phone_number\":%s}}",
                        quote(place[0]), quote(place[1]), quote(place[5]), quote(place[6]));
        return "{\"status\":\"NOT_FOUND\"}";
    }

    // Great-circle distance in metres
    private static double distance(double latitude, double longitude, String[] place) {
        double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians(Double.parseDouble(place[3]));
        double deltaLong = Math.toRadians(Double.parseDouble(place[4]) - longitude);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(deltaLong / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getQuery().split("&"))
            query.put(pair.split("=")[0], pair.split("=")[1]);
        return query;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
