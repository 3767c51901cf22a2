package server;

import java.util.Collections;

/** Part of the stand-in for the app's server: the /imGroup area (the IM groups users join). */
public class ImGroupApi {
    public static void register(Routes routes, Store store) {
        routes.addSignedIn("/imGroup/list.json", (request, user) -> Answer.ok(Collections.singletonMap("list", store.groups)));
    }
}
