package server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: nearby people (/locationUser). The nearby page posts
 * the user's place; the weekly ranking orders the users by the likes their posts got this week (the feed's
 * likes, {@link FeedApi}); same-district lists the users within {@link #NEAR_METERS} of the
 * caller's place, nearest first.
 */
public class LocationApi {
    static final double NEAR_METERS = 5000;

    public static void register(Routes routes, Store store) {
        FeedApi.Data feed = FeedApi.data(store);

        routes.addSignedIn("/locationUser/saveLocation.json", (r, me) -> {
            if (Double.isNaN(coord(r.get("earthLat"))) || Double.isNaN(coord(r.get("earthLng")))) {
                return Answer.refuse("无法获取您的位置");
            }
            me.earthLat = r.get("earthLat");
            me.earthLng = r.get("earthLng");
            return Answer.ok(null);
        });

        routes.addSignedIn("/locationUser/weekRankList.json", (r, me) -> {
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            List<Store.User> users = new ArrayList<>(store.users);
            users.sort(Comparator.comparingInt((Store.User u) -> -PeopleApi.likesOf(feed, u.userId, monday)).thenComparing(u -> u.userId));
            List<Object> rows = new ArrayList<>();
            for (Store.User u : users) {
                double m = meters(me, u);
                rows.add(row(me, u, Double.isNaN(m) ? 0 : m));
            }
            return Answer.ok(PeopleApi.page(r, rows));
        });

        routes.addSignedIn("/locationUser/equalList.json", (r, me) -> {
            if (Double.isNaN(meters(me, me))) {
                return Answer.refuse("无法获取您的位置，请先打开附近页面");
            }
            List<Store.User> near = new ArrayList<>();
            for (Store.User u : store.users) {
                if (u != me && meters(me, u) <= NEAR_METERS) {
                    near.add(u);
                }
            }
            near.sort(Comparator.comparingDouble(u -> meters(me, u)));
            List<Object> rows = new ArrayList<>();
            for (Store.User u : near) {
                rows.add(row(me, u, meters(me, u)));
            }
            return Answer.ok(PeopleApi.page(r, rows));
        });
    }

    /** LocRankVo / SamDisVo: the user, their city, local (realAreaId 1) when it is the caller's, distance in metres. */
    private static Map<String, Object> row(Store.User me, Store.User u, double meters) {
        Map<String, Object> m = PeopleApi.person(u);
        m.put("userRoles", u.userRoles);
        m.put("city", u.userAdd);
        m.put("realAreaId", !u.userAdd.isEmpty() && u.userAdd.equals(me.userAdd) ? 1 : 0);
        m.put("distance", Math.round(meters));
        return m;
    }

    /** Great-circle distance in metres; NaN when either place is unknown. */
    static double meters(Store.User a, Store.User b) {
        double lat1 = Math.toRadians(coord(a.earthLat));
        double lat2 = Math.toRadians(coord(b.earthLat));
        double dLng = Math.toRadians(coord(b.earthLng) - coord(a.earthLng));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double coord(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
