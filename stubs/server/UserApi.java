package server;

import com.google.gson.JsonObject;

import java.util.Collections;

/** Part of the stand-in for the app's server: the /user area (sign-in, the user's own details). */
public class UserApi {
    public static void register(Routes routes, Store store) {
        routes.add("/user/login.json", request -> login(request, store));
        routes.addSignedIn("/user/operInfo.json", (request, user) -> operInfo(request, user, store));
        routes.addSignedIn("/user/setUserDetails.json", UserApi::setUserDetails);
    }

    /**
     * userName + password → the user's info (UserInfoVo) with a fresh accessToken and tenSige, and
     * type "1" once when the user has a role not yet announced.
     */
    private static Answer login(Request request, Store store) {
        String name = request.get("userName");
        String password = request.get("password");
        if (name.isEmpty() || password.isEmpty()) {
            return Answer.refuse("请输入用户名和密码");
        }
        Store.Account account = store.account(name);
        if (account == null || !account.password.equals(password)) {
            return Answer.refuse("用户名或密码错误");
        }
        Store.User user = store.user(account.userId);
        JsonObject info = counted(user, store);
        info.addProperty("accessToken", store.signIn(account.userId));
        info.addProperty("tenSige", account.tenSige);
        info.addProperty("type", user.newRole ? "1" : "0");
        user.newRole = false;
        return Answer.ok(info);
    }

    /** UserVo: {"user": UserInfoVo} of the posted userId, or of the signed-in user when none is posted. */
    private static Answer operInfo(Request request, Store.User self, Store store) {
        Store.User user = request.get("userId").isEmpty() ? self : store.user(request.get("userId"));
        if (user == null) {
            return Answer.refuse("用户不存在");
        }
        return Answer.ok(Collections.singletonMap("user", counted(user, store)));
    }

    /** Saves nickname (userName, required), userSex, userBirthday and icoImg when posted. */
    private static Answer setUserDetails(Request request, Store.User user) {
        String nickname = request.get("userName").trim();
        if (nickname.isEmpty()) {
            return Answer.refuse("请输入昵称");
        }
        user.userName = nickname;
        if (request.has("userSex")) {
            user.userSex = request.get("userSex");
        }
        if (request.has("userBirthday")) {
            user.userBirthday = request.get("userBirthday");
        }
        if (request.has("icoImg")) {
            user.icoImg = request.get("icoImg");
        }
        return Answer.ok(null);
    }

    /**
     * The user as UserInfoVo, with goodCount, the feed's counts and taskCount (the tasks done whose
     * prize is not yet received, "" when none) from the store.
     */
    private static JsonObject counted(Store.User user, Store store) {
        JsonObject info = Answer.GSON.toJsonTree(user).getAsJsonObject();
        info.remove("newRole");
        info.addProperty("goodCount", String.valueOf(store.liveGoods(user.userId).size()));
        PeopleApi.counts(FeedApi.data(store), user, info);
        int tasks = GoldApi.receivable(store, user.userId);
        info.addProperty("taskCount", tasks == 0 ? "" : String.valueOf(tasks));
        return info;
    }
}
