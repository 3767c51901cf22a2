package server;

import java.util.Base64;

/** Part of the stand-in for the app's server: the /system area, and the picture upload. */
public class SystemApi {
    public static void register(Routes routes, Store store) {
        routes.add("/system/queryAppVersion.json", request -> queryAppVersion(request, store));
        routes.addSignedIn("/file/upload.json", (request, user) -> upload(request, user, store));
    }

    /**
     * Keeps the picture (file, base64) to serve it under /download/ and answers that address;
     * type "icoImg" makes it the user's avatar.
     */
    private static Answer upload(Request request, Store.User user, Store store) {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(request.get("file"));
        } catch (IllegalArgumentException e) {
            return Answer.refuse("图片上传失败");
        }
        if (bytes.length == 0) {
            return Answer.refuse("图片上传失败");
        }
        String path = "/download/up/" + (store.uploads.size() + 1) + ".png";
        store.uploads.put(path, bytes);
        if (request.get("type").equals("icoImg")) {
            user.icoImg = path;
        }
        return Answer.ok(path);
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
