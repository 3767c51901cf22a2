package server;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: the /noticeSetting area (each user's seven notification
 * switches, "1" on, "0" off; all on until changed), its data in /server/notice.json.
 */
public class NoticeApi {
    /** The switches by the type the app posts: 1 to 7. */
    private static final String[] FIELDS = {"actionZan", "actionComment", "actionZhuan", "actionFoucs", "privateLetter", "goodMsg", "actionUser"};

    /** settings: userId → switch name → "1"/"0". */
    public static class Data {
        public Map<String, Map<String, String>> settings = new HashMap<>();
    }

    public static void register(Routes routes, Store store) {
        routes.addSignedIn("/noticeSetting/noticeSetList.json", (request, user) ->
                Answer.ok(Collections.singletonMap("noticeSet", settings(store, user))));
        routes.addSignedIn("/noticeSetting/saveSetting.json", (request, user) -> save(request, settings(store, user)));
    }

    /** Sets switch type (1 to 7) to isStatus ("1" or "0"). */
    private static Answer save(Request request, Map<String, String> settings) {
        int type = Arrays.asList("1", "2", "3", "4", "5", "6", "7").indexOf(request.get("type"));
        if (type < 0) {
            return Answer.refuse("通知类型不存在");
        }
        String status = request.get("isStatus");
        if (!status.equals("1") && !status.equals("0")) {
            return Answer.refuse("开关状态只能是1或0");
        }
        settings.put(FIELDS[type], status);
        return Answer.ok(null);
    }

    /** The user's switches (NotifySetVo), made all on at first use. */
    private static Map<String, String> settings(Store store, Store.User user) {
        return store.area("notice", Data.class).settings.computeIfAbsent(user.userId, id -> {
            Map<String, String> all = new LinkedHashMap<>();
            for (String f : FIELDS) {
                all.put(f, "1");
            }
            return all;
        });
    }
}
