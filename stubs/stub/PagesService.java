/*
 * Only GET requests matching PATH get pages; seed numbers pages from 1 in the given order and
 * replaces any earlier list for that section.
 */
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the school's pages service (not part of this project): GET
 * v1/o/{school}/s/{section}/pages.json answers the pages a run seeded for that section, 404 for any other.
 */
public final class PagesService {
    private static final Pattern PATH = Pattern.compile("/v1/o/(\\d+)/s/(\\d+)/pages\\.json");
    private final Map<String, List<Map<String, Object>>> pages = new ConcurrentHashMap<>();

    public PagesService(StandInServer server) {
        server.http.createContext("/v1/o/", this::serve);
    }

    public void seed(long schoolId, long sectionId, String... titles) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String title : titles) {
            list.add(Map.of("id", list.size() + 1, "title", title));
        }
        pages.put(schoolId + "/" + sectionId, list);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        List<Map<String, Object>> list = m.matches() && "GET".equals(exchange.getRequestMethod()) ? pages.get(m.group(1) + "/" + m.group(2)) : null;
        if (list == null) {
            StandInServer.reply(exchange, 404, "");
        } else {
            StandInServer.reply(exchange, 200, new Gson().toJson(Map.of("pages", list)));
        }
    }
}
