package server;

/** Part of the stand-in for the app's server: the /system area. */
public class SystemApi {
    public static void register(Routes routes, Store store) {
        routes.add("/system/queryAppVersion.json", request -> queryAppVersion(request, store));
    }

    /**
     * VerVo of the current release. A caller that posts its version_num gets status "3" when it is
     * not older than the release, else "1" (an update); a caller that posts none gets the stored
     * status. version_url is made absolute on the address the call came to.
     */
    private static Answer queryAppVersion(Request request, Store store) {
        Store.Version answer = new Store.Version();
        answer.status = store.version.status;
        if (request.has("version_num")) {
            answer.status = older(request.get("version_num"), store.version.ver_info.version_num) ? "1" : "3";
        }
        answer.ver_info.version_num = store.version.ver_info.version_num;
        answer.ver_info.version_content = store.version.ver_info.version_content;
        answer.ver_info.version_url = request.base + store.version.ver_info.version_url;
        return Answer.ok(answer);
    }

    /** Whether dotted version a comes before b, e.g. "1.2" before "1.10". */
    static boolean older(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
