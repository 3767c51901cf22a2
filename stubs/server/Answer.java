package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/** Part of the stand-in for the app's server: an answer in the app's envelope (res_hd, res_bd). */
public class Answer {
    /** Writes every answer; nulls are kept so res_bd is always there. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final String code;
    private final String msg;
    private final Object body;

    private Answer(String code, String msg, Object body) {
        this.code = code;
        this.msg = msg;
        this.body = body;
    }

    /** res_code "1" with res_bd. */
    public static Answer ok(Object body) {
        return new Answer("1", "操作成功", body);
    }

    /** res_code "1" with a msg the app shows, and res_bd. */
    public static Answer ok(String msg, Object body) {
        return new Answer("1", msg, body);
    }

    /** res_code "0": refused, msg saying why. */
    public static Answer refuse(String msg) {
        return new Answer("0", msg, null);
    }

    /** Another res_code the app's branches check (e.g. "2", "260"), with its msg. */
    public static Answer code(String code, String msg) {
        return new Answer(code, msg, null);
    }

    /** res_code "-1": the call needs a signed-in user. */
    public static Answer notSignedIn() {
        return new Answer("-1", "请先登录", null);
    }

    public String toJson() {
        JsonObject head = new JsonObject();
        head.addProperty("res_code", code);
        head.addProperty("msg", msg);
        JsonObject all = new JsonObject();
        all.add("res_hd", head);
        all.add("res_bd", GSON.toJsonTree(body));
        return GSON.toJson(all);
    }
}
