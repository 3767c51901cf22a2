package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Part of the stand-in for the app's server: one call's form fields and its signed-in user, if any. */
public class Request {
    private final Map<String, String> form = new HashMap<>();
    /** The signed-in user, or null when no valid accessToken came with the call. */
    public final Store.User user;
    /** The address the call came to, e.g. "http://127.0.0.1:8080". */
    public final String base;

    public Request(String body, String base, Store store) {
        this.base = base;
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        user = store.userByToken(form.get("accessToken"));
    }

    /** The field's value, or "" when it wasn't posted. */
    public String get(String name) {
        String value = form.get(name);
        return value == null ? "" : value;
    }

    public boolean has(String name) {
        return form.containsKey(name);
    }
}
