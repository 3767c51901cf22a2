package server;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Part of the stand-in for the app's server: the in-memory data, loaded from /server/seed.json. */
public class Store {
    /** The app's current release, answered by /system/queryAppVersion.json. */
    public Version version;
    /** Sign-in names, passwords and IM signatures; never sent out as they are. */
    public List<Account> accounts = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    /** The goods tiers a user can open; releaseGood is how many live goods a tier allows. */
    public List<GoodTier> goodTiers = new ArrayList<>();
    /** Which tier each user has opened. */
    public List<OpenRecord> openRecords = new ArrayList<>();
    public List<Good> goods = new ArrayList<>();
    /** Comments on goods, each with its replies. */
    public List<GoodComment> goodComments = new ArrayList<>();
    /** The IM groups; a user joins those whose groupRolesId is the user's role. */
    public List<Group> groups = new ArrayList<>();

    /** accessToken → userId of the sign-ins made since start. */
    private final transient Map<String, String> tokens = new HashMap<>();
    /** The pictures uploaded since start: the path they are served at (/download/up/N.png) → their bytes. */
    public final transient Map<String, byte[]> uploads = new HashMap<>();
    /** Each area's own data, by the name of its seed file. */
    private final transient Map<String, Object> areas = new HashMap<>();

    /** Reads the seed resource into a fresh store. */
    public static Store load() {
        return read("seed", Store.class);
    }

    /** An area's own data, read from /server/NAME.json on first use and kept with this store. */
    public synchronized <T> T area(String name, Class<T> type) {
        Object data = areas.get(name);
        if (data == null) {
            data = read(name, type);
            areas.put(name, data);
        }
        return type.cast(data);
    }

    private static <T> T read(String name, Class<T> type) {
        String path = "/server/" + name + ".json";
        try (InputStream in = Store.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException(path + " is not on the class path");
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Account account(String loginName) {
        for (Account a : accounts) {
            if (a.loginName.equals(loginName)) {
                return a;
            }
        }
        return null;
    }

    public User user(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** Makes and remembers a fresh accessToken for the user. */
    public String signIn(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user a token was given to, or null. */
    public User userByToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : user(userId);
    }

    /** Whether the user has signed in since start (is online). */
    public boolean signedIn(String userId) {
        return tokens.containsValue(userId);
    }

    /** The user's goods that still count: under review, on sale or off sale (status 0 to 2). */
    public List<Good> liveGoods(String userId) {
        List<Good> list = new ArrayList<>();
        for (Good g : goods) {
            if (g.userId.equals(userId) && g.goodStatus <= 2) {
                list.add(g);
            }
        }
        return list;
    }

    /** The tier the user has opened and whose time has not run out, or null. */
    public GoodTier openedTier(String userId) {
        for (OpenRecord r : openRecords) {
            if (r.userId.equals(userId) && r.daysLeft() > 0) {
                for (GoodTier t : goodTiers) {
                    if (t.id.equals(r.openId)) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    /** The days left of the user's opened tier, 0 for none. */
    public int slotDays(String userId) {
        for (OpenRecord r : openRecords) {
            if (r.userId.equals(userId)) {
                return r.daysLeft();
            }
        }
        return 0;
    }

    /** VerVo: status ("3" = up to date) and the release's ver_info. */
    public static class Version {
        public String status = "3";
        public VerInfo ver_info = new VerInfo();
    }

    /** VerInfoVo: the release's number, notes and download address. */
    public static class VerInfo {
        public String version_num = "";
        public String version_content = "";
        public String version_url = "";
    }

    /** A sign-in: name and password, the user it signs in, the user's IM signature. */
    public static class Account {
        public String loginName = "";
        public String password = "";
        public String userId = "";
        public String tenSige = "";
    }

    /** UserInfoVo as the app reads it (operInfo's "user", the sign-in answer); UserApi adds the counts. */
    public static class User {
        public String userId = "";
        public String userName = "";
        public String userSex = "";
        public String userBirthday = "";
        public String userMobile = "";
        public String userAdd = "";
        public String icoImg = "";
        public String earthLat = "";
        public String earthLng = "";
        public String distance = "";
        public String isShow = "";
        public int userRoles = 1;
        public String userRolesImg = "";
        public String roleContent = "";
        /** A role granted and not yet announced: the next sign-in reports it (type "1") and clears it. */
        public boolean newRole;
    }

    /** A goods tier (OpenGoodVo's id and releaseGood). */
    public static class GoodTier {
        public String id = "";
        public String releaseGood = "0";
        /** Price a month (yuan), and what the tier gives, as OpenGoodVo shows it. */
        public double openPrice;
        /** Gold that opens the tier instead, 0 where gold can't. */
        public int openGold;
        public String goodPermission = "";
        public String goodFree = "";
        public String goodView = "";
        public String specialPower = "";
    }

    /** A user's opened tier, valid until the day end ("yyyy-MM-dd"; empty in the seed: a month from start). */
    public static class OpenRecord {
        public String userId = "";
        public String openId = "";
        public String end = "";

        /** The days left before end, 0 once it has come. */
        public int daysLeft() {
            return end.isEmpty() ? 0 : (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end)));
        }
    }

    /** A good; goodStatus 0 under review, 1 on sale, 2 off sale, 3 deleted, 4 taken off, 5 expired. */
    public static class Good {
        public String id = "";
        public String userId = "";
        public String goodName = "";
        public String goodPrice = "0";
        public String goodNum = "0";
        public String goodImg = "";
        public int goodStatus;
        /** "0" postage included. */
        public String isMail = "0";
        public String goodDetails = "";
    }

    /** A comment on a good (goodId), or a reply under one. */
    public static class GoodComment {
        public String goodId = "";
        public String userId = "";
        public String actionContent = "";
        public String createDateStr = "";
        public int zanCount;
        public List<GoodComment> replies = new ArrayList<>();
    }

    /** GroupVo: an IM group and the role it is for. */
    public static class Group {
        public String groupId = "";
        public String groupName = "";
        public int groupRolesId;
    }
}
