package server;

/** Part of the stand-in for the app's server: the /system area. */
public class SystemApi {
    public static void register(Routes routes, Store store) {
        routes.add("/system/queryAppVersion.json", request -> queryAppVersion(request, store));
    }

    /** VerVo of the current release: its stored status ("3" = up to date), version_url made absolute on the address the call came to. */
    private static Answer queryAppVersion(Request request, Store store) {
        Store.Version answer = new Store.Version();
        answer.status = store.version.status;
        answer.ver_info.version_num = store.version.ver_info.version_num;
        answer.ver_info.version_content = store.version.ver_info.version_content;
        answer.ver_info.version_url = request.base + store.version.ver_info.version_url;
        return Answer.ok(answer);
    }
}
