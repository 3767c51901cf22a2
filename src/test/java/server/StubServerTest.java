package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server stand-in over HTTP: sign-in, calls that need it, details saved then reported. */
public class StubServerTest {
    private StubServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        base = "http://127.0.0.1:" + server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** POSTs name/value pairs as a form and returns the answer's JSON. */
    private JsonObject post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    private static String code(JsonObject answer) {
        return answer.getAsJsonObject("res_hd").get("res_code").getAsString();
    }

    @Test
    public void signInChecksPasswordAndTokenOpensSignedInCalls() throws Exception {
        JsonObject wrong = post("/user/login.json", "userName", "alice", "password", "nope");
        assertEquals("0", code(wrong));
        assertFalse(wrong.getAsJsonObject("res_hd").get("msg").getAsString().isEmpty());

        assertEquals("-1", code(post("/good/myVerifyGoods.json")));
        assertEquals("-1", code(post("/good/myVerifyGoods.json", "accessToken", "forged")));

        JsonObject ok = post("/user/login.json", "userName", "alice", "password", "alice123");
        assertEquals("1", code(ok));
        JsonObject user = ok.getAsJsonObject("res_bd");
        assertEquals("10001", user.get("userId").getAsString());
        assertEquals(1, user.get("userRoles").getAsInt());
        String token = user.get("accessToken").getAsString();
        assertFalse(token.isEmpty());

        JsonObject verify = post("/good/myVerifyGoods.json", "operId", "10001", "accessToken", token);
        assertEquals("1", code(verify));
        assertEquals("1", verify.getAsJsonObject("res_bd").get("code").getAsString());
        assertEquals("2", verify.getAsJsonObject("res_bd").get("openId").getAsString());
    }

    @Test
    public void detailsSavedThenReported() throws Exception {
        String token = post("/user/login.json", "userName", "carol", "password", "carol123")
                .getAsJsonObject("res_bd").get("accessToken").getAsString();

        assertEquals("-1", code(post("/user/setUserDetails.json", "userName", "Carol")));
        assertEquals("0", code(post("/user/setUserDetails.json", "accessToken", token, "userName", "")));
        assertEquals("1", code(post("/user/setUserDetails.json", "accessToken", token,
                "userName", "小卡", "userSex", "2", "userBirthday", "1999-6-15")));

        JsonObject info = post("/user/operInfo.json", "accessToken", token, "userId", "10003");
        assertEquals("1", code(info));
        JsonObject user = info.getAsJsonObject("res_bd").getAsJsonObject("user");
        assertEquals("小卡", user.get("userName").getAsString());
        assertEquals("2", user.get("userSex").getAsString());
        assertEquals("1999-6-15", user.get("userBirthday").getAsString());
        assertTrue(user.has("userRoles"));
    }
}
