package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the stand-in for the app's server: the /imGroup area (the IM groups users join). */
public class ImGroupApi {
    public static void register(Routes routes, Store store) {
        routes.addSignedIn("/imGroup/list.json", (request, user) -> Answer.ok(Collections.singletonMap("list", store.groups)));
        routes.addSignedIn("/imGroup/onlineMemberList.json", (request, user) -> onlineMembers(request, user, store));
    }

    /**
     * ChatTilGroupListVo of groupId: count = the members online (users of the group's role signed in
     * since start), list = page (1-based) of count rows (ChatTilGroupVo) as seen by the caller.
     */
    private static Answer onlineMembers(Request request, Store.User self, Store store) {
        Store.Group group = null;
        for (Store.Group g : store.groups) {
            if (g.groupId.equals(request.get("groupId"))) {
                group = g;
            }
        }
        if (group == null) {
            return Answer.refuse("群组不存在");
        }
        int page;
        int count;
        try {
            page = Integer.parseInt(request.get("page"));
            count = Integer.parseInt(request.get("count"));
        } catch (NumberFormatException e) {
            return Answer.refuse("页码和条数必须是数字");
        }
        List<Map<String, Object>> online = new ArrayList<>();
        for (Store.User u : store.users) {
            if (u.userRoles == group.groupRolesId && store.signedIn(u.userId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", u.userId);
                m.put("userName", u.userName);
                m.put("icoImg", u.icoImg);
                m.put("userRoles", String.valueOf(u.userRoles));
                m.put("userSex", u.userSex);
                m.put("userBirthday", u.userBirthday);
                m.put("district", u.userAdd);
                m.put("distance", metres(self, u));
                m.put("realAreaId", !u.userAdd.isEmpty() && u.userAdd.equals(self.userAdd) ? 1 : 0);
                online.add(m);
            }
        }
        int from = Math.min(Math.max(page - 1, 0) * Math.max(count, 0), online.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("count", online.size());
        answer.put("list", online.subList(from, Math.min(from + Math.max(count, 0), online.size())));
        return Answer.ok(answer);
    }

    /** Great-circle distance between two users' places in metres; 0 where a place isn't known. */
    private static long metres(Store.User a, Store.User b) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(a.earthLat));
            double la2 = Math.toRadians(Double.parseDouble(b.earthLat));
            double dLng = Math.toRadians(Double.parseDouble(b.earthLng) - Double.parseDouble(a.earthLng));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
            return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
