package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: people (user search, follow and unfollow, a user's
 * profile, the follow, fan and like lists). Follows and likes are the feed's ({@link FeedApi});
 * when each follow was made is this area's own data, from /server/people.json.
 */
public class PeopleApi {

    /** The area's data: the time of each follow, by "userId>beiUserId". */
    public static class Data {
        public Map<String, String> followDates = new HashMap<>();
    }

    public static void register(Routes routes, Store store) {
        Data d = store.area("people", Data.class);
        FeedApi.Data feed = FeedApi.data(store);

        routes.addSignedIn("/user/queryByUserNameOne.json", (r, me) -> {
            String name = r.get("userName").trim().toLowerCase();
            if (name.isEmpty()) {
                return Answer.refuse("请输入要搜索的名字");
            }
            List<Object> rows = new ArrayList<>();
            for (Store.User u : store.users) {
                if (!u.userId.equals(me.userId) && u.userName.toLowerCase().contains(name)) {
                    rows.add(followRow(feed, me, u));
                }
            }
            return Answer.ok(page(r, rows));
        });

        routes.addSignedIn("/userFollow/saveFollow.json", (r, me) -> {
            String bei = r.get("beiUserId");
            if (store.user(bei) == null) {
                return Answer.refuse("用户不存在");
            }
            if (bei.equals(me.userId)) {
                return Answer.refuse("不能关注自己");
            }
            // isStatus "1": the row shows the user followed, so this call unfollows.
            feed.follows.removeIf(f -> f.userId.equals(me.userId) && f.beiUserId.equals(bei));
            d.followDates.remove(me.userId + ">" + bei);
            if (!r.get("isStatus").equals("1")) {
                FeedApi.Follow f = new FeedApi.Follow();
                f.userId = me.userId;
                f.beiUserId = bei;
                feed.follows.add(f);
                d.followDates.put(me.userId + ">" + bei, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("beiUserId", bei);
            m.put("isFollow", FeedApi.follows(feed, me.userId, bei) ? 1 : 0);
            return Answer.ok(m);
        });

        // FollowListVo: whom otherUserId follows; isFollow/isHu as seen by otherUserId.
        routes.addSignedIn("/userFollow/followList.json", (r, me) -> {
            Store.User owner = store.user(r.get("otherUserId"));
            if (owner == null) {
                return Answer.refuse("用户不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (FeedApi.Follow f : feed.follows) {
                if (f.userId.equals(owner.userId)) {
                    rows.add(followRow(feed, owner, store.user(f.beiUserId)));
                }
            }
            return Answer.ok(page(r, rows));
        });

        // FanVo list: who follows otherUserId; isHu "1" when the caller follows them (on the
        // caller's own list: they follow each other).
        routes.addSignedIn("/userFollow/fanList.json", (r, me) -> {
            Store.User owner = store.user(r.get("otherUserId"));
            if (owner == null) {
                return Answer.refuse("用户不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (FeedApi.Follow f : feed.follows) {
                if (f.beiUserId.equals(owner.userId)) {
                    Map<String, Object> m = person(store.user(f.userId));
                    m.put("create_date_str", d.followDates.get(f.userId + ">" + owner.userId));
                    m.put("isHu", FeedApi.follows(feed, me.userId, f.userId) ? "1" : "0");
                    rows.add(m);
                }
            }
            return Answer.ok(rows);
        });

        // ZanVo list: the likes on otherUserId's posts, with the post's kind, picture and text.
        routes.addSignedIn("/userZan/zanList.json", (r, me) -> {
            Store.User owner = store.user(r.get("otherUserId"));
            if (owner == null) {
                return Answer.refuse("用户不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (FeedApi.Zan z : feed.zans) {
                FeedApi.Post p = FeedApi.post(feed, z.dymicId);
                if (p != null && p.userId.equals(owner.userId)) {
                    Map<String, Object> m = person(store.user(z.userId));
                    m.put("contentType", String.valueOf(p.type));
                    m.put("coverUrl", FeedApi.cover(p));
                    m.put("actionContent", p.content);
                    m.put("createDateStr", z.createDateStr);
                    rows.add(m);
                }
            }
            return Answer.ok(rows);
        });

        // OtherInfoVo: the user with counts, whether the caller follows them, their posts and goods.
        routes.addSignedIn("/user/otherInfo.json", (r, me) -> {
            Store.User u = store.user(r.get("userId"));
            if (u == null) {
                return Answer.refuse("用户不存在");
            }
            List<Object> posts = new ArrayList<>();
            for (FeedApi.Post p : feed.posts) {
                if (p.userId.equals(u.userId)) {
                    posts.add(postRow(feed, u, p));
                }
            }
            // The owner sees goods under review and off sale too; others see those on sale.
            boolean own = u.userId.equals(me.userId);
            List<Object> goods = new ArrayList<>();
            for (Store.Good g : store.liveGoods(u.userId)) {
                if (own || g.goodStatus == 1) {
                    JsonObject row = GoodApi.row(store, g);
                    row.addProperty("showType", "2");
                    row.addProperty("day", store.slotDays(u.userId));
                    goods.add(row);
                }
            }
            JsonObject user = Answer.GSON.toJsonTree(u).getAsJsonObject();
            user.remove("userMobile");
            counts(feed, u, user);
            user.addProperty("goodCount", goods.size());
            // The owner's first three cells that no good fills: free slots of the opened tier
            // (showType "1", with its days left), else the tiers on offer ("0", with their price).
            Store.GoodTier tier = store.openedTier(u.userId);
            int cells = tier == null ? store.goodTiers.size() : Integer.parseInt(tier.releaseGood);
            for (int i = goods.size(); own && i < Math.min(3, cells); i++) {
                JsonObject cell = new JsonObject();
                cell.addProperty("showType", tier == null ? "0" : "1");
                cell.addProperty("day", store.slotDays(u.userId));
                cell.addProperty("openPrice", tier == null ? BigDecimal.valueOf(store.goodTiers.get(i).openPrice).stripTrailingZeros().toPlainString() : "");
                goods.add(cell);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user", user);
            m.put("isFollow", FeedApi.follows(feed, me.userId, u.userId) ? 1 : 0);
            m.put("dymicList", posts);
            m.put("goodList", goods);
            return Answer.ok(m);
        });
    }

    /** Sets the user's countFollow, countFans, countZan (likes on their posts) and actionCount (posts). */
    static void counts(FeedApi.Data feed, Store.User u, JsonObject into) {
        into.addProperty("countFollow", feed.follows.stream().filter(f -> f.userId.equals(u.userId)).count());
        into.addProperty("countFans", feed.follows.stream().filter(f -> f.beiUserId.equals(u.userId)).count());
        into.addProperty("countZan", likesOf(feed, u.userId, null));
        into.addProperty("actionCount", feed.posts.stream().filter(p -> p.userId.equals(u.userId)).count());
    }

    /** The likes on the user's posts, of those given since (all when null). */
    static int likesOf(FeedApi.Data feed, String userId, LocalDate since) {
        int n = 0;
        for (FeedApi.Zan z : feed.zans) {
            FeedApi.Post p = FeedApi.post(feed, z.dymicId);
            if (p != null && p.userId.equals(userId)
                    && (since == null || z.createDateStr.length() >= 10 && !LocalDate.parse(z.createDateStr.substring(0, 10)).isBefore(since))) {
                n++;
            }
        }
        return n;
    }

    /** {count, list}: one page of the rows (count per page, page from 1; all rows without count). */
    static Map<String, Object> page(Request r, List<?> rows) {
        int count = num(r.get("count"), Math.max(1, rows.size()));
        int from = Math.min(rows.size(), (num(r.get("page"), 1) - 1) * count);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", rows.size());
        m.put("list", rows.subList(from, Math.min(rows.size(), from + count)));
        return m;
    }

    /** A FollowVo of u as the owner sees it: isFollow when the owner follows u, isHu when both follow each other. */
    private static Map<String, Object> followRow(FeedApi.Data feed, Store.User owner, Store.User u) {
        Map<String, Object> m = person(u);
        boolean follow = FeedApi.follows(feed, owner.userId, u.userId);
        m.put("beiUserId", u.userId);
        m.put("district", u.userAdd);
        m.put("realAreaId", !u.userAdd.isEmpty() && u.userAdd.equals(owner.userAdd) ? 1 : 0);
        m.put("isFollow", follow ? 1 : 0);
        m.put("isHu", follow && FeedApi.follows(feed, u.userId, owner.userId) ? "1" : "0");
        return m;
    }

    /** The fields every people row has. */
    static Map<String, Object> person(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("userName", u.userName);
        m.put("userRoles", String.valueOf(u.userRoles));
        m.put("icoImg", u.icoImg);
        m.put("userSex", u.userSex);
        m.put("age", FeedApi.age(u));
        return m;
    }

    /** The post as DymicVo (the feed's rows) reads it. */
    private static Map<String, Object> postRow(FeedApi.Data feed, Store.User u, FeedApi.Post p) {
        Map<String, Object> m = person(u);
        int comms = 0;
        for (FeedApi.Comment c : feed.comments) {
            comms += c.dymicId.equals(p.id) ? 1 : 0;
        }
        m.put("id", p.id);
        m.put("type", p.type);
        m.put("content", p.content);
        m.put("imgList", p.imgList);
        m.put("videoUrl", p.videoUrl);
        m.put("videoImg", p.videoImg);
        m.put("createTime", p.createTime);
        m.put("cityName", p.cityName);
        m.put("countZan", likes(feed, p.id));
        m.put("countComm", comms);
        m.put("countForward", p.countForward);
        return m;
    }

    static int likes(FeedApi.Data feed, String postId) {
        int n = 0;
        for (FeedApi.Zan z : feed.zans) {
            n += z.dymicId.equals(postId) ? 1 : 0;
        }
        return n;
    }

    static int num(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
