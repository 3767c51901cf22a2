package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Part of the stand-in for the app's server: the home tab (banners and events, convenience services,
 * property listings, the business-district square) and Discover (towns, which a user follows or
 * unfollows, people to meet, experts by title), from home.json and the store's users. Paths in the data ("/download/..", "/h5/..") are answered
 * as addresses on this server, which serves the pictures (placeholders in download/) but no pages.
 */
public class HomeApi {
    public static void register(Routes routes, Store store) {
        routes.add("/banner/bannerList.json", r -> banners(r, data(store)));
        routes.addSignedIn("/serviceForPeople/list.json", (r, u) -> services(r, data(store)));
        routes.addSignedIn("/building/list.json", (r, u) -> ok(r, Collections.singletonMap("list", data(store).buildings)));
        routes.addSignedIn("/business/list.json", (r, u) -> businesses(r, data(store)));
        routes.addSignedIn("/businessShop/list.json", (r, u) -> shops(r, data(store)));
        routes.addSignedIn("/town/list.json", (r, u) -> towns(r, u, store));
        routes.addSignedIn("/town/follow.json", (r, u) -> followTown(r, u, store));
        routes.addSignedIn("/user/foundList.json", (r, u) -> people(r, u, store));
        routes.addSignedIn("/daren/titleList.json", (r, u) -> ok(r, data(store).titles));
        routes.addSignedIn("/daren/list.json", (r, u) -> experts(r, u, store));
    }

    /** The home data of this server, from home.json. */
    public static Data data(Store store) {
        return store.area("home", Data.class);
    }

    /** BannerListVo: the banners of banType, each with isRun "1" until its endDate has passed. */
    private static Answer banners(Request r, Data d) {
        List<JsonObject> list = new ArrayList<>();
        for (Banner b : d.banners) {
            if (b.banType.equals(r.get("banType"))) {
                JsonObject o = tree(b);
                o.addProperty("isRun", LocalDate.parse(b.endDate).isBefore(LocalDate.now()) ? "0" : "1");
                list.add(o);
            }
        }
        return ok(r, Collections.singletonMap("list", list));
    }

    /** ConvenPerVo: page (1-based) of count providers of serviceType (1-based), with the type's total. */
    private static Answer services(Request r, Data d) {
        int type = num(r.get("serviceType")), page = num(r.get("page")), count = num(r.get("count"));
        if (type < 1 || type > d.serviceTypes.size()) {
            return Answer.refuse("服务类型不存在");
        }
        if (page < 1 || count < 1) {
            return Answer.refuse("页码和条数必须大于0");
        }
        List<JsonObject> all = new ArrayList<>();
        for (Service s : d.services) {
            if (s.serviceType == type) {
                JsonObject o = tree(s);
                o.addProperty("serviceTypeDesc", d.serviceTypes.get(type - 1));
                all.add(o);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("count", all.size());
        body.put("list", all.subList(Math.min((page - 1) * count, all.size()), Math.min(page * count, all.size())));
        return ok(r, body);
    }

    /** TradVo list: each district with the floors its shops are on. */
    private static Answer businesses(Request r, Data d) {
        List<JsonObject> list = new ArrayList<>();
        for (Business b : d.businesses) {
            TreeSet<String> floors = new TreeSet<>();
            for (Shop s : b.shops) {
                floors.add(s.floor);
            }
            JsonObject o = tree(b);
            o.remove("shops");
            o.add("floorList", Answer.GSON.toJsonTree(floors));
            list.add(o);
        }
        return ok(r, list);
    }

    /** ShopTradDtlVo list: the shops of district businessId on floor. */
    private static Answer shops(Request r, Data d) {
        for (Business b : d.businesses) {
            if (b.id.equals(r.get("businessId"))) {
                List<Shop> list = new ArrayList<>();
                for (Shop s : b.shops) {
                    if (s.floor.equals(r.get("floor"))) {
                        list.add(s);
                    }
                }
                return ok(r, list);
            }
        }
        return Answer.refuse("商圈不存在");
    }

    /**
     * TownVo list: countFans and isFollow ("1" when the user is a fan) from each town's fans,
     * actionCount from the feed's posts made in the town (their cityName).
     */
    private static Answer towns(Request r, Store.User user, Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (Town t : data(store).towns) {
            JsonObject o = tree(t);
            o.remove("fans");
            o.addProperty("actionCount", FeedApi.data(store).posts.stream().filter(p -> p.cityName.equals(t.townTitle)).count());
            o.addProperty("countFans", t.fans.size());
            o.addProperty("isFollow", t.fans.contains(user.userId) ? "1" : "0");
            list.add(o);
        }
        return ok(r, list);
    }

    /** Makes the user a fan of the town townTitle, or no longer one when isStatus is "1" (the row shows it followed). */
    private static Answer followTown(Request r, Store.User user, Store store) {
        for (Town t : data(store).towns) {
            if (t.townTitle.equals(r.get("townTitle"))) {
                t.fans.remove(user.userId);
                if (!r.get("isStatus").equals("1")) {
                    t.fans.add(user.userId);
                }
                return Answer.ok(null);
            }
        }
        return Answer.refuse("该城镇不存在");
    }

    /** FondUserVo list: the other users who show themselves. */
    private static Answer people(Request r, Store.User self, Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.User u : store.users) {
            if (u != self && "1".equals(u.isShow)) {
                list.add(person(u, self, store));
            }
        }
        return ok(r, list);
    }

    /** DarenVo list: the users of the title's role (userRoles), most liked (their posts' likes) first. */
    private static Answer experts(Request r, Store.User self, Store store) {
        boolean known = false;
        for (Title t : data(store).titles) {
            known |= t.userRoles.equals(r.get("userRoles"));
        }
        if (!known) {
            return Answer.refuse("分类不存在");
        }
        List<Store.User> users = new ArrayList<>();
        for (Store.User u : store.users) {
            if (String.valueOf(u.userRoles).equals(r.get("userRoles"))) {
                users.add(u);
            }
        }
        FeedApi.Data feed = FeedApi.data(store);
        Map<String, Integer> likes = new HashMap<>();
        users.forEach(u -> likes.put(u.userId, PeopleApi.likesOf(feed, u.userId, null)));
        users.sort((a, b) -> likes.get(b.userId) - likes.get(a.userId));
        List<JsonObject> list = new ArrayList<>();
        for (Store.User u : users) {
            JsonObject o = person(u, self, store);
            o.addProperty("zanCount", likes.get(u.userId));
            list.add(o);
        }
        return ok(r, list);
    }

    /** The user, with isFollow 1 when the caller follows them. */
    private static JsonObject person(Store.User u, Store.User self, Store store) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("userName", u.userName);
        o.addProperty("icoImg", u.icoImg);
        o.addProperty("userRoles", u.userRoles);
        o.addProperty("isFollow", FeedApi.follows(FeedApi.data(store), self.userId, u.userId) ? 1 : 0);
        return o;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject tree(Object o) {
        return Answer.GSON.toJsonTree(o).getAsJsonObject();
    }

    private static Answer ok(Request r, Object body) {
        return Answer.ok(based(Answer.GSON.toJsonTree(body), r.base));
    }

    /** The JSON with each text starting with "/" made an address under base. */
    private static JsonElement based(JsonElement e, String base) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(based(x, base));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), based(x.getValue(), base));
            }
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /** home.json. serviceTypes: the names of service types 1, 2, ...; titles: the expert titles (roles). */
    public static class Data {
        public List<Banner> banners = new ArrayList<>();
        public List<String> serviceTypes = new ArrayList<>();
        public List<Service> services = new ArrayList<>();
        public List<Map<String, String>> buildings = new ArrayList<>();
        public List<Business> businesses = new ArrayList<>();
        public List<Town> towns = new ArrayList<>();
        public List<Title> titles = new ArrayList<>();
    }

    /** A banner or event (banType "1" home banner, "2" Discover event); endDate yyyy-MM-dd. */
    public static class Banner {
        public int id;
        public String banType = "", banTitle = "", banContent = "", webImgUrl = "", appImgUrl = "";
        public String htmlUrl = "", isLogin = "0", endDate = "";
    }

    /** A convenience service provider. */
    public static class Service {
        public int serviceType;
        public String companyName = "", servicePrice = "", serviceAddress = "", serviceMobile = "", imgUrl = "";
    }

    /** A business district and its shops. */
    public static class Business {
        public String id = "", businessName = "", businessAddress = "", businessImg = "";
        public List<Shop> shops = new ArrayList<>();
    }

    /** A shop on a floor of a district. */
    public static class Shop {
        public String floor = "", shopName = "", telephone = "", shopImg = "";
    }

    /** A town page; fans are the ids of the users following it. */
    public static class Town {
        public String townTitle = "", townImg = "", followDesc = "";
        public List<String> fans = new ArrayList<>();
    }

    /** An expert title: the role (userRoles), its name (userName) and badge (icoImg). */
    public static class Title {
        public String userRoles = "", userName = "", icoImg = "";
    }
}
