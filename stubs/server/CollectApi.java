package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the stand-in for the app's server: the /userCollect area, the items users collected by
 * collectType and tbId, its data in /server/collect.json. Each area with collectable items tells
 * it, per collectType, how to find an item's row ({@link #kind}).
 */
public class CollectApi {
    /** The area's data. */
    public static class Data {
        public List<Collect> collects = new ArrayList<>();
        /** collectType → (tbId → the row collectList shows, or null when there is no such item). */
        transient Map<String, Function<String, Object>> kinds = new HashMap<>();
    }

    public static class Collect {
        public String userId = "";
        public String collectType = "";
        public String tbId = "";
    }

    public static void register(Routes routes, Store store) {
        Data data = store.area("collect", Data.class);
        routes.addSignedIn("/userCollect/saveCollect.json", (request, user) -> {
            Function<String, Object> kind = data.kinds.get(request.get("collectType"));
            if (kind == null || kind.apply(request.get("tbId")) == null) {
                return Answer.refuse("收藏的内容不存在");
            }
            if (find(data, user.userId, request.get("collectType"), request.get("tbId")) == null) {
                Collect c = new Collect();
                c.userId = user.userId;
                c.collectType = request.get("collectType");
                c.tbId = request.get("tbId");
                data.collects.add(c);
            }
            return Answer.ok(null);
        });
        routes.addSignedIn("/userCollect/delCollect.json", (request, user) ->
                data.collects.remove(find(data, user.userId, request.get("collectType"), request.get("tbId")))
                        ? Answer.ok(null) : Answer.refuse("未收藏"));
        routes.addSignedIn("/userCollect/collectList.json", (request, user) -> {
            Function<String, Object> kind = data.kinds.getOrDefault(request.get("collectType"), tbId -> null);
            List<Object> rows = new ArrayList<>();
            for (Collect c : data.collects) {
                Object row = c.userId.equals(user.userId) && c.collectType.equals(request.get("collectType")) ? kind.apply(c.tbId) : null;
                if (row != null) {
                    rows.add(0, row);
                }
            }
            return Answer.ok(page(rows, request));
        });
    }

    /** Tells how items of a collectType are found: tbId → their row, or null when there is no such item. */
    public static void kind(Store store, String collectType, Function<String, Object> row) {
        store.area("collect", Data.class).kinds.put(collectType, row);
    }

    public static boolean isCollected(Store store, String userId, String collectType, String tbId) {
        return find(store.area("collect", Data.class), userId, collectType, tbId) != null;
    }

    private static Collect find(Data data, String userId, String collectType, String tbId) {
        for (Collect c : data.collects) {
            if (c.userId.equals(userId) && c.collectType.equals(collectType) && c.tbId.equals(tbId)) {
                return c;
            }
        }
        return null;
    }

    /** The field as a number, or the default when it is empty or not a number. */
    public static int num(Request request, String name, int def) {
        try {
            return Integer.parseInt(request.get(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** One page ("page" from 1, "count" rows, 10 by default) of the rows as {count: all of them, list}. */
    public static Map<String, Object> page(List<?> rows, Request request) {
        int count = Math.max(1, num(request, "count", 10));
        int from = Math.min(rows.size(), (Math.max(1, num(request, "page", 1)) - 1) * count);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("count", rows.size());
        page.put("list", rows.subList(from, Math.min(rows.size(), from + count)));
        return page;
    }
}
