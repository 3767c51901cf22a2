/*
 * Checks HttpUtils.okPost against a real local HTTP server instead of a mock. setUp starts a JDK
 * HttpServer on a free port and points the server system property at it. Its handler stores the
 * request path and the decoded form in shared atomic fields, then answers with a fixed success
 * envelope under the status held in status. post() sends one request and pumps the main looper
 * until a callback lands. Tests can then assert on what was sent and on which thread the answer
 * arrived.
 */
package com.garvorix.siyang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ralnoren.mylibrary.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private HttpServer server;
    /**
     * Written by the server's handler thread and read by the test thread, hence the atomic
     * holders.
     */
    private final AtomicReference<String> path = new AtomicReference<>();
    private final AtomicReference<Map<String, String>> form = new AtomicReference<>();
    /**
     * Status used for every answer; it defaults to 200, and a test sets it before posting to
     * provoke an error.
     */
    private final AtomicInteger status = new AtomicInteger(200);
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            form.set(parse(read(exchange.getRequestBody())));
            byte[] out = "{\"res_hd\":{\"res_code\":\"1\",\"msg\":\"ok\"},\"res_bd\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status.get(), out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Requests are expected to go to the URL set in this property, so they reach the local
        // server; tearDown clears it again.
        System.setProperty(Constants.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(Constants.SERVER_PROPERTY);
    }

    @Test
    public void postsFormWithStoredSignInAndAnswersOnMainThread() {
        // Values stored under operId and accessToken must be added to the form by okPost, even
        // though params lacks them.
        SPUtils.put(context, "operId", "u7");
        SPUtils.put(context, "accessToken", "tok");
        Map<String, Object> params = new HashMap<>();
        params.put("userName", "张三");
        params.put("page", 2);
        // A null value must be left out of the form entirely, not sent as empty or as the text
        // null.
        params.put("skipped", null);
        Result result = post(params);

        assertNull(result.error);
        // Callbacks must run on the main looper, which is why post() keeps idling it.
        assertTrue(result.onMainThread);
        assertTrue(result.body.contains("\"res_code\":\"1\""));
        assertEquals("/user/operInfo.json", path.get());
        Map<String, String> sent = form.get();
        assertEquals("张三", sent.get("userName"));
        assertEquals("2", sent.get("page"));
        assertEquals("u7", sent.get("operId"));
        assertEquals("tok", sent.get("accessToken"));
        assertFalse(sent.containsKey("skipped"));
    }

    @Test
    public void keepsCallersOperIdSendsNothingUnstoredAndReportsServerErrors() {
        // Here params supplies its own operId, which must win over the stored one; no token is
        // stored, so none may be sent.
        SPUtils.put(context, "operId", "u7");
        Map<String, Object> params = new HashMap<>();
        params.put("operId", "other");
        // A 500 answer goes to onError with the response still attached, even though the body is
        // the same success envelope.
        status.set(500);
        Result result = post(params);

        assertTrue(result.onMainThread);
        assertNotNull(result.error);
        assertEquals(500, result.response.code());
        assertEquals("other", form.get().get("operId"));
        assertFalse(form.get().containsKey("accessToken"));
    }

    /**
     * Holds whichever callback fired; body is set only on success, and error only on failure.
     */
    private static class Result {
        String body;
        Exception error;
        Response response;
        boolean onMainThread;
    }

    /**
     * Blocks for up to ten seconds. okPost answers asynchronously on the main looper, which under
     * Robolectric runs only when idled, so each pass idles it and then sleeps 20 ms.
     */
    private Result post(Map<String, Object> params) {
        AtomicReference<Result> done = new AtomicReference<>();
        HttpUtils.okPost(context, Constants.URL_USER_OPERINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Result r = new Result();
                r.body = body;
                r.response = response;
                r.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                done.set(r);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Result r = new Result();
                r.error = e;
                r.response = response;
                r.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                done.set(r);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (done.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A timeout leaves done empty and fails here, rather than returning null.
        assertNotNull("no answer", done.get());
        return done.get();
    }

    /**
     * Reads the stream to its end in 4 KB chunks and decodes the whole buffer once as UTF-8, so
     * multi-byte text split across chunks stays intact.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Splits a URL-encoded form on & and on the first =, decoding both sides. An empty body gives
     * an empty map because its single empty pair is skipped, and a pair without = maps to an empty
     * value: a=1&b gives a to 1 and b to empty.
     */
    private static Map<String, String> parse(String body) throws java.io.IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }
}
