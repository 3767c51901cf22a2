package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: the /message area (the message tab's system notices,
 * balance changes and comments with their unread counts; the goods cards of a chat), its data in
 * /server/message.json.
 */
public class MessageApi {
    private static final String[] TITLES = {"系统消息", "账户变动", "动态消息"};
    /** The field holding each type's text. */
    private static final String[] TEXTS = {"noticeContent", "detailedDesc", "actionContent"};

    /**
     * lists by type ("1" system notices, "2" balance changes, "3" comments on the user's posts), each
     * item for userId ("" = everyone) with a rising id; read: the last id each "userId/type" has read.
     */
    public static class Data {
        public Map<String, List<Map<String, String>>> lists = new HashMap<>();
        public Map<String, Integer> read = new HashMap<>();
    }

    public static void register(Routes routes, Store store) {
        routes.addSignedIn("/message/summary.json", (request, user) -> summary(user, store.area("message", Data.class)));
        routes.addSignedIn("/message/list.json", (request, user) -> list(request, user, store));
        routes.addSignedIn("/message/goodList.json", (request, user) -> goods(request, user, store));
    }

    /**
     * Adds an item of type ("2" a balance change, "3" a comment) for userId, with the next id and
     * the time now; fields are the type's own (see {@link #TEXTS}).
     */
    static void add(Store store, String type, String userId, Map<String, String> fields) {
        Data data = store.area("message", Data.class);
        synchronized (data) {
            List<Map<String, String>> items = data.lists.get(type);
            int id = 0;
            for (Map<String, String> item : items) {
                id = Math.max(id, Integer.parseInt(item.get("id")));
            }
            Map<String, String> item = new LinkedHashMap<>(fields);
            item.put("id", String.valueOf(id + 1));
            item.put("userId", userId);
            item.put("createDateStr", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            items.add(item);
        }
    }

    /** Adds a 账户变动 (type "2") for the user: what changed and the money. */
    static void balanceChange(Store store, String userId, String desc, String money) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("detailedDesc", desc);
        fields.put("money", money);
        add(store, "2", userId, fields);
    }

    /** A MsgContVo row (msgType 1) per type: title, the newest item's text and time, the unread count. */
    private static Answer summary(Store.User user, Data data) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int t = 1; t <= 3; t++) {
            List<Map<String, String>> items = mine(data, String.valueOf(t), user);
            int read = data.read.getOrDefault(user.userId + "/" + t, 0);
            int unread = 0;
            for (Map<String, String> item : items) {
                if (Integer.parseInt(item.get("id")) > read) {
                    unread++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("til", TITLES[t - 1]);
            row.put("content", items.isEmpty() ? "" : items.get(0).get(TEXTS[t - 1]));
            row.put("time", items.isEmpty() ? "" : items.get(0).get("createDateStr"));
            row.put("count", unread);
            row.put("msgType", 1);
            rows.add(row);
        }
        return Answer.ok(rows);
    }

    /**
     * The posted type's items for the user, newest first, which are then read. Comments carry their
     * writer's userId, userName, userRoles, icoImg, userSex and age, and the post's dymicId.
     */
    private static Answer list(Request request, Store.User user, Store store) {
        Data data = store.area("message", Data.class);
        String type = request.get("type");
        if (!data.lists.containsKey(type)) {
            return Answer.refuse("消息类型不存在");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> item : mine(data, type, user)) {
            Map<String, String> row = new LinkedHashMap<>(item);
            Store.User from = store.user(item.getOrDefault("fromUserId", ""));
            if (from != null) {
                row.put("userId", from.userId);
                row.put("userName", from.userName);
                row.put("userRoles", String.valueOf(from.userRoles));
                row.put("icoImg", from.icoImg);
                row.put("userSex", from.userSex);
                row.put("age", FeedApi.age(from));
            }
            rows.add(row);
        }
        if (!rows.isEmpty()) {
            data.read.put(user.userId + "/" + type, Integer.parseInt(rows.get(0).get("id")));
        }
        return Answer.ok(rows);
    }

    /** The on-sale goods (status 1) of the posted userId, or of the caller when none is posted. */
    private static Answer goods(Request request, Store.User self, Store store) {
        String userId = request.get("userId").isEmpty() ? self.userId : request.get("userId");
        if (store.user(userId) == null) {
            return Answer.refuse("用户不存在");
        }
        List<Store.Good> list = new ArrayList<>();
        for (Store.Good g : store.goods) {
            if (g.userId.equals(userId) && g.goodStatus == 1) {
                list.add(g);
            }
        }
        return Answer.ok(list);
    }

    /** The type's items for the user or for everyone, newest (highest id) first. */
    private static List<Map<String, String>> mine(Data data, String type, Store.User user) {
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> item : data.lists.get(type)) {
            if (item.get("userId").isEmpty() || item.get("userId").equals(user.userId)) {
                items.add(item);
            }
        }
        items.sort((a, b) -> Integer.parseInt(b.get("id")) - Integer.parseInt(a.get("id")));
        return items;
    }
}
