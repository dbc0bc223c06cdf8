/*
 * Every request under /v1/ goes through one switch on the path after that prefix, and the bearer
 * header picks the account for the paths past the switch's named cases, which answer 401 without a
 * known token. Access and refresh tokens share one map, and a refresh token is removed when used,
 * so each refreshes once. An account without a trusted phone gets a random six-digit code, kept in
 * codes until verified.
 */
package stub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the school's sign-in service (not part of this project): the v1/ paths of the app's
 * AuthApi, answered from the accounts, codes, organizations and settings that a run seeds here.
 */
public final class AuthService {
    /** A seeded account; its fields are what the server knows of it. */
    public static final class Account {
        public String username, password, email, phone, role = "student", mode = "school", timeZone = "UTC";
        public boolean signedIn, mustChangePassword, active = true, trustedPhone, userFails, sessionFails;
        public List<Long> organizations = new ArrayList<>();
        public Long selected; // the first organization until one is chosen
        public int devices;
    }

    private static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<Long, String> organizations = new ConcurrentHashMap<>();
    public final Map<String, Object> flags = new ConcurrentHashMap<>();
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private final Random random = new Random();

    public AuthService(StandInServer server) {
        server.http.createContext("/v1/", this::serve);
    }

    public Account account(String username, String password) {
        Account account = new Account();
        account.username = username;
        account.password = password;
        account.email = username + "@school.example";
        accounts.put(username, account);
        return account;
    }

    private Account find(String field, String value) {
        for (Account account : accounts.values()) {
            if (value.equals(field.equals("email") ? account.email : account.phone)) return account;
        }
        return null;
    }

    private Map<String, Object> auth(Account account) {
        String token = "t" + random.nextLong();
        String refresh = "r" + random.nextLong();
        tokens.put(token, account);
        tokens.put(refresh, account);
        return Map.of("access_token", token, "refresh_token", refresh, "role", account.role,
                "mode", account.mode, "signed_in", account.signedIn, "must_change_password", account.mustChangePassword);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(4);
        String query = exchange.getRequestURI().getQuery();
        Map<?, ?> in = exchange.getRequestMethod().equals("POST") ? GSON.fromJson(StandInServer.body(exchange), Map.class) : Map.of();
        String bearer = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replace("Bearer ", "");
        Account user = tokens.get(bearer);
        Object out = null;
        int code = 200;
        switch (path) {
            case "sign_in": {
                String name = String.valueOf(in.get("username")), password = String.valueOf(in.get("password"));
                Account account = accounts.get(name);
                if (name.isEmpty()) code = 400;
                else if (password.isEmpty()) code = 422;
                else if (account == null || !account.password.equals(password)) code = 401;
                else out = auth(account);
                break;
            }
            case "sign_up":
                if (accounts.containsKey(String.valueOf(in.get("username")))) code = 409;
                else account(String.valueOf(in.get("username")), String.valueOf(in.get("password")));
                break;
            case "email_sign_in":
                code = find("email", String.valueOf(in.get("username"))) == null ? 404 : 200;
                break;
            case "phone/request": {
                Account account = find("phone", String.valueOf(in.get("phone")));
                if (account == null) code = 404;
                else if (account.trustedPhone) out = Map.of("next", "app_entry", "auth", auth(account));
                else {
                    codes.put(account.phone, String.format("%06d", random.nextInt(1000000)));
                    out = Map.of("next", "verification_code");
                }
                break;
            }
            case "phone/verify": {
                Account account = find("phone", String.valueOf(in.get("phone")));
                if (account == null || !String.valueOf(in.get("code")).equals(codes.get(account.phone))) code = 401;
                else {
                    codes.remove(account.phone);
                    out = auth(account);
                }
                break;
            }
            case "session/refresh": {
                Account account = tokens.remove(String.valueOf(in.get("refresh_token")));
                if (account == null) code = 401;
                else out = auth(account);
                break;
            }
            case "settings":
                out = Map.of("settings", Map.of("flags", flags));
                break;
            default:
                if (user == null) code = 401;
                else if (path.equals("me")) {
                    if (user.userFails) code = 500;
                    else out = Map.of("id", user.username, "email", user.email, "display_name", user.username, "time_zone",
                            user.timeZone, "services", List.of("rooms"), "is_active", user.active);
                } else if (path.equals("organizations")) {
                    List<Object> orgs = new ArrayList<>();
                    for (Long id : user.organizations) {
                        if (query == null || query.equals("id=" + id)) orgs.add(Map.of("id", id, "name", organizations.get(id)));
                    }
                    out = orgs;
                } else if (path.matches("organizations/\\d+/select")) {
                    Long id = Long.valueOf(path.split("/")[1]);
                    if (user.organizations.contains(id)) user.selected = id;
                    else code = 404;
                } else if (path.equals("organizations/selected")) {
                    Long id = user.selected != null || user.organizations.isEmpty() ? user.selected : user.organizations.get(0);
                    if (id == null) code = 404;
                    else out = Map.of("id", id, "name", organizations.get(id));
                } else if (path.equals("session") || path.matches("session/.+/sync")) {
                    if (user.sessionFails) code = 500;
                    else out = Map.of("key", "s-" + user.username);
                } else if (path.equals("devices")) {
                    user.devices++;
                    code = 201;
                } else code = 404;
        }
        StandInServer.reply(exchange, code, out == null ? "" : GSON.toJson(out));
    }
}
