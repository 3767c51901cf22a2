package server;

import java.util.HashMap;
import java.util.Map;

/** Part of the stand-in for the app's server: the handler registry, path → function answering it. */
public class Routes {
    /** Answers a call. */
    public interface Handler {
        Answer handle(Request request);
    }

    /** Answers a call from a signed-in user. */
    public interface UserHandler {
        Answer handle(Request request, Store.User user);
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    public void add(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** A path that answers "-1" unless the call carries a valid accessToken. */
    public void addSignedIn(String path, UserHandler handler) {
        handlers.put(path, request -> request.user == null ? Answer.notSignedIn() : handler.handle(request, request.user));
    }

    /** The handler of the path, or null. */
    public Handler find(String path) {
        return handlers.get(path);
    }
}
