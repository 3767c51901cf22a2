package server;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: the dynamics feed (posts, comments, likes, follows,
 * publishing), its data read from /server/dymic.json. A comment on another user's post becomes a
 * 动态消息 of {@link MessageApi} for the post's owner; distances are between the saved places of
 * {@link LocationApi}. Posts are collectType "1" of {@link CollectApi}.
 */
public class FeedApi {
    private static final Answer GONE = Answer.refuse("该动态已删除");

    /** The area's data: posts newest first, comments newest first, who likes what, who follows whom. */
    public static class Data {
        public List<Post> posts = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
        public List<Zan> zans = new ArrayList<>();
        public List<Follow> follows = new ArrayList<>();
        public int nextId = 1;
    }

    /** A post; type 1 video, 2 images, 3 text. */
    public static class Post {
        public String id = "";
        public String userId = "";
        public int type = 3;
        public String content = "";
        public List<String> imgList = new ArrayList<>();
        public String videoUrl = "";
        public String videoImg = "";
        public String cityName = "";
        public String createTime = "";
        public int countForward;
    }

    /** A comment on a post. */
    public static class Comment {
        public String id = "";
        public String dymicId = "";
        public String userId = "";
        public String actionContent = "";
        public String createDateStr = "";
    }

    /** userId likes the post dymicId, since createDateStr ("yyyy-MM-dd HH:mm:ss"). */
    public static class Zan {
        public String userId = "";
        public String dymicId = "";
        public String createDateStr = "";
    }

    /** userId follows beiUserId. */
    public static class Follow {
        public String userId = "";
        public String beiUserId = "";
    }

    public static void register(Routes routes, Store store) {
        Data d = data(store);
        CollectApi.kind(store, "1", id -> post(d, id) == null ? null : show(store, d, post(d, id), null));

        routes.add("/dymic/list.json", r -> {
            boolean following = r.get("type").equals("1");
            if (following && r.user == null) {
                return Answer.notSignedIn();
            }
            List<Object> all = new ArrayList<>();
            for (Post p : d.posts) {
                if (!following || follows(d, r.user.userId, p.userId)) {
                    all.add(show(store, d, p, r.user));
                }
            }
            int count = num(r.get("count"), 10);
            int from = Math.min(all.size(), (num(r.get("page"), 1) - 1) * count);
            return Answer.ok(all.subList(from, Math.min(all.size(), from + count)));
        });

        routes.add("/dymic/detail.json", r -> {
            Post p = post(d, r.get("dymicId"));
            return p == null ? GONE : Answer.ok(show(store, d, p, r.user));
        });

        routes.add("/dymic/commentList.json", r -> {
            List<Object> list = new ArrayList<>();
            for (Comment c : d.comments) {
                if (c.dymicId.equals(r.get("dymicId"))) {
                    Store.User u = store.user(c.userId);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userName", u.userName);
                    m.put("userRoles", String.valueOf(u.userRoles));
                    m.put("icoImg", u.icoImg);
                    m.put("userSex", u.userSex);
                    m.put("age", age(u));
                    m.put("createDateStr", c.createDateStr);
                    m.put("actionContent", c.actionContent);
                    list.add(m);
                }
            }
            return Answer.ok(list);
        });

        routes.addSignedIn("/dymic/saveComment.json", (r, user) -> {
            Post p = post(d, r.get("dymicId"));
            if (p == null) {
                return GONE;
            }
            if (r.get("actionContent").trim().isEmpty()) {
                return Answer.refuse("请输入评论内容");
            }
            Comment c = new Comment();
            c.id = String.valueOf(d.nextId++);
            c.dymicId = p.id;
            c.userId = user.userId;
            c.actionContent = r.get("actionContent");
            c.createDateStr = now();
            d.comments.add(0, c);
            if (!p.userId.equals(user.userId)) {
                Map<String, String> msg = new LinkedHashMap<>();
                msg.put("fromUserId", user.userId);
                msg.put("dymicId", p.id);
                msg.put("actionContent", c.actionContent);
                msg.put("replyContentType", String.valueOf(p.type));
                msg.put("replyContent", p.content);
                msg.put("coverUrl", cover(p));
                MessageApi.add(store, "3", p.userId, msg);
            }
            return Answer.ok(show(store, d, p, user));
        });

        routes.addSignedIn("/dymic/zan.json", (r, user) -> {
            Post p = post(d, r.get("dymicId"));
            if (p == null) {
                return GONE;
            }
            if (!d.zans.removeIf(z -> z.dymicId.equals(p.id) && z.userId.equals(user.userId))) {
                Zan z = new Zan();
                z.userId = user.userId;
                z.dymicId = p.id;
                z.createDateStr = now();
                d.zans.add(z);
            }
            return Answer.ok(show(store, d, p, user));
        });

        routes.addSignedIn("/dymic/forward.json", (r, user) -> {
            Post p = post(d, r.get("dymicId"));
            if (p == null) {
                return GONE;
            }
            p.countForward++;
            return Answer.ok(show(store, d, p, user));
        });

        routes.addSignedIn("/dymic/follow.json", (r, user) -> {
            String bei = r.get("beiUserId");
            if (store.user(bei) == null) {
                return Answer.refuse("用户不存在");
            }
            if (bei.equals(user.userId)) {
                return Answer.refuse("不能关注自己");
            }
            if (!d.follows.removeIf(f -> f.userId.equals(user.userId) && f.beiUserId.equals(bei))) {
                Follow f = new Follow();
                f.userId = user.userId;
                f.beiUserId = bei;
                d.follows.add(f);
                store.area("people", PeopleApi.Data.class).followDates.put(user.userId + ">" + bei, now());
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("beiUserId", bei);
            m.put("isFollow", follows(d, user.userId, bei) ? 1 : 0);
            return Answer.ok(m);
        });

        routes.addSignedIn("/dymic/publish.json", (r, user) -> {
            Post p = new Post();
            p.type = num(r.get("type"), 0);
            p.content = r.get("content").trim();
            if (!r.get("imgList").isEmpty()) {
                p.imgList = new ArrayList<>(Arrays.asList(r.get("imgList").split(",")));
            }
            p.videoUrl = r.get("videoUrl");
            p.videoImg = r.get("videoImg");
            if (p.type == 3 && p.content.isEmpty()) {
                return Answer.refuse("请输入内容");
            }
            p.id = String.valueOf(d.nextId++);
            p.userId = user.userId;
            p.cityName = user.userAdd;
            p.createTime = now();
            d.posts.add(0, p);
            return Answer.ok(show(store, d, p, user));
        });
    }

    /** The post as DymicVo reads it, seen by the viewer (null when signed out). */
    private static Map<String, Object> show(Store store, Data d, Post p, Store.User viewer) {
        Store.User u = store.user(p.userId);
        int zans = 0;
        boolean isZan = false;
        for (Zan z : d.zans) {
            if (z.dymicId.equals(p.id)) {
                zans++;
                isZan |= viewer != null && z.userId.equals(viewer.userId);
            }
        }
        int comms = 0;
        for (Comment c : d.comments) {
            comms += c.dymicId.equals(p.id) ? 1 : 0;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("userId", p.userId);
        m.put("userName", u.userName);
        m.put("icoImg", u.icoImg);
        m.put("userSex", u.userSex);
        m.put("age", age(u));
        m.put("userRoles", String.valueOf(u.userRoles));
        m.put("type", p.type);
        m.put("content", p.content);
        m.put("imgList", p.imgList);
        m.put("videoUrl", p.videoUrl);
        m.put("videoImg", p.videoImg);
        m.put("createTime", p.createTime);
        m.put("cityName", p.cityName);
        double meters = viewer == null ? Double.NaN : LocationApi.meters(viewer, u);
        m.put("distance", Double.isNaN(meters) ? "" : String.format(Locale.ROOT, "%.2f", meters / 1000));
        m.put("countZan", zans);
        m.put("countComm", comms);
        m.put("countForward", p.countForward);
        m.put("isZan", isZan ? 1 : 0);
        m.put("isFollow", viewer != null && follows(d, viewer.userId, p.userId) ? 1 : 0);
        m.put("isCollect", viewer != null && CollectApi.isCollected(store, viewer.userId, "1", p.id) ? 1 : 0);
        return m;
    }

    /** The feed data of this server, from dymic.json. */
    static Data data(Store store) {
        return store.area("dymic", Data.class);
    }

    /** The picture that stands for the post: a video's cover, else its first image ("" when none). */
    static String cover(Post p) {
        return p.type == 1 ? p.videoImg : p.imgList.isEmpty() ? "" : p.imgList.get(0);
    }

    static boolean follows(Data d, String userId, String beiUserId) {
        for (Follow f : d.follows) {
            if (f.userId.equals(userId) && f.beiUserId.equals(beiUserId)) {
                return true;
            }
        }
        return false;
    }

    static Post post(Data d, String id) {
        for (Post p : d.posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Whole years since the user's birthday ("1995-6-15"), "" when none is set. */
    static String age(Store.User u) {
        String[] ymd = u.userBirthday.split("-");
        if (ymd.length != 3) {
            return "";
        }
        LocalDate born = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        return String.valueOf(born.until(LocalDate.now()).getYears());
    }

    private static int num(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
