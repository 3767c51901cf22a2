package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: the /good area (a user's goods, the goods tiers and
 * their payment from the wallet, comments) and collected goods (collectType "2").
 */
public class GoodApi {
    public static void register(Routes routes, Store store) {
        for (Store.OpenRecord r : store.openRecords) {
            r.end = r.end.isEmpty() ? LocalDate.now().plusMonths(1).toString() : r.end;
        }
        routes.addSignedIn("/good/myVerifyGoods.json", (r, u) -> myVerifyGoods(u, store));
        routes.addSignedIn("/good/openSellList.json", (r, u) -> openSellList(u, store));
        routes.addSignedIn("/openGoodRecord/payMoney.json", (r, u) -> payMoney(r, u, store));
        routes.addSignedIn("/openGoodRecord/payGold.json", (r, u) -> payGold(r, u, store));
        routes.addSignedIn("/good/myGoodList.json", (r, u) -> goods(store, g -> g.userId.equals(u.userId)
                && (r.get("goodStatus").equals("2") ? g.goodStatus == 2 || g.goodStatus == 4 : g.goodStatus < 2 || g.goodStatus == 5)));
        routes.addSignedIn("/good/marketList.json", (r, u) -> goods(store, g -> !g.userId.equals(u.userId) && g.goodStatus == 1));
        routes.addSignedIn("/good/upDownGood.json", (r, u) -> upDown(r, u, store));
        routes.addSignedIn("/good/addGood.json", (r, u) -> addGood(r, u, store));
        routes.add("/good/goodDetail.json", r -> {
            JsonObject row = row(store, good(store, r.get("id")));
            if (row == null) {
                return Answer.refuse("该商品不存在");
            }
            row.addProperty("isCollect", r.user != null && CollectApi.isCollected(store, r.user.userId, "2", r.get("id")) ? 1 : 0);
            return Answer.ok(row);
        });
        routes.add("/good/commentList.json", r -> comments(r, store));
        CollectApi.kind(store, "2", id -> row(store, good(store, id)));
    }

    /** How many goods the user has on sale or under review: a tier allows releaseGood of them. */
    private static int used(Store store, String userId) {
        int n = 0;
        for (Store.Good g : store.goods) {
            n += g.userId.equals(userId) && g.goodStatus <= 1 ? 1 : 0;
        }
        return n;
    }

    /**
     * VerifyGoodsVo: whether the user may add a good. code "1": the opened tier (openId) has slots
     * left; "2": slots left, but goods are still under review; "0": no tier opened or no slot left,
     * msg says which.
     */
    private static Answer myVerifyGoods(Store.User user, Store store) {
        Map<String, String> answer = new LinkedHashMap<>();
        Store.GoodTier tier = store.openedTier(user.userId);
        int reviewing = 0;
        for (Store.Good g : store.liveGoods(user.userId)) {
            reviewing += g.goodStatus == 0 ? 1 : 0;
        }
        int left = tier == null ? 0 : Integer.parseInt(tier.releaseGood) - used(store, user.userId);
        if (tier == null) {
            answer.put("code", "0");
            answer.put("msg", "请先开通商品位");
        } else if (left <= 0) {
            answer.put("code", "0");
            answer.put("msg", "商品位可发布" + tier.releaseGood + "件商品，已全部用完");
        } else if (reviewing > 0) {
            answer.put("code", "2");
            answer.put("msg", "有" + reviewing + "件商品正在审核，还可以发布" + left + "件，现在去发布吗？");
        } else {
            answer.put("code", "1");
            answer.put("msg", "还可以发布" + left + "件商品，现在去发布吗？");
        }
        if (tier != null) {
            answer.put("openId", tier.id);
        }
        return Answer.ok(answer);
    }

    /** OpenGoodListVo: the tiers (isOpen "1" for the user's), the opened tier's id ("0": none), the balance. */
    private static Answer openSellList(Store.User user, Store store) {
        Store.GoodTier open = store.openedTier(user.userId);
        List<JsonObject> list = new ArrayList<>();
        for (Store.GoodTier t : store.goodTiers) {
            JsonObject vo = Answer.GSON.toJsonTree(t).getAsJsonObject();
            vo.addProperty("isOpen", t == open ? "1" : "0");
            list.add(vo);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", list);
        answer.put("openId", open == null ? "0" : open.id);
        answer.put("umpMoney", WalletApi.data(store).balance(user.userId).toPlainString());
        return Answer.ok(answer);
    }

    /** Opens or renews the tier openId, paid from the wallet balance: "260" when the balance is short. */
    private static Answer payMoney(Request request, Store.User user, Store store) {
        Store.GoodTier tier = tier(store, request.get("openId"));
        if (tier == null) {
            return Answer.refuse("该商品位不存在");
        }
        WalletApi.Account account = WalletApi.data(store).account(user.userId);
        BigDecimal price = BigDecimal.valueOf(tier.openPrice);
        if (account.balance.compareTo(price) < 0) {
            return Answer.code("260", "当前余额不足");
        }
        account.balance = account.balance.subtract(price);
        return open(tier, user, store);
    }

    /** Opens a tier that has a gold price with the user's gold; "260" when the gold is short. */
    private static Answer payGold(Request request, Store.User user, Store store) {
        Store.GoodTier tier = tier(store, request.get("openId"));
        if (tier == null || tier.openGold <= 0) {
            return Answer.refuse("该档位不能用金币开通");
        }
        GoldApi.Data gold = GoldApi.data(store);
        if (gold.gold(user.userId) < tier.openGold) {
            return Answer.code("260", "金币不足");
        }
        gold.golds.put(user.userId, gold.gold(user.userId) - tier.openGold);
        return open(tier, user, store);
    }

    private static Store.GoodTier tier(Store store, String id) {
        for (Store.GoodTier t : store.goodTiers) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** Opens the tier for a month from today; renewing the tier still open adds a month to its end. */
    private static Answer open(Store.GoodTier tier, Store.User user, Store store) {
        boolean renew = tier == store.openedTier(user.userId);
        LocalDate from = LocalDate.now();
        for (Store.OpenRecord r : store.openRecords) {
            from = renew && r.userId.equals(user.userId) ? LocalDate.parse(r.end) : from;
        }
        store.openRecords.removeIf(r -> r.userId.equals(user.userId));
        Store.OpenRecord record = new Store.OpenRecord();
        record.userId = user.userId;
        record.openId = tier.id;
        record.end = from.plusMonths(1).toString();
        store.openRecords.add(record);
        return Answer.ok(renew ? "续费成功" : "开通成功", null);
    }

    /** Takes the user's good id off sale (goodStatus "2"), deletes it ("3"), or puts it back on sale ("1") while the tier has room. */
    private static Answer upDown(Request request, Store.User user, Store store) {
        Store.Good good = good(store, request.get("id"));
        String to = request.get("goodStatus");
        if (good == null || !good.userId.equals(user.userId) || !to.matches("[123]")) {
            return Answer.refuse("该商品不存在");
        }
        if (to.equals("1")) {
            Store.GoodTier tier = store.openedTier(user.userId);
            if (tier == null || used(store, user.userId) >= Integer.parseInt(tier.releaseGood)) {
                return Answer.refuse("商品位已满，请先开通或升级商品位");
            }
        }
        good.goodStatus = Integer.parseInt(to);
        return Answer.ok(null);
    }

    /**
     * Publishes a good on sale in the opened tier openId: goodName and goodImg are required. When the
     * tier is full, "2" asks which good on sale to replace; posted again with changeId, that good goes
     * off sale.
     */
    private static Answer addGood(Request request, Store.User user, Store store) {
        Store.GoodTier tier = store.openedTier(user.userId);
        if (tier == null || !tier.id.equals(request.get("openId"))) {
            return Answer.refuse("请先开通该商品位");
        }
        if (request.get("goodName").trim().isEmpty()) {
            return Answer.refuse("请输入商品标题");
        }
        if (request.get("goodImg").isEmpty()) {
            return Answer.refuse("请上传商品图片");
        }
        if (!request.get("goodPrice").matches("\\d+(\\.\\d+)?")) {
            return Answer.refuse("请输入商品价格");
        }
        if (used(store, user.userId) >= Integer.parseInt(tier.releaseGood)) {
            Store.Good change = good(store, request.get("changeId"));
            if (change == null || !change.userId.equals(user.userId) || change.goodStatus > 1) {
                return Answer.code("2", "商品位已满，请选择要替换的商品");
            }
            change.goodStatus = 2;
        }
        Store.Good g = new Store.Good();
        int id = 500;
        for (Store.Good o : store.goods) {
            id = Math.max(id, Integer.parseInt(o.id));
        }
        g.id = String.valueOf(id + 1);
        g.userId = user.userId;
        g.goodName = request.get("goodName").trim();
        g.goodPrice = request.get("goodPrice");
        g.goodImg = request.get("goodImg");
        g.goodDetails = request.get("goodDetails");
        g.isMail = request.get("isMail").equals("1") ? "1" : "0";
        g.goodStatus = 1;
        store.goods.add(g);
        return Answer.ok("发布成功", null);
    }

    /** GoodsCommVo rows: the comments on goodId with their replies (CommentList). */
    private static Answer comments(Request request, Store store) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.GoodComment c : store.goodComments) {
            if (c.goodId.equals(request.get("goodId"))) {
                Store.User u = store.user(c.userId);
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("userName", u.userName);
                vo.put("userRoles", String.valueOf(u.userRoles));
                vo.put("icoImg", u.icoImg);
                vo.put("userSex", u.userSex);
                vo.put("age", u.userBirthday.isEmpty() ? "" : String.valueOf(LocalDate.now().getYear() - Integer.parseInt(u.userBirthday.split("-")[0])));
                vo.put("createDateStr", c.createDateStr);
                vo.put("actionContent", c.actionContent);
                vo.put("zanCount", c.zanCount);
                List<Map<String, String>> replies = new ArrayList<>();
                for (Store.GoodComment r : c.replies) {
                    Map<String, String> reply = new LinkedHashMap<>();
                    reply.put("userName", store.user(r.userId).userName);
                    reply.put("actionContent", r.actionContent);
                    replies.add(reply);
                }
                vo.put("commentList", replies);
                list.add(vo);
            }
        }
        return Answer.ok(list);
    }

    /** The good with this id, or null. */
    static Store.Good good(Store store, String id) {
        for (Store.Good g : store.goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** MyGoodsVo of a good with its owner's name, or null for none or a deleted one. */
    static JsonObject row(Store store, Store.Good good) {
        if (good == null || good.goodStatus == 3) {
            return null;
        }
        JsonObject row = Answer.GSON.toJsonTree(good).getAsJsonObject();
        row.addProperty("userName", store.user(good.userId).userName);
        return row;
    }

    private static Answer goods(Store store, java.util.function.Predicate<Store.Good> which) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Good g : store.goods) {
            if (which.test(g)) {
                list.add(row(store, g));
            }
        }
        return Answer.ok(list);
    }
}
