package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the stand-in for the app's server: gold, its receipts (the sign-in calendar), tasks, coupons. */
public class GoldApi {
    public static void register(Routes routes, Store store) {
        routes.addSignedIn("/userGold/umpGold.json", (r, u) -> umpGold(data(store), u));
        routes.addSignedIn("/userSign/receiveGoldDetail.json", (r, u) -> receipts(r, u, data(store)));
        routes.addSignedIn("/task/dailyList.json", (r, u) -> tasks("day", u, data(store)));
        routes.addSignedIn("/task/weekList.json", (r, u) -> tasks("week", u, data(store)));
        routes.addSignedIn("/task/receivePrize.json", (r, u) -> receivePrize(r, u, data(store)));
        routes.addSignedIn("/ticket/mylist.json", (r, u) -> coupons(r, u, data(store)));
        routes.addSignedIn("/ticket/del.json", (r, u) -> delExpired(u, data(store)));
        routes.addSignedIn("/userGold/exchangeList.json", (r, u) -> Answer.ok(map("list", data(store).offers)));
        routes.addSignedIn("/userGold/exchange.json", (r, u) -> exchange(r, u, store));
    }

    /** The gold data of this server, from gold.json; its tasks read the other areas of the store. */
    public static Data data(Store store) {
        Data data = store.area("gold", Data.class);
        data.store = store;
        return data;
    }

    /** How many of the user's tasks are done and their prize not yet received (the My tab's taskCount). */
    public static int receivable(Store store, String userId) {
        Data data = data(store);
        int n = 0;
        for (Task t : data.tasks) {
            n += data.done(userId, t) && !data.received(userId, t) ? 1 : 0;
        }
        return n;
    }

    /** MyGoldBean: the gold (code) and the page about gold (url). */
    private static Answer umpGold(Data data, Store.User user) {
        Map<String, Object> gold = map("code", String.valueOf(data.gold(user.userId)));
        gold.put("url", data.url);
        return Answer.ok(gold);
    }

    /** CalRecordBean: the days (create_date_str) of the user's gold receipts in year/mouth. */
    private static Answer receipts(Request request, Store.User user, Data data) {
        String month = request.get("year") + "-" + request.get("mouth");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Receipt r : data.receipts) {
            if (r.userId.equals(user.userId) && r.date.startsWith(month)) {
                list.add(map("create_date_str", r.date));
            }
        }
        return Answer.ok(map("list", list));
    }

    /** DayTaskListVo of the kind ("day" or "week"); status "0" done, "1" to do, "2" prize received. */
    private static Answer tasks(String kind, Store.User user, Data data) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Task t : data.tasks) {
            if (t.kind.equals(kind)) {
                Map<String, Object> vo = map("taskId", t.taskId);
                vo.put("taskName", t.taskName);
                vo.put("taskImg", t.taskImg);
                vo.put("taskMoney", String.valueOf(t.taskMoney));
                vo.put("taskValue", String.valueOf(t.taskValue));
                vo.put("taskStatus", data.received(user.userId, t) ? "2" : data.done(user.userId, t) ? "0" : "1");
                list.add(vo);
            }
        }
        return Answer.ok(map("list", list));
    }

    /** Gives a done task's gold, once a day (daily task) or a week (weekly task). */
    private static Answer receivePrize(Request request, Store.User user, Data data) {
        for (Task t : data.tasks) {
            if (String.valueOf(t.taskId).equals(request.get("taskId"))) {
                if (data.received(user.userId, t)) {
                    return Answer.refuse("奖励已领取");
                }
                if (!data.done(user.userId, t)) {
                    return Answer.refuse("请先完成任务");
                }
                Receipt r = new Receipt();
                r.userId = user.userId;
                r.taskId = t.taskId;
                r.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                data.receipts.add(r);
                data.golds.put(user.userId, data.gold(user.userId) + t.taskMoney);
                return Answer.ok("领取成功", null);
            }
        }
        return Answer.refuse("任务不存在");
    }

    /** MyCouponEntity: the user's coupons, valid (tkState "1") or expired ("3"), of tkType when posted, paged. */
    private static Answer coupons(Request request, Store.User user, Data data) {
        boolean expired = request.get("tkState").equals("3");
        String type = request.get("tkType");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Coupon c : data.coupons) {
            if (c.userId.equals(user.userId) && c.expired() == expired && (type.isEmpty() || type.equals(c.tkType))) {
                Map<String, Object> vo = map("tkName", c.tkName);
                vo.put("tkMoneyStr", c.tkMoneyStr);
                vo.put("overDesc", (expired ? "过期时间 " : "有效期至 ") + c.overDate);
                found.add(vo);
            }
        }
        int count = Integer.parseInt(request.get("count"));
        int from = Math.min(found.size(), (Integer.parseInt(request.get("page")) - 1) * count);
        Map<String, Object> page = map("count", found.size());
        page.put("list", found.subList(from, Math.min(found.size(), from + count)));
        return Answer.ok(page);
    }

    /** Deletes the user's expired coupons. */
    private static Answer delExpired(Store.User user, Data data) {
        data.coupons.removeIf(c -> c.userId.equals(user.userId) && c.expired());
        return Answer.ok(null);
    }

    /** Exchanges gold for the offer tkName: a coupon valid for 30 days. */
    private static Answer exchange(Request request, Store.User user, Store store) {
        Data data = data(store);
        for (Offer o : data.offers) {
            if (o.tkName.equals(request.get("tkName"))) {
                int gold = data.gold(user.userId);
                if (gold < o.gold) {
                    return Answer.refuse("金币不足，需要" + o.gold + "金币");
                }
                data.golds.put(user.userId, gold - o.gold);
                Coupon c = new Coupon();
                c.userId = user.userId;
                c.tkName = o.tkName;
                c.tkMoneyStr = o.tkMoneyStr;
                c.tkType = "1";
                c.overDate = LocalDate.now().plusDays(30).toString();
                data.coupons.add(c);
                MessageApi.balanceChange(store, user.userId, "金币兑换" + o.tkName, o.tkMoneyStr);
                return Answer.ok(null);
            }
        }
        return Answer.refuse("兑换项不存在");
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    /** The gold area's data: each user's gold, tasks and their receipts, coupons, exchange offers. */
    public static class Data {
        public String url = "";
        /** userId → gold (other areas read and spend it here). */
        public Map<String, Integer> golds = new HashMap<>();
        public List<Task> tasks = new ArrayList<>();
        public List<Receipt> receipts = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public List<Offer> offers = new ArrayList<>();
        /** The store whose posts, comments and stalls the tasks count. */
        transient Store store;

        /** A user's gold. */
        public int gold(String userId) {
            return golds.getOrDefault(userId, 0);
        }

        /** Whether the task's prize was received this day (daily) or this week (weekly). */
        boolean received(String userId, Task t) {
            for (Receipt r : receipts) {
                if (r.userId.equals(userId) && r.taskId == t.taskId && sameTerm(t.kind, r.day())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Whether the task is done: "login" whenever asked (the caller is signed in); "post", "comment",
         * "stall" when the user published a post, wrote a comment, set up a stall this day (daily task)
         * or week (weekly task); a weekly task without an action when this week's received daily
         * prizes bring its activity (need).
         */
        boolean done(String userId, Task t) {
            List<String> times = new ArrayList<>();
            if (t.action.equals("post")) {
                FeedApi.data(store).posts.stream().filter(p -> p.userId.equals(userId)).forEach(p -> times.add(p.createTime));
            } else if (t.action.equals("comment")) {
                FeedApi.data(store).comments.stream().filter(c -> c.userId.equals(userId)).forEach(c -> times.add(c.createDateStr));
            } else if (t.action.equals("stall")) {
                store.area("stall", StallApi.Data.class).stalls.stream().filter(s -> s.userId.equals(userId)).forEach(s -> times.add(s.startTime));
            }
            if (times.stream().anyMatch(time -> time.length() >= 10 && sameTerm(t.kind, LocalDate.parse(time.substring(0, 10))))) {
                return true;
            }
            if (t.kind.equals("week") && t.action.isEmpty()) {
                int activity = 0;
                for (Receipt r : receipts) {
                    for (Task d : tasks) {
                        if (r.userId.equals(userId) && d.taskId == r.taskId && d.kind.equals("day") && sameTerm("week", r.day())) {
                            activity += d.taskValue;
                        }
                    }
                }
                return activity >= t.need;
            }
            return t.action.equals("login");
        }

        private static boolean sameTerm(String kind, LocalDate day) {
            LocalDate today = LocalDate.now();
            if (kind.equals("day")) {
                return day.equals(today);
            }
            WeekFields w = WeekFields.ISO;
            return day.get(w.weekBasedYear()) == today.get(w.weekBasedYear())
                    && day.get(w.weekOfWeekBasedYear()) == today.get(w.weekOfWeekBasedYear());
        }
    }

    /** A task: kind "day" or "week", gold prize (taskMoney), activity (taskValue); need: a weekly task's activity. */
    public static class Task {
        public int taskId;
        public String taskName = "";
        public String taskImg = "";
        public String kind = "day";
        public String action = "";
        public int taskMoney;
        public int taskValue;
        public int need;
    }

    /** A received prize, dated "yyyy-MM-dd HH:mm:ss". */
    public static class Receipt {
        public String userId = "";
        public int taskId;
        public String date = "";

        LocalDate day() {
            return LocalDate.parse(date.substring(0, 10));
        }
    }

    /** A user's coupon, valid through overDate ("yyyy-MM-dd"). */
    public static class Coupon {
        public String userId = "";
        public String tkName = "";
        public String tkMoneyStr = "";
        public String tkType = "1";
        public String overDate = "";

        boolean expired() {
            return LocalDate.parse(overDate).isBefore(LocalDate.now());
        }
    }

    /** ExchangeRecordList.ListBean: a coupon to be had for gold. */
    public static class Offer {
        public String tkName = "";
        public String tkMoneyStr = "";
        public String tkGoldDesc = "";
        public String tkImg = "";
        public String createDateStr = "";
        public int gold;
    }
}
