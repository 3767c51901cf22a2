package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: the /buyAndSellGood area, the stall market. A stall
 * sells some of its owner's goods on sale and wants to buy some goods of others, until its end time.
 * Its data is in /server/stall.json.
 */
public class StallApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The area's data: the market's chat group, its guide page, the stalls. */
    public static class Data {
        public String groupId = "";
        public String guideUrl = "";
        public List<Stall> stalls = new ArrayList<>();
    }

    public static class Stall {
        public int id;
        public String userId = "";
        public String title = "";
        public String sellDetails = "";
        public String location = "";
        public double lat;
        public double lng;
        /** "yyyy-MM-dd HH:mm:ss": when it was set up (empty in the seed) and when it ends. */
        public String startTime = "";
        /** "yyyy-MM-dd HH:mm:ss"; the stall runs until then. */
        public String endTime = "";
        public int watchCount;
        public List<String> saleIds = new ArrayList<>();
        public List<String> buyIds = new ArrayList<>();

        boolean running() {
            return LocalDateTime.parse(endTime, TIME).isAfter(LocalDateTime.now());
        }
    }

    public static void register(Routes routes, Store store) {
        Data data = store.area("stall", Data.class);
        routes.add("/buyAndSellGood/list.json", r -> list(store, data));
        routes.addSignedIn("/buyAndSellGood/goRun.json", (r, u) -> running(data, u.userId) != null
                ? Answer.ok("你已在出摊中", enable(2, "你已在出摊中")) : Answer.ok(enable(1, "参与摆摊需先购买摊位")));
        routes.addSignedIn("/buyAndSellGood/addGood.json", (r, u) -> add(r, u, store, data));
        routes.add("/buyAndSellGood/details.json", r -> {
            Stall s = stall(data, r.get("id"));
            if (s == null) {
                return Answer.refuse("该摊位不存在");
            }
            s.watchCount++;
            return Answer.ok(map("buyAndSellGood", detail(store, s)));
        });
        routes.addSignedIn("/buyAndSellGood/endRun.json", (r, u) -> {
            Stall s = stall(data, r.get("id"));
            if (s == null || !s.userId.equals(u.userId)) {
                return Answer.refuse("只有摊主可以收摊");
            }
            s.endTime = LocalDateTime.now().format(TIME);
            return Answer.ok("已收摊", null);
        });
    }

    /** ShopMarketVo: the running stalls (ShopHeadVo), what they sell and buy (GoodRecoVo), the market's group and guide. */
    private static Answer list(Store store, Data data) {
        List<Map<String, Object>> heads = new ArrayList<>();
        List<Map<String, Object>> sale = new ArrayList<>();
        List<Map<String, Object>> buy = new ArrayList<>();
        for (Stall s : data.stalls) {
            if (s.running()) {
                Store.User u = store.user(s.userId);
                Map<String, Object> head = map("id", s.id);
                head.put("userId", s.userId);
                head.put("shareTitle", s.title);
                head.put("isBuy", onSale(store, s.buyIds).isEmpty() ? "0" : "1");
                head.put("userSex", u.userSex);
                heads.add(0, head);
                reco(store, sale, u, "出摊出售", onSale(store, s.saleIds));
                reco(store, buy, u, "想收购", onSale(store, s.buyIds));
            }
        }
        Map<String, Object> market = map("list", heads);
        market.put("saleList", sale);
        market.put("buyList", buy);
        market.put("group", map("groupId", data.groupId));
        market.put("guideUrl", data.guideUrl);
        return Answer.ok(market);
    }

    /** A GoodRecoVo: "name verb[good][good]" with the goods' ids, up to three. */
    private static void reco(Store store, List<Map<String, Object>> list, Store.User u, String verb, List<String> ids) {
        StringBuilder text = new StringBuilder(u.userName + verb);
        List<String> shown = ids.subList(0, Math.min(3, ids.size()));
        for (String id : shown) {
            text.append('[').append(GoodApi.good(store, id).goodName).append(']');
        }
        if (!shown.isEmpty()) {
            Map<String, Object> vo = map("userName", u.userName);
            vo.put("msgContent", text.toString());
            vo.put("goodArray", shown);
            vo.put("realAreaId", "0");
            list.add(0, vo);
        }
    }

    /**
     * Sets up a stall of the user's goods on sale (saleIds) and others' goods to buy (buyIds), JSON id
     * lists, at least one good; for hours (2 by default). A coupon named tkName, if posted, is used up.
     */
    private static Answer add(Request request, Store.User user, Store store, Data data) {
        Stall s = new Stall();
        if (!ids(request.get("saleIds"), s.saleIds) | !ids(request.get("buyIds"), s.buyIds)) {
            return Answer.refuse("商品参数有误");
        }
        if (s.saleIds.isEmpty() && s.buyIds.isEmpty()) {
            return Answer.refuse("请至少选择一件出售或收购的商品");
        }
        for (String id : s.saleIds) {
            Store.Good g = GoodApi.good(store, id);
            if (g == null || !g.userId.equals(user.userId) || g.goodStatus != 1) {
                return Answer.refuse("只能出售自己在售的商品");
            }
        }
        for (String id : s.buyIds) {
            Store.Good g = GoodApi.good(store, id);
            if (g == null || g.userId.equals(user.userId) || g.goodStatus != 1) {
                return Answer.refuse("只能收购他人在售的商品");
            }
        }
        if (running(data, user.userId) != null) {
            return Answer.refuse("你已在出摊中");
        }
        int hours = CollectApi.num(request, "hours", 2);
        s.id = data.stalls.isEmpty() ? 1 : data.stalls.get(data.stalls.size() - 1).id + 1;
        s.userId = user.userId;
        s.title = request.get("title").trim().isEmpty() ? user.userName + "的摊位" : request.get("title").trim();
        s.sellDetails = request.get("sellDetails");
        s.location = request.get("location");
        s.lat = request.get("lat").isEmpty() ? 0 : Double.parseDouble(request.get("lat"));
        s.lng = request.get("lng").isEmpty() ? 0 : Double.parseDouble(request.get("lng"));
        s.startTime = LocalDateTime.now().format(TIME);
        s.endTime = LocalDateTime.now().plusHours(Math.max(1, hours)).format(TIME);
        data.stalls.add(s);
        String coupon = request.get("tkName");
        GoldApi.data(store).coupons.removeIf(c -> c.userId.equals(user.userId) && c.tkName.equals(coupon) && !c.expired());
        return Answer.ok("出摊成功", null);
    }

    /** BuyAndSellGood: the stall, its owner and its goods (MyGoodsVo). */
    private static Map<String, Object> detail(Store store, Stall s) {
        Store.User u = store.user(s.userId);
        Map<String, Object> vo = map("userName", u.userName);
        vo.put("icoImg", u.icoImg);
        vo.put("shareTitle", s.title);
        vo.put("watchCount", s.watchCount);
        vo.put("sellDetails", s.sellDetails);
        vo.put("positLocation", s.location);
        vo.put("earthLat", s.lat);
        vo.put("earthLng", s.lng);
        vo.put("endTimeStr", s.endTime);
        vo.put("saleGoodList", rows(store, s.saleIds));
        vo.put("buyGoodlist", rows(store, s.buyIds));
        return vo;
    }

    private static List<Object> rows(Store store, List<String> ids) {
        List<Object> rows = new ArrayList<>();
        for (String id : onSale(store, ids)) {
            rows.add(GoodApi.row(store, GoodApi.good(store, id)));
        }
        return rows;
    }

    /** The ids of the goods still on sale (a good deleted or taken off sale since drops out). */
    private static List<String> onSale(Store store, List<String> ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids) {
            Store.Good g = GoodApi.good(store, id);
            if (g != null && g.goodStatus == 1) {
                list.add(id);
            }
        }
        return list;
    }

    /** Reads a JSON list of ids into the list; false when it isn't one. */
    private static boolean ids(String json, List<String> into) {
        try {
            JsonElement e = json.isEmpty() ? null : JsonParser.parseString(json);
            if (e != null && !e.isJsonArray()) {
                return false;
            }
            if (e != null) {
                e.getAsJsonArray().forEach(id -> into.add(id.getAsString()));
            }
            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    private static Stall running(Data data, String userId) {
        for (Stall s : data.stalls) {
            if (s.userId.equals(userId) && s.running()) {
                return s;
            }
        }
        return null;
    }

    private static Stall stall(Data data, String id) {
        for (Stall s : data.stalls) {
            if (String.valueOf(s.id).equals(id)) {
                return s;
            }
        }
        return null;
    }

    private static Map<String, Object> enable(int code, String msg) {
        Map<String, Object> vo = map("code", code);
        vo.put("msg", msg);
        return vo;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
