/*
 * Each handler reads one field from the posted JSON; accept answers 200 and puts a seeded refusal
 * in the body, while token answers 404 for unseeded identifiers.
 */
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the school's terms-of-use service (not part of this project): POST v1/terms_of_use/accept
 * accepts the posted url unless a run seeded a refusal message for it; POST v1/token answers the access
 * token seeded for the posted account identifier, 404 for another.
 */
public final class TermsService {
    private final Map<String, String> refusals = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    public TermsService(StandInServer server) {
        server.http.createContext("/v1/terms_of_use/accept", exchange -> {
            String refusal = refusals.get(String.valueOf(field(exchange, "url")));
            StandInServer.reply(exchange, 200, new Gson().toJson(refusal == null ? Map.of("accepted", true) : Map.of("accepted", false, "message", refusal)));
        });
        server.http.createContext("/v1/token", exchange -> {
            String token = tokens.get(String.valueOf(field(exchange, "identifier")));
            StandInServer.reply(exchange, token == null ? 404 : 200, token == null ? "" : new Gson().toJson(Map.of("access_token", token, "signed_in", true)));
        });
    }

    public void refuse(String url, String message) {
        refusals.put(url, message);
    }

    public void account(String identifier, String accessToken) {
        tokens.put(identifier, accessToken);
    }

    private static Object field(HttpExchange exchange, String name) throws IOException {
        return new Gson().fromJson(StandInServer.body(exchange), Map.class).get(name);
    }
}
